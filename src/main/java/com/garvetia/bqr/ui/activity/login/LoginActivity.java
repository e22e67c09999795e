/*
 * Entry screen for signing in: it routes to the password, SMS, registration and reset screens. It
 * also performs QQ, Weibo and WeChat sign-in directly through ShareSDK once the agreement box is
 * checked. On start it makes room for the status bar, builds the agreement text with two clickable
 * links, and may show an agreement popup that cannot be dismissed, depending on a stored flag.
 * Third-party authorization stores the platform ids through UserManager and calls loginByThird;
 * the LoginSuccess callback then chooses between registration and the main screen. Back must be
 * pressed twice within two seconds to close the app.
 */
package com.garvetia.bqr.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.BarUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.LoginContract;
import com.garvetia.bqr.presenter.LoginPresenter;
import com.garvetia.bqr.popup.YsxyPopup;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.log.AppLog;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.register_bt)
    TextView registerBt;
    @BindView(R.id.password_bt)
    TextView passwordBt;
    @BindView(R.id.msg_bt)
    Button msgBt;
    @BindView(R.id.qq_bt)
    ImageView qqBt;
    @BindView(R.id.wb_bt)
    ImageView wbBt;
    @BindView(R.id.wx_bt)
    ImageView wxBt;
    @BindView(R.id.forget_bt)
    TextView forgetBt;

    LoginPresenter loginPresenter;

    /**
     * Returns false for the base class's QuickPassWord hook on this screen.
     */
    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    @BindView(R.id.ys_cb)
    CheckBox ysCb;
    @BindView(R.id.ysxy_tv)
    TextView ysxyTv;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        loginPresenter = new LoginPresenter();
        initPresenters(loginPresenter);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // Posted so the layout params exist. It gives the login container a top margin equal to
        // the status bar height in pixels, because the transparent bar would otherwise overlap it.
        loginLl.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginLl.getLayoutParams();
                layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
                loginLl.setLayoutParams(layoutParams);
            }
        });
        // Builds one text with two clickable spans. Each span opens ProtocolActivity with a type
        // extra: "1" for the service agreement and "0" for the privacy policy. The false argument
        // turns off the link underline.
        SpanUtils.with(ysxyTv)
                .append("我已阅读并同意不求人").setForegroundColor(Color.parseColor("#000000"))
                .append(" 《服务协议》 ").setClickSpan(Color.parseColor("#000000"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra("type", "1");
                ActivityUtils.startActivity(intent);
            }
        }).setBackgroundColor(Color.parseColor("#FFF000"))
                .append("和").setForegroundColor(Color.parseColor("#000000"))
                .append(" 《隐私政策》 ").setClickSpan(Color.parseColor("#000000"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra("type", "0");
                ActivityUtils.startActivity(intent);
            }
        }).setBackgroundColor(Color.parseColor("#FFF000"))
                .create();
        // The "ysxy" flag defaults to true, so the popup shows until something stores false.
        // Outside taps and the back key are both disabled for it.
        if (SPUtils.getInstance().getBoolean("ysxy", true)) {
            BasePopupWindow popup = new YsxyPopup(this);
            popup.setOutSideDismiss(false);
            popup.setBackPressEnable(false);
            popup.showPopupWindow();
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Example: a press at 10000 ms
        // with 0 recorded shows the toast and records 10000. A press at 11500 is 1500 ms later,
        // within the 2000 ms window, so it finishes all activities. Either way the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityUtils.finishAllActivities();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.register_bt, R.id.password_bt, R.id.msg_bt, R.id.qq_bt, R.id.wb_bt, R.id.wx_bt, R.id.forget_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_bt:
                ActivityUtils.startActivity(RegisterActivity.class);
                break;
            case R.id.password_bt:
                ActivityUtils.startActivity(LoginPassWordActivity.class);
                break;
            case R.id.msg_bt:
                ActivityUtils.startActivity(LoginMsgActivity.class);
                break;
            case R.id.qq_bt:
                // Each third-party branch checks ysCb first. When it is unchecked only a toast
                // appears, so no loading state is left showing.
                if (ysCb.isChecked()) {
                    showLoading();
                    final Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.SSOSetting(false);
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Same flow as in ForgetActivity: the id comes from the platform db,
                            // is saved, then goes to loginByThird with "2". Loading stays on until
                            // LoginSuccess or the error or cancel handler hides it.
                            final PlatformDb db = platform.getDb();
                            String id = db.getUserId(); //获取用户账号
                            UserManager.saveQQid(id);
                            loginPresenter.loginByThird(id, "2");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            throwable.printStackTrace();
                            BmLogD("QQ授权错误");
                            hideLoading();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            BmLogD("QQ授权关闭");
                            hideLoading();
                        }
                    });
                    qq.showUser(null);
                } else {
                    ZtLib.showToast("请先同意服务协议和隐私政策");
                }
                break;
            case R.id.wb_bt:
                if (ysCb.isChecked()) {
                    showLoading();
                    final Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
                    wb.SSOSetting(false);
                    wb.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // The profile map must carry an "id" entry for toString; Weibo uses
                            // code "1".
                            String id = hashMap.get("id").toString();
                            UserManager.saveWBid(id);
                            loginPresenter.loginByThird(id, "1");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ZtLib.showToast("重复授权太快，请稍后重试");
                            BmLogD("微博授权错误" + i);
                            hideLoading();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            BmLogD("微博授权关闭");
                            hideLoading();
                        }
                    });
                    wb.showUser(null);
                } else {
                    ZtLib.showToast("请先同意服务协议和隐私政策");
                }
                break;
            case R.id.wx_bt:
                if (ysCb.isChecked()) {
                    showLoading();
                    final Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                    wx.SSOSetting(false);
                    wx.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // unionid is the login id. onCompletes logs every profile entry first,
                            // and nickname and openid must also be present because toString is
                            // called on each.
                            String id = hashMap.get("unionid").toString();
                            onCompletes(hashMap);
                            UserManager.saveNickName(hashMap.get("nickname").toString());
                            UserManager.saveOpenId(hashMap.get("openid").toString());
                            UserManager.saveUnionid(id);

                            loginPresenter.loginByThird(id, "3");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            BmLogD("微信授权错误");
                            hideLoading();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            BmLogD("微信授权关闭");
                            hideLoading();
                        }
                    });
                    wx.showUser(null);
                } else {
                    ZtLib.showToast("请先同意服务协议和隐私政策");
                }
                break;
            case R.id.forget_bt:
                ActivityUtils.startActivity(ForgetActivity.class);
                break;
        }
    }

    /**
     * Writes each key and value of the profile map to AppLog under the tag "onCompletes", one call
     * per entry; an empty map logs nothing.
     */
    public void onCompletes(HashMap<String, Object> hashMap) {
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            AppLog.log("onCompletes", key + "： " + value);
        }
    }

    @Override
    public void LoginSuccess(String userId) {
        hideLoading();
        if ("".equals(userId)) {
            ActivityUtils.startActivity(RegisterActivity.class);
        } else {
            JPushInterface.setAlias(getApplicationContext(), 0, userId);
            UserManager.saveUserId(userId);
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
