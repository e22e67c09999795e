/*
 * Puts an oval GradientDrawable behind the icon as a badge and keeps its colour in step with the
 * title. Each colour setter stores the badge colour, lets SpecialTab handle the title, then
 * repaints the badge if the state matches. setChecked repaints the badge after SpecialTab's
 * switch.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * Tab whose icon sits on a round badge. The badge takes the checked title colour when the tab is
 * checked and the default title colour otherwise; title and icon behave as in SpecialTab.
 */
public class SpecialTabRound extends SpecialTab {
    private final GradientDrawable badge = new GradientDrawable();
    private int badgeDefaultColor = 0x56000000;
    private int badgeCheckedColor = 0x56000000;

    public SpecialTabRound(Context context) {
        this(context, null);
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badge.setShape(GradientDrawable.OVAL);
        int padding = dp(6);
        // 6dp of padding on each side of the 36dp icon leaves a 24dp image inside the oval.
        iconIv.setPadding(padding, padding, padding, padding);
        iconIv.setBackground(badge);
    }

    @Override
    public void setTextDefaultColor(int color) {
        badgeDefaultColor = color;
        super.setTextDefaultColor(color);
        if (!isChecked()) {
            badge.setColor(color);
        }
    }

    @Override
    public void setTextCheckedColor(int color) {
        badgeCheckedColor = color;
        super.setTextCheckedColor(color);
        if (isChecked()) {
            badge.setColor(color);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        badge.setColor(checked ? badgeCheckedColor : badgeDefaultColor);
    }

    @Override
    protected int iconSizeDp() {
        return 36;
    }
}
