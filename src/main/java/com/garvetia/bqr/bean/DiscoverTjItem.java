/*
 * FastAdapter item for one filter tag. The holder sets the label text, and the item's bindView
 * styles it by selection state. RadioButtonClickEvent, once registered on the adapter, makes taps
 * behave like radio buttons. FastAdapter itself holds the selection, read through isSelected and
 * getSelections.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.garvetia.bqr.R;

import java.util.Set;
import java.util.List;

/**
 * Filter tag (price, rooms, down payment or monthly payment) with the label shown and the range
 * it stands for. minPrice and maxPrice are kept as the text sent with the query. Only one tag of a
 * list is selected at a time.
 */
public class DiscoverTjItem extends AbstractItem<DiscoverTjItem, DiscoverTjItem.ViewHolder> {
    /**
     * The label shown in the tag.
     */
    private String content;
    /**
     * Lower and upper bounds of the range. Nothing in this class reads them.
     */
    private String minPrice;
    private String maxPrice;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * Selection is shown only by colours and weight; both states set every property, so a
     * recycled holder never keeps the previous row's style.
     */
    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // isSelected is FastAdapter's selection flag, changed by select and deselect in
        // RadioButtonClickEvent.
        if (isSelected()) {
            holder.contentTv.setBackgroundColor(Color.parseColor("#FFF4DE"));
            holder.contentTv.setTextColor(Color.parseColor("#FFAB06"));
            holder.contentTv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.contentTv.setBackgroundColor(Color.parseColor("#F4F4F4"));
            holder.contentTv.setTextColor(Color.parseColor("#343434"));
            holder.contentTv.setTypeface(Typeface.DEFAULT);
        }
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discover_tj;
    }

    @Override
    public int getType() {
        // A resource id used as the view type, so RecyclerView reuses this holder only for another
        // DiscoverTjItem.
        return R.id.discovertj_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<DiscoverTjItem> {
        TextView contentTv;

        public ViewHolder(View view) {
            super(view);
            contentTv = view.findViewById(R.id.content_tv);
        }

        @Override
        public void bindView(DiscoverTjItem item, List<Object> payloads) {
            // Only the label is set here; the item's bindView applies the style.
            contentTv.setText(item.getContent());
        }

        /**
         * Nothing to clear, because the next bind sets the text and every style property again.
         */
        @Override
        public void unbindView(DiscoverTjItem item) {
        }
    }

    /**
     * Registered on the FastAdapter. onBind picks the view whose clicks are sent to onClick.
     */
    public static class RadioButtonClickEvent extends ClickEventHook<DiscoverTjItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Holders of other item types get null back.
            if (viewHolder instanceof DiscoverTjItem.ViewHolder) {
                return ((DiscoverTjItem.ViewHolder) viewHolder).contentTv;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<DiscoverTjItem> fastAdapter, DiscoverTjItem item) {
            // single selection: clear the previous selection before selecting the tapped tag.
            // Tapping the selected tag again keeps it selected.
            if (!item.isSelected()) {
                // getSelections holds adapter positions. With this hook it holds at most one
                // entry, so the first entry is the previously selected tag.
                Set<Integer> selections = fastAdapter.getSelections();
                if (!selections.isEmpty()) {
                    int previousSelection = selections.iterator().next();
                    // The explicit notifyItemChanged redraws the old row, so its bindView resets
                    // it to the unselected style.
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(previousSelection);
                }
                // Example: tag 2 is selected and tag 4 is tapped. Position 2 is deselected and
                // redrawn, then position 4 is selected.
                fastAdapter.select(position);
            }
        }
    }
}
