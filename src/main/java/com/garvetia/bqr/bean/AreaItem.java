/*
 * A FastAdapter list item for one area record, holding its string fields and showing the name in
 * the area_tv text view. Selected rows are drawn bold black and the others plain grey.
 * RadioButtonClickEvent hooks clicks on that text view and keeps at most one row selected: it
 * deselects the previous selection and redraws that row before selecting the tapped position.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;

import java.util.List;
import java.util.Set;

public class AreaItem extends AbstractItem<AreaItem, AreaItem.ViewHolder> {
    private String adcode;
    private String id;
    private String isDrop;
    private String name;
    private String pid;
    private String type;

    public String getAdcode() {
        return adcode;
    }

    public String getId() {
        return id;
    }

    public String getIsDrop() {
        return isDrop;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Exposes the string type field under a different name, because getType is already overridden
     * to return the adapter view-type id.
     */
    public String getTypes() {
        return type;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDrop(String isDrop) {
        this.isDrop = isDrop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * super.bindView runs first so the base item binding still applies, then the selection style
     * is layered on top for this row.
     */
    @Override
    public void bindView(@NonNull  AreaItem.ViewHolder holder,  List<Object> payloads) {
        super.bindView(holder, payloads);
        if (isSelected()) {
            holder.areaTv.setTextColor(Color.parseColor("#000000"));
            holder.areaTv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.areaTv.setTextColor(Color.parseColor("#999999"));
            holder.areaTv.setTypeface(Typeface.DEFAULT);
        }
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_area;
    }

    @Override
    public int getType() {
        // This id resource is the view type the adapter uses to tell this item apart from other
        // item kinds in the same list.
        return R.id.homearea_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<AreaItem> {
        @BindView(R.id.area_tv)
        TextView areaTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(AreaItem item, List<Object> payloads) {
            areaTv.setText(item.getName());
        }

        /**
         * Nothing is released on unbind. The text and style are simply overwritten the next time
         * the holder is bound.
         */
        @Override
        public void unbindView(AreaItem item) {
        }
    }

    public static class RadioButtonClickEvent extends com.mikepenz.fastadapter.listeners.ClickEventHook<AreaItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Returning null for any other holder type leaves those rows without this click hook.
            if (viewHolder instanceof AreaItem.ViewHolder) {
                return ((AreaItem.ViewHolder) viewHolder).areaTv;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<AreaItem> fastAdapter, AreaItem item) {
            // Tapping a row that is already selected does nothing, so a tap can change the
            // selection but never clear it.
            if (!item.isSelected()) {
                Set<Integer> selections = fastAdapter.getSelections();

                if (!selections.isEmpty()) {
                    // Reads only the first entry. Because each click clears all selections before
                    // selecting one, the set holds at most one position. Example: with row 2
                    // selected, tapping row 5 redraws row 2 in grey and then selects row 5.
                    int selectedPosition = selections.iterator().next();
                    // deselect() clears every selection. notifyItemChanged then rebinds the old
                    // row so its bold style goes back to plain grey.
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(selectedPosition);
                }
                fastAdapter.select(position);
            }
        }
    }
}
