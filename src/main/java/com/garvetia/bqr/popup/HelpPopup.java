package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows a fixed help layout only, with no bound views or click handling.
 */
public class HelpPopup extends BasePopupWindow {
    public HelpPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_help);
    }
}
