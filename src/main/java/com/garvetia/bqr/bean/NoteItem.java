/*
 * Represents one note as a row in a FastAdapter list and draws it into the item_note layout. The
 * outer item holds the note's data in plain fields with getters and setters, and getViewHolder
 * creates a ViewHolder for a row view. That holder's bindView copies the title, author, praise
 * state and cover into the views, sizes the cover to a half-screen column, and wires the praise
 * button. Tapping the button flips its state, moves the item's praise count by one and posts a
 * NotePraiseEvent. unbindView cancels the cover load when the row is released.
 */
package com.garvetia.bqr.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.NotePraiseEvent;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.widget.SelectorImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Item data and adapter wiring share one class: the fields below are what bindView reads, and
 * getType, getLayoutRes and getViewHolder are what the adapter calls.
 */
public class NoteItem extends AbstractItem<NoteItem, NoteItem.ViewHolder> {

    private String categoryId;
    private String cityId;
    private String content;
    private String createDate;
    private String id;
    private int isCollect;
    private int isPraise;
    private int isReport;
    private UserBean user;
    private double latitude;
    private String logo;
    private String updateDate;
    private double longitude;
    /**
     * Counters are Strings that start at "0". The praise handler parses praiseCount with
     * Integer.parseInt, so it has to hold plain integer text such as "12".
     */
    private String responseCount = "0";
    private String saveStatus;
    private String timeStr;
    private String title;
    private String talkId;
    private String type;
    private String userId;
    private String collectCount = "0";
    private String praiseCount = "0";
    private String publishDate;
    private String provinceId;
    /**
     * Unlike the counters and filePath, areaId and updateDate have no default and read null until
     * set.
     */
    private String areaId;
    private String filePath = "";
    /**
     * Logo size in pixels, used to compute the cover height. A width of 0 makes bindView fall back
     * to a square cover.
     */
    private int logoWidth = 0;
    private int logoHeight = 0;

    /**
     * Shows one frame of a video as a center-cropped cover. frameTimeMicros is the position in
     * microseconds, so 1000000 picks the frame at one second. The options are installed as the
     * default request options of the request manager for this context, not attached only to this
     * one load.
     */
    public static void loadCover(ImageView imageView, String videoUrl, Context context, long frameTimeMicros) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestOptions options = new RequestOptions()
                .frame(frameTimeMicros)
                .centerCrop();

        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(videoUrl)
                .into(imageView);
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsReport() {
        return isReport;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getResponseCount() {
        return responseCount;
    }

    public String getSaveStatus() {
        return saveStatus;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the note's type string. It uses a different name from getType, which the adapter
     * calls for the int view type.
     */
    public String getTypes() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoHeight(int logoHeight) {
        this.logoHeight = logoHeight;
    }

    public void setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    public void setSaveStatus(String saveStatus) {
        this.saveStatus = saveStatus;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the string read back by getTypes. It has no effect on getType.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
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

    /**
     * FastAdapter uses this id to tell kinds of rows apart, so every NoteItem shares one view type
     * whatever its type string is.
     */
    @Override
    public int getType() {
        return R.id.homenote_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_note;
    }

    /**
     * The adapter may reuse a holder for another item, so any view state not set again in bindView
     * stays as an earlier bind left it.
     */
    public class ViewHolder extends FastAdapter.ViewHolder<NoteItem> {
        @BindView(R.id.bj_iv)
        ImageView bjIv;
        @BindView(R.id.bj_type_iv)
        ImageView bjTypeIv;
        @BindView(R.id.bj_title_tv)
        TextView bjTitleTv;
        @BindView(R.id.tx_iv)
        ImageView txIv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.dz_bt)
        SelectorImageView dzBt;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.v_iv)
        ImageView vIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(final NoteItem item, List<Object> payloads) {


            bjTitleTv.setText(item.getTitle());
            RequestOptions options = new RequestOptions().circleCrop();


            // The avatar, verified badge and name are updated only when the note has a user. The
            // avatar is cropped to a circle and shows a placeholder while it loads.
            if (item.getUser() != null) {
                GlideUtils.with(itemView.getContext())
                        .load(item.getUser().getHeadImg())
                        .placeholder(R.mipmap.morentoux)
                        .apply(options)
                        .into(txIv);

                // The badge is hidden only for the exact string "0". Any other value, such as "1"
                // or "", shows it.
                if (item.getUser().getIsV().equals("0")) {
                    vIv.setVisibility(View.GONE);
                } else {
                    vIv.setVisibility(View.VISIBLE);
                }
                userNameTv.setText(item.getUser().getName());
            }

            // An isPraise of 0 shows the button unchecked, and any other value shows it checked.
            if (item.getIsPraise() == 0) {
                dzBt.applyChecked(false);
            } else {
                dzBt.applyChecked(true);
            }

            // The type badge is hidden only for "0". Because the literal is the receiver of
            // equals, a null type shows the badge instead of throwing.
            if ("0".equals(item.getTypes())) {

                bjTypeIv.setVisibility(View.GONE);
            } else {

                bjTypeIv.setVisibility(View.VISIBLE);
            }


            // If the logo URL already has a processing query (a video's vframe), the resize is piped
            // after it with "|". Otherwise it starts a new query with "?".
            if (item.getLogo().indexOf("?") != -1) {
                // SIZE_ORIGINAL decodes the resized image at its own size rather than the view's
                // size. PREFER_RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap
                // memory.
                GlideUtils.with(itemView.getContext())
                        .load(item.getLogo() + "|imageView2/2/w/720")
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(bjIv);
            } else {
                GlideUtils.with(itemView.getContext())
                        .load(item.getLogo() + "?imageView2/2/w/720")
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(bjIv);
            }

            // FIT_XY fills the box exactly. The height set below follows the logo's aspect ratio,
            // so the stretch matches the image when logoWidth and logoHeight are its real size.
            bjIv.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = bjIv.getLayoutParams();
            // scale the cover to a column of half the screen width, keeping its aspect ratio
            double columnWidth = ScreenUtils.getScreenWidth() / 2;
            // Scales the height by the column width over the logo width. For a column of
            // 540 and a 1000x2000 logo: 2000 / (1000 / 540) = 1080 px. A logo without its width
            // gets a square cover.
            layoutParams.height = item.getLogoWidth() == 0 ? (int) columnWidth : (int) (item.getLogoHeight() / (item.getLogoWidth() / columnWidth));

            bjIv.setLayoutParams(layoutParams);
            numTv.setText(UiUtils.formatCount(item.getPraiseCount()));
            // Each bind sets a new listener that replaces the one from the previous bind, so a tap
            // acts on the item bound at that time.
            dzBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isDoubleClick returns true for the state the button would switch to,
                    // the tap is dropped with no change to the button, the count or the event.
                    if (UiUtils.isDoubleClick(!dzBt.isChecked())) {
                        return;
                    }

                    // The state flips first, and the branch below reads the new state. A tap that
                    // checks the button turns "12" into "13", and one that unchecks it turns "13"
                    // back into "12".
                    dzBt.applyChecked(!dzBt.isChecked());

                    if (dzBt.isChecked()) {
                        // Integer.parseInt throws NumberFormatException on text that is not a
                        // plain integer, which would stop the handler before the label update and
                        // the event.
                        item.setPraiseCount((Integer.parseInt(item.getPraiseCount()) + 1) + "");
                    } else {
                        item.setPraiseCount((Integer.parseInt(item.getPraiseCount()) - 1) + "");
                    }
                    numTv.setText(UiUtils.formatCount(item.getPraiseCount()));

                    // Sends a NotePraiseEvent with this note's id only after the local count and
                    // label are updated.
                    EventBus.getDefault().post(new NotePraiseEvent(item.getId()));

                }
            });

        }

        /**
         * Cancels any pending cover load and frees its resources, so a recycled holder does not
         * later receive the previous note's image.
         */
        @Override
        public void unbindView(NoteItem item) {

            GlideUtils.with(itemView.getContext()).clear(bjIv);
        }
    }

    /**
     * Author data for the row. headImg defaults to "" and isV to "0", so a user with neither set
     * still hands non-null strings to the avatar load and the badge check.
     */
    public static class UserBean {

        private String headImg = "";
        private String id;
        private int level;
        private String name;
        private String phone;
        private String isV = "0";
        private int total;
        private int focus;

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
