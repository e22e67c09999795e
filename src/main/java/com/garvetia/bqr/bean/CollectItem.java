/*
 * Models one entry in a list of likes and favourites that other users gave to notes and comments,
 * and renders it as a FastAdapter item. The fields are filled through setters. FastAdapter then
 * inflates R.layout.item_collect, builds a ViewHolder through getViewHolder and calls bindView
 * with the item. bindView loads the user's avatar, shows or hides vIv from the user's isV flag,
 * and picks the caption and thumbnail from fun and type. AbstractItem already uses getType for the
 * view type id, so the string type field is read through getTypes.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.http.GlideUtils;

import java.util.List;

public class CollectItem extends AbstractItem<CollectItem, CollectItem.ViewHolder> {

    private String createDate;
    private String fun;
    private String id;
    private String isHandle;

    private int isPraise;

    private String logo;
    private String relateId;

    private int totalPage;
    private String type;
    private UserBean user;
    private String userId;

    public String getCreateDate() {
        return createDate;
    }

    public String getFun() {
        return fun;
    }

    public String getId() {
        return id;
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

    public String getTypes() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    @NonNull
    public CollectItem.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_collect;
    }

    /**
     * Returns a resource id rather than the type string, so every CollectItem shares one view type
     * and one layout.
     */
    @Override
    public int getType() {
        return R.id.collect_item_id;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to the CollectItem that created
     * it, although bindView reads only the item passed in.
     */
    public class ViewHolder extends FastAdapter.ViewHolder<CollectItem> {
        @BindView(R.id.bj_bt)
        ImageView bjBt;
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
            // Fills the @BindView fields through CollectItem$ViewHolder_ViewBinding, so an id
            // missing from item_collect throws when the holder is created.
            ButterKnife.bind(this,view);
        }


        @Override
        public void bindView(CollectItem collectItem, List<Object> payloads) {
            RequestOptions options = new RequestOptions().circleCrop();
            // Requires getUser() to be non-null; the placeholder shows until the avatar loads.
            GlideUtils.with(itemView.getContext()).load(collectItem.getUser().getHeadImg()).placeholder(R.mipmap.morentoux).apply(options).into(txIv);
            // isV defaults to "0", so the badge stays hidden unless it is set; any other value,
            // such as "1", shows it. Both branches set visibility because holders are reused.
            if (collectItem.getUser().getIsV().equals("0")) {
                vIv.setVisibility(View.GONE);
            } else {
                vIv.setVisibility(View.VISIBLE);
            }



            nameTv.setText(collectItem.getUser().getName());

            // fun "1" with type "1" gives the note caption plus a thumbnail. fun "1" with any
            // other type, such as "2", gives the comment caption and hides bjBt. Any other fun
            // gives the favourite caption plus a thumbnail. fun and type must be non-null here.
            if (collectItem.getFun().equals("1")) {
                if (collectItem.getTypes().equals("1")) {
                    fsNumTv.setText("赞了你的笔记  " + collectItem.getCreateDate());
                    bjBt.setVisibility(View.VISIBLE);
                    // SIZE_ORIGINAL decodes the logo at its source size, and RGB_565 uses two
                    // bytes per pixel instead of four, with no alpha.
                    GlideUtils.with(itemView.getContext()).load(collectItem.getLogo()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565).into(bjBt);
                } else {
                    fsNumTv.setText("赞了你的评论  " + collectItem.getCreateDate());
                    // Hidden explicitly because a recycled holder may still show a thumbnail from
                    // an earlier item.
                    bjBt.setVisibility(View.GONE);
                }
            } else {

                fsNumTv.setText("收藏了你的笔记  " + collectItem.getCreateDate());
                bjBt.setVisibility(View.VISIBLE);
                GlideUtils.with(itemView.getContext()).load(collectItem.getLogo()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565).into(bjBt);
            }

        }

        /**
         * Nothing is reset here, because bindView sets the text, image or visibility of every view
         * on each bind.
         */
        @Override
        public void unbindView(CollectItem collectItem) {

        }
    }

    public static class UserBean {
        private int focus;
        private String headImg;
        private String isV="0";
        private String name;
        private int total;

        public int getFocus() {
            return focus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIsV() {
            return isV;
        }

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIsV(String isV) {
            this.isV = isV;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
