/*
 * Describes one system-message row for a FastAdapter list: it holds message data set through
 * setters and supplies the layout, view type and holder the adapter needs. When a row is shown,
 * the adapter creates a ViewHolder on the item_system layout, which binds its views with
 * ButterKnife, and then calls bindView with the item. Only content and createDate reach the
 * screen, while the icon and name are fixed.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.http.GlideUtils;

import java.util.List;

public class SystemItem extends AbstractItem<SystemItem, SystemItem.ViewHolder> {

    private String content;		//消息内容
    private String createDate;		//消息时间
    private String isHandle;		//是否处理
    private int isPraise;		//是否已点赞
    private String logo;		//logo url
    private String relateId;		//关联Id
    private int totalPage;		//总页数

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getLogo() {
        return logo;
    }

    public String getRelateId() {
        return relateId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }



    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_system;
    }

    /**
     * The adapter tells item kinds apart by this id, so it should not collide with the ids of
     * other item types in the same adapter, or their holders could be reused for this layout.
     */
    @Override
    public int getType() {
        return R.id.system_item_id;
    }

    public class ViewHolder extends FastAdapter.ViewHolder<SystemItem> {

        @BindView(R.id.tx_iv)
        ImageView txIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.fs_num_tv)
        TextView fsNumTv;
        @BindView(R.id.date_bt)
        TextView dateBt;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Binding has to follow super(view) so the four fields are filled before bindView
            // reads them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(SystemItem item, List<Object> list) {
            // The icon always comes from a bundled image and the title is a fixed string, whatever
            // the item holds; a null content or createDate shows as empty text.
            GlideUtils.with(itemView.getContext())
                    .load(R.mipmap.xiaoxi_xt)
                    .into(txIv);
            nameTv.setText("系统消息");
            fsNumTv.setText(item.getContent());
            dateBt.setText(item.getCreateDate());
        }

        @Override
        public void unbindView(SystemItem item) {

        }
    }
}
