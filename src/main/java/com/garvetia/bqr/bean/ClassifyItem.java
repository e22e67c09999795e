/*
 * A FastAdapter list item for a classification with an id and a name, drawn with the item_classify
 * layout. The holder puts the name in fl_tv. RadioButtonClickEvent keeps one selected row by
 * deselecting the previous one and redrawing it before selecting the tapped position.
 */
package com.garvetia.bqr.bean;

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

public class ClassifyItem extends AbstractItem<ClassifyItem, ClassifyItem.ViewHolder> {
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

    /**
     * Only the base binding runs here, so this item adds no selection styling of its own.
     */
    @Override
    public void bindView(@NonNull ViewHolder holder,  List<Object> payloads) {
        super.bindView(holder, payloads);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_classify;
    }

    @Override
    public int getType() {
        // This id resource is the adapter view type for classify rows.
        return R.id.classify_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<ClassifyItem> {
        @BindView(R.id.fl_tv)
        TextView flTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(ClassifyItem item, List<Object> payloads) {
            flTv.setText(item.getName());

        }

        @Override
        public void unbindView(ClassifyItem item) {
        }
    }

    public static class RadioButtonClickEvent extends com.mikepenz.fastadapter.listeners.ClickEventHook<ClassifyItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // The hook attaches only to this holder type. Returning null leaves other rows
            // unhooked.
            if (viewHolder instanceof ClassifyItem.ViewHolder) {
                return ((ClassifyItem.ViewHolder) viewHolder).flTv;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<ClassifyItem> fastAdapter, ClassifyItem item) {
            // Re-tapping the selected row does nothing, so the selection can move but cannot be
            // cleared by a tap.
            if (!item.isSelected()) {
                Set<Integer> selections = fastAdapter.getSelections();

                if (!selections.isEmpty()) {
                    // At most one position can be selected, because each click clears all
                    // selections before selecting the new row.
                    int selectedPosition = selections.iterator().next();
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(selectedPosition);
                }
                fastAdapter.select(position);
            }
        }
    }
}
