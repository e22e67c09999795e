/*
 * FastAdapter item for one business district row with a check box, used for multiple selection.
 * FastAdapter holds the selection, and the item's bindView draws it as a tick and a text colour.
 * CheckBoxClickEvent passes box taps to the row's own click, so a single handler on the screen
 * applies the selection rules.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.garvetia.bqr.R;

import java.util.List;

/**
 * Business district (sub-area) row with a tick box; several rows can be ticked at once. The tick
 * and the text colour follow isSelected().
 */
public class HousesSqItem extends AbstractItem<HousesSqItem, HousesSqItem.ViewHolder> {
    /**
     * The district id; the row does not show it.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Re-syncs tick and colour with isSelected() on every bind, so a recycled row never shows
     * another item's state.
     */
    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // The box is always set from the selection, never the other way round. If the box toggles
        // itself on a tap, the next bind overwrites that.
        holder.checkBox.setChecked(isSelected());
        // Example: a selected row is ticked with #FFAB06 text; an unselected row is unticked with
        // #343434 text.
        holder.nameTv.setTextColor(Color.parseColor(isSelected() ? "#FFAB06" : "#343434"));
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_houses_sq;
    }

    @Override
    public int getType() {
        // Used as the view type, so a holder is reused only for another HousesSqItem.
        return R.id.housessq_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<HousesSqItem> {
        TextView nameTv;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.name_tv);
            checkBox = view.findViewById(R.id.checkBox);
        }

        @Override
        public void bindView(HousesSqItem item, List<Object> payloads) {
            // Only the name is set here; the tick and colour come from the item's bindView.
            nameTv.setText(item.getName());
        }

        /**
         * Nothing to clear, because every bind sets the name, tick and colour again.
         */
        @Override
        public void unbindView(HousesSqItem item) {
        }
    }

    public static class CheckBoxClickEvent extends ClickEventHook<HousesSqItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Holders of other item types get null back.
            if (viewHolder instanceof HousesSqItem.ViewHolder) {
                // Only the box is hooked here; taps elsewhere in the row are not handled by this
                // hook.
                return ((HousesSqItem.ViewHolder) viewHolder).checkBox;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<HousesSqItem> fastAdapter, HousesSqItem item) {
            // A tap on the box counts as a tap on its row, so the screen's row click handler
            // decides the ticks (it keeps "不限" and the real districts apart). The box itself is
            // reset to the item state, which that handler may or may not have changed.
            ((View) v.getParent()).performClick();
            // Rebinding the row lets the item's bindView reset the box from isSelected, undoing
            // any toggle the CheckBox made on its own. Example: 不限 is selected and a district's
            // box is tapped. The row handler decides the result, and the box then shows whatever
            // it chose.
            fastAdapter.notifyItemChanged(position);
        }
    }
}
