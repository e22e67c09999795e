package com.garvetia.bqr.ui.fragment.home;

import android.os.Bundle;

import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;

public class DiscoverFragment extends LazyBaseFragment {
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_discover;
    }

}
