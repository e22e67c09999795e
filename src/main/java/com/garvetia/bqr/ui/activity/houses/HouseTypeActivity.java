/*
 * Shows one house type's details, lets the user book a visit, save the listing, add it to the pk
 * list, share it, call the contact number and open help actions. initViewAndData creates the
 * presenter and asks it for the model info and the pk count. It also builds the subscribe, wheel,
 * appoint and help popups and wires their inner views. Results return through the HousesDetailView
 * callbacks: GetModelInfoSuccess fills the screen, stores the bean and creates the share popup.
 * The click handlers read that bean, so they depend on the model info having arrived first.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.HousesTypeBean;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.contract.HousesDetailContract;
import com.garvetia.bqr.presenter.HouseDetailPresenter;
import com.garvetia.bqr.popup.AppointPopup;
import com.garvetia.bqr.popup.HouseTypePopup;
import com.garvetia.bqr.popup.LpHelpPopup;
import com.garvetia.bqr.popup.SubscribePopup;
import com.garvetia.bqr.popup.WheelViewPopup;
import com.garvetia.bqr.ui.activity.home.ReportActivity;
import com.garvetia.bqr.ui.activity.msg.CommentOrAtActivity;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.widget.SelectorImageView;

import java.math.BigDecimal;
import java.util.Calendar;

public class HouseTypeActivity extends BaseActivity implements HousesDetailContract.HousesDetailView {

    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.like_bt)
    SelectorImageView likeBt;
    @BindView(R.id.share_bt)
    ImageView shareBt;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.sj_tv)
    TextView sjTv;
    @BindView(R.id.fx_tv)
    TextView fxTv;
    @BindView(R.id.jzmj_tv)
    TextView jzmjTv;
    @BindView(R.id.lxkf_bt)
    TextView lxkfBt;
    @BindView(R.id.kf_bt)
    TextView kfBt;
    @BindView(R.id.yykf_ll)
    LinearLayout yykfLl;
    @BindView(R.id.dj_tv)
    TextView djTv;
    @BindView(R.id.cksf_tv)
    TextView cksfTv;
    @BindView(R.id.zj_tv)
    TextView zjTv;
    @BindView(R.id.ygje_tv)
    TextView ygjeTv;
    @BindView(R.id.zx_tv)
    TextView zxTv;
    @BindView(R.id.szds_tv)
    TextView szdsTv;
    @BindView(R.id.syl_tv)
    TextView sylTv;
    @BindView(R.id.zxqk_tv)
    TextView zxqkTv;
    @BindView(R.id.lpts_rl)
    LinearLayout lptsRl;
    @BindView(R.id.pk_bt)
    ImageView pkBt;
    @BindView(R.id.zsnum_tv)
    TextView zsnumTv;

    /**
     * Assigned only in GetModelInfoSuccess. The pk, dial, like and report handlers read its id or
     * phone from here.
     */
    HousesTypeBean houseTypeBean;
    /**
     * Created in GetModelInfoSuccess, because its arguments come from the loaded bean; the share
     * button shows it.
     */
    HouseTypePopup houseTypePopup;
    SubscribePopup subscribePopup;
    WheelViewPopup wheelViewPopup;
    /**
     * From here on, the views are looked up in the popups' content views rather than the activity
     * layout, so they are wired by hand and the binder never clears them.
     */
    TextView dateTv;
    EditText numEt;
    TextView releaseTv;
    AppointPopup appointPopup;
    TextView nameTv;
    TextView contentTv;
    Button ydBt;
    LpHelpPopup lpHelpPopup;
    TextView lpTv;
    LinearLayout xxLl;
    TextView tsTv;
    TextView numTv;
    HouseDetailPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housetype;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        presenter = new HouseDetailPresenter();
        initPresenters(presenter);
        // The house type id arrives in the "id" intent extra; the result comes back through
        // GetModelInfoSuccess.
        presenter.loadModelInfo(getIntent().getStringExtra("id"));
        presenter.loadPkNum();
        subscribePopup = new SubscribePopup(this);
        View contentView = subscribePopup.getContentView();
        dateTv = contentView.findViewById(R.id.date_tv);
        // wheelViewPopup is still null at this point and is assigned further down; the listener
        // reads the field only when tapped, so the order is fine.
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                wheelViewPopup.showPopupWindow();
            }
        });
        // Pre-fills the booking time with the current local time. Calendar.MONTH is zero-based,
        // hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String hourText = "";
        String minuteText = "";
        // Hour and minute are zero-padded to two digits, e.g. hour 7 and minute 5 become "07:05".
        // Year, month and day are used as plain numbers.
        if (hour < 10) {
            hourText = "0" + hour;
        } else {
            hourText = hour + "";
        }
        if (minute < 10) {
            minuteText = "0" + minute;
        } else {
            minuteText = minute + "";
        }


        String currentDate = year + "-" + month + "-" + day + " " + hourText + ":" + minuteText;
        dateTv.setText(currentDate);
        numEt = contentView.findViewById(R.id.num_et);
        releaseTv = contentView.findViewById(R.id.release_bt);
        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the time first and then the visitor count, each trimmed, and stops at the
                // first empty one with a toast. The request also passes the "user" intent extra.
                if (dateTv.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请先选择预约时间");
                    return;
                }
                if (numEt.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入预约人数");
                    return;
                }
                presenter.appointHouse(getIntent().getStringExtra("user"), dateTv.getText().toString().trim(), numEt.getText().toString().trim());


            }
        });
        // Receives dateTv, the view the date listener above opens this popup from.
        wheelViewPopup = new WheelViewPopup(this, dateTv);
        //appoint
        appointPopup = new AppointPopup(this);
        View appointView = appointPopup.getContentView();
        nameTv = appointView.findViewById(R.id.name_tv);
        contentTv = appointView.findViewById(R.id.content_tv);
        ydBt = appointView.findViewById(R.id.yd_bt);
        // The confirm button in the appointment result closes the result popup and also the
        // booking popup underneath it.
        ydBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribePopup.dismiss();
                appointPopup.dismiss();
            }
        });

        lpHelpPopup = new LpHelpPopup(this);
        View lpHelpView = lpHelpPopup.getContentView();
        lpTv = lpHelpView.findViewById(R.id.lp_bt);
        xxLl = lpHelpView.findViewById(R.id.xx_bt);
        tsTv = lpHelpView.findViewById(R.id.ts_bt);
        numTv = lpHelpView.findViewById(R.id.num_tv);
        // Report opens ReportActivity with the current house type id and type "0", after closing
        // the help popup.
        tsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpHelpPopup.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("id", houseTypeBean.getId());
                bundle.putString("type", "0");
                ActivityUtils.startActivity(bundle, ReportActivity.class);
            }
        });
        xxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(CommentOrAtActivity.class);
            }
        });
        // The lpts row is the only entry point to the help popup.
        lptsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpHelpPopup.showPopupWindow();
            }
        });
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    /**
     * One handler for all six bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.pk_bt, R.id.back_bt, R.id.share_bt, R.id.lxkf_bt, R.id.like_bt, R.id.kf_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pk_bt:
                presenter.addPk(houseTypeBean.getId());
                break;
            case R.id.back_bt:
                finish();
                break;
            case R.id.share_bt:
                houseTypePopup.showPopupWindow();
                break;
            case R.id.lxkf_bt:
                //联系咨询
                Intent dialIntent = new Intent( Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + houseTypeBean.getContactsPhone()));
                startActivity(dialIntent);
                break;
            case R.id.like_bt:
                // A click that UiUtils.isDoubleClick flags is ignored. Otherwise the heart is
                // flipped locally before the collect request, so the UI changes without waiting
                // for the server.
                if (UiUtils.isDoubleClick(!likeBt.isChecked())) {
                    return;
                }
                likeBt.applyChecked(!likeBt.isChecked());
                presenter.collectHouse(houseTypeBean.getId());
                break;
            case R.id.kf_bt:
                subscribePopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void CollectHouseSuccess() {
    }

    /**
     * Stores the bean, builds the share popup and fills every detail view from the same bean.
     */
    @Override
    public void GetModelInfoSuccess(HousesTypeBean bean) {
        houseTypeBean = bean;
        // An empty discount becomes "10", so the factor below is 10/10 = 1 and the price is shown
        // unchanged.
        if (bean.getLocaleDiscount().equals("")) {
            bean.setLocaleDiscount("10");
        }
        String shareDj = "";
        // Unit price times discount/10, rounded half up to whole yuan. Example: price 12000 with
        // discount "9.5" gives 12000 × 0.95 = 11400, shown as "11400元/㎡". Dividing by 10 always
        // terminates, so the unscaled divide never throws for lack of a scale.
        shareDj = bean.getPrice().multiply(new BigDecimal(bean.getLocaleDiscount()).divide(new BigDecimal(10))).setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + "元/㎡";
        String shareST = "";
        // Builds the share layout text from area and counts, leaving out the hall or guard part
        // when its string is empty. Area 89, count 3.0, hall "2" and guard "1" give "89㎡3室2厅1卫".
        // If both are empty, shareST stays "".
        if (!"".equals(bean.getHallCount())) {
            if (!"".equals(bean.getGuardCount())) {
                shareST = bean.getArea() + "㎡" + bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getHallCount() + "厅" + bean.getGuardCount() + "卫";
            } else {
                shareST = bean.getArea() + "㎡" + bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getHallCount() + "厅";
            }
        } else if (!"".equals(bean.getGuardCount())) {
            if (!"".equals(bean.getHallCount())) {
                shareST = bean.getArea() + "㎡" + bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getHallCount() + "厅" + bean.getGuardCount() + "卫";
            } else {
                shareST = bean.getArea() + "㎡" + bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getGuardCount() + "卫";
            }
        }
        // "4", the id, the "user" extra, the name and the two strings built above all go to the
        // share popup.
        houseTypePopup = new HouseTypePopup(this, bean.getImg(), "4", bean.getId(), getIntent().getStringExtra("user"),
                bean.getHousesName(), shareDj, shareST);
        GlideUtils.with(this).load(bean.getImg()).into(titleIv);
        // stripTrailingZeros plus toPlainString turns 3.0 into "3" and keeps 10 as "10" instead of
        // "1E+1".
        titleTv.setText(bean.getHousesName() + " " + bean.getHousesCount().stripTrailingZeros().toPlainString() + "室 " + bean.getOrientation());
        sjTv.setText(bean.getTotalPriceMin().stripTrailingZeros().toPlainString() + "-" + bean.getTotalPriceMax().stripTrailingZeros().toPlainString() + "万");
        // Same branching as shareST, without the area. When both the hall and guard strings are
        // empty, fxTv is left unchanged.
        if (!"".equals(bean.getHallCount())) {
            if (!"".equals(bean.getGuardCount())) {
                fxTv.setText(bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getHallCount() + "厅" + bean.getGuardCount() + "卫");
            } else {
                fxTv.setText(bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getHallCount() + "厅");
            }
        } else if (!"".equals(bean.getGuardCount())) {
            if (!"".equals(bean.getHallCount())) {
                fxTv.setText(bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getHallCount() + "厅" + bean.getGuardCount() + "卫");
            } else {
                fxTv.setText(bean.getHousesCount().stripTrailingZeros().toPlainString() + "室" + bean.getGuardCount() + "卫");
            }
        }
        jzmjTv.setText(bean.getArea() + "㎡");

        // Same discounted price formula as shareDj.
        djTv.setText(bean.getPrice().multiply(new BigDecimal(bean.getLocaleDiscount()).divide(new BigDecimal(10)))
                .setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/㎡");
        cksfTv.setText(bean.getHeadPriceMin().stripTrailingZeros().toPlainString() + "-" + bean.getHeadPriceMax().stripTrailingZeros().toPlainString() + "万");
        zjTv.setText(bean.getTotalPriceMin().stripTrailingZeros().toPlainString() + "-" + bean.getTotalPriceMax().stripTrailingZeros().toPlainString() + "万");
        ygjeTv.setText(bean.getMonthPrice().stripTrailingZeros().toPlainString() + "元");
        zxTv.setText(bean.getOrientation());
        szdsTv.setText(bean.getBlock() + "栋");
        sylTv.setText(bean.getPractical() + "%");
        // Every decoration entry is followed by one space, so the text ends with a trailing space.
        // An empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (String v : bean.getDecorateList()) {
            sb.append(v + " ");
        }
        zxqkTv.setText(sb.toString());

        //加载收藏

        if (bean.getCollectCount() > 0) {
            likeBt.applyChecked(true);
        } else {
            likeBt.applyChecked(false);
        }

    }

    /**
     * The pk badge shows the count only when it is positive and is hidden for zero or negative
     * values.
     */
    @Override
    public void NumSuccess(int data) {
        if (data>0) {
            zsnumTv.setText(data+"");
            zsnumTv.setVisibility(View.VISIBLE);
        }else {
            zsnumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the confirmation text with the booked name, date, house name and visitor count from
     * the server reply, then shows it over the booking popup.
     */
    @Override
    public void AppointSuccess(AppointBean bean) {
        nameTv.setText("尊敬的" + bean.getName() + ":");
        contentTv.setText("您预约的" + bean.getDate() + "到【" + bean.getHouseName() + "】销售中心，与你一同前行" + bean.getNum() + "人，可以在我的-预约行程中查看详情，届时我们将安排现场销售顾问接待，安居通在此祝愿您选到心仪的房子！");
        appointPopup.showPopupWindow();
    }

    /**
     * After a successful add, the activity opens the pk list.
     */
    @Override
    public void AddPkSuccess() {
        ActivityUtils.startActivity(HousePkListActivity.class);
    }

    /**
     * Refreshes the pk badge each time the screen returns, so counts changed elsewhere show up. On
     * first start it loads twice, once here and once in initViewAndData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadPkNum();
    }
}
