/*
 * A popup whose only content is the inflated popup_subscribe layout, with no fields or click
 * handling.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

public class SubscribePopup extends BasePopupWindow {


    public View onCreateContentView() {
        return createPopupById(R.layout.popup_subscribe);
    }


    public SubscribePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }


}
