package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The draft prompt that 存草稿 opens: 取消 (dismiss_bt) or 保存草稿 (help_bt). The screen that shows
 * it looks both views up and handles their taps.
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
