package com.garvetia.bqr.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.SystemItem;
import com.garvetia.bqr.contract.CountContract;
import com.garvetia.bqr.presenter.SystemMessagePresenter;
import com.garvetia.bqr.ui.activity.msg.CommentOrAtActivity;
import com.garvetia.bqr.ui.activity.msg.NewAttentionActivity;
import com.garvetia.bqr.ui.activity.msg.PraiseOrCollectActivity;

import java.util.List;

public class MsgFragment extends LazyBaseFragment implements CountContract.CountView {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.zsnum_tv)
    TextView zsnumTv;
    @BindView(R.id.zs_bt)
    LinearLayout zsBt;
    @BindView(R.id.gznum_tv)
    TextView gznumTv;
    @BindView(R.id.gz_bt)
    LinearLayout gzBt;
    @BindView(R.id.plnum_tv)
    TextView plnumTv;
    @BindView(R.id.pl_bt)
    LinearLayout plBt;
    @BindView(R.id.xt_rv)
    RecyclerView xtRv;
    FastItemAdapter<SystemItem> systemAdapter;
    int page = 1;
    int pageSize = 20;

    @Override
    public void CountSuccess(CountBean bean) {
        if (bean.getCollect() >= 1) {
            if (bean.getCollect() >= 99) {
                zsnumTv.setText("99");
            } else {
                zsnumTv.setText(""+bean.getCollect());
            }
            zsnumTv.setVisibility(View.VISIBLE);
        } else {
            zsnumTv.setVisibility(View.GONE);
        }

        if (bean.getAttention() >= 1) {
            if (bean.getAttention() >= 99) {
                gznumTv.setText("99");
            } else {
                gznumTv.setText(""+bean.getAttention());
            }
            gznumTv.setVisibility(View.VISIBLE);
        } else {
            gznumTv.setVisibility(View.GONE);
        }

        if (bean.getResponse() >= 1) {
            if (bean.getResponse() >= 99) {
                plnumTv.setText("99");
            } else {
                plnumTv.setText(""+bean.getResponse());
            }
            plnumTv.setVisibility(View.VISIBLE);
        } else {
            plnumTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter=new SystemMessagePresenter();
        initPresenters(presenter);
        systemAdapter=new FastItemAdapter<>();
        xtRv.setLayoutManager(new LinearLayoutManager(getContext()));
        xtRv.setAdapter(systemAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadSystemList(page,pageSize,true);
        presenter.loadCount();
    }

    @Override
    public void SystemListSuccess(List<SystemItem> list) {
        systemAdapter.set(list);
    }


    SystemMessagePresenter presenter;
    @OnClick({R.id.zs_bt, R.id.gz_bt, R.id.pl_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zs_bt:
                zsnumTv.setVisibility(View.GONE);
                ActivityUtils.startActivity(PraiseOrCollectActivity.class);
                break;
            case R.id.gz_bt:
                gznumTv.setVisibility(View.GONE);
                ActivityUtils.startActivity(NewAttentionActivity.class);
                break;
            case R.id.pl_bt:
                plnumTv.setVisibility(View.GONE);
                ActivityUtils.startActivity(CommentOrAtActivity.class);
                break;
        }
    }

}
