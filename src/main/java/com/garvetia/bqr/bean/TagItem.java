/*
 * Represents one tag in a FastAdapter list: the item stores a name and names the item_tag layout
 * and view type. Its ViewHolder binds titleTv through ButterKnife and shows the name in bindView.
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

public class TagItem extends AbstractItem<TagItem, TagItem.ViewHolder> {

    private String name;		//名称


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
        return R.layout.item_tag;
    }

    /**
     * Adapter view type for tag rows, which keeps tags apart from other item types such as
     * SystemItem and TopicItem that return their own ids.
     */
    @Override
    public int getType() {
        return R.id.housesbq_item_id;
    }

    class ViewHolder extends FastAdapter.ViewHolder<TagItem> {

        @BindView(R.id.title_tv)
        TextView titleTv;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(TagItem item, List<Object> list) {
            // A null name shows as empty text.
            titleTv.setText(item.getName());
        }

        @Override
        public void unbindView(TagItem item) {

        }
    }
}
