/*
 * Shows one text chosen by the "type" extra: "0" is the privacy policy, "1" the service terms and
 * "2" the note tip. initViewAndData sets the title and asks SettingsPresenter to load the matching
 * text. Whichever AgreementView callback receives that text renders it as HTML into protocolTv.
 */
package com.garvetia.bqr.ui.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.NoteTipBean;
import com.garvetia.bqr.contract.AgreementContract;
import com.garvetia.bqr.presenter.SettingsPresenter;

/**
 * 协议页
 *
 */
public class ProtocolActivity extends BaseActivity implements AgreementContract.AgreementView {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_text_bt)
    TextView rightTextBt;
    @BindView(R.id.right_icon_bt)
    ImageView rightIconBt;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    SettingsPresenter protocolPresenter;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        initPresenters(protocolPresenter = new SettingsPresenter());
        // The extra must be present. Any value other than the three handled leaves the title as
        // the layout sets it and loads nothing.
        if (getIntent().getStringExtra("type").equals("0")) {
            titleTv.setText("隐私政策");
            protocolPresenter.loadPrivacyPolicy();
        } else if (getIntent().getStringExtra("type").equals("1")) {
            titleTv.setText("服务协议");
            protocolPresenter.loadTerms();
        } else if(getIntent().getStringExtra("type").equals("2")){
            titleTv.setText("发布小贴士");
            protocolPresenter.loadNoteTip();
        }

    }

    @Override
    public void NoteTipSuccess(NoteTipBean tip) {
        // Html.fromHtml turns the tags in the loaded text into styled spans. The note tip arrives
        // wrapped in a bean, the other two as plain strings.
        protocolTv.setText(Html.fromHtml(tip.getTip()));
    }

    @Override
    public void TermSuccess(String terms) {
        protocolTv.setText(Html.fromHtml(terms));
    }

    @Override
    public void PrivacyPolicySuccess(String policy) {
        protocolTv.setText(Html.fromHtml(policy));
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }
}
