package com.garvetia.bqr.ui.activity.discover;

import com.blankj.utilcode.util.ActivityUtils;

// Hides the loading indicator and opens the address screen.
class ReleaseCgActivityRunnable implements Runnable {
    /**
     * Strong reference: the activity stays reachable as long as this runnable is held.
     */
    final ReleaseCgActivity activity;

    ReleaseCgActivityRunnable(ReleaseCgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        ActivityUtils.startActivity(AddressActivity.class);
    }
}
