/*
 * Password sign-in screen: it checks the typed phone number and the agreement checkbox, then asks
 * LoginPresenter to log in. It also offers QQ, Weibo and WeChat sign-in through ShareSDK, and each
 * of these hands the platform's user id to the same presenter with its own type code. The
 * LoginView callback LoginSuccess decides where the user goes next: an empty id leads to
 * registration, and any other id is stored before the main screen opens. The agreement text built
 * in initViewAndData opens ProtocolActivity with a type code for the chosen document.
 */
package com.garvetia.bqr.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.LoginContract;
import com.garvetia.bqr.presenter.LoginPresenter;
import com.garvetia.bqr.ui.MainActivity;

import java.util.HashMap;

/**
 * 密码登录
 *
 */
public class LoginPassWordActivity extends BaseActivity implements LoginContract.LoginView {

    /**
     * Filled by LoginPassWordActivity_ViewBinding from the layout; the fields stay non-private so
     * that class can assign them directly.
     */
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_ll)
    LinearLayout passwordLl;
    @BindView(R.id.ys_cb)
    CheckBox ysCb;
    @BindView(R.id.ysxy_tv)
    TextView ysxyTv;
    /**
     * This button submits the phone-and-password login in onViewClicked, while passwordBt opens
     * LoginMsgActivity.
     */
    @BindView(R.id.msg_bt)
    Button msgBt;
    @BindView(R.id.password_bt)
    TextView passwordBt;
    @BindView(R.id.forget_bt)
    TextView forgetBt;
    @BindView(R.id.qq_bt)
    ImageView qqBt;
    @BindView(R.id.wb_bt)
    ImageView wbBt;
    @BindView(R.id.wx_bt)
    ImageView wxBt;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    /**
     * Created and registered in initViewAndData; every login path, typed or third-party, goes
     * through this one instance.
     */
    LoginPresenter loginPresenter;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The presenter is assigned and passed to initPresenters in one expression, so
        // loginPresenter is already set when any click handler later uses it.
        initPresenters(loginPresenter = new LoginPresenter());

        // A transparent bar with light mode turns the system icons dark, so they stay visible over
        // the screen's own background.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        // 同意协议、
        SpanUtils.with(ysxyTv)
                .append("我已阅读并同意不求人")
                .setForegroundColor(Color.parseColor("#000000"))
                .append(" 《服务协议》 ")
                .setClickSpan(Color.parseColor("#000000"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        // Type "1" makes ProtocolActivity show the service terms.
                        Intent intent = new Intent(LoginPassWordActivity.this, ProtocolActivity.class);
                        intent.putExtra("type", "1");
                        ActivityUtils.startActivity(intent);
                    }
                }).setBackgroundColor(Color.parseColor("#FFF000"))
                .append("和")
                .setForegroundColor(Color.parseColor("#000000"))
                .append(" 《隐私政策》 ")
                .setClickSpan(Color.parseColor("#000000"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        // Type "0" makes ProtocolActivity show the privacy policy.
                        Intent intent = new Intent(LoginPassWordActivity.this, ProtocolActivity.class);
                        intent.putExtra("type", "0");
                        ActivityUtils.startActivity(intent);
                    }
                }).setBackgroundColor(Color.parseColor("#FFF000")).create();
    }

    @Override
    public void LoginSuccess(String id) {
        hideLoading();
        if ("".equals(id)) {
            ActivityUtils.startActivity(RegisterActivity.class);
        } else {
            // The id becomes the JPush alias with sequence 0, so pushes can target this account.
            // It is also saved through UserManager before MainActivity starts.
            JPushInterface.setAlias(getApplicationContext(), 0, id);
            UserManager.saveUserId(id);
            ActivityUtils.startActivity(MainActivity.class);
            // Finishing LoginActivity as well as this screen removes both from the back stack, so
            // Back from MainActivity does not return to sign-in.
            ActivityUtils.finishActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    /**
     * One handler serves six buttons; LoginPassWordActivity_ViewBinding routes their clicks here.
     */
    @OnClick({R.id.msg_bt, R.id.password_bt, R.id.forget_bt, R.id.qq_bt, R.id.wb_bt, R.id.wx_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_bt:
                // The checks run in this order: phone not blank after trimming, phone accepted by
                // RegexUtils.isMobileExact, then agreement ticked. Only after all three pass is the presenter called.
                // Phone and password are both sent trimmed.
                if (!phoneEt.getText().toString().trim().isEmpty()) {
                    if (RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                        if (ysCb.isChecked()) {
                            // Only the phone is validated locally; the password is passed with
                            // outer whitespace removed, even when that leaves it empty.
                            loginPresenter.loginByPassword(phoneEt.getText().toString().trim(), passwordEt.getText().toString().trim());
                        } else {
                            ZtLib.showToast("请先同意服务协议和隐私政策");
                        }
                    } else {
                        ZtLib.showToast("手机号错误");
                        return;
                    }
                } else {
                    ZtLib.showToast("请输入手机号");
                    return;
                }
                break;
            case R.id.password_bt:
                // This button switches to LoginMsgActivity rather than logging in.
                ActivityUtils.startActivity(LoginMsgActivity.class);
                break;
            case R.id.forget_bt:
                ActivityUtils.startActivity(ForgetActivity.class);
                break;
            case R.id.qq_bt:
                // Each third-party path checks the agreement first and shows loading only when it
                // is ticked. Error and cancel callbacks hide the loading directly; on success it
                // stays up until LoginSuccess hides it.
                if (!ysCb.isChecked()) {
                    ZtLib.showToast("请先同意服务协议和隐私政策");
                } else {
                    showLoading();
                    // The listener is set before showUser, which starts the authorization and
                    // reports its outcome to that listener.
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.SSOSetting(false);
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        public void onComplete(Platform plat, int action,
                                               HashMap<String, Object> res) {
                            // QQ's id is read from the platform's stored account data, not from
                            // res. It is saved and then sent with type "2".
                            String id = plat.getDb().getUserId();
                            UserManager.saveQQid(id);
                            loginPresenter.loginByThird(id, "2");
                        }

                        // Errors and cancels only log and hide loading, so the user stays on this
                        // screen and can try again.
                        public void onError(Platform plat, int action, Throwable t) {
                            t.printStackTrace();
                            BmLogD("QQ授权错误");
                            hideLoading();
                        }

                        public void onCancel(Platform plat, int action) {
                            BmLogD("QQ授权关闭");
                            hideLoading();
                        }
                    });
                    qq.showUser(null);


                }
                break;
            case R.id.wb_bt:
                if (!ysCb.isChecked()) {
                    ZtLib.showToast("请先同意服务协议和隐私政策");
                } else {
                    showLoading();
                    Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
                    wb.SSOSetting(false);
                    wb.setPlatformActionListener(new PlatformActionListener() {
                        public void onComplete(Platform plat, int action,
                                               HashMap<String, Object> res) {
                            // Weibo's id comes from the "id" key of the returned user map and is
                            // sent with type "1".
                            String id = res.get("id").toString();
                            UserManager.saveWBid(id);
                            loginPresenter.loginByThird(id, "1");
                        }

                        public void onError(Platform plat, int action, Throwable t) {
                            // Every Weibo error shows the same retry-later toast whatever its
                            // cause; only the action code reaches the log.
                            ZtLib.showToast("重复授权太快，请稍后重试");
                            BmLogD("微博授权错误" + action);
                            hideLoading();
                        }

                        public void onCancel(Platform plat, int action) {
                            BmLogD("微博授权关闭");
                            hideLoading();
                        }
                    });
                    wb.showUser(null);

                }
                break;
            case R.id.wx_bt:
                if (!ysCb.isChecked()) {
                    ZtLib.showToast("请先同意服务协议和隐私政策");
                } else {
                    showLoading();
                    Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                    wx.SSOSetting(false);
                    wx.setPlatformActionListener(new PlatformActionListener() {
                        public void onComplete(Platform plat, int action,
                                               HashMap<String, Object> res) {
                            // WeChat login is keyed by the unionid, sent with type "3". The
                            // nickname and openid are stored alongside it before the presenter
                            // call.
                            String id = res.get("unionid").toString();
                            UserManager.saveNickName(res.get("nickname").toString());
                            UserManager.saveOpenId(res.get("openid").toString());
                            UserManager.saveUnionid(id);
                            loginPresenter.loginByThird(id, "3");
                        }

                        public void onError(Platform plat, int action, Throwable t) {
                            BmLogD("微信授权错误");
                            hideLoading();
                        }

                        public void onCancel(Platform plat, int action) {
                            BmLogD("微信授权关闭");
                            hideLoading();
                        }
                    });
                    wx.showUser(null);

                }
                break;
            default:
                break;
        }

    }
}
