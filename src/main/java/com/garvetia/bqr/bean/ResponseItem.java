/*
 * Shows a reply to a note as a FastAdapter row, with its sub-replies listed in a nested
 * RecyclerView inside that row. The reply and sub-reply classes double as data beans, read and
 * written through getters and setters, and as list items whose holders fill the shared
 * item_response layout. Each reply bind builds a fresh sub-reply adapter and stores it on the
 * item. That adapter, the loading container and the more button go into static AppConfig fields
 * when the user taps a sub-reply or asks for more. Like toggles and page requests leave the row
 * through EventBus as ResponsePraiseEvent and ReplyEvent.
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
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.ReplyEvent;
import com.garvetia.bqr.event.ResponsePraiseEvent;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.widget.SelectorImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A reply row; besides its data it keeps per-row UI state, namely the sub-reply adapter of the
 * last bind and the sub-reply page last requested.
 */
public class ResponseItem extends AbstractItem<ResponseItem, ResponseItem.ViewHolder> {

    private String content;
    private String createDate;
    private String id;
    private int isPraise;//是否点赞(0 未,1已)
    private String noteId;
    private String oneResponseId;
    private String responseId;
    private List<SubsBean> subs;
    private UserBean toUser;
    private int total;
    private String type;
    private UserBean user;//回复人
    private String userId;
    /**
     * Empty means no time text is known, and the bind code then shows its fixed label instead.
     */
    private String timeStr = "";
    private int praiseCount = 0;
    /**
     * Holders compare this against reply authors with equals, so the empty default avoids a null
     * receiver.
     */
    private String noteUserId = "";
    private int totalPage;
    /**
     * Page of sub-replies last requested; the more button adds one before posting, so the first
     * tap asks for page 2, the next for page 3.
     */
    private int pageSub = 1;
    /**
     * Transient, so serializers that honour the modifier skip it; it is null until the first
     * bindView sets it.
     */
    private transient FastItemAdapter<SubsBean> subItemAdapter;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getNoteUserId() {
        return noteUserId;
    }

    public String getOneResponseId() {
        return oneResponseId;
    }

    public int getPageSub() {
        return pageSub;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getResponseId() {
        return responseId;
    }

    /**
     * Returns the adapter made by the most recent bindView, or null if the item has never been
     * bound.
     */
    public FastItemAdapter<SubsBean> getSubItemAdapter() {
        return subItemAdapter;
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public UserBean getToUser() {
        return toUser;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Named getTypes because getType is taken by the item's view type id below.
     */
    public String getTypes() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setNoteUserId(String noteUserId) {
        this.noteUserId = noteUserId;
    }

    public void setOneResponseId(String oneResponseId) {
        this.oneResponseId = oneResponseId;
    }

    public void setPageSub(int pageSub) {
        this.pageSub = pageSub;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setSubItemAdapter(FastItemAdapter<SubsBean> subItemAdapter) {
        this.subItemAdapter = subItemAdapter;
    }

    public void setSubs(List<SubsBean> subs) {
        this.subs = subs;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setToUser(UserBean toUser) {
        this.toUser = toUser;
    }

    public void setTotal(int total) {
        this.total = total;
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


    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        // ViewHolder is an inner class, so the holder is tied to this item, and its reads of
        // noteUserId use this item's field, not that of the item later bound to it.
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_response;
    }

    @Override
    public int getType() {
        // SubsBean returns this same id and layout.
        return R.id.response_item_id;
    }


    /**
     * Fills one reply row and wires its like button, sub-reply taps and more button; every
     * listener is replaced on each bind.
     */
    public class ViewHolder extends FastAdapter.ViewHolder<ResponseItem> {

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
        @BindView(R.id.jz_bt)
        LinearLayout jzbt;
        @BindView(R.id.ckgd_bt)
        TextView ckgdBt;
        @BindView(R.id.v_iv)
        ImageView vIv;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // ResponseItem$ViewHolder_ViewBinding, which throws if the layout lacks any of these
            // ids.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(ResponseItem item, List<Object> payloads) {
            // circleCrop makes the avatar round; the placeholder below shows while it loads.
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            // Without a user, the avatar, name and both badges are not touched by this bind.
            if (item.getUser() != null) {
                GlideUtils.with(itemView.getContext()).load(item.getUser().getHeadImg()).placeholder(R.mipmap.morentoux).apply(requestOptions).into(txIv);
                nameTv.setText(item.getUser().getName());
                // The author badge appears when the reply's user id matches the noteUserId of the
                // item that created this holder; a null user id gives false.
                if (noteUserId.equals(item.getUser().getId())) {
                    zzTv.setVisibility(View.VISIBLE);
                } else {
                    zzTv.setVisibility(View.GONE);
                }
                // Any value other than "0", including the default of UserBean, shows the verified
                // badge.
                if (item.getUser().getIsV().equals("0")) {
                    vIv.setVisibility(View.GONE);
                } else {
                    vIv.setVisibility(View.VISIBLE);
                }
            }
            // The count is written as a plain integer because the like handler below parses this
            // label back into a number.
            likeNumTv.setText(item.getPraiseCount() + "");
            // Content is followed by two spaces and then the time, or the fixed label when timeStr
            // is empty; SpanUtils applies the 10dp size and grey colour only to the last appended
            // span, so the content keeps the view's own style.
            if (item.getTimeStr().equals("")) {
                SpanUtils.with(contentTv).append(item.getContent() + "  ").append("刚刚").setFontSize(SizeUtils.dp2px(10)).setForegroundColor(Color
                        .parseColor
                                ("#999999")).create();
            } else {
                SpanUtils.with(contentTv).append(item.getContent() + "  ").append(item.getTimeStr()).setFontSize(SizeUtils.dp2px(10)).setForegroundColor(Color
                        .parseColor("#999999")).create();
            }
            // A new adapter on every bind replaces the one stored on the item, so
            // getSubItemAdapter always returns the adapter this row is showing.
            FastItemAdapter fastItemAdapter = new FastItemAdapter();
            item.setSubItemAdapter(fastItemAdapter);
            // Returning true from the pre-click listener consumes the tap, so FastAdapter runs no
            // later click handling for it.
            fastItemAdapter.withOnPreClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<SubsBean>() {
                @Override
                public boolean onClick(@Nullable View v, com.mikepenz.fastadapter.IAdapter<SubsBean> adapter, SubsBean subsBean, int
                        position) {
                    // Publishing this row's adapter lets whoever sends the reply add it to the
                    // list on screen.
                    AppConfig.subsAdapter = item.getSubItemAdapter();
                    if (AppConfig.inputEdit != null) {
                        AppConfig.inputEdit.setHint("回复" + subsBean.getUser().getName() + ":");
                    }
                    // inputEdit2 is used whenever commentPopup is set, so the two must be set
                    // together.
                    if (AppConfig.commentPopup != null) {
                        AppConfig.inputEdit2.setHint("回复" + subsBean.getUser().getName() + ":");
                        AppConfig.commentPopup.showPopupWindow();
                    }
                    // AppConfig.replyResponseId holds the id of the sub-reply being answered, for whoever sends
                    // the reply.
                    AppConfig.replyResponseId = subsBean.getId();
                    KeyboardUtils.showSoftInput();
                    return true;
                }
            });
            ziResponseRv.setAdapter(fastItemAdapter);
            // Refusing vertical scroll keeps the nested list from scrolling on its own; its rows
            // lay out inside the outer list and scroll with it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {//禁止RecycleView滑动
                    return false;
                }
            };
            ziResponseRv.setLayoutManager(linearLayoutManager);
            // getSubs() must not be null. Only the first sub-reply, whose holders the sub list
            // creates, gets this holder's noteUserId, and an empty list is skipped.
            if (item.getSubs().size() >= 1) {
                item.getSubs().get(0).setNoteUserId(noteUserId);
            }
            // set replaces the whole sub-reply list, so a rebind drops any rows added to the
            // previous adapter but not to item.getSubs().
            fastItemAdapter.set(item.getSubs());
            // 0 shows the button unchecked and any other value shows it checked.
            if (item.getIsPraise() == 0) {
                likeBt.applyChecked(false);
            } else {
                likeBt.applyChecked(true);
            }
            likeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that UiUtils.isDoubleClick rejects changes neither the button, the
                    // count nor the item.
                    if (UiUtils.isDoubleClick(!likeBt.isChecked())) {
                        return;
                    }
                    // Toggle first, then adjust the count from the new state. For example, label
                    // "7" becomes "8" on like and "6" on unlike. The item keeps both, so a rebind
                    // shows them.
                    likeBt.applyChecked(!likeBt.isChecked());
                    if (likeBt.isChecked()) {
                        // parseInt throws NumberFormatException if the label is not a plain
                        // integer, which the bind above ensures.
                        likeNumTv.setText(Integer.parseInt(likeNumTv.getText().toString()
                                .trim()) + 1 + "");
                    } else {
                        likeNumTv.setText(Integer.parseInt(likeNumTv.getText().toString()
                                .trim()) - 1 + "");
                    }
                    item.setIsPraise(likeBt.isChecked() ? 1 : 0);
                    // The count is read back from the label just written, so item and screen
                    // agree.
                    item.setPraiseCount(Integer.parseInt(likeNumTv.getText().toString()));
                    // The same ResponsePraiseEvent is posted for both like and unlike. It carries
                    // only the reply id.
                    EventBus.getDefault().post(new ResponsePraiseEvent(item.getId()));
                }
            });
            // The more button shows for five or more sub-replies: four hides it, five shows it.
            if (item.getSubs().size() >= 5) {
                ckgdBt.setVisibility(View.VISIBLE);
            } else {
                ckgdBt.setVisibility(View.GONE);
            }
            // The loading container starts hidden on every bind; only the more button reveals it.
            jzbt.setVisibility(View.GONE);
            ckgdBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // request the next page of sub-responses
                    AppConfig.subsAdapter = item.getSubItemAdapter();
                    // The event handler can reach this row's loading container and more button
                    // through these static fields.
                    AppConfig.container = jzbt;
                    AppConfig.statusView = ckgdBt;
                    // The button hides and the container shows before the request is posted, so it
                    // cannot be tapped again while loading.
                    ckgdBt.setVisibility(View.GONE);
                    jzbt.setVisibility(View.VISIBLE);
                    item.setPageSub(item.getPageSub() + 1);
                    // ReplyEvent carries the reply id and the incremented page, e.g. page 2 on the
                    // first tap.
                    EventBus.getDefault().post(new ReplyEvent(item.getId(), item.getPageSub()));
                }
            });
        }


        /**
         * Nothing is released here; the next bindView replaces the adapter and listeners.
         */
        @Override
        public void unbindView(ResponseItem item) {
        }
    }


    /**
     * A sub-reply, kept both as data and as a row in a reply's nested adapter.
     */
    public static class SubsBean extends AbstractItem<SubsBean, SubsBean.ViewHolder> {

        private String content;
        private String createDate;
        private String id;
        private int isPraise;//是否点赞(0 未,1已)
        private String noteId;
        private String oneResponseId;
        private String responseId;
        private UserBean toUser;
        private int total;
        private List<SubsBean> subs;
        private String type;
        private UserBean user;//回复人
        private String userId;
        private String timeStr = "";
        private int praiseCount = 0;
        /**
         * Set only on the first sub-reply of each list, by the parent holder's bind; others keep
         * the empty default.
         */
        private String noteUserId = "";
        private int totalPage;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public String getNoteId() {
            return noteId;
        }

        public String getNoteUserId() {
            return noteUserId;
        }

        public String getOneResponseId() {
            return oneResponseId;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getResponseId() {
            return responseId;
        }

        public List<SubsBean> getSubs() {
            return subs;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public UserBean getToUser() {
            return toUser;
        }

        public int getTotal() {
            return total;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public void setNoteId(String noteId) {
            this.noteId = noteId;
        }

        public void setNoteUserId(String noteUserId) {
            this.noteUserId = noteUserId;
        }

        public void setOneResponseId(String oneResponseId) {
            this.oneResponseId = oneResponseId;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        public void setSubs(List<SubsBean> subs) {
            this.subs = subs;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public void setToUser(UserBean toUser) {
            this.toUser = toUser;
        }

        public void setTotal(int total) {
            this.total = total;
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

        @NonNull
        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public int getLayoutRes() {
            // Uses the reply layout, so its holder hides the parts meant only for top-level
            // replies.
            return R.layout.item_response;
        }

        @Override
        public int getType() {
            return R.id.response_item_id;
        }

        /**
         * Fills one sub-reply row; unlike the reply holder it keeps counts on the item and never
         * parses the label.
         */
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

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            public void bindView(SubsBean item, List<Object> payloads) {
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                // getUser() is dereferenced without a check, so every sub-reply must carry a user.
                GlideUtils.with(itemView.getContext()).load(item.getUser().getHeadImg()).placeholder(R.mipmap.morentoux).apply(requestOptions).into(txIv);
                nameTv.setText(item.getUser().getName());
                // noteUserId is the field of the SubsBean that created this holder, not of item.
                if (noteUserId.equals(item.getUser().getId())) {
                    zzTv.setVisibility(View.VISIBLE);
                } else {
                    zzTv.setVisibility(View.GONE);
                }
                if (item.getUser().getIsV().equals("0")) {
                    vIv.setVisibility(View.GONE);
                } else {
                    vIv.setVisibility(View.VISIBLE);
                }
                String replyPrefix = "";
                // With a target user, the prefix " 回复 " plus that name and a full-width colon goes
                // before the content; without one it stays empty and adds nothing.
                if (item.getToUser() != null) {
                    replyPrefix = " 回复 " + item.getToUser().getName() + "：";
                }
                if (item.getTimeStr().equals("")) {
                    SpanUtils.with(contentTv).append(replyPrefix).append(item.getContent() + "  ").append("刚刚").setFontSize(SizeUtils.dp2px(10)).setForegroundColor(Color
                            .parseColor("#999999")).create();

                } else {
                    SpanUtils.with(contentTv).append(replyPrefix).append(item.getContent() + "  ").append(item.getTimeStr()).setFontSize(SizeUtils.dp2px(10)).setForegroundColor(Color
                            .parseColor("#999999")).create();

                }
                // The nested list, background view and more button exist only for top-level
                // replies, so they are hidden here.
                ziResponseRv.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                ckgdBt.setVisibility(View.GONE);
                if (item.getIsPraise() == 0) {
                    likeBt.applyChecked(false);
                } else {
                    likeBt.applyChecked(true);
                }
                // The count is formatted by UiUtils.formatCount from the item's int, so the label
                // need not be a plain integer.
                likeNumTv.setText(UiUtils.formatCount(item.getPraiseCount() + ""));
                likeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UiUtils.isDoubleClick(!likeBt.isChecked())) {
                            return;
                        }
                        // The button is toggled first, and the count and isPraise follow its new
                        // state.
                        likeBt.applyChecked(!likeBt.isChecked());
                        if (likeBt.isChecked()) {
                            // Both praiseCount and isPraise are updated on the item, so a rebind
                            // shows the new state.
                            item.setPraiseCount(item.getPraiseCount() + 1);
                        } else {
                            item.setPraiseCount(item.getPraiseCount() - 1);
                        }
                        item.setIsPraise(likeBt.isChecked() ? 1 : 0);
                        likeNumTv.setText(UiUtils.formatCount(item.getPraiseCount() + ""));
                        // The same ResponsePraiseEvent is posted for both directions, carrying only
                        // the sub-reply id.
                        EventBus.getDefault().post(new ResponsePraiseEvent(item.getId()));
                    }
                });
            }

            /**
             * Nothing is released; the next bind replaces the like listener.
             */
            @Override
            public void unbindView(SubsBean item) {
            }
        }


    }


    /**
     * The author or target of a reply, as read by both holders for avatar, name, id and the
     * verified badge.
     */
    public static class UserBean {
        private int focus;
        private String headImg;
        private String id;
        /**
         * Defaults to "0", so a user without this value shows no verified badge; name defaults to
         * "" and shows as an empty label.
         */
        private String isV = "0";
        private int level;
        private String name = "";
        private String phone;
        private int total;

        public int getFocus() {
            return focus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getIsV() {
            return isV;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIsV(String isV) {
            this.isV = isV;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
