/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password. The
 * same screen also offers QQ, Weibo and WeChat sign-in. Clicks arrive in onViewClicked, which
 * validates input and hands off to one of three presenters, and those presenters answer through
 * the view callbacks ForgetSuccess, CodeSuccess and LoginSuccess. The third-party buttons show a
 * loading state, ask ShareSDK for the user's profile, store the platform id through UserManager
 * and then call loginByThird. The loading state is therefore cleared either by the listener's
 * error or cancel handler or later by LoginSuccess.
 */
package com.garvetia.bqr.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.CodeContract;
import com.garvetia.bqr.contract.ForgetContract;
import com.garvetia.bqr.contract.LoginContract;
import com.garvetia.bqr.presenter.ForgetPasswordPresenter;
import com.garvetia.bqr.presenter.LoginPresenter;
import com.garvetia.bqr.presenter.VerifyCodePresenter;
import com.garvetia.bqr.ui.MainActivity;

import java.util.HashMap;

/**
 * Acts as the view for three contracts at once, so one activity receives callbacks from the reset,
 * verify-code and login presenters.
 */
public class ForgetActivity extends BaseActivity implements ForgetContract.ForgetView, CodeContract.CodeView, LoginContract.LoginView {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_bt)
    Button codeBt;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_ll)
    LinearLayout passwordLl;
    @BindView(R.id.ysxy_tv)
    TextView ysxyTv;
    @BindView(R.id.msg_bt)
    Button msgBt;
    @BindView(R.id.qq_bt)
    ImageView qqBt;
    @BindView(R.id.wb_bt)
    ImageView wbBt;
    @BindView(R.id.wx_bt)
    ImageView wxBt;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    VerifyCodePresenter codePresenter;
    ForgetPasswordPresenter forgetPresenter;
    LoginPresenter loginPresenter;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        codePresenter = new VerifyCodePresenter();
        forgetPresenter = new ForgetPasswordPresenter();
        loginPresenter = new LoginPresenter();
        // All three presenters go to initPresenters together, and they must exist before any click
        // handler runs, since every click path dereferences them.
        initPresenters(forgetPresenter, codePresenter, loginPresenter);
        // A transparent status bar in light mode lets content draw behind it with dark icons,
        // which is why the title gets the extra top margin below.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // Posted so it runs after the view is attached and laid out, when its layout params exist;
        // the cast assumes titleTv sits in a LinearLayout. Margins are in pixels, so a 72 px
        // status bar gives the title a 92 px top margin.
        titleTv.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
            layoutParams.setMargins(0, BarUtils.getStatusBarHeight() + 20, 0, 0);
            titleTv.setLayoutParams(layoutParams);
        });
    }

    @OnClick({R.id.code_bt, R.id.msg_bt, R.id.qq_bt, R.id.wb_bt, R.id.wx_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_bt:
                // A code is requested only for a non-empty trimmed phone that passes
                // isMobileExact; the string "2" is passed to sendCode as given.
                if (!phoneEt.getText().toString().trim().isEmpty()) {
                    if (RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                        codePresenter.sendCode(phoneEt.getText().toString().trim(), "2");
                    } else {
                        ZtLib.showToast("手机号错误");
                    }
                } else {
                    ZtLib.showToast("请输入手机号");
                }
                break;
            // Checks run in a fixed order and stop at the first failure: phone present, phone
            // format, code present, password present, length 6 to 15, then isValidPassword. Every
            // value is trimmed first. So "  abc12  " counts as 5 characters and fails the
            // minimum-length check, while a 16-character password stops at the maximum check.
            case R.id.msg_bt:
                if (!phoneEt.getText().toString().trim().isEmpty()) {
                    if (RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                        if (codeEt.getText().toString().trim().isEmpty()) {
                            ZtLib.showToast("请输入验证码");
                            return;
                        }
                        if (passwordEt.getText().toString().trim().isEmpty()) {
                            ZtLib.showToast("请输入密码");
                            return;
                        }
                        if (passwordEt.getText().toString().trim().length() < 6) {
                            ZtLib.showToast("密码最少需要6位");
                            return;
                        }
                        if (passwordEt.getText().toString().trim().length() > 15) {
                            ZtLib.showToast("密码最多需要15位");
                            return;
                        }
                        if (!isValidPassword(passwordEt.getText().toString().trim())) {
                            ZtLib.showToast("密码需由6~15位数字、字母组成");
                            return;
                        }
                        // The arguments go in the order phone, password, code, which is not the
                        // order the fields appear on screen.
                        forgetPresenter.resetPassword(phoneEt.getText().toString().trim(), passwordEt.getText().toString().trim(), codeEt.getText().toString().trim());
                    } else {
                        ZtLib.showToast("手机号错误");
                    }
                } else {
                    ZtLib.showToast("请输入手机号");
                }
                break;
            case R.id.qq_bt:
                // Loading stays on until onError, onCancel or LoginSuccess hides it; onComplete
                // does not hide it itself.
                showLoading();
                final Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.SSOSetting(false);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // QQ's id is read from the platform's db rather than from the returned
                        // profile map, unlike the Weibo and WeChat branches.
                        final PlatformDb db = platform.getDb();
                        String id = db.getUserId(); //获取用户账号
                        UserManager.saveQQid(id);
                        // The id is saved locally before the server login, and "2" is the platform
                        // code this screen sends for QQ.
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
                // showUser(null) starts authorization and the profile request; the outcome arrives
                // only through the listener set just above.
                qq.showUser(null);
                break;
            case R.id.wb_bt: {
                showLoading();
                final Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
                wb.SSOSetting(false);
                wb.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The profile map must carry an "id" entry, since toString is called on it
                        // directly; Weibo ids go out with platform code "1".
                        String id = hashMap.get("id").toString();
                        UserManager.saveWBid(id);
                        loginPresenter.loginByThird(id, "1");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Every Weibo error shows the same retry toast; the error code i is only
                        // logged.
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
                break;
            }
            case R.id.wx_bt: {
                showLoading();
                final Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.SSOSetting(false);
                wx.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // WeChat uses unionid as the login id, and nickname and openid are stored
                        // as well. All three keys must be present, because toString is called on
                        // each. The platform code sent is "3".
                        String id = hashMap.get("unionid").toString();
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
                break;
            }
        }
    }

    @Override
    public void ForgetSuccess() {
        finish();
    }

    @Override
    public void LoginSuccess(String userId) {
        hideLoading();
        if ("".equals(userId)) {
            ActivityUtils.startActivity(RegisterActivity.class);
        } else {
            cn.jpush.android.api.JPushInterface.setAlias(getApplicationContext(), 0, userId);
            UserManager.saveUserId(userId);
            ActivityUtils.startActivity(MainActivity.class);
            ActivityUtils.finishActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void CodeSuccess() {
        startCounting(codeBt);
    }
}
