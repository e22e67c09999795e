/*
 * Builds a tab in code: a vertical LinearLayout holding an icon and an 11sp title, centred in the
 * tab. initialize stores both drawable ids and the title, then applies the unchecked state.
 * setChecked swaps the icon and the title colour from the stored values. The colour setters update
 * the title at once only when they match the current state. Subclasses change the icon size
 * through iconSizeDp.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom-bar tab with an icon above a title. Checked and unchecked states swap both the icon and
 * the title colour. The views are built in code.
 */
public class SpecialTab extends BaseTabItem {
    protected ImageView iconIv;
    protected TextView titleTv;

    private int defaultDrawable;
    private int checkedDrawable;
    /**
     * Both colours start equal, so the title looks the same checked or unchecked until the setters
     * are called.
     */
    private int defaultTextColor = 0x56000000;
    private int checkedTextColor = 0x56000000;
    private boolean checked;

    public SpecialTab(Context context) {
        this(context, null);
    }

    public SpecialTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        iconIv = new ImageView(context);
        iconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // iconSizeDp is called here, during construction and before any subclass field
        // initialisers run. Overrides must therefore return a value that doesn't depend on their
        // own fields.
        content.addView(iconIv, new LinearLayout.LayoutParams(dp(iconSizeDp()), dp(iconSizeDp())));

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(2);
        content.addView(titleTv, textParams);

        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Sets the unchecked and checked icons and the title. The tab starts unchecked.
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        titleTv.setText(title);
        setChecked(false);
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        // A colour for the other state is only stored, and setChecked applies it on the next
        // switch.
        if (!checked) {
            titleTv.setTextColor(color);
        }
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        if (checked) {
            titleTv.setTextColor(color);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int drawable = checked ? checkedDrawable : defaultDrawable;
        // A value of 0 means no resource, so the current image stays, but the title colour below
        // is still updated.
        if (drawable != 0) {
            iconIv.setImageResource(drawable);
        }
        titleTv.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }

    public boolean isChecked() {
        return checked;
    }

    public String getTitle() {
        return titleTv.getText().toString();
    }

    /** Icon edge length in dp; subclasses with a larger icon override it. */
    protected int iconSizeDp() {
        return 24;
    }

    /**
     * Truncates to whole pixels. For example, 24dp at a density of 1.5 is 36 px, and 2dp at 0.75
     * is 1 px.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
