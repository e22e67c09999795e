/*
 * Builds the house detail screen. initViewAndData reads the house and commercial ids from the
 * intent, starts three presenter loads (house info, coupons and unread count), and wires the
 * adapters, the tab pager and the booking and help popups. Results return through the
 * HouseInfoView callbacks. GetInfoSuccess fills the banner, texts and tags and stores the house,
 * which like, follow, share, navigation and dialing need before they act. Booking runs from
 * SubscribePopup, with WheelViewPopup for the time, through presenter.appointHouse to AppointPopup
 * for the confirmation.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.adapter.MainPagerAdapter;
import com.garvetia.bqr.adapter.NoteTextAdapter;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.AdvertBean;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.CouponItem;
import com.garvetia.bqr.bean.HousesBqItem;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.TabBean;
import com.garvetia.bqr.contract.HouseInfoContract;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.popup.AddressPopup;
import com.garvetia.bqr.popup.AppointPopup;
import com.garvetia.bqr.popup.HousePopup;
import com.garvetia.bqr.popup.LpHelpPopup;
import com.garvetia.bqr.popup.SubscribePopup;
import com.garvetia.bqr.popup.WheelViewPopup;
import com.garvetia.bqr.presenter.HouseInfoPresenter;
import com.garvetia.bqr.ui.activity.home.ReportActivity;
import com.garvetia.bqr.ui.activity.msg.CommentOrAtActivity;
import com.garvetia.bqr.ui.fragment.houses.CommentFragment;
import com.garvetia.bqr.ui.fragment.houses.DynamicFragment;
import com.garvetia.bqr.ui.fragment.houses.HousesTypeFragment;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.widget.HackyViewPager;
import com.garvetia.bqr.widget.SelectorImageView;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 楼盘详情. Shows one house (extra "id") of one commercial (extra "user") and hosts its house
 * types, dynamics and comments in a three-tab pager.
 */
public class HousesDetailsActivity extends BaseActivity implements HouseInfoContract.HouseInfoView {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.like_bt)
    SelectorImageView likeBt;
    @BindView(R.id.collect_bt)
    SelectorImageView collectBt;
    @BindView(R.id.share_bt)
    ImageView shareBt;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.bg_iv)
    Banner bgIv;
    @BindView(R.id.lp_iv)
    ImageView lpIv;
    @BindView(R.id.fl_tv)
    TextView flTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.bq_rv)
    RecyclerView bqRv;
    @BindView(R.id.pm_tv)
    TextView pmTv;
    @BindView(R.id.jg_tv)
    TextView jgTv;
    @BindView(R.id.hs_ll)
    LinearLayout hsLl;
    @BindView(R.id.lpts_bt)
    ImageView lptsBt;
    @BindView(R.id.mc_view)
    View mcView;
    @BindView(R.id.fgx_view)
    View fgxView;
    @BindView(R.id.xl_rl)
    RelativeLayout xlRl;
    @BindView(R.id.lpts_rl)
    LinearLayout lptsRl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.zts_tv)
    TextView ztsTv;
    @BindView(R.id.rjl_tv)
    TextView rjlTv;
    @BindView(R.id.cws_tv)
    TextView cwsTv;
    @BindView(R.id.lhl_tv)
    TextView lhlTv;
    @BindView(R.id.zds_tv)
    TextView zdsTv;
    @BindView(R.id.zdmj_tv)
    TextView zdmjTv;
    @BindView(R.id.wyglf_tv)
    TextView wyglfTv;
    @BindView(R.id.jzmj_tv)
    TextView jzmjTv;
    @BindView(R.id.wggs_tv)
    TextView wggsTv;
    @BindView(R.id.ylfg_tv)
    TextView ylfgTv;
    @BindView(R.id.tsbq_tv)
    TextView tsbqTv;
    @BindView(R.id.lpsl_bt)
    ImageView lpslBt;
    @BindView(R.id.sl_rl)
    RelativeLayout slRl;
    @BindView(R.id.yhj_rl)
    RecyclerView yhjRl;
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;
    @BindView(R.id.hack_vp)
    HackyViewPager hackVp;
    @BindView(R.id.yhj2_rv)
    RecyclerView yhj2Rv;
    @BindView(R.id.tl_ll)
    LinearLayout tlLl;
    @BindView(R.id.fb_bt)
    TextView fbBt;
    @BindView(R.id.lxkf_bt)
    TextView lxkfBt;
    @BindView(R.id.kf_bt)
    TextView kfBt;
    @BindView(R.id.yykf_ll)
    LinearLayout yykfLl;
    @BindView(R.id.kp_tv)
    TextView kpTv;

    /**
     * Created and registered in initViewAndData; every load and action on this screen goes through
     * it.
     */
    HouseInfoPresenter presenter;
    /**
     * The loaded house. The address, share, call and like/follow handlers read it, so they do
     * nothing until GetInfoSuccess has run.
     */
    HousesListItem housesItem;
    /**
     * From the intent extra "id". It is sent with every house request and passed to the tab
     * fragments and the report screen; a missing extra is passed on as null without a check.
     */
    String housesId;
    /**
     * From the intent extra "user". It is used both to load the house and as the booking target in
     * appointHouse.
     */
    String userId;
    /**
     * Feeds the horizontal tag chips, which GetInfoSuccess replaces all at once.
     */
    FastItemAdapter<HousesBqItem> bqAdapter;
    /**
     * Feeds the horizontal coupon strip, whose RecyclerView hides when the list is empty.
     */
    FastItemAdapter<CouponItem> couponAdapter;
    ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Built on the first share tap and then reused, so it keeps the texts that were on screen at
     * that first tap.
     */
    HousePopup housePopup;
    /**
     * These views live inside SubscribePopup's content and are looked up once, in
     * initSubscribePopup.
     */
    SubscribePopup subscribePopup;
    WheelViewPopup wheelViewPopup;
    TextView dateTv;
    EditText numEt;
    TextView releaseTv;
    /**
     * The confirmation popup and its text views, filled in by AppointSuccess.
     */
    AppointPopup appointPopup;
    TextView nameTv;
    TextView appointContentTv;
    TextView ydBt;
    /**
     * The help popup and its unread badge, which CountSuccess updates.
     */
    LpHelpPopup lpHelpPopup;
    TextView xxNumTv;
    /**
     * Always prints two decimals, rounding half-even: 2.5 prints as "2.50" and 1.2345 as "1.23".
     * Only commissionText uses it.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houses_details;
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // White status bar with dark icons for this screen.
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        // Both extras are read once here and used for every later request.
        housesId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user");

        presenter = new HouseInfoPresenter();
        initPresenters(presenter);
        presenter.loadHouseInfo(housesId, userId);
        presenter.loadCouponList(housesId);
        presenter.loadCount();

        bqAdapter = new FastItemAdapter<>();
        LinearLayoutManager bqManager = new LinearLayoutManager(this);
        // Tags and coupons both scroll sideways in a single row.
        bqManager.setOrientation(RecyclerView.HORIZONTAL);
        bqRv.setLayoutManager(bqManager);
        bqRv.setAdapter(bqAdapter);

        couponAdapter = new FastItemAdapter<>();
        LinearLayoutManager couponManager = new LinearLayoutManager(this);
        couponManager.setOrientation(RecyclerView.HORIZONTAL);
        yhjRl.setLayoutManager(couponManager);
        yhjRl.setAdapter(couponAdapter);

        initPager();
        initSubscribePopup();
        initLpHelpPopup();
    }

    /**
     * House types, dynamics and comments of this house. The fragments read their ids in initView,
     * so the setters run before the pager creates them.
     */
    private void initPager() {
        HousesTypeFragment housesTypeFragment = new HousesTypeFragment();
        housesTypeFragment.setRegionId(housesId);
        housesTypeFragment.setUserId(userId);
        DynamicFragment dynamicFragment = new DynamicFragment();
        dynamicFragment.setSourceId(housesId);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setSourceId(housesId);
        // The activity's publish button is handed to the comment tab, while its visibility is
        // still switched here by page selection.
        commentFragment.setCommentButton(fbBt);
        fragments.add(housesTypeFragment);
        fragments.add(dynamicFragment);
        fragments.add(commentFragment);

        // Titles are in the same order as the fragments were added, so tab index i shows page i.
        String[] titles = {"户型", "动态", "评论"};
        for (String title : titles) {
            tabs.add(new TabBean(title));
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other pages stop at started.
        hackVp.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        // A limit of size minus one (2 here) keeps all three pages attached, so switching tabs
        // does not destroy them.
        hackVp.setOffscreenPageLimit(fragments.size() - 1);
        tl1.setTabData(tabs);
        // The publish button belongs to the comment tab (index 2) only.
        fbBt.setVisibility(View.GONE);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager, and swipes drive the tab through the page listener
                // below, so the two stay in step either way.
                hackVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        hackVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tl1.setCurrentTab(position);
                // Index 2 is the comment page because of the order in which the fragments were
                // added.
                fbBt.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Booking form, as in HouseTypeActivity: the time comes from WheelViewPopup, the people count
     * is typed, and the booking goes to the commercial of this house.
     */
    private void initSubscribePopup() {
        subscribePopup = new SubscribePopup(this);
        View contentView = subscribePopup.getContentView();
        dateTv = contentView.findViewById(R.id.date_tv);
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // wheelViewPopup is only assigned further down, but a click can come only after
                // this method returns, so the field is set by then.
                wheelViewPopup.showPopupWindow();
            }
        });
        // Pre-fills the field with the current local time. Calendar months are zero-based, hence
        // the +1. Only hour and minute are zero-padded: 9 h 5 min prints as "09:05", while month
        // and day print without padding.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        dateTv.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE)
                + " " + (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute));
        numEt = contentView.findViewById(R.id.num_et);
        releaseTv = contentView.findViewById(R.id.release_bt);
        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before the empty check. The people count is sent as
                // typed, with no numeric check here.
                if (dateTv.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请先选择预约时间");
                    return;
                }
                if (numEt.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入预约人数");
                    return;
                }
                // The booking goes to userId with the time string exactly as shown on screen;
                // success comes back through AppointSuccess.
                presenter.appointHouse(userId, dateTv.getText().toString().trim(), numEt.getText().toString().trim());
            }
        });
        // dateTv is handed to the wheel popup; the booking reads the time only from that view's
        // text.
        wheelViewPopup = new WheelViewPopup(this, dateTv);

        appointPopup = new AppointPopup(this);
        View appointView = appointPopup.getContentView();
        nameTv = appointView.findViewById(R.id.name_tv);
        appointContentTv = appointView.findViewById(R.id.content_tv);
        ydBt = appointView.findViewById(R.id.yd_bt);
        ydBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the confirmation also closes the booking form behind it, which ends the
                // booking flow in one tap.
                subscribePopup.dismiss();
                appointPopup.dismiss();
            }
        });
    }

    /**
     * Help popup behind lpts_bt: messages open CommentOrAtActivity, a complaint opens the report
     * screen for this house (type "0").
     */
    private void initLpHelpPopup() {
        lpHelpPopup = new LpHelpPopup(this);
        View lpHelpView = lpHelpPopup.getContentView();
        // Kept in a field so that CountSuccess can set the badge later.
        xxNumTv = lpHelpView.findViewById(R.id.num_tv);
        lpHelpView.findViewById(R.id.ts_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry dismisses the popup before starting its screen, so the popup is not
                // left open on return.
                lpHelpPopup.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("id", housesId);
                bundle.putString("type", "0");
                ActivityUtils.startActivity(bundle, ReportActivity.class);
            }
        });
        lpHelpView.findViewById(R.id.xx_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpHelpPopup.dismiss();
                ActivityUtils.startActivity(CommentOrAtActivity.class);
            }
        });
    }

    /**
     * These ids must match the nine listeners wired in HousesDetailsActivity_ViewBinding.
     */
    @OnClick({R.id.back_bt, R.id.like_bt, R.id.collect_bt, R.id.share_bt, R.id.lpts_bt, R.id.address_tv,
            R.id.lpsl_bt, R.id.lxkf_bt, R.id.kf_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.like_bt:
                // Nothing happens before the house has loaded. A tap that UiUtils.isDoubleClick
                // flags is dropped before the icon changes, so the icon and the server request
                // always change together.
                if (housesItem == null || UiUtils.isDoubleClick(!likeBt.isChecked())) {
                    return;
                }
                // The icon flips at once; the request toggles the like on the server.
                likeBt.applyChecked(!likeBt.isChecked());
                presenter.praiseHouse(housesId);
                break;
            case R.id.collect_bt:
                if (housesItem == null || UiUtils.isDoubleClick(!collectBt.isChecked())) {
                    return;
                }
                // Same pattern as like: the icon flips locally, then attentionHouse toggles the
                // follow on the server.
                collectBt.applyChecked(!collectBt.isChecked());
                presenter.attentionHouse(housesId);
                break;
            case R.id.share_bt:
                if (housesItem == null) {
                    return;
                }
                // Built on first use: the poster needs the loaded house and the current user.
                if (housePopup == null) {
                    // Takes the cover image, a fixed "3", the two ids, the name, the commission
                    // and price texts as they are shown, the deduction text and the tags (an empty
                    // list when there are none). Because the popup is cached, data loaded
                    // afterwards does not reach it.
                    housePopup = new HousePopup(this, housesItem.getHomeImg(), "3", housesId, userId, housesItem.getName(),
                            flTv.getText().toString(), pmTv.getText().toString(), deductionText(housesItem.getDeductionPrice()),
                            housesItem.getTags() == null ? new ArrayList<String>() : housesItem.getTags());
                }
                housePopup.showPopupWindow();
                break;
            case R.id.lpts_bt:
                // Can be shown before the house loads, since its entries need only housesId.
                lpHelpPopup.showPopupWindow();
                break;
            case R.id.address_tv:
            case R.id.lpsl_bt:
                // Navigation to the house (its sales office) through the installed map apps.
                if (housesItem != null) {
                    // A new AddressPopup is made on each tap from the loaded coordinates.
                    new AddressPopup(this, housesItem.getLatitude(), housesItem.getLongitude()).showPopupWindow();
                }
                break;
            case R.id.lxkf_bt:
                if (housesItem != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + housesItem.getContactsPhone()));
                    startActivity(dialIntent);
                }
                break;
            case R.id.kf_bt:
                // Can open before the house loads, since the booking needs only userId.
                subscribePopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void GetInfoSuccess(HousesListItem data) {
        housesItem = data;
        // A null tag list becomes an empty one, so the loop below needs no null check.
        List<String> tags = data.getTags() == null ? new ArrayList<String>() : data.getTags();

        List<AdvertBean> images = new ArrayList<>();
        // Home images come before inner images in the banner. Either may be a comma list, and two
        // empty values give an empty list.
        addImages(images, data.getHomeImg());
        addImages(images, data.getInnerImg());
        bgIv.setAdapter(new NoteTextAdapter(images, this));
        GlideUtils.with(this).load(data.getHeadImg()).into(lpIv);

        titleTv.setText(data.getName());
        // With no business area the middle segment is left out: a district with minimum 80 and
        // maximum 120 shows as "<district>/80-120㎡".
        if (data.getBusinessName() == null || data.getBusinessName().equals("")) {
            contentTv.setText(data.getDistrictName() + "/" + data.getHousesAreaMin() + "-" + data.getHousesAreaMax() + "㎡");
        } else {
            contentTv.setText(data.getDistrictName() + "/" + data.getBusinessName() + "/" + data.getHousesAreaMin() + "-" + data.getHousesAreaMax() + "㎡");
        }
        // stripTrailingZeros followed by toPlainString turns 12000.00 into "12000" rather than
        // "1.2E+4"; a null price clears the field.
        pmTv.setText(data.getAreaPrice() == null ? "" : data.getAreaPrice().stripTrailingZeros().toPlainString() + "元/m²");
        jgTv.setText(data.getTotalPriceMin() + "-" + data.getTotalPriceMax() + "万/套");
        String commissionText = commissionText(data.getCommission());
        flTv.setText(commissionText);
        // The commission badge hides whenever commissionText returns empty, which covers missing
        // values and values that are not positive.
        flTv.setVisibility(commissionText.equals("") ? View.GONE : View.VISIBLE);
        kpTv.setText(data.getStartHouses());

        List<HousesBqItem> bqItems = new ArrayList<>();
        StringBuilder tagsText = new StringBuilder();
        // One pass builds both the chip items and the space-joined text for tsbqTv; the trailing
        // space is trimmed when the text is set.
        for (String tag : tags) {
            HousesBqItem bqItem = new HousesBqItem();
            bqItem.setName(tag);
            bqItems.add(bqItem);
            tagsText.append(tag).append(" ");
        }
        // set replaces all chips, so loading again does not duplicate them.
        bqAdapter.set(bqItems);

        addressTv.setText(data.getAddressInfo());
        // Counts and measures are shown as raw values with their unit appended; no rounding or
        // formatting happens here.
        ztsTv.setText(data.getCoverCount() + "户");
        rjlTv.setText(data.getCubage());
        cwsTv.setText(data.getCarCount() + "个");
        lhlTv.setText(data.getAfforest() + "%");
        zdsTv.setText(data.getRidgepoleCount() + "栋");
        zdmjTv.setText(data.getArea() + "㎡");
        wyglfTv.setText(data.getManagementPrice() + "元/㎡/月");
        jzmjTv.setText(data.getCovered() + "㎡");
        wggsTv.setText(data.getManagement());
        ylfgTv.setText(data.getStyle());
        tsbqTv.setText(tagsText.toString().trim());

        // The icons start from the server flags; later taps flip them locally.
        likeBt.applyChecked(isSet(data.getIsPraise()));
        collectBt.applyChecked(isSet(data.getIsAttention()));
    }

    /**
     * Adds one banner page per URL; a comma separated value gives several pages.
     */
    private void addImages(List<AdvertBean> images, String urls) {
        if (urls == null || urls.equals("")) {
            return;
        }
        // "a.jpg, ,b.jpg" gives two pages: parts are trimmed and blank ones are skipped.
        for (String url : urls.split(",")) {
            if (!url.trim().equals("")) {
                AdvertBean bean = new AdvertBean();
                bean.setImg(url.trim());
                images.add(bean);
            }
        }
    }

    /**
     * Flags arrive as "0"/non-"0" strings.
     */
    private boolean isSet(String flag) {
        // So null, empty and "0" mean off; "1" or any other text means on.
        return flag != null && !flag.equals("") && !flag.equals("0");
    }

    /**
     * Commission in units of 10000, as the house list shows it: "25000" gives "2.50" and
     * "15000,30000" gives "1.50~3.00". Empty means no commission.
     */
    private String commissionText(String commission) {
        if (commission == null || commission.equals("")) {
            return "";
        }
        List<BigDecimal> values = new ArrayList<>();
        for (String value : commission.split(",")) {
            // Each part is trimmed and parsed as BigDecimal; a part that is not a number throws
            // NumberFormatException, which is not caught here.
            values.add(new BigDecimal(value.trim()));
        }
        BigDecimal min = Collections.min(values);
        BigDecimal max = Collections.max(values);
        // If every value is zero or negative there is no commission: "0" or "0,0" returns empty
        // and the badge hides.
        if (max.signum() <= 0) {
            return "";
        }
        // Equal ends are printed once: "20000,20000" gives "2.00".
        if (min.compareTo(max) == 0) {
            return decimalFormat.format(min.doubleValue() / 10000);
        }
        return decimalFormat.format(min.doubleValue() / 10000) + "~" + decimalFormat.format(max.doubleValue() / 10000);
    }

    /**
     * Deduction as the house list shows it: "认购5" for one value, "认购1.0抵5.0" for a list.
     */
    private String deductionText(String deduction) {
        if (deduction == null || deduction.equals("")) {
            return "";
        }
        // Only the comma case parses numbers, and parsed values print through Double.toString,
        // which adds ".0" to whole numbers; a single value is not parsed and keeps its text.
        if (deduction.indexOf(",") != -1) {
            List<Double> values = new ArrayList<>();
            for (String value : deduction.split(",")) {
                values.add(Double.parseDouble(value));
            }
            return "认购" + Collections.min(values) + "抵" + Collections.max(values);
        }
        return "认购" + deduction;
    }

    @Override
    public void AppointSuccess(AppointBean bean) {
        // The name, date, house name and party size come from the server reply, not from the form
        // fields.
        nameTv.setText("尊敬的" + bean.getName() + ":");
        appointContentTv.setText("您预约的" + bean.getDate() + "到【" + bean.getHouseName() + "】销售中心，与你一同前行" + bean.getNum() + "人，可以在我的-预约行程中查看详情，届时我们将安排现场销售顾问接待，安居通在此祝愿您选到心仪的房子！");
        // The booking form stays open underneath; the confirmation's button closes both.
        appointPopup.showPopupWindow();
    }

    @Override
    public void getCouponListSuccess(List<CouponItem> data) {
        couponAdapter.set(data);
        // An empty list hides the strip. data has to be non-null, since isEmpty is called on it.
        yhjRl.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The follow icon was already flipped on click; the reply carries no state to show.
     */
    @Override
    public void AttentionSuccess() {
    }

    /**
     * The like icon was already flipped on click; the reply carries no state to show.
     */
    @Override
    public void PraiseSuccess() {
    }

    /**
     * Unread replies shown on the help popup's message entry, capped at 99.
     */
    @Override
    public void CountSuccess(CountBean data) {
        if (data.getResponse() >= 1) {
            // A count of 5 shows "5", and 150 shows "99"; a count of zero or less hides the badge.
            xxNumTv.setText(data.getResponse() >= 99 ? "99" : "" + data.getResponse());
            xxNumTv.setVisibility(View.VISIBLE);
        } else {
            xxNumTv.setVisibility(View.GONE);
        }
    }
}
