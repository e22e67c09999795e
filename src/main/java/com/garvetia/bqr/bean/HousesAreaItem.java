/*
 * Represents one selectable area row for a FastAdapter list. The item keeps area data, the nested
 * ViewHolder shows its name, and bindView recolours the row by its selection state.
 * RadioButtonClickEvent hooks the name view and, on a click, clears the prior selection before
 * selecting the tapped row, so taps lead to a single selection.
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

public class HousesAreaItem extends AbstractItem<HousesAreaItem, HousesAreaItem.ViewHolder> {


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

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Selected rows get a lighter background and bold black text, and unselected rows a darker
        // background and grey regular text. Each branch must reset every property the other sets,
        // or recycled views would keep stale styling.
        if (isSelected()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F4F4F4"));
            holder.areaTv.setTextColor(Color.parseColor("#000000"));
            holder.areaTv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ededed"));
            holder.areaTv.setTextColor(Color.parseColor("#999999"));
            holder.areaTv.setTypeface(Typeface.DEFAULT);
        }
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_area;
    }

    @Override
    public int getType() {
        // Returns a fixed resource id for every instance, so all area items share one view type;
        // the type field set by setType is not read here.
        return R.id.homearea_item_id;
    }


    public class ViewHolder extends FastAdapter.ViewHolder<HousesAreaItem> {
        @BindView(R.id.area_tv)
        TextView areaTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(HousesAreaItem item, List<Object> payloads) {
            // Only the name is shown; adcode, id, pid and the other fields are not displayed.
            areaTv.setText(item.getName());
        }

        @Override
        public void unbindView(HousesAreaItem item) {
        }

    }

    public static class RadioButtonClickEvent extends com.mikepenz.fastadapter.listeners.ClickEventHook<HousesAreaItem> {

        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Returning the text view makes taps on it reach onClick; for holders of any other
            // class null is returned, so no view is offered to the hook.
            if (viewHolder instanceof HousesAreaItem.ViewHolder) {
                return ((HousesAreaItem.ViewHolder) viewHolder).areaTv;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<HousesAreaItem> fastAdapter, HousesAreaItem item) {

            // single selection: clear the previous selection before selecting the clicked item
            if (!item.isSelected()) {
                Set<Integer> selections = fastAdapter.getSelections();
                if (!selections.isEmpty()) {
                    // For example, with row 2 selected and row 5 tapped, index 2 is read,
                    // everything is deselected, row 2 is redrawn and row 5 becomes selected;
                    // tapping an already selected row changes nothing.
                    int previousSelection = selections.iterator().next();
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(previousSelection);
                }
                fastAdapter.select(position);
            }
        }

    }

}
