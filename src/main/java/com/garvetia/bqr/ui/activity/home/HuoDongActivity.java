/*
 * Shows one activity page: a header image, a list of items and a day/hour/minute/second countdown
 * to the activity's end. initViewAndData creates the presenter, requests data for the Intent's
 * "id" extra and attaches a FastItemAdapter to the list. Results come back through the contract
 * callbacks. HouseListSuccess fills the list and starts a timer that ticks once a second and
 * reloads the page when it reaches the end. JoinSucess marks a joined item. ActivityPosition
 * events either ask the presenter to join or open HousesDetailsActivity, and the timer is disposed
 * in onDestroy.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.bean.HuoDongBean;
import com.garvetia.bqr.event.ActivityPosition;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.contract.HuoDongContract;
import com.garvetia.bqr.presenter.ActivityPresenter;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.garvetia.bqr.util.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

public class HuoDongActivity extends BaseActivity implements HuoDongContract.HuoDongView {

    ActivityPresenter presenter;
    FastItemAdapter<HuoDongBean.SubBean> adapter;
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.hd_rv)
    RecyclerView hdRv;
    @BindView(R.id.rv_bg)
    LinearLayout rvBg;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.shi_tv)
    TextView shiTv;
    @BindView(R.id.fen_tv)
    TextView fenTv;
    @BindView(R.id.miao_tv)
    TextView miaoTv;
  private   Disposable timerDisposable;
    /**
     * The last response given to HouseListSuccess. huoDong reads its status, so it relies on a
     * load having succeeded first.
     */
    BaseResponse<HuoDongBean> response;

    @Override
    public void HouseListSuccess(BaseResponse<HuoDongBean> pageResponse) {
        // A null response is ignored and the views stay as they were.
        if (pageResponse != null) {
            response = pageResponse;
            GlideUtils.with(this).load(pageResponse.getData().getImg()).into(bgIv);
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            // A null value skips the call and keeps the layout's background.
            if (pageResponse.getData().getRgbValue() != null)
                rvBg.setBackgroundColor(Color.parseColor(pageResponse.getData().getRgbValue()));

            // Only the first item gets the page status; a null or empty list skips this step.
            if (pageResponse.getData().getSub() != null && pageResponse.getData().getSub().size() > 0) {
                pageResponse.getData().getSub().get(0).setStart(pageResponse.getData().getStatus());
            }


            adapter.set(pageResponse.getData().getSub());
            // Returning true consumes the click, so FastAdapter's own click handling does not run
            // after this opens the details page with the item's id and user.
            adapter.withOnPreClickListener(new OnClickListener<HuoDongBean.SubBean>() {
                @Override
                public boolean onClick(@Nullable View v, com.mikepenz.fastadapter.IAdapter<HuoDongBean.SubBean> adapter, HuoDongBean.SubBean item, int position) {
                    Intent intent = new Intent(HuoDongActivity.this, HousesDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("user", item.getUser());
                    ActivityUtils.startActivity(intent);
                    return true;
                }
            });

            // 距活动结束的剩余秒数
            long secondsToEnd = TimeUtils.getTimeSpan(pageResponse.getData().getEndDate() + " 00:00:00", TimeUtils.millis2String(pageResponse.getServerTime(), "yyyy-MM-dd HH:mm:ss"), TimeConstants.SEC);
            // The end is midnight at the start of endDate, measured from server time rather than
            // the device clock. For example, a server time of 18:00 the day before gives 6 h =
            // 21600 s. A value of 0 or less takes the else branch.
            if (secondsToEnd > 0) {
                // Emits 0..secondsToEnd, one value per second, starting at once. secondsToEnd + 1
                // values make the last one equal secondsToEnd.
                timerDisposable = Observable.intervalRange(0, secondsToEnd + 1, 0, 1, TimeUnit.SECONDS).compose(RxTransformers.applyIoMainSchedulers()).subscribe((item) -> {
                    // item is a boxed Long, which is unboxed for this comparison, so the test is
                    // numeric. On the last tick nothing is displayed and the page is reloaded for
                    // the same "id".
                    if (secondsToEnd == item) {
                        presenter.loadActivityList(getIntent().getStringExtra("id"));
                    } else {
                        long secondsLeft = secondsToEnd - item;
                        // Example: secondsLeft = 93784 gives h = 26 and d = 1. The hour field shows
                        // 26 - 24 = "02", minutes 184 / 60 = "03", seconds 93784 % 60 = "04", and days
                        // "1".
                        long h = secondsLeft / 3600;

                        long d = h / 24;
                        if (d >= 1) {
                            dayTv.setText(d + "");

                        } else {
                            dayTv.setText("0");

                        }

                        // Under an hour, the hour field shows a single "0", not "00". For example,
                        // secondsLeft = 125 gives h = 0, so the fields show day "0", hour "0",
                        // minutes 2 as "02" and seconds 5 as "05".
                        if (h >= 1) {
                            if (d >= 1) {
                                long a = h - (d * 24);
                                if (a > 9) {
                                    shiTv.setText(a + "");

                                } else {
                                    shiTv.setText("0" + a);

                                }
                            } else {
                                if (h > 9) {
                                    shiTv.setText(h + "");

                                } else {
                                    shiTv.setText("0" + h);

                                }
                            }

                        } else {
                            shiTv.setText("0");

                        }
                        // f first holds the seconds left in the current hour, then is reused below
                        // for the seconds left in the current minute.
                        long f = secondsLeft % 3600;
                        long m = f / 60;
                        if (m >= 1) {
                            if (m > 9) {
                                fenTv.setText(m + "");

                            } else {
                                fenTv.setText("0" + m);

                            }
                        } else {
                            // Minutes at zero also show a single "0", while seconds below are
                            // always two digits.
                            fenTv.setText("0");

                        }
                        f = secondsLeft % 60;
                        if (f > 9) {
                            miaoTv.setText(f + "");

                        } else {
                            miaoTv.setText("0" + f);

                        }
                    }

                });
            } else {
                // Reached when the end is not in the future. All four fields show "0" and no timer
                // starts, so no reload comes from this path.
                dayTv.setText("0");
                shiTv.setText("0");
                fenTv.setText("0");
                miaoTv.setText("0");
            }
        }
    }

    @Override
    public void JoinSucess(int position) {
        // position indexes adapter.getAdapterItems(). signupNum is a numeric string, so "12"
        // becomes "13", and a non-numeric value makes parseInt throw NumberFormatException.
        adapter.getAdapterItems().get(position).setIsJoin("1");
        adapter.getAdapterItems().get(position).setSignupNum((Integer.parseInt(adapter.getAdapterItems().get(position).getSignupNum()) + 1) + "");
        // Redraws the whole list so the changed item shows its new state.
        adapter.notifyAdapterDataSetChanged();

    }

    /**
     * With no threadMode, EventBus calls this on the posting thread. A join is requested only when
     * the page status is "2" and the item's isJoin is "0", passing this page's "id", the item's id
     * and its position. Every other case opens the details page.
     */
    @Subscribe
    public void huoDong(ActivityPosition activity) {
        if (response.getData().getStatus().equals("2")) {
            if (activity.getActivity().getIsJoin().equals("0")) {
                presenter.joinActivity(getIntent().getStringExtra("id"), activity.getActivity().getId(), activity.getPosition());

            } else {
                Intent intent = new Intent(this, HousesDetailsActivity.class);
                intent.putExtra("id", activity.getActivity().getId());
                intent.putExtra("user", activity.getActivity().getUser());
                ActivityUtils.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, HousesDetailsActivity.class);
            intent.putExtra("id", activity.getActivity().getId());
            intent.putExtra("user", activity.getActivity().getUser());
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initPresenters(presenter = new ActivityPresenter());
        presenter.loadActivityList(getIntent().getStringExtra("id"));
        adapter = new FastItemAdapter<>();
        hdRv.setLayoutManager(new LinearLayoutManager(this));
        hdRv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no countdown was started. Disposing stops the ticks, so the TextViews and the
        // presenter are not used after destroy.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @OnClick({R.id.back_bt})
    public void onViewClicked() {
        finish();
    }
}
