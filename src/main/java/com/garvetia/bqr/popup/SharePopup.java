/*
 * Shows a share card for the current user and sends it to a social platform or turns it into a
 * share password. The constructor inflates the layout and stores the image URL, share type, id and
 * user. It then fills the card from AppConfig.currentUser and AppConfig.qrBitmap. A click on the
 * WeChat, Moments or Weibo row closes the popup and hands OnekeyShare a bitmap snapshot of the
 * card with rounded corners. The link row instead asks ShareSDK for a password built from the
 * type, id and user. Outcomes reach the user only through toasts.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopSharePasswordListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.mob.MobSDK;
import com.garvetia.bqr.R;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.log.AppLog;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {
    @BindView(R.id.fm_iv)
    ImageView fmIv;
    @BindView(R.id.tx_iv)
    ImageView txIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.wx_bt)
    LinearLayout wxBt;
    @BindView(R.id.pyq_bt)
    LinearLayout pyqBt;
    @BindView(R.id.wb_bt)
    LinearLayout wbBt;
    @BindView(R.id.lj_bt)
    LinearLayout ljBt;
    @BindView(R.id.dismiss_bt)
    TextView dismissBt;
    @BindView(R.id.ewm_iv)
    ImageView ewmIv;
    /**
     * The card drawn into the shared image by captureView, so whatever the layout places inside it
     * appears in the share.
     */
    @BindView(R.id.hb_ll)
    CardView hbLl;
    @BindView(R.id.v_iv)
    ImageView vIv;

    String imageUrl = "";
    /**
     * Share kind as a string code: "1" to "4" pick the caption text, and any other value leaves
     * the caption unset.
     */
    String shareType = "";
    String noteId = "";
    String userId = "";


    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ButterKnife.bind(this,contentView);
    }


    public SharePopup(Context context,String url,String type,String id,String user) {
        super(context);
        // populateViews writes into views that onViewCreated binds, so it has to run after the
        // content view is set.
        setContentView(onCreateContentView());
        imageUrl = url;
        shareType = type;
        noteId = id;
        userId = user;
        populateViews();
    }


    private void populateViews() {
        // circleCrop applies only to the avatar load below; the cover image and QR code load
        // uncropped.
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        GlideUtils.with(getContext()).load(imageUrl).into(fmIv);
        GlideUtils.with(getContext()).load(AppConfig.currentUser.getHeadImg()).placeholder(R.mipmap.morentoux).apply(requestOptions).into(txIv);
        GlideUtils.with(getContext()).load(AppConfig.qrBitmap).into(ewmIv);
        if(AppConfig.currentUser.getIsV().equals("0")){
            vIv.setVisibility(View.GONE);
        }else{
            vIv.setVisibility(View.VISIBLE);
        }
        titleTv.setText(AppConfig.currentUser.getName());
        // Types "1" and "2" get the same card caption here, while shareToPlatform gives "2" its
        // own share text.
        if("1".equals(shareType)){
            contentTv.setText("我分享了一篇笔记");
        }else if("2".equals(shareType)){
            contentTv.setText("我分享了一篇笔记");
        }else if("3".equals(shareType)){
            contentTv.setText("我分享了一个楼盘");
        }else if("4".equals(shareType)){
            contentTv.setText("我分享了一个户型");
        }

    }

    // 将视图绘制成位图
    public Bitmap captureView(View v) {
        // Draws the view at its current laid-out size, so the view must already be measured; a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * Builds a one-off OnekeyShare request and shows it. A null platformName leaves the platform
     * unset, so the SDK picks the target.
     */
    public void shareToPlatform(String platformName) {

        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            //设置分享的平台
            oks.setPlatform(platformName);
        }

        //标题
        oks.setTitle("不求人");

        // 分享结果的监听
        oks.setCallback(new PlatformActionListener() {
            // A completed share shows nothing; only errors and cancels produce a toast.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("分享取消");
            }


        });
        if(shareType.equals("1")){
            oks.setText("我分享了一篇笔记");
        }
        if(shareType.equals("2")){
            oks.setText("我分享了一篇视频笔记");
        }else if(shareType.equals("3")){
            oks.setText("我分享了一个楼盘");
        }else if(shareType.equals("4")){
            oks.setText("我分享了一个户型");
        }
        // The share image is a fresh snapshot of hbLl taken at call time, with corners rounded at
        // radius 15.
        oks.setImageData(ImageUtils.toRoundCorner(captureView(hbLl),15.0F));

        // Shown through MobSDK's context rather than the popup's, which the click handler has
        // already dismissed.
        oks.show(MobSDK.getContext());
    }


    /**
     * 生成分享口令
     */
    public void createSharePassword(String type, String id, String user) {

        // The type, id and user are nested under the single key "params" in the outer map passed
        // to preparePassWord.
        HashMap<String, String> sharePasswordParams = new HashMap<>();

        sharePasswordParams.put("type", type);
        sharePasswordParams.put("id", id);
        sharePasswordParams.put("user", user);
        HashMap<String, Object> params = new HashMap<>();


        params.put("params", sharePasswordParams);

        // The result arrives later through the listener, which only logs and toasts; nothing is
        // returned to the caller.
        ShareSDK.preparePassWord(params, "不求人购房,购房不求人", new LoopSharePasswordListener() {
            @Override
            public void onResult(Object sharePasswordInfo) {
                // ShareSDK has put the password on the clipboard by now.
                AppLog.log("ShareSDK", "onResult " + sharePasswordInfo);
                Toast.makeText(getContext(), "不求人口令已复制，快去粘贴吧~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t) {
                AppLog.log("ShareSDK", "onError " + t);
                ToastUtils.showShort("口令复制失败");
            }
        });
    }

    @OnClick({R.id.wx_bt, R.id.pyq_bt, R.id.wb_bt, R.id.lj_bt, R.id.dismiss_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_bt:
                // Each share row closes the popup first, then shares using that platform's SDK
                // name.
                dismiss();
                shareToPlatform(Wechat.NAME);
                break;
            case R.id.pyq_bt:
                dismiss();
                shareToPlatform(WechatMoments.NAME);
                break;
            case R.id.wb_bt:
                dismiss();
                shareToPlatform(SinaWeibo.NAME);
                break;
            // The link row leaves the popup open and builds a share password from the values given
            // to the constructor.
            case R.id.lj_bt:

                // The toast waits for the password request to return.
                createSharePassword(shareType, noteId, userId);
                break;
            case R.id.dismiss_bt:
                dismiss();
                break;
        }
    }
}
