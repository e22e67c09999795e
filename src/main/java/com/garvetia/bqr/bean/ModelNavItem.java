/*
 * A selectable list entry that shows a room label with its count, in a FastAdapter list kept to
 * one selected row. ViewHolder.bindView sets the text and an optional leading icon from room and
 * num. The item's own bindView colours the row by isSelected. RadioButtonClickEvent makes areaTv
 * the click target and, on a tap, moves the selection from the earlier selected position to the
 * tapped one.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.garvetia.bqr.R;

import java.util.List;
import java.util.Set;

public class ModelNavItem extends AbstractItem<ModelNavItem, ModelNavItem.ViewHolder> {

    private int hot;
    private int num;
    private int recommend;
    private String room;

    public int getHot() {
        return hot;
    }

    public int getNum() {
        return num;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRoom() {
        return room;
    }


    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Within this class only setType writes it, and getType returns the layout's id, not this
     * field.
     */
    private String type = "";

    public class ViewHolder extends FastAdapter.ViewHolder<ModelNavItem> {

        @BindView(R.id.area_tv)
        TextView areaTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindView(ModelNavItem item, List list) {
            // room is compared with equals, so it must be non-null. The two special labels get an
            // icon drawn to the left of the text.
            if (item.getRoom().equals("推荐")) {
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.mipmap.tj_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; otherwise the bounds stay empty.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                areaTv.setCompoundDrawables(drawable, null, null, null);
            } else if (item.getRoom().equals("热卖")) {
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.mipmap.rm_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                areaTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Clears the icons so a recycled row that showed one does not keep it.
                areaTv.setCompoundDrawables(null, null, null, null);
            }
            // E.g. num 120 or 99 shows "(99+)", while num 5 shows "(5)".
            if (item.getNum() >= 99) {
                areaTv.setText(item.getRoom() + "(99+)");
            } else {
                areaTv.setText(item.getRoom() + "(" + item.getNum() + ")");
            }
        }

        @Override
        public void unbindView(ModelNavItem item) {

        }
    }

    public void getTypes(String type) {

    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        if (isSelected()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.areaTv.setTextColor(Color.parseColor("#333333"));
            holder.areaTv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#f4f4f4"));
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
    public int getType() {
        return R.id.modelnav_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_modelnav;
    }

    public static class RadioButtonClickEvent extends ClickEventHook<ModelNavItem> {
        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).areaTv;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<ModelNavItem> fastAdapter, ModelNavItem item) {
            // Tapping the selected row does nothing. Otherwise the first recorded selection is
            // taken, all selections are cleared, that old position is redrawn so its colours
            // revert, and the tapped position is selected.
            if (!item.isSelected()) {
                Set<Integer> selections = fastAdapter.getSelections();
                if (!selections.isEmpty()) {
                    final int selectedIndex = selections.iterator().next();
                    fastAdapter.deselect();
                    fastAdapter.notifyItemChanged(selectedIndex);
                }
                fastAdapter.select(position);
            }
        }
    }
}
