/*
 * Holds one note as a FastAdapter item and draws it as a card with a cover image, a type icon, a
 * title, and either a date row or a delete button. The adapter inflates getLayoutRes, wraps the
 * view in getViewHolder and then calls the holder's bindView, which reads the item through its
 * getters. The cover height comes from the stored logo size, so the image keeps its shape at half
 * the screen width. Delete taps are not handled here: both delete controls post a DeleteNoteEvent
 * with the note id and row position to the default EventBus, and a subscriber acts on it.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.event.DeleteNoteEvent;
import com.garvetia.bqr.http.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyNoteItem extends AbstractItem<MyNoteItem, MyNoteItem.ViewHolder> {
    private String areaId;
    private String categoryId;
    private String cityId;
    /**
     * The three counts are kept as strings and start as "0" rather than null.
     */
    private String collectCount = "0";
    private String content;
    private String createDate;
    private String filePath;
    private String id;
    private int isCollect;
    private int isPraise;
    private int isReport;
    private double latitude;
    private String logo;
    /**
     * bindView reads both values twice: as the decode size passed to the image request's override,
     * and as the ratio for the cover height.
     */
    private int logoHeight = 0;
    private int logoWidth = 0;
    private double longitude;
    private String praiseCount = "0";
    private String provinceId;
    private String publishDate;
    private String responseCount = "0";
    /**
     * bindView reads this with equals, so it must be set before the item is bound; the value "0"
     * picks the date-row layout.
     */
    private String saveStatus;
    private String talkId;
    private String timeStr;
    private String title;
    /**
     * This field is read through getTypes, because getType is taken by the adapter's view-type id.
     */
    private String type;
    private String updateDate;
    private UserBean user;
    private String userId;

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to the MyNoteItem that
     * created it. The item passed to bindView, not that outer instance, is the one that gets
     * drawn.
     */
    public class ViewHolder extends FastAdapter.ViewHolder<MyNoteItem> {
        @BindView(R.id.delete_date_bt)
        ImageView deleteDateBt;
        @BindView(R.id.bj_date_tv)
        TextView bjDateTv;
        @BindView(R.id.bj_iv)
        ImageView bjIv;
        @BindView(R.id.bj_title_tv)
        TextView bjTitleTv;
        @BindView(R.id.bj_type_iv)
        ImageView bjTypeIv;
        @BindView(R.id.date_ll)
        LinearLayout dateLl;
        @BindView(R.id.delete_bt)
        ImageView deleteBt;

        public ViewHolder(View view) {
            super(view);
            // This fills the @BindView fields through MyNoteItem$ViewHolder_ViewBinding, and it
            // throws unless the layout holds all seven ids.
            ButterKnife.bind(this, view);
        }

        /**
         * Runs each time the row shows a note, including on recycled holders. For that reason
         * every view state set here is set in both branches, which undoes whatever the previous
         * note left behind.
         */
        @Override
        public void bindView(MyNoteItem myNoteItem, List<Object> list) {
            // A null type does not equal "0", so the type icon stays visible.
            if ("0".equals(myNoteItem.getTypes())) {
                this.bjTypeIv.setVisibility(View.GONE);
            } else {
                this.bjTypeIv.setVisibility(View.VISIBLE);
            }
            if ("0".equals(myNoteItem.getTypes())) {
                this.bjTypeIv.setVisibility(View.GONE);
            } else {
                this.bjTypeIv.setVisibility(View.VISIBLE);
            }
            // The resize parameters are joined with "?" only when the URL has no "?" yet; after a
            // processing query (a video's vframe) they are piped on with "|". Logo must be
            // non-null, or indexOf throws NullPointerException.
            if (myNoteItem.getLogo().indexOf("?") != -1) {
                // PREFER_RGB_565 decodes without alpha at two bytes per pixel instead of four. A
                // 720 by 960 cover then takes 1,382,400 bytes rather than 2,764,800.
                GlideUtils.with(this.itemView.getContext()).load(myNoteItem.getLogo() + "|imageView2/2/w/720")
                        .override(myNoteItem.getLogoWidth(), myNoteItem.getLogoHeight())
                        .format(DecodeFormat.PREFER_RGB_565).into(this.bjIv);
            } else {
                GlideUtils.with(this.itemView.getContext()).load(myNoteItem.getLogo() + "?imageView2/2/w/720")
                        .override(myNoteItem.getLogoWidth(), myNoteItem.getLogoHeight())
                        .format(DecodeFormat.PREFER_RGB_565).into(this.bjIv);
            }
            // FIT_XY stretches the image to the view's bounds, so the height computed next decides
            // whether the cover looks distorted. With the square fallback, a non-square logo is
            // stretched.
            this.bjIv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Example: a logo 720 wide and 960 high with a half width of 540 gives 960 / (720 /
            // 540) = 720. A logo without its width (the default 0) gets a square cover.
            ViewGroup.LayoutParams layoutParams = this.bjIv.getLayoutParams();
            // Keep the image's aspect ratio at half the screen width
            layoutParams.height = myNoteItem.getLogoWidth() == 0 ? ScreenUtils.getScreenWidth() / 2 : (int) (myNoteItem.getLogoHeight() / ((double) myNoteItem.getLogoWidth() / (ScreenUtils.getScreenWidth() / 2)));
            this.bjIv.setLayoutParams(layoutParams);
            this.bjTitleTv.setText(myNoteItem.getTitle());
            // setOnClickListener replaces the listener from the previous bind, so a recycled
            // holder posts the id of the note it now shows. getAdapterPosition is read at tap
            // time, and it is -1 (NO_POSITION) while the row is being removed.
            this.deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DeleteNoteEvent(myNoteItem.getId(), ViewHolder.this.getAdapterPosition()));
                }
            });
            // saveStatus must be non-null, or equals throws NullPointerException. The value "0"
            // shows the date row, hides the delete button and gives the title no bottom margin.
            // Any other value does the reverse and adds a 10dp bottom margin.
            if (myNoteItem.getSaveStatus().equals("0")) {
                this.dateLl.setVisibility(View.VISIBLE);
                this.deleteBt.setVisibility(View.GONE);
                // The cast needs the title's parent to be a LinearLayout, or it throws
                // ClassCastException. The changed margins are applied again through
                // setLayoutParams so that they take effect.
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.bjTitleTv.getLayoutParams();
                titleParams.setMargins(SizeUtils.dp2px(10.0f), SizeUtils.dp2px(8.0f), SizeUtils.dp2px(10.0f), 0);
                this.bjTitleTv.setLayoutParams(titleParams);
            } else {
                this.dateLl.setVisibility(View.GONE);
                this.deleteBt.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.bjTitleTv.getLayoutParams();
                titleParams.setMargins(SizeUtils.dp2px(10.0f), SizeUtils.dp2px(8.0f), SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f));
                this.bjTitleTv.setLayoutParams(titleParams);
            }
            // createDate is shown exactly as stored, with no formatting, and a null leaves the
            // date text empty.
            this.bjDateTv.setText(myNoteItem.getCreateDate());
            // This posts the same event as the other delete button, so both controls lead to the
            // same DeleteNoteEvent for this note.
            this.deleteDateBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DeleteNoteEvent(myNoteItem.getId(), ViewHolder.this.getAdapterPosition()));
                }
            });
        }

        /**
         * Nothing is cleared on unbind, since the next bindView overwrites the image request, the
         * texts and the listeners.
         */
        @Override
        public void unbindView(MyNoteItem myNoteItem) {
        }
    }

    /**
     * Holds nested data for the note's author, reached through getUser; bindView reads none of it.
     */
    public static class UserBean {
        private int focus;
        private String headImg;
        private String id;
        private int level;
        private String name;
        private String phone;
        private int total;

        public int getFocus() {
            return this.focus;
        }

        public String getHeadImg() {
            return this.headImg;
        }

        public String getId() {
            return this.id;
        }

        public int getLevel() {
            return this.level;
        }

        public String getName() {
            return this.name;
        }

        public String getPhone() {
            return this.phone;
        }

        public int getTotal() {
            return this.total;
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

    public String getAreaId() {
        return this.areaId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCollectCount() {
        return this.collectCount;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getId() {
        return this.id;
    }

    public int getIsCollect() {
        return this.isCollect;
    }

    public int getIsPraise() {
        return this.isPraise;
    }

    public int getIsReport() {
        return this.isReport;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLogo() {
        return this.logo;
    }

    public int getLogoHeight() {
        return this.logoHeight;
    }

    public int getLogoWidth() {
        return this.logoWidth;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getPraiseCount() {
        return this.praiseCount;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getResponseCount() {
        return this.responseCount;
    }

    public String getSaveStatus() {
        return this.saveStatus;
    }

    public String getTalkId() {
        return this.talkId;
    }

    public String getTimeStr() {
        return this.timeStr;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTypes() {
        return this.type;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public UserBean getUser() {
        return this.user;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * FastAdapter calls this with the view inflated from getLayoutRes.
     */
    @Override
    @NonNull
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_note;
    }

    /**
     * This id is used as the RecyclerView view type, so holders are reused only between items that
     * return this same id.
     */
    @Override
    public int getType() {
        return R.id.mynote_item_id;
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
}
