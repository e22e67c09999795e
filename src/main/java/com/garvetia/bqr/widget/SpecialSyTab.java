/*
 * Behaves exactly like SpecialTab. It adds no fields or overrides, so its layout, 24dp icon and
 * checked handling all come from the parent.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Home ("首页") tab: icon above title with the same checked/unchecked behaviour as SpecialTab.
 * MainActivity builds it through its own factory, so it is a type of its own.
 */
public class SpecialSyTab extends SpecialTab {

    public SpecialSyTab(Context context) {
        this(context, null);
    }

    public SpecialSyTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes straight to SpecialTab's constructor, which builds the icon and title views.
     */
    public SpecialSyTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
