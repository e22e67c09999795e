/*
 * A FastAdapter list item for one follow record, drawn with the item_fans layout. On bind, the
 * holder loads the head image into a circle, shows the name, hides the count view, and shows or
 * hides a badge from isV. Clicking the fs_bt button posts an AttentionEvent on the default
 * EventBus. Whatever subscribes to that event decides what the click does.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.AttentionEvent;
import com.garvetia.bqr.http.GlideUtils;

import java.util.List;

public class AttentionItem extends AbstractItem<AttentionItem, AttentionItem.ViewHolder> {
    private String createDate;
    private String delFlag;
    private String headImg;
    private String id;
    private String isRead;
    private String name;
    private String passiveId;
    private String type;
    private String userId;
    /**
     * Defaults to "0", so the badge stays hidden unless a different value is set. Any value other
     * than "0" shows it.
     */
    private String isV="0";

    public String getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getIsV() {
        return isV;
    }

    public String getName() {
        return name;
    }

    public String getPassiveId() {
        return passiveId;
    }

    /**
     * Returns the string type field. getType itself is taken by the adapter view-type id.
     */
    public String getTypes() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassiveId(String passiveId) {
        this.passiveId = passiveId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fans;
    }

    @Override
    public int getType() {
        return R.id.attention_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<AttentionItem> {
        @BindView(R.id.tx_iv)
        ImageView txIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.fs_num_tv)
        TextView fsNumTv;
        @BindView(R.id.fs_bt)
        TextView fsBt;
        @BindView(R.id.v_iv)
        ImageView vIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Glide loads headImg with circle cropping and shows the morentoux placeholder until the
         * image arrives.
         */
        @Override
        public void bindView(AttentionItem item, List<Object> payloads) {
            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop();

            GlideUtils.with(itemView.getContext())
                    .load(item.getHeadImg())
                    .placeholder(R.mipmap.morentoux)
                    .apply(requestOptions)
                    .into(txIv);
            nameTv.setText(item.getName());
            // The count view is hidden on every bind, so this item never shows it.
            fsNumTv.setVisibility(View.GONE);
            // The comparison is exact: "0" hides the badge, while "1", "" or any other string
            // shows it.
            if (item.getIsV().equals("0")){
                vIv.setVisibility(View.GONE);
            }else {
                vIv.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, so the button always refers to the item
            // currently bound to this holder.
            fsBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends passiveId, a null second argument and the adapter position. The
                    // position is read at click time, so it reflects any moves made after binding.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AttentionEvent(item.getPassiveId(), null, getAdapterPosition()));
                }
            });
        }

        @Override
        public void unbindView(AttentionItem item) {
        }
    }
}
