/*
 * Shows the popup_detection layout with a dismiss row and a submit row; only the dismiss row is
 * wired to a click, and it closes the popup.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

public class DetectionPopup extends BasePopupWindow {
    public DetectionPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    /**
     * These fields are declared after the constructor but are filled only when onViewCreated binds
     * them.
     */
    @BindView(R.id.dismiss_bt)
    LinearLayout dismissBt;
    @BindView(R.id.submit_bt)
    LinearLayout submitBt;

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_detection);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.dismiss_bt})
    public void onViewClicked(View view) {
        // The switch lists just dismiss_bt, the single id routed here.
        switch (view.getId()) {
            case R.id.dismiss_bt:
                dismiss();
                break;
        }
    }
}
