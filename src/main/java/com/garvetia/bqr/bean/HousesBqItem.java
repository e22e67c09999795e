/*
 * Describes a plain FastAdapter row that only displays a name. getViewHolder builds a ViewHolder
 * that binds title_tv through ButterKnife, and the holder copies the item's name into it on each
 * bind. No selection styling or click handling is defined here.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;

import java.util.List;

public class HousesBqItem extends AbstractItem<HousesBqItem, HousesBqItem.ViewHolder> {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_houses_bq;
    }

    @Override
    public int getType() {
        return R.id.housesbq_item_id;
    }

    /**
     * The holder is a non-static inner class with package-private visibility, so only code in this
     * package can name it.
     */
    class ViewHolder extends FastAdapter.ViewHolder<HousesBqItem> {
        @BindView(R.id.title_tv)
        TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(HousesBqItem item, List<Object> payloads) {
            titleTv.setText(item.getName());
        }

        @Override
        public void unbindView(HousesBqItem item) {
        }

    }

}
