/*
 * Static fields shared by all screens. MyApp fills the file paths at startup. Screens write the
 * city, reply and picker values and read each other's. Nothing here resets them, so each value
 * stays until some screen overwrites it.
 */
package com.garvetia.bqr.config;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.garvetia.bqr.bean.CommentItem;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.UserBean;
import com.garvetia.bqr.popup.LpCommentPopup;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

/**
 * Process-wide holder of file paths and of the state screens hand to each other.
 * Every String starts as "" (callers call equals on them), objects start as null.
 */
public class AppConfig {
    // file paths (recording, frames, cache dir)
    public static String videoPath = "";
    /**
     * Set by MyApp.initMediaPaths at startup; it is still "" before that.
     */
    public static String transcodePath = "";
    public static String framePath = "";
    public static String compressPath = "";
    /**
     * The internal cache subfolder named record, created at startup.
     */
    public static String recordCacheDir = "";

    // "1" when the recorder was opened from ReleaseActivity, "2" from ReleaseCgActivity
    public static String defaultType = "";
    // id of the POI picked in AddressActivity
    public static String poiId = "";
    // current city code (same value as SP "GdCode")
    public static String cityCode = "";
    // id of the current city (the pid of its areas)
    public static String cityId = "";
    // id of the located city: set only when the areas loaded are those of the location's code
    public static String localCityId = "";
    // display name of the current city
    public static String cityName = "";
    // id of the note response being replied to ("" = a new comment)
    public static String replyResponseId = "";
    // house, comment and user a house comment replies to
    public static String replyHouseId = "";
    public static String replyCommentId = "";
    public static String replyUserId = "";

    /**
     * Null until a location result is stored.
     */
    public static AMapLocation lastLocation;
    public static Bitmap qrBitmap;
    /**
     * Null while no user is stored.
     */
    public static UserBean currentUser;
    /**
     * Null until a screen stores its popup.
     */
    public static LpCommentPopup commentPopup;
    public static EditText inputEdit;
    public static EditText inputEdit2;
    public static EditText remarkEdit;
    /**
     * The list adapters and views are kept here so one screen can change another screen's list or
     * text. Each is null until set.
     */
    public static FastItemAdapter<ResponseItem.SubsBean> subsAdapter;
    public static FastItemAdapter<CommentItem.SubsBean> commentAdapter;
    public static LinearLayout container;
    public static TextView statusView;
}
