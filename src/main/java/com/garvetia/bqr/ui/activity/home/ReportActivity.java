/*
 * Lets the user report an item identified by the "id" and "type" intent extras. Setup picks the
 * title from the type, shows a live content-length counter against a 300-character limit, and
 * registers a ReportPresenter. The submit button checks that the reason and the content are
 * non-blank and that the content is within the limit, then hands the trimmed text, id and type to
 * the presenter. The presenter answers through ReportSuccess, which shows a toast and closes the
 * screen.
 */
package com.garvetia.bqr.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.contract.ReportContract;
import com.garvetia.bqr.presenter.ReportPresenter;

public class ReportActivity extends BaseActivity implements ReportContract.ReportView {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_text_bt)
    TextView rightTextBt;

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    /**
     * Both default to empty and are filled from the intent extras in initViewAndData before any
     * submit can read them.
     */
    String reportId = "",reportType = "";
    @BindView(R.id.right_icon_bt)
    ImageView rightIconBt;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_et)
    EditText contentEt;
    ReportPresenter reportPresenter;
    @BindView(R.id.tvnum_tv)
    TextView tvnumTv;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        reportPresenter = new ReportPresenter();
        // The presenter must be registered with the base class before submit is clicked, since its
        // result arrives through ReportSuccess on this view.
        initPresenters(reportPresenter);

        // A missing type falls back to "1"; only "0" selects the first title, and any other value
        // selects the second.
        reportType = getIntent().getExtras().getString("type", "1");
        if(reportType.equals("0")){
            titleTv.setText("举报楼盘");
        }else{
            titleTv.setText("举报笔记");
        }
        rightTextBt.setText("提交");
        rightTextBt.setBackgroundResource(R.drawable.submit_no);

        reportId = getIntent().getExtras().getString("id", "");
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses untrimmed length, so 301 characters shows "301/300" in red while
                // 300 shows "300/300" in grey.
                if (s.length() <= 300) {
                    tvnumTv.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvnumTv.setTextColor(Color.parseColor("#FF0000"));
                }
                tvnumTv.setText(s.length() + "/300");
            }
        });
    }


    @OnClick({R.id.back_bt, R.id.right_text_bt, R.id.right_icon_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.right_text_bt:
                // Checks run in order and stop at the first failure: blank reason, then blank
                // content, then overlength content.
                if (StringUtils.isEmpty(titleEt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入举报理由");
                    return;
                }
                if (StringUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入举报内容");
                    return;
                }
                // The limit is applied to the untrimmed text but the trimmed text is sent, so 298
                // characters plus 5 trailing spaces is rejected here even though 298 would be
                // submitted.
                if (contentEt.getText().toString().length() > 300) {
                    ToastUtils.showShort("举报内容不能超过300个字");
                    return;
                }
                reportPresenter.submitReport(reportId, titleEt.getText().toString().trim(), contentEt.getText().toString().trim(),reportType);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void ReportSuccess() {
        ToastUtils.showShort("举报成功!!!");
        finish();
    }
}
