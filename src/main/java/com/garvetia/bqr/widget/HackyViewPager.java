/*
 * A ViewPager whose swiping can be switched off. While locked, touches are neither intercepted nor
 * handled, so pages change only from code. setCurrentItem(int) always switches without animation.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    public void toggleLock() {
        locked = !locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked) {
            // An IllegalArgumentException from the base interception is treated as not
            // intercepting, so the touch passes on to the child instead of propagating.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!locked)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // always switch pages without the smooth-scroll animation
        super.setCurrentItem(item, false);
    }

    public void setLocked(boolean isLocked) {
        locked = isLocked;
    }

    public void reset() {
    }

    /**
     * locked keeps its default false here, matching the other constructor.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
