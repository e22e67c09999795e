/*
 * Event for a tapped activity row, carrying the row's data and its adapter position. Both are
 * fixed at construction.
 */
package com.garvetia.bqr.event;

import com.garvetia.bqr.bean.HuoDongBean;

/**
 * Posted when an activity row is tapped: the row and its adapter position.
 */
public class ActivityPosition {
    private HuoDongBean.SubBean activity;
    private int position;

    public ActivityPosition(HuoDongBean.SubBean activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public HuoDongBean.SubBean getActivity() {
        return activity;
    }

    public int getPosition() {
        return position;
    }
}
