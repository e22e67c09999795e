/*
 * Holds one comment and its replies as FastAdapter list items, and binds them into the shared
 * `item_response_lp` row. On each bind, `CommentItem` builds a fresh nested adapter for its
 * replies and keeps it on the item. Tapping a reply or the more button copies that adapter, IDs
 * and views into static `AppConfig` fields for other code to read, and the more button also posts
 * a `CommentRepliesEvent` for the next reply page. The like buttons of both levels flip the liked
 * flag, adjust the count and post a `CommentPraiseEvent` with the comment's ID. `SubsBean` is the
 * reply item: it uses the same layout but hides the nested list and the more button.
 */
package com.garvetia.bqr.bean;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.CommentPraiseEvent;
import com.garvetia.bqr.event.CommentRepliesEvent;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.widget.SelectorImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommentItem extends AbstractItem<CommentItem, CommentItem.ViewHolder> {
    private String content;
    private String createDate;
    private String housesId;
    private String id;
    /**
     * 0 means not liked; any other value is shown as liked.
     */
    private int isPraise;
    private List<SubsBean> listComment;
    private String pid;
    /**
     * After a like tap, this is overwritten with the number parsed from the count text.
     */
    private long praiseNum;
    private String startUser;
    private String startUserHeadImg;
    /**
     * Defaults to empty so the name view and the reply hint get "" rather than "null" when no name
     * was set.
     */
    private String startUserName = "";
    /**
     * Counts reply pages already loaded. The more handler increments it before posting, so the
     * first request asks for page 2.
     */
    private long pageSub = 1;
    private String targetUser;
    private String targetUserName;
    /**
     * This is transient, so Java serialization skips it. It is replaced on every bind with the
     * adapter currently shown for this item.
     */
    private transient FastItemAdapter<SubsBean> subItemAdapter;
    /**
     * "0" hides the badge icon, and any other value shows it. A null value would throw in
     * `bindView`.
     */
    private String isV = "0";

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHousesId() {
        return housesId;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getIsV() {
        return isV;
    }

    public List<SubsBean> getListComment() {
        return listComment;
    }

    public long getPageSub() {
        return pageSub;
    }

    public String getPid() {
        return pid;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public String getStartUser() {
        return startUser;
    }

    public String getStartUserHeadImg() {
        return startUserHeadImg;
    }

    public String getStartUserName() {
        return startUserName;
    }

    public FastItemAdapter<SubsBean> getSubItemAdapter() {
        return subItemAdapter;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHousesId(String housesId) {
        this.housesId = housesId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public void setListComment(List<SubsBean> listComment) {
        this.listComment = listComment;
    }

    public void setPageSub(long pageSub) {
        this.pageSub = pageSub;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setStartUser(String startUser) {
        this.startUser = startUser;
    }

    public void setStartUserHeadImg(String startUserHeadImg) {
        this.startUserHeadImg = startUserHeadImg;
    }

    public void setStartUserName(String startUserName) {
        this.startUserName = startUserName;
    }

    public void setSubItemAdapter(FastItemAdapter<SubsBean> subItemAdapter) {
        this.subItemAdapter = subItemAdapter;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }


    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        // FastAdapter calls this to wrap each row inflated from `getLayoutRes`.
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        // `SubsBean` uses the same layout and hides the parts it does not need.
        return R.layout.item_response_lp;
    }

    @Override
    public int getType() {
        // FastAdapter uses this ID as the view type, so comments and replies get separate holders
        // even though they share a layout.
        return R.id.lpcomment_item_id;
    }


    public class ViewHolder extends FastAdapter.ViewHolder<CommentItem> {
        @BindView(R.id.tx_iv)
        ImageView txIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.v_iv)
        ImageView vIv;
        @BindView(R.id.zz_tv)
        TextView zzTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.like_bt)
        SelectorImageView likeBt;
        @BindView(R.id.like_num_tv)
        TextView likeNumTv;
        @BindView(R.id.ziresponse_rv)
        RecyclerView ziResponseRv;
        @BindView(R.id.jz_bt)
        LinearLayout jzbt;
        @BindView(R.id.ckgd_bt)
        TextView ckgdBt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindView(final CommentItem item, List<Object> payloads) {
            // Avatars are cropped to a circle, and the placeholder image shows while loading.
            RequestOptions options = new RequestOptions().circleCrop();
            GlideUtils.with(itemView.getContext())
                    .load(item.getStartUserHeadImg())
                    .placeholder(R.mipmap.morentoux)
                    .apply(options)
                    .into(txIv);

            nameTv.setText(item.getStartUserName());
            // `isV` must be non-null here. Only the exact string "0" hides the badge.
            if (item.getIsV().equals("0")) {
                vIv.setVisibility(View.GONE);
            } else {
                vIv.setVisibility(View.VISIBLE);
            }
            // `zzTv` is hidden for every comment.
            zzTv.setVisibility(View.GONE);
            // A long count is shown as its plain decimal text. For example, 12 becomes "12".
            likeNumTv.setText(item.getPraiseNum() + "");

            // `createDate` must be non-null. An empty date shows a fixed label in its place. In
            // both branches the content is followed by two spaces and then the date in 10dp grey
            // text.
            if (item.getCreateDate().equals("")) {
                SpanUtils.with(contentTv)
                        .append(item.getContent() + "  ")
                        .append("刚刚").setFontSize(SizeUtils.dp2px(10))
                        .setForegroundColor(Color.parseColor("#999999"))
                        .create();
            } else {
                SpanUtils.with(contentTv)
                        .append(item.getContent() + "  ")
                        .append(item.getCreateDate()).setFontSize(SizeUtils.dp2px(10))
                        .setForegroundColor(Color.parseColor("#999999"))
                        .create();
            }
            // Each bind makes a new adapter and stores it on the item, replacing the one from any
            // earlier bind. The click handlers below read it back through the item, so they always
            // get the adapter now attached to this row.
            FastItemAdapter<SubsBean> itemAdapter = new FastItemAdapter<>();
            item.setSubItemAdapter(itemAdapter);
            ziResponseRv.setAdapter(itemAdapter);
            // A reply tap stores this comment's adapter and the tapped reply's IDs in `AppConfig`
            // statics, then opens the soft keyboard. The hint names this comment's author, not the
            // tapped reply's. The popup and hint are only touched when `remarkEdit` exists.
            // Returning true marks the click as handled.
            itemAdapter.withOnClickListener(new OnClickListener<SubsBean>() {
                @Override
                public boolean onClick(@Nullable View v, IAdapter<SubsBean> adapter, SubsBean subItem, int position) {
                    AppConfig.commentAdapter = item.getSubItemAdapter();
                    if (AppConfig.remarkEdit != null) {
                        AppConfig.commentPopup.showPopupWindow();
                        AppConfig.remarkEdit.setHint("回复" + item.getStartUserName() + ":");
                    }
                    // `pid` is a long, and appending "" turns it into a string.
                    AppConfig.replyCommentId = subItem.getPid() + "";//评论id
                    AppConfig.replyUserId = subItem.getStartUser();//被评者id
                    AppConfig.replyHouseId = subItem.getHousesId();
                    KeyboardUtils.showSoftInput();
                    return true;
                }
            });

            // sub-comments scroll with the outer list
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ziResponseRv.setLayoutManager(layoutManager);
            // A null list leaves the nested adapter empty and hides the more button. With 4
            // replies the button is hidden, and with 5 or more it shows.
            if (item.getListComment() != null) {
                itemAdapter.set(item.getListComment());
                if (item.getListComment().size() >= 5) {
                    ckgdBt.setVisibility(View.VISIBLE);
                } else {
                    ckgdBt.setVisibility(View.GONE);
                }
            } else {
                ckgdBt.setVisibility(View.GONE);
            }
            // Holders are reused across items, so the loading container is reset to hidden on
            // every bind.
            jzbt.setVisibility(View.GONE);

            // The more handler puts this adapter, the loading container and the more button into
            // `AppConfig` before posting. It then swaps the button for the container and stores
            // the next page number. Example: `pageSub` 1 becomes 2, and the event carries 2.
            ckgdBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.commentAdapter = item.getSubItemAdapter();
                    AppConfig.container = jzbt;
                    AppConfig.statusView = ckgdBt;
                    ckgdBt.setVisibility(View.GONE);
                    jzbt.setVisibility(View.VISIBLE);
                    long page = item.getPageSub() + 1;
                    item.setPageSub(page);
                    EventBus.getDefault().post(new CommentRepliesEvent(item.getId(), page));
                }
            });


            // The button's checked state follows `isPraise`, so a zero shows it unchecked and
            // anything else checked.
            if (item.getIsPraise() == 0) {
                likeBt.applyChecked(false);
            } else {
                likeBt.applyChecked(true);
            }

            likeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check gets the state the tap would produce. When it reports a double
                    // click, the tap does nothing.
                    if (UiUtils.isDoubleClick(!likeBt.isChecked())) {
                        return;
                    }
                    // The state is flipped first, so the branch below already sees the new state.
                    likeBt.applyChecked(!likeBt.isChecked());
                    if (likeBt.isChecked()) {
                        // The count is taken from the text shown, then kept on the item with the
                        // like, so a rebind shows both. The text must parse as an int.
                        // Example: "12" becomes "13" on like, "11" on unlike.
                        likeNumTv.setText(Integer.parseInt(likeNumTv.getText()
                                .toString().trim()) + 1 + "");
                    } else {
                        likeNumTv.setText(Integer.parseInt(likeNumTv.getText()
                                .toString().trim()) - 1 + "");
                    }
                    // The flag and the count are both taken from the updated view, so the item
                    // matches what is on screen.
                    item.setIsPraise(likeBt.isChecked() ? 1 : 0);
                    item.setPraiseNum(Long.parseLong(likeNumTv.getText().toString()));
                    // The same event is posted for both like and unlike. It carries only the
                    // comment's ID.
                    EventBus.getDefault().post(new CommentPraiseEvent(item.getId() + ""));
                }
            });
        }

        @Override
        public void unbindView(CommentItem item) {
        }
    }


    /**
     * A reply under a comment. Unlike the parent, its `id` and `pid` are longs and its like count
     * is a string.
     */
    public static class SubsBean extends AbstractItem<SubsBean, SubsBean.ViewHolder> {

        private String content;
        private String createDate;
        private String housesId;
        private long id;
        private int isPraise;
        private long pid;
        /**
         * Kept as text. The like handler parses it as an int, so it must hold a plain integer.
         */
        private String praiseNum;
        private String startUser;
        private String startUserHeadImg;
        private String startUserName;
        private String targetUser;
        private String targetUserName;
        private String isV = "0";

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHousesId() {
            return housesId;
        }

        public long getId() {
            return id;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public String getIsV() {
            return isV;
        }

        public long getPid() {
            return pid;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getStartUser() {
            return startUser;
        }

        public String getStartUserHeadImg() {
            return startUserHeadImg;
        }

        public String getStartUserName() {
            return startUserName;
        }

        public String getTargetUser() {
            return targetUser;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setHousesId(String housesId) {
            this.housesId = housesId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public void setIsV(String isV) {
            this.isV = isV;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setStartUser(String startUser) {
            this.startUser = startUser;
        }

        public void setStartUserHeadImg(String startUserHeadImg) {
            this.startUserHeadImg = startUserHeadImg;
        }

        public void setStartUserName(String startUserName) {
            this.startUserName = startUserName;
        }

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }


        @NonNull
        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public int getLayoutRes() {
            // This is the same layout as the parent comment. `bindView` hides the parts a reply
            // does not use.
            return R.layout.item_response_lp;
        }

        @Override
        public int getType() {
            // This type differs from the parent's, so FastAdapter does not mix reply holders with
            // comment holders.
            return R.id.comment_item_id;
        }


        public class ViewHolder extends FastAdapter.ViewHolder<SubsBean> {
            @BindView(R.id.tx_iv)
            ImageView txIv;
            @BindView(R.id.name_tv)
            TextView nameTv;
            @BindView(R.id.zz_tv)
            TextView zzTv;
            @BindView(R.id.content_tv)
            TextView contentTv;
            @BindView(R.id.like_bt)
            SelectorImageView likeBt;
            @BindView(R.id.like_num_tv)
            TextView likeNumTv;
            @BindView(R.id.ziresponse_rv)
            RecyclerView ziResponseRv;
            @BindView(R.id.view_bg)
            View viewBg;
            @BindView(R.id.ckgd_bt)
            TextView ckgdBt;
            @BindView(R.id.v_iv)
            ImageView vIv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindView(final SubsBean item, List<Object> payloads) {
                RequestOptions options = new RequestOptions().circleCrop();
                // The avatar is loaded the same way as for a top-level comment: circle crop with
                // the default placeholder.
                GlideUtils.with(itemView.getContext())
                        .load(item.getStartUserHeadImg())
                        .placeholder(R.mipmap.morentoux)
                        .apply(options)
                        .into(txIv);

                nameTv.setText(item.getStartUserName());
                // `isV` must be non-null. "0" hides the badge icon.
                if (item.getIsV().equals("0")) {
                    vIv.setVisibility(View.GONE);
                } else {
                    vIv.setVisibility(View.VISIBLE);
                }
                zzTv.setVisibility(View.GONE);
                // When a target user name exists, the text starts with a reply-to prefix naming
                // that user. Otherwise the text starts with the content.
                String content = "";
                if (item.getTargetUserName() != null) {
                    content = " 回复 " + item.getTargetUserName() + "：";
                } else {
                    content = "";
                }
                // `createDate` must be non-null. An empty date is replaced by a fixed label, shown
                // in the same 10dp grey style as a real date.
                if (item.getCreateDate().equals("")) {
                    SpanUtils.with(contentTv)
                            .append(content)
                            .append(item.getContent() + "  ")
                            .append("刚刚").setFontSize(SizeUtils.dp2px(10))
                            .setForegroundColor(Color.parseColor("#999999"))
                            .create();
                } else {
                    SpanUtils.with(contentTv)
                            .append(content)
                            .append(item.getContent() + "  ")
                            .append(item.getCreateDate()).setFontSize(SizeUtils.dp2px(10))
                            .setForegroundColor(Color.parseColor("#999999"))
                            .create();

                }
                // The shared layout has a nested list, a background view and a more button that
                // replies never use, so all three are hidden on every bind.
                ziResponseRv.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                ckgdBt.setVisibility(View.GONE);
                if (item.getIsPraise() == 0) {
                    likeBt.applyChecked(false);
                } else {
                    likeBt.applyChecked(true);
                }
                // The count is shown through `formatCount`, unlike the parent, which prints its
                // number as is.
                likeNumTv.setText(UiUtils.formatCount(item.getPraiseNum()));

                likeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap counted as a double click is ignored and changes nothing.
                        if (UiUtils.isDoubleClick(!likeBt.isChecked())) {
                            return;
                        }
                        // After this flip, the branch below reads the new checked state.
                        likeBt.applyChecked(!likeBt.isChecked());
                        if (likeBt.isChecked()) {
                            // This updates the item's stored count and like, so a rebind shows
                            // the changed number. Example: "7" becomes "8" on like.
                            item.setPraiseNum((Integer.parseInt(item.getPraiseNum()) + 1) + "");

                        } else {
                            item.setPraiseNum((Integer.parseInt(item.getPraiseNum()) - 1) + "");
                        }
                        // The flag is saved on the item, so a rebind shows the same state.
                        item.setIsPraise(likeBt.isChecked() ? 1 : 0);
                        likeNumTv.setText(UiUtils.formatCount(item.getPraiseNum()));
                        // The event carries the reply's own numeric ID as a string, and it is the
                        // same for like and unlike.
                        EventBus.getDefault().post(new CommentPraiseEvent(item.getId() + ""));
                    }
                });
            }

            @Override
            public void unbindView(SubsBean item) {
            }
        }
    }


}
