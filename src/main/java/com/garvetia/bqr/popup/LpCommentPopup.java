/*
 * Shows the popup_lpcomment layout in a BasePopupWindow. The constructor installs the view from
 * onCreateContentView and adds no click handling.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

public class LpCommentPopup extends BasePopupWindow {
    public LpCommentPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lpcomment);
    }
}
