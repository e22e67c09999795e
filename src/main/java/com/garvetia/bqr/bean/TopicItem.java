/*
 * Models a topic row for a FastAdapter list, holding an id, a title and a count. The adapter
 * builds a ViewHolder on the item_topic layout, whose fields ButterKnife fills, then calls
 * bindView. That method prefixes the title with a hash mark and shortens large counts.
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

public class TopicItem extends AbstractItem<TopicItem, TopicItem.ViewHolder> {

    private String id;
    private int num;
    private String title;


    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_topic;
    }

    @Override
    public int getType() {
        return R.id.topic_item_id;
    }



    public class ViewHolder extends FastAdapter.ViewHolder<TopicItem> {

        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(TopicItem item, List<Object> list) {
            // A null title prints as the word null after the prefix, because it is joined by
            // string concatenation.
            titleTv.setText(" # "+ item.title);
            // Counts up to 10000 show in full, so 10000 shows as 10000. Larger ones are divided by
            // 10000 with integer truncation and get the 万 suffix, so 25000 shows as 2万.
            if(item.num <= 10000){
                numTv.setText("" + item.num);
            }else{
                numTv.setText( item.num / 10000 + "万");
            }
        }

        @Override
        public void unbindView(TopicItem item) {

        }
    }
}
