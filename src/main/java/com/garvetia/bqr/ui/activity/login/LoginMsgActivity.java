/*
 * Signs a user in by SMS code or through QQ, Weibo or WeChat authorization, and gets results
 * through the view callbacks of two presenters it creates in initViewAndData. onViewClicked
 * dispatches on view id. The SMS and code buttons validate the phone number before calling a
 * presenter. The third-party buttons require the agreement checkbox, show loading and start a
 * ShareSDK authorization whose listener passes the platform's id to loginByThird. Presenter
 * replies arrive in CodeSuccess, which hands codeBt to startCounting, and in LoginSuccess, which
 * routes to registration or to the main screen.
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

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.CodeContract;
import com.garvetia.bqr.contract.LoginContract;
import com.garvetia.bqr.presenter.LoginPresenter;
import com.garvetia.bqr.presenter.VerifyCodePresenter;
import com.garvetia.bqr.ui.MainActivity;

import java.util.HashMap;

/**
 * 短信验证码登录
 */
public class LoginMsgActivity extends BaseActivity implements CodeContract.CodeView, LoginContract.LoginView {

   /**
    * LoginMsgActivity_ViewBinding fills these fields when the activity binds and sets them back to
    * null in its unbind, so they are usable only between those two points.
    */
   @BindView(R.id.phone_et
   )
   EditText phoneEt;
   @BindView(R.id.password_et
   )
   EditText passwordEt;
   @BindView(R.id.password_ll
   )
   LinearLayout passwordLl;
   @BindView(R.id.ys_cb
   )
   CheckBox ysCb;
   @BindView(R.id.ysxy_tv
   )
   TextView ysxyTv;
   @BindView(R.id.msg_bt
   )
   Button msgBt;
   @BindView(R.id.password_bt
   )
   TextView passwordBt;
   @BindView(R.id.forget_bt
   )
   TextView forgetBt;
   @BindView(R.id.qq_bt
   )
   ImageView qqBt;
   @BindView(R.id.wb_bt
   )
   ImageView wbBt;
   @BindView(R.id.wx_bt
   )
   ImageView wxBt;
   @BindView(R.id.login_ll
   )
   LinearLayout loginLl;
   @BindView(R.id.code_bt
   )
   Button codeBt;

   /**
    * Both presenters are created and registered with initPresenters before any click can reach
    * them. This activity is the CodeView and LoginView they report to.
    */
   VerifyCodePresenter smsCodePresenter;
   LoginPresenter loginPresenter ;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_login_msg;
   }

   @Override
   protected boolean QuickPassWord() {
      return false;
   }

   @Override
   protected void initViewAndData(Bundle savedInstanceState) {
      smsCodePresenter = new VerifyCodePresenter();
      loginPresenter = new LoginPresenter();
      initPresenters(smsCodePresenter,loginPresenter);
      //设置沉浸式
      BarUtils.transparentStatusBar(this);
      // true requests dark status bar icons, to sit on a light background under the now
      // transparent bar.
      BarUtils.setStatusBarLightMode(this,true);

      // Each setForegroundColor, setClickSpan or setBackgroundColor call styles the text appended
      // just before it. The two bracketed titles become clickable, highlighted links and the rest
      // stays plain. Both links open ProtocolActivity, the first with type "1" and the second with
      // type "0".
      SpanUtils.with(ysxyTv)
              .append("我已阅读并同意不求人")
              .setForegroundColor(Color.parseColor("#000000"))
              .append(" 《服务协议》 ")
              .setClickSpan(Color.parseColor("#000000"), false, new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                    Intent intent = new Intent(LoginMsgActivity.this, ProtocolActivity.class);
                    intent.putExtra("type", "1");
                    ActivityUtils.startActivity(intent);
                 }
              }).setBackgroundColor(Color.parseColor("#FFF000"))
              .append("和")
              .setForegroundColor(Color.parseColor("#000000"))
              .append(" 《隐私政策》 ")
              .setClickSpan(Color.parseColor("#000000"), false, new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                    Intent intent = new Intent(LoginMsgActivity.this, ProtocolActivity.class);
                    intent.putExtra("type", "0");
                    ActivityUtils.startActivity(intent);
                 }
              }).setBackgroundColor(Color.parseColor("#FFF000")).create();
   }


   /**
    * Called when the code request succeeds; it passes codeBt to the base class's startCounting.
    */
   @Override
   public void CodeSuccess() {
      //发送验证码
      startCounting(codeBt);
   }

   /**
    * Loading is hidden first in both branches, which ends the spinner the third-party buttons show
    * before authorizing.
    */
   @Override
   public void LoginSuccess(String userId) {
      hideLoading();
      // An empty userId sends the user to RegisterActivity and leaves this screen open. Any other
      // value becomes the JPush alias with sequence 0 and is stored. Then MainActivity starts, and
      // both LoginActivity and this activity finish.
      if ("".equals(userId)) {
         //未注册
         ActivityUtils.startActivity(RegisterActivity.class);
      } else {
         //存储用户id
         JPushInterface.setAlias(getApplicationContext(), 0, userId);
         UserManager.saveUserId(userId);
         ActivityUtils.startActivity(MainActivity.class);
         ActivityUtils.finishActivity(LoginActivity.class);
         finish();
      }
   }

   /**
    * One method handles every listed id. The binding attaches one debouncing listener per id, and
    * each case ends on its own return or break.
    */
   @OnClick({R.id.msg_bt, R.id.code_bt, R.id.password_bt, R.id.forget_bt, R.id.qq_bt, R.id.wb_bt, R.id.wx_bt})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.msg_bt:
            //短信验证登陆
            if (!phoneEt.getText().toString().trim().isEmpty()) {
               if (!RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                  ZtLib.showToast("手机号错误");
                  return;
               } else if (passwordEt.getText().toString().trim().isEmpty()) {
                  ZtLib.showToast("请输入验证码");
                  return;
               } else if (!ysCb.isChecked()) {
                  ZtLib.showToast("请先同意服务协议和隐私政策");
                  return;
               }
               loginPresenter.loginByCode(phoneEt.getText().toString().trim(), passwordEt.getText().toString().trim());
            } else {
               ZtLib.showToast("请输入手机号");
            }
            break;
         case R.id.code_bt:
            //获取验证码
            if (!phoneEt.getText().toString().trim().isEmpty()) {
               if (!RegexUtils.isMobileExact(phoneEt.getText().toString().trim())) {
                  ToastUtils.showShort("手机号错误");
               } else {
                  smsCodePresenter.sendCode(phoneEt.getText().toString().trim(), "2");
               }
            } else {
               ToastUtils.showShort("请输入手机号");
            }
            break;
         case R.id.forget_bt:
            //忘记密码
            ActivityUtils.startActivity(ForgetActivity.class);
            break;
         case R.id.password_bt:
            //登陆密码登陆
            ActivityUtils.startActivity(LoginPassWordActivity.class);
            break;
         case R.id.qq_bt:
            //QQ登陆
            if (!ysCb.isChecked()) {
               ZtLib.showToast("请先同意服务协议和隐私政策");
               return;
            }
            showLoading();
            // showUser(null) starts authorization and returns the result through the listener.
            // That is why the listener is set before showUser is called.
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.SSOSetting(false);
            qq.setPlatformActionListener(new PlatformActionListener() {
               @Override
               public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                  // QQ reads the user id from the platform's stored account data, not from the
                  // result map, and tags the login call with "2".
                  String uid=platform.getDb().getUserId();
                  //qq id存储
                  UserManager.saveQQid(uid);

                  loginPresenter.loginByThird(uid,"2");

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
            break;
         case R.id.wb_bt:
            //微博登陆
            if (!ysCb.isChecked()) {
               ZtLib.showToast("请先同意服务协议和隐私政策");
               return;
            }
            showLoading();
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.SSOSetting(false);
            weibo.setPlatformActionListener(new PlatformActionListener() {
               @Override
               public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                  // Weibo takes the id from the result map's "id" entry, which must be present,
                  // and tags the login with "1".
                  String uid = hashMap.get("id").toString();
                  UserManager.saveWBid(uid);
                  loginPresenter.loginByThird(uid,"1");
               }
               @Override
               public void onError(Platform platform, int i, Throwable throwable) {
                  // Every Weibo error shows the same toast whatever the code i is; i goes only to
                  // the log.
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
            weibo.showUser(null);
            break;
         case R.id.wx_bt:
            //微信登陆
            if (!ysCb.isChecked()) {
               ZtLib.showToast("请先同意服务协议和隐私政策");
               return;
            }
            showLoading();
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.SSOSetting(false);
            wechat.setPlatformActionListener(new PlatformActionListener() {
               @Override
               public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                  // WeChat logs in with the unionid, tagged "3", and also stores the nickname and
                  // openid. All three map entries must be present for toString to succeed.
                  String unionid = data.get("unionid").toString();
                  //微信用户信息存储
                  UserManager.saveNickName(data.get("nickname").toString());
                  UserManager.saveOpenId(data.get("openid").toString());
                  UserManager.saveUnionid( unionid);

                  loginPresenter.loginByThird(unionid,"3");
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
            wechat.showUser(null);
            break;
      }
   }
}
