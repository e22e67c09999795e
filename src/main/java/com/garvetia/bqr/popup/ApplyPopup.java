/*
 * Shows a dialog laid out by popup_normal whose two controls, the yd button and the close image,
 * both just dismiss it.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvetia.bqr.R;

import razerdp.basepopup.BasePopupWindow;

public class ApplyPopup extends BasePopupWindow {
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.close_bt)
    ImageView closeBt;
    @BindView(R.id.yd_bt)
    Button ydBt;

    public ApplyPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_normal);
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Binding must come first: until it runs the fields are null, and setting listeners on
        // them would throw NullPointerException.
        ButterKnife.bind(this, contentView);
        // Both listeners do the same thing, so there is no separate confirm action to handle.
        ydBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
