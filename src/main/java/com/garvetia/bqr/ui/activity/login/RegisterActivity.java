/*
 * Runs the registration screen, which shows a phone-binding title instead when the activity is
 * started with any intent extras. The code button validates the phone number and asks
 * VerifyCodePresenter for a code. The countdown on that button starts only when CodeSuccess is
 * called back. The submit button validates phone, code and password, resolves the invite code, and
 * calls RegisterPresenter with either the basic fields or the stored third-party ids. On each
 * resume the clipboard is read about a second later and any invite code in it is put into the
 * invite field. RegisterSuccess clears the stored ids and closes the screen.
 */
package com.garvetia.bqr.ui.activity.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.CodeContract;
import com.garvetia.bqr.contract.RegisterContract;
import com.garvetia.bqr.presenter.RegisterPresenter;
import com.garvetia.bqr.presenter.VerifyCodePresenter;
import com.garvetia.bqr.util.RxTransformers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for both presenters, so their callbacks CodeSuccess and RegisterSuccess arrive
 * on this activity.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView, CodeContract.CodeView {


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
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.yqm_et)
    TextView yqmEt;

    RegisterPresenter registerPresenter;
    VerifyCodePresenter codePresenter;
    /**
     * Written by the clipboard handler in onResume and overwritten from the invite field on every
     * submit, so the value sent is always the field text with any marker cut off.
     */
    String inviteCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The presenters must exist before any click, since the click handler calls them without a
        // null check.
        registerPresenter = new RegisterPresenter();
        codePresenter = new VerifyCodePresenter();
        initPresenters(registerPresenter, codePresenter);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        // Runs in a post so the change happens after titleTv is attached and laid out; the cast
        // assumes titleTv sits in a LinearLayout.
        titleTv.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
                // The top margin is BarUtils.getStatusBarHeight() plus 20, in pixels.
                lp.setMargins(0, BarUtils.getStatusBarHeight() + 20, 0, 0);
                titleTv.setLayoutParams(lp);
            }
        });

        // Only the presence of extras is tested, not their keys or values, so any extras give the
        // phone-binding title.
        if (getIntent().getExtras() != null) {
            titleTv.setText("绑定手机号");
        } else {
            titleTv.setText("注册");
        }

    }


    @OnClick({R.id.code_bt, R.id.msg_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The empty check runs before RegexUtils.isMobileExact, so blank input gets its own message.
            case R.id.code_bt: if (phoneEt.getText().toString().trim().isEmpty()) {
                    ZtLib.showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                    ZtLib.showToast("手机号错误");
                    return;
                }
                // The literal "1" is passed unchanged as the second argument of sendCode; nothing
                // here disables codeBt, which happens only through CodeSuccess.
                codePresenter.sendCode(phoneEt.getText().toString().trim(), "1");
                break;
            // Checks run in the order phone, code, password, and the first failure shows its toast
            // and returns, so one message appears per tap.
            case R.id.msg_bt: if (phoneEt.getText().toString().trim().isEmpty()) {
                    ZtLib.showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                    ZtLib.showToast("手机号错误");
                    return;
                }
                if (codeEt.getText().toString().trim().isEmpty()) {
                    ZtLib.showToast("请输入验证码");
                    return;
                }
                if (passwordEt.getText().toString().trim().isEmpty()) {
                    ZtLib.showToast("请输入密码");
                    return;
                }
                // Lengths are counted after trim, so 6 to 15 characters pass. isValidPassword only sees text
                // within that range.
                if (passwordEt.getText().toString().trim().length() < 6) {
                    ZtLib.showToast("密码最少需要6位");
                    return;
                }
                if (passwordEt.getText().toString().trim().length() > 15) {
                    ZtLib.showToast("密码最多需要15位");
                    return;
                }
                if(!isValidPassword(passwordEt.getText().toString().trim())){
                    ZtLib.showToast("密码需由6~15位数字、字母组成");
                    return;
                }
                // Drops the text up to the end of the marker, four characters long: '不求人:AB12' gives
                // 'AB12'. The field text always replaces any code taken from the clipboard.
                if (yqmEt.getText().toString().trim().contains("不求人:")) {
                    inviteCode=yqmEt.getText().toString().trim().substring(yqmEt.getText().toString().trim().indexOf("不求人:")+4,yqmEt.getText().toString().trim().length());
                }else{
                    inviteCode=yqmEt.getText().toString().trim();
                }
                // The basic call is made only when all three stored ids equal the empty string;
                // one non-empty id sends all three with nickname and openId. A null id fails
                // "".equals, so it also takes the detailed path.
                if ("".equals(UserManager.getUnionid()) && "".equals(UserManager.getQQid()) && "".equals(UserManager.getWBid())) {
                    registerPresenter.registerBasic(phoneEt.getText().toString().trim(), codeEt.getText().toString().trim(),
                            passwordEt.getText().toString().trim(),inviteCode);

                } else {
                    registerPresenter.registerWithDetails(phoneEt.getText().toString().trim(), codeEt.getText().toString().trim(),
                            passwordEt.getText().toString().trim(),
                            UserManager.getWBid(), UserManager.getUnionid(), UserManager.getQQid(), UserManager.getNickName(), UserManager.getOpenId(),inviteCode);

                }
                break;
        }
    }

    @Override
    public void CodeSuccess() {
        startCounting(codeBt);
    }

    @Override
    public void RegisterSuccess() {

        // Resetting the three ids to empty makes the next submit on this device take the basic
        // registration path.
        UserManager.saveUnionid("");
        UserManager.saveQQid("");
        UserManager.saveWBid("");

        finish();

    }

    io.reactivex.disposables.Disposable clipSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy with no subscription; disposing stops a pending
        // clipboard read touching yqmEt after the activity is gone.
        if (null != clipSubscription && !clipSubscription.isDisposed()) {
            clipSubscription.dispose();
            clipSubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取剪切板信息
        clipSubscription = Observable
                .intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribe(aLong -> {
                    if (1 == aLong) {
                        String clipText = ClipboardUtils.getText().toString();
                        // The text up to the end of the marker is cut, as on submit, and the rest
                        // is shown in yqmEt.
                        if (clipText.contains("不求人:")) {
                            inviteCode = clipText.substring(clipText.indexOf("不求人:") + 4, clipText.length());
                            // With clipboard text 'x不求人:AB12' the field shows 'AB12'; on submit
                            // that text has no marker, so the else branch sends 'AB12' unchanged.
                            yqmEt.setText(inviteCode);
                        }
                    }
                });

    }

    /**
     * 读取剪切板信息
     */
    private void readClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip != null) {
                //获取剪切板数据
                if (clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                }

            }
        }
    }
}
