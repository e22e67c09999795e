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
    public static String video2Path = "";
    public static String framePath = "";
    public static String frame2Path = "";
    public static String testDir = "";

    // "1" when the recorder was opened from ReleaseActivity, "2" from ReleaseCgActivity
    public static String defaultType = "";
    // id of the POI picked in AddressActivity
    public static String code = "";
    // current city code (same value as SP "GdCode")
    public static String cachedToken = "";
    // parent area id of the current city
    public static String nickname = "";
    // parent area id, set only when the area's code equals the current city code
    public static String phone = "";
    // display name of the current city
    public static String address = "";
    // id of the comment being replied to ("" = a new comment)
    public static String pendingText = "";
    // reply target ids
    public static String remark = "";
    public static String content = "";
    public static String avatarUrl = "";

    public static AMapLocation lastLocation;
    public static Bitmap qrBitmap;
    public static UserBean currentUser;
    public static LpCommentPopup commentPopup;
    public static EditText inputEdit;
    public static EditText inputEdit2;
    public static EditText remarkEdit;
    public static FastItemAdapter<ResponseItem.SubsBean> subsAdapter;
    public static FastItemAdapter<CommentItem.SubsBean> commentAdapter;
    public static LinearLayout container;
    public static TextView statusView;
}
