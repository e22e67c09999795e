/*
 * Shows a bottom-bar tab as one centred 40dp icon with no title. initialize stores the two
 * drawable resource ids and applies the unchecked one. setChecked, part of the BaseTabItem
 * contract, then picks between the two ids and records the state that isChecked reports.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom-bar tab made of a single icon, without a title. Checked and unchecked states swap the
 * icon only.
 */
public class OnlyIconItemView extends BaseTabItem {
    private final ImageView iconIv;
    /**
     * Drawable resource ids. A value of 0 means none, and setChecked then leaves whatever image is
     * already shown.
     */
    private int defaultDrawable;
    private int checkedDrawable;
    private boolean checked;

    public OnlyIconItemView(Context context) {
        this(context, null);
    }

    public OnlyIconItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyIconItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconIv = new ImageView(context);
        iconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 40dp is converted to pixels and truncated, and the result is used for both edges. At a
        // density of 2.75 that is 110 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        addView(iconIv, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Sets the unchecked and checked icons. The tab starts unchecked.
     */
    public void initialize(int drawableRes, int checkedDrawableRes) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        // Applies the unchecked icon at once. Before initialize both ids are 0, so the view shows
        // no image.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int drawable = checked ? checkedDrawable : defaultDrawable;
        if (drawable != 0) {
            iconIv.setImageResource(drawable);
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
