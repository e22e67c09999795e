/*
 * Models one user entry of a list and binds it to a row with an avatar, a name, a badge and a
 * toggle button. bindView loads a round avatar, shows the badge unless isV is "0", and styles the
 * button by the attention value. A tap hands the user id, the current attention value and the row
 * position to the EventBus, and whatever subscribes makes the change. The row reads only headImg,
 * name, isV, attention and userId.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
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

import org.greenrobot.eventbus.EventBus;

public class NewAttentionItem extends AbstractItem<NewAttentionItem, NewAttentionItem.ViewHolder> {
    private String attention;
    private String createDate;
    private String delFlag;
    private String headImg;
    private String id;
    private String isRead;
    /**
     * This defaults to "0", so an item whose badge value is never set hides the badge;
     * setIsV(null) would make the equals check in bindView throw.
     */
    private String isV = "0";
    private String name;
    private int num;
    private String passiveId;
    private String type;
    private String userId;

    public class ViewHolder extends FastAdapter.ViewHolder<NewAttentionItem> {
        @BindView(R.id.fs_bt)
        TextView fsBt;
        @BindView(R.id.fs_num_tv)
        TextView fsNumTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.tx_iv)
        ImageView txIv;
        @BindView(R.id.v_iv)
        ImageView vIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(NewAttentionItem newAttentionItem, List<Object> list) {
            // circleCrop crops the loaded image to a circle, and the placeholder drawable shows
            // until the load completes.
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            GlideUtils.with(this.itemView.getContext()).load(newAttentionItem.getHeadImg()).placeholder(R.mipmap.morentoux).apply(requestOptions).into(this.txIv);
            this.nameTv.setText(newAttentionItem.getName());
            // The count view is hidden on every bind, so num never reaches the screen.
            this.fsNumTv.setVisibility(View.GONE);
            if (newAttentionItem.getIsV().equals("0")) {
                this.vIv.setVisibility(View.GONE);
            } else {
                this.vIv.setVisibility(View.VISIBLE);
            }
            // attention must be non-null, both here and in the click below. The value "0" selects
            // the first label with dark #333333 text on note_out. Any other value selects the
            // second label with lighter #999999 text on fans_bg.
            if (newAttentionItem.getAttention().equals("0")) {
                this.fsBt.setText("回粉");
                this.fsBt.setTextColor(Color.parseColor("#333333"));
                this.fsBt.setBackgroundResource(R.drawable.note_out);
            } else {
                this.fsBt.setText("取消回粉");
                this.fsBt.setTextColor(Color.parseColor("#999999"));
                this.fsBt.setBackgroundResource(R.drawable.fans_bg);
            }
            // A new listener replaces the one from an earlier bind, so a recycled row posts the
            // values of the item it now shows. getAdapterPosition is read at click time, so it
            // tracks moves made after binding, and it is -1 (NO_POSITION) while the row is being
            // removed.
            this.fsBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new AttentionEvent(newAttentionItem.getUserId(), newAttentionItem.getAttention(), ViewHolder.this.getAdapterPosition()));
                }
            });
        }

        /**
         * Nothing is released here, since the next bindView overwrites the text, the image and the
         * listener.
         */
        @Override
        public void unbindView(NewAttentionItem newAttentionItem) {
        }
    }

    public String getAttention() {
        return this.attention;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getId() {
        return this.id;
    }

    public String getIsRead() {
        return this.isRead;
    }

    public String getIsV() {
        return this.isV;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public String getPassiveId() {
        return this.passiveId;
    }

    /**
     * getType below returns the adapter's view-type id, so the string type is read through
     * getTypes.
     */
    public String getTypes() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fans;
    }

    /**
     * The adapter uses this id as the RecyclerView view type, so it must differ from the ids of
     * other item classes that share the adapter.
     */
    @Override
    public int getType() {
        return R.id.attention_item_id;
    }

    public void setAttention(String attention) {
        this.attention = attention;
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

    public void setNum(int num) {
        this.num = num;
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
}
