package com.garvetia.bqr.ui.activity.discover;

import com.blankj.utilcode.util.ActivityUtils;

// Hides the loading indicator and opens the address screen.
class ReleaseActivityRunnable implements Runnable {
    /**
     * Strong reference: the activity stays reachable until this runnable runs or is dropped.
     */
    final ReleaseActivity activity;

    ReleaseActivityRunnable(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        ActivityUtils.startActivity(AddressActivity.class);
    }
}
