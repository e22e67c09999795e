/*
 * Builds a share-card popup for a listing. The constructor stores the caller's cover URL, type
 * code, ids, name, tag, price, coupon text and tag list, then populateViews fills the card from
 * those fields. It also uses the current user's avatar, name and verified flag, plus the QR bitmap
 * and city name held in AppConfig. Each of the three platform buttons dismisses the popup,
 * snapshots the card view hbLl into a bitmap and passes it to OnekeyShare with a title and
 * type-dependent text. The link button instead asks ShareSDK to prepare a share password from the
 * type, item id and user id.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mob.MobSDK;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.TagItem;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.log.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HousePopup extends BasePopupWindow {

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
    @BindView(R.id.fl_tv)
    TextView flTv;
    @BindView(R.id.jg_tv)
    TextView jgTv;
    @BindView(R.id.yhj_tv)
    TextView yhjTv;
    @BindView(R.id.rl_ll)
    LinearLayout rlLl;
    @BindView(R.id.dz_tv)
    TextView dzTv;
    /**
     * Shows one row per entry in tags, filled through a FastItemAdapter in populateViews.
     */
    @BindView(R.id.bq_rv)
    RecyclerView bqRv;

    /**
     * Every field starts as an empty string or empty list, but the constructor overwrites all of
     * them with its arguments before populateViews runs, so these defaults are never displayed.
     */
    String coverUrl = ""; //封面图地址
    String shareType = "" ; //1--笔记，2--视频，3--楼盘，4--户型
    String itemId = "";
    String userId = "";
    String itemName = "";
    /**
     * An empty tagText hides the whole rlLl row in populateViews and flTv is left untouched; any
     * other value is shown in flTv.
     */
    String tagText = "";
    String priceText = "";
    String couponText = "";
    /**
     * Must be non-null, because populateViews iterates it directly; an empty list gives an empty
     * tag list.
     */
    List<String> tags =  new ArrayList<>();

    public HousePopup(Context context, String coverUrl, String shareType, String itemId, String userId, String itemName, String tagText, String priceText, String couponText, List<String> tags) {
        super(context);
        // populateViews is called last because it writes into the view fields that onViewCreated
        // binds from this layout, and it reads every stored argument.
        setContentView(onCreateContentView());
        this.coverUrl = coverUrl;
        this.shareType = shareType;
        this.itemId = itemId;
        this.userId = userId;
        this.itemName = itemName;
        this.tagText = tagText;
        this.priceText = priceText;
        this.couponText = couponText;
        this.tags = tags;
        populateViews();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_house_share);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Assigns every @BindView field and wires the five @OnClick buttons from the inflated
        // content view, through HousePopup_ViewBinding.
        ButterKnife.bind(this, contentView);
    }

    private void populateViews() {

        // circleCrop is applied only to the avatar load below; the cover and the QR code load
        // uncropped.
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

        // Only the exact string "0" hides the verified badge; any other value, including an empty
        // string, shows it.
        if (AppConfig.currentUser.getIsV().equals("0")){
            vIv.setVisibility(View.GONE);
        }else {
            vIv.setVisibility(View.VISIBLE);
        }

        titleTv.setText(AppConfig.currentUser.getName());

        nameTv.setText(itemName);
        // This line is fixed here whatever shareType holds, unlike the share text that
        // shareToPlatform chooses.
        contentTv.setText("我分享了一个楼盘");
        if (tagText.equals("")){
            rlLl.setVisibility(View.GONE);
        }else {
            flTv.setText(tagText);
            rlLl.setVisibility(View.VISIBLE);
        }
        jgTv.setText(priceText);
        yhjTv.setText(couponText);
        dzTv.setText(AppConfig.cityName);

        // Wraps each tag string in a TagItem so the adapter can render it; tags ["A", "B"] give
        // two rows in that order.
        List<TagItem> mTagItems = new ArrayList<>();
        for (String tag:tags){
            TagItem tagItem = new TagItem();
            tagItem.setName(tag);
            mTagItems.add(tagItem);
        }
        LinearLayoutManager bqRvLayoutManager = new LinearLayoutManager(getContext());
        bqRvLayoutManager.setOrientation(RecyclerView.VERTICAL);
        bqRv.setLayoutManager(bqRvLayoutManager);
        FastItemAdapter<TagItem> bqRvItemAdapter = new FastItemAdapter<>();
        bqRv.setAdapter(bqRvItemAdapter);
        bqRvItemAdapter.set(mTagItems);
    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size, at four bytes per pixel, so a 600
     * by 900 view takes 2,160,000 bytes. Bitmap.createBitmap throws if the width or height is
     * zero, so v must already be laid out.
     */
    public Bitmap captureView(View v) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);

        return screenshot;
    }

    /**
     * Configures a OnekeyShare with the title, a callback, text chosen from shareType and the
     * rounded snapshot of hbLl, then shows it; a null platform name only skips setPlatform.
     */
    public void shareToPlatform(String platform){
        OnekeyShare oks = new OnekeyShare();
        if (platform != null){
            oks.setPlatform(platform);
        }
        // title标题
        oks.setTitle("不求人");

        // A successful share shows nothing; only failure and cancellation give a short toast.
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

        // Codes "1" to "4" each pick one text, and any other value, such as "", leaves the text
        // unset. Code "1" is tested on its own, but it can match none of the branches below, so
        // the result is the same as a single chain.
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
        Bitmap pzBitmap = captureView(hbLl);
        // The snapshot's corners are rounded with a radius of 15 before it is passed as image
        // data.
        oks.setImageData(ImageUtils.toRoundCorner(pzBitmap, 15.0F));

        // Shows through the SDK's context rather than the popup's own context.
        oks.show(MobSDK.getContext());

    }

    /**
     * Nests the three values under the key "params", so type "3", id "12" and user "7" give
     * {params={type=3, id=12, user=7}}, and passes that with the fixed display text to
     * preparePassWord. The listener only logs the result or error; nothing reaches the caller.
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
     * The three platform buttons dismiss first, so the hbLl snapshot is taken after dismiss(). The
     * link button leaves the popup open and shows its toast before sharePassword has reported
     * anything.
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
