/*
 * Displays a share card filled from the constructor's strings. From it the user can share to
 * WeChat friends, WeChat Moments or Weibo, or request a share password. The constructor installs
 * the popup_note_share layout, whose views ButterKnife binds in onViewCreated, then stores the
 * strings and fills the card in refreshViews. The share buttons reach onClick, which dismisses the
 * popup and calls shareTo with a ShareSDK platform name. shareTo sends a bitmap snapshot of hbLl
 * with a text chosen from shareType, while the password button calls createSharePassword with
 * shareType and noteId.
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

public class NotePopup extends BasePopupWindow {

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
    @BindView(R.id.hb_ll)
    CardView hbLl;
    @BindView(R.id.v_iv)
    ImageView vIv;

    /**
     * The constructor overwrites these defaults. A null vipFlag or shareType therefore makes the
     * equals calls in refreshViews or shareTo throw NullPointerException.
     */
    String coverUrl = "";
    String shareType = "";
    String noteId = "";
    String content = "";
    String avatarUrl = "";
    String title = "";
    String vipFlag = "";

    public NotePopup(Context context, String coverUrl, String shareType, String noteId,
                     String content, String avatarUrl, String title, String vipFlag) {
        super(context);
        setContentView(onCreateContentView());
        this.coverUrl = coverUrl;
        this.shareType = shareType;
        this.noteId = noteId;
        this.content = content;
        this.avatarUrl = avatarUrl;
        this.title = title;
        this.vipFlag = vipFlag;

        // Runs after setContentView because it writes into the bound view fields.
        refreshViews();
    }

    private void refreshViews() {
        // The circle crop is applied only to the avatar load. The cover and the AppConfig.qrBitmap
        // loads are not cropped.
        RequestOptions option = new RequestOptions().circleCrop();
        GlideUtils.with(getContext()).load(coverUrl).into(fmIv);
        GlideUtils.with(getContext()).load(avatarUrl).placeholder(R.mipmap.morentoux).apply(option).into(txIv);
        GlideUtils.with(getContext()).load(AppConfig.qrBitmap).into(ewmIv);
        // Only the exact string "0" hides vIv; any other value shows it.
        if (vipFlag.equals("0")) {
            vIv.setVisibility(View.GONE);
        } else {
            vIv.setVisibility(View.VISIBLE);
        }
        titleTv.setText(title);
        contentTv.setText(content);
    }

    //截图
    public Bitmap captureView(View view) {
        // Draws the view at its current size onto a new ARGB_8888 bitmap. A view not yet laid out
        // has width or height 0, and createBitmap then throws IllegalArgumentException.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    /**
     * 分享到微信好友，朋友圈，微博
     */
    public void shareTo(String type) {
        OnekeyShare oks = new OnekeyShare();
        // A null type leaves the platform unset on OnekeyShare.
        if (type != null) {
            oks.setPlatform(type);
        }
        oks.setTitle("不求人");

        oks.setCallback(new PlatformActionListener() {
            // Success is silent; only error and cancel show a toast.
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
        // For "1" the first if sets the note text, and the else-if chain below matches nothing, so
        // that text is kept. Any value other than "1" to "4" sets no text.
        if (shareType.equals("1")) {
            oks.setText("我分享了一篇笔记");
        }
        if (shareType.equals("2")) {
            oks.setText("我分享了一篇视频笔记");
        } else if (shareType.equals("3")) {
            oks.setText("我分享了一个楼盘");
        } else if (shareType.equals("4")) {
            oks.setText("我分享了一个户型");
        }

        // The shared image is a snapshot of hbLl with 15f rounded corners, taken at call time from
        // whatever the card shows then.
        oks.setImageData(ImageUtils.toRoundCorner(captureView(hbLl), 15f));
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_note_share);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ButterKnife.bind(this, contentView);
    }

    //点击事件
    @OnClick({R.id.wx_bt, R.id.pyq_bt, R.id.wb_bt, R.id.lj_bt, R.id.dismiss_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_bt:        //微信
                // Each share button dismisses the popup first, then captures hbLl and starts the
                // share.
                dismiss();
                shareTo(Wechat.NAME);
                break;
            case R.id.pyq_bt:       //朋友圈
                dismiss();
                shareTo(WechatMoments.NAME);
                break;
            case R.id.wb_bt:        //微博
                dismiss();
                shareTo(SinaWeibo.NAME);
                break;
            case R.id.lj_bt:        //复制口令
                // The toast waits for the code to be prepared. The popup stays open.
                createSharePassword(shareType, noteId);
                break;
            case R.id.dismiss_bt:   //取消
                dismiss();
                break;
        }
    }

    //复制口令
    public void createSharePassword(String type, String id) {
        // type and id are nested in a map under the key "params". preparePassWord receives that
        // outer map together with the fixed display text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        HashMap<String, Object> customParams = new HashMap<>();
        customParams.put("params", params);
        ShareSDK.preparePassWord(customParams, "不求人购房,购房不求人", new LoopSharePasswordListener() {
            @Override
            public void onError(Throwable throwable) {
                AppLog.log("ShareSDK", "onError " + throwable);
                ToastUtils.showShort("口令复制失败");
            }

            @Override
            public void onResult(Object o) {
                // onResult logs the returned object and shows the success toast. onError logs and
                // shows a failure toast. Neither callback touches the popup.
                AppLog.log("ShareSDK", "onResult " + o);
                Toast.makeText(getContext(), "不求人口令已复制，快去粘贴吧~", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
