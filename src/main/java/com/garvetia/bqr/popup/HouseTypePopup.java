/*
 * Builds a share-card popup with fewer fields than HousePopup. The constructor stores the cover
 * URL, type code, ids, name, price and content text. populateViews then fills the card with them
 * plus the current user's avatar, name and verified flag, and the QR bitmap from AppConfig. Clicks
 * work the same way: a platform button dismisses, snapshots hbLl and opens OnekeyShare, and the
 * link button prepares a ShareSDK password from the type, item id and user id.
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

public class HouseTypePopup extends BasePopupWindow {

    @BindView(R.id.fm_iv)
    ImageView fmIv; //封面
    @BindView(R.id.tx_iv)
    ImageView txIv; //头像
    @BindView(R.id.title_tv)
    TextView titleTv; //标题
    @BindView(R.id.content_tv)
    TextView contentTv; //内容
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
    ImageView ewmIv; //二维码
    @BindView(R.id.hb_ll)
    CardView hbLl;
    @BindView(R.id.v_iv)
    ImageView vIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Receives priceText as given, with no formatting applied.
     */
    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * The constructor overwrites every default here before populateViews reads them, so an
     * argument of null replaces the empty string.
     */
    String coverUrl = ""; //封面图地址
    String shareType = "" ; //1--笔记，2--视频，3--楼盘，4--户型
    String itemId = "";
    String userId = "";
    String itemName = "";
    String priceText = "";
    String contentText = "";

    public HouseTypePopup(Context context,String coverUrl,String shareType,String itemId,String userId,String itemName,String priceText,String contentText) {
        super(context);
        // populateViews comes last because it writes into the views that onViewCreated binds from
        // this layout and reads every stored argument.
        setContentView(onCreateContentView());
        this.coverUrl = coverUrl;
        this.shareType = shareType;
        this.itemId = itemId;
        this.userId = userId;
        this.itemName = itemName;
        this.priceText = priceText;
        this.contentText = contentText;
        populateViews();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_housetype_share);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Assigns every @BindView field and wires the five @OnClick buttons through the matching
        // binding class.
        ButterKnife.bind(this, contentView);
    }

    private void populateViews() {

        // Only the avatar load below is circle-cropped; the cover and the QR code are not.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.circleCrop();

        GlideUtils.with(getContext())
                .load(coverUrl)
                .into(fmIv);

        GlideUtils.with(getContext())
                .load(AppConfig.currentUser.getHeadImg())
                .placeholder(R.mipmap.morentoux)
                .apply(requestOptions)
                .into(txIv);

        GlideUtils.with(getContext())
                .load(AppConfig.qrBitmap)
                .into(ewmIv);

        // Only the exact string "0" hides the verified badge; any other value shows it.
        if (AppConfig.currentUser.getIsV().equals("0")){
            vIv.setVisibility(View.GONE);
        }else {
            vIv.setVisibility(View.VISIBLE);
        }

        titleTv.setText(AppConfig.currentUser.getName());
        nameTv.setText(itemName);
        moneyTv.setText(priceText);
        // The content line comes from the caller, so an empty contentText leaves it blank.
        contentTv.setText(contentText);

    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size at four bytes per pixel, so a 400 by
     * 700 view takes 1,120,000 bytes. A zero width or height makes createBitmap throw.
     */
    public Bitmap captureView(View v) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);

        return screenshot;
    }

    /**
     * Sets the title, the callback, text chosen from shareType and the rounded snapshot of hbLl,
     * then shows the share UI; a null platform name only skips setPlatform.
     */
    public void shareToPlatform(String platform){
        OnekeyShare oks = new OnekeyShare();
        if (platform != null){
            oks.setPlatform(platform);
        }
        // title标题
        oks.setTitle("不求人");

        // Success gives no feedback; only failure and cancellation show a short toast.
        oks.setCallback(new PlatformActionListener() {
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
        // Codes "1" to "4" each choose one text, and any other code leaves the text unset; the
        // separate "1" test cannot also match the chain that follows.
        if (shareType.equals("1")){
            oks.setText("我分享了一篇笔记");
        }
        if (shareType.equals("2")){
            oks.setText("我分享了一篇视频笔记");
        }else if (shareType.equals("3")){
            oks.setText("我分享了一个楼盘");
        }else if (shareType.equals("4")){
            oks.setText("我分享了一个户型");
        }
        // hbLl is drawn after dismiss() and its corners are rounded with radius 15 before being
        // attached.
        Bitmap pzBitmap = captureView(hbLl);
        oks.setImageData(ImageUtils.toRoundCorner(pzBitmap, 15.0F));

        oks.show(MobSDK.getContext());

    }

    /**
     * Puts type, id and user in one map under the key "params" and hands it with the fixed display
     * text to preparePassWord; results and errors are only logged.
     */
    public void sharePassword(String type,String id,String user){
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        params.put("id",id);
        params.put("user",user);

        HashMap<String,Object> customParams = new HashMap<>();
        customParams.put("params",params);

        ShareSDK.preparePassWord(customParams, "不求人购房,购房不求人", new LoopSharePasswordListener() {
            @Override
            public void onResult(Object o) {
                AppLog.log("ShareSDK","onResult " + o);
            }

            @Override
            public void onError(Throwable throwable) {
                AppLog.log("ShareSDK","onError " + throwable);
            }
        });
    }

    /**
     * The link button shows its toast before sharePassword runs and keeps the popup open; the
     * three platform buttons dismiss first.
     */
    @OnClick({R.id.wx_bt, R.id.pyq_bt, R.id.wb_bt, R.id.lj_bt, R.id.dismiss_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_bt:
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
            case R.id.lj_bt:
                Toast.makeText(getContext(),"不求人口令已复制，快去粘贴吧~",Toast.LENGTH_SHORT).show();
                sharePassword(shareType,itemId,userId);
                break;
            case R.id.dismiss_bt:
                dismiss();
                break;
            default:
                break;
        }
    }
}
