/*
 * A FastAdapter list item for a category with an id and a name, drawn with the item_category
 * layout. The holder puts the name in fl_tv. The item's bindView then styles that text bold dark
 * grey when selected and plain light grey otherwise. RadioButtonClickEvent hooks clicks on fl_tv
 * to keep a single selection, redrawing the old row before selecting the new one.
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

public class CategoryItem extends AbstractItem<CategoryItem, CategoryItem.ViewHolder> {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder,  List<Object> payloads) {
        // The base binding runs first, and the selection style is applied after it.
        super.bindView(holder, payloads);
        if (isSelected()) {
            holder.flTv.setTypeface(Typeface.DEFAULT_BOLD);
            holder.flTv.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.flTv.setTypeface(Typeface.DEFAULT);
            holder.flTv.setTextColor(Color.parseColor("#999999"));
        }
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_category;
    }

    @Override
    public int getType() {
        // This id resource is the view type that separates category rows from other item kinds in
        // the adapter.
        return R.id.homecategory_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<CategoryItem> {
        @BindView(R.id.fl_tv)
        TextView flTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(CategoryItem item, List<Object> payloads) {
            flTv.setText(item.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public void unbindView(CategoryItem item) {
        }
    }

    public static class RadioButtonClickEvent extends com.mikepenz.fastadapter.listeners.ClickEventHook<CategoryItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Only this holder type gets the click hook. Returning null skips all others.
            if (viewHolder instanceof CategoryItem.ViewHolder) {
                return ((CategoryItem.ViewHolder) viewHolder).flTv;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<CategoryItem> fastAdapter, CategoryItem item) {
            // Tapping the row that is already selected leaves the selection unchanged.
            if (!item.isSelected()) {
                Set<Integer> selections = fastAdapter.getSelections();

                if (!selections.isEmpty()) {
                    // Because each click clears every selection before adding one, there is at
                    // most one previous position to redraw. Example: with row 0 selected, tapping
                    // row 3 rebinds row 0 as light grey and selects row 3.
                    int selectedPosition = selections.iterator().next();
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(selectedPosition);
                }
                fastAdapter.select(position);
            }
        }
    }
}
