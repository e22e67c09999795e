/*
 * FastAdapter item for one house news entry. It is filled from the list response. The holder binds
 * the title, date, text and an optional picture, and clears them when the row is unbound. getType
 * and getLayoutRes pair the item with item_dynamic, so holders are reused only among these
 * entries.
 */
package com.garvetia.bqr.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.http.GlideUtils;

import java.util.List;

/**
 * One news entry of a house (commercial/dynamic/dynamicList): title, date, text and an optional
 * picture.
 */
public class DynamicItem extends AbstractItem<DynamicItem, DynamicItem.ViewHolder> {
    /**
     * The entry id; the holder does not show it.
     */
    private String id;
    private String title;
    private String content;
    /**
     * Shown exactly as given; no date formatting happens here.
     */
    private String createDate;
    /**
     * The picture URL. Null or empty means the entry has no picture.
     */
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_dynamic;
    }

    @Override
    public int getType() {
        // Used as the view type, so a holder is reused only for another DynamicItem.
        return R.id.dynamic_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<DynamicItem> {
        TextView titleTv;
        TextView dateTv;
        TextView contentTv;
        ImageView imgIv;

        public ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.title_tv);
            dateTv = view.findViewById(R.id.date_tv);
            contentTv = view.findViewById(R.id.content_tv);
            imgIv = view.findViewById(R.id.img_iv);
        }

        @Override
        public void bindView(DynamicItem item, List<Object> payloads) {
            titleTv.setText(item.getTitle());
            dateTv.setText(item.getCreateDate());
            contentTv.setText(item.getContent());
            // The picture row is shown only for entries that carry an image.
            if (TextUtils.isEmpty(item.getImg())) {
                // GONE, not INVISIBLE, so the row closes up and leaves no blank picture space.
                imgIv.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches, because a recycled holder may come from a
                // row in the other state.
                imgIv.setVisibility(View.VISIBLE);
                GlideUtils.with(itemView.getContext()).load(item.getImg()).into(imgIv);
            }
        }

        @Override
        public void unbindView(DynamicItem item) {
            // Clearing on unbind means a recycled holder shows nothing from the old entry before
            // its next bind. The image drawable is dropped as well.
            titleTv.setText(null);
            dateTv.setText(null);
            contentTv.setText(null);
            imgIv.setImageDrawable(null);
        }
    }
}
