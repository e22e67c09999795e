/*
 * Shows the popup_releasenote layout in a BasePopupWindow. The constructor installs the view from
 * onCreateContentView and adds no click handling.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

public class ReleasePopup extends BasePopupWindow {

    public ReleasePopup(Context context) {
        super( context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_releasenote);
    }
}
