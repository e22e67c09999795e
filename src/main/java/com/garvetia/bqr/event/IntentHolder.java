/*
 * Wraps one activity result Intent so it can travel as a single event object.
 */
package com.garvetia.bqr.event;

import android.content.Intent;

/**
 * Carries an activity result intent.
 */
public class IntentHolder {
    private Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
