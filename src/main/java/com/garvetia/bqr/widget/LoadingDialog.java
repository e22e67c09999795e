/*
 * Shows a modal spinner panel built entirely in the constructor, with a message line that
 * setMessage reveals or hides. The panel is the whole content view. The window's own background is
 * made transparent, so only the rounded panel shows over a light dim. All sizes go through dp,
 * which reads the context's density at the moment the dialog is built.
 */
package com.garvetia.bqr.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal busy indicator: a spinner on a dark rounded panel with an optional message below it. The
 * views are built in code, so the dialog needs no layout resource.
 */
public class LoadingDialog extends Dialog {
    /**
     * Kept as a field because setMessage changes it after construction; it starts GONE, so a fresh
     * dialog shows only the spinner.
     */
    private final TextView messageTv;

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = dp(20);
        panel.setPadding(padding, padding, padding, padding);
        // The minimum width stops the panel from shrinking to the spinner's 40 dp when there is no
        // message.
        panel.setMinimumWidth(dp(110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The spinner is fixed at 40 x 40 dp; at density 3.0 that is 120 x 120 px.
        panel.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        messageTv = new TextView(context);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin only takes space while the text is visible, since a GONE view takes none.
        textParams.topMargin = dp(12);
        panel.addView(messageTv, textParams);

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    /**
     * Sets the text under the spinner. An empty or null message hides the text, leaving the
     * spinner alone.
     */
    public void setMessage(String message) {
        messageTv.setText(message);
        // TextUtils.isEmpty treats null and "" alike, so both hide the view.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    private int dp(float value) {
        // applyDimension multiplies by the density and the cast truncates: dp(110) at density
        // 2.625 is 288.75, which becomes 288.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
