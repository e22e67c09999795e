// Stand-in for Android-PickerView/WheelView's com.contrarywind.view.WheelView: a vertical wheel
// that draws the adapter's items around a centre row between two divider lines. Dragging or
// flinging scrolls it, it always comes to rest with one item in the centre, and when that item
// differs from the one selected before, OnItemSelectedListener.onItemSelected(index) is called
// (posted to the main thread). Tapping a row above or below the centre scrolls to it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * There is no getCurrentItem(), setLabel(), text size, text colour or line spacing setter here,
 * all of which PickerView's WheelView offers, so callers learn the index only through the listener
 * or by remembering what they set.
 */
public class WheelView extends View {

    /** FILL: dividers across the whole width; WRAP: dividers only as wide as the text. */
    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final int SNAP_DURATION_MS = 200;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private DividerType dividerType = DividerType.FILL;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float textPadding;

    /** Scroll position in pixels: item i is centred when scrollPos == i * itemHeight. */
    private float scrollPos;
    /** The item the wheel last came to rest on (or was set to). */
    private int selectedIndex;

    private final OverScroller scroller;
    private boolean animating;
    private boolean flinging;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(1);
        itemHeight = textSize * 2.2f;
        textPadding = textSize;
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopScrolling();
        selectedIndex = 0;
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    /** Whether a label is drawn only beside the centre item (no labels are set here). */
    public void isCenterLabel(boolean isCenterLabel) {
        // The flag is stored but never read in this stub, while PickerView's WheelView uses it to
        // decide where its label text is drawn.
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        stopScrolling();
        scrollPos = selectedIndex * itemHeight;
        invalidate();
    }

    /** Shows the item at index in the centre, without telling the listener. */
    public void setCurrentItem(int currentItem) {
        stopScrolling();
        int count = count();
        if (count == 0) {
            selectedIndex = 0;
        } else if (cyclic) {
            selectedIndex = wrap(currentItem, count);
        } else {
            selectedIndex = Math.max(0, Math.min(count - 1, currentItem));
        }
        scrollPos = selectedIndex * itemHeight;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        dividerPaint.setStrokeWidth(dividerWidth);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    // ---------------------------------------------------------------- layout and drawing

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private float maxTextWidth() {
        float max = 0;
        int count = count();
        for (int i = 0; i < count; i++) {
            max = Math.max(max, centerPaint.measureText(textAt(i)));
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) Math.ceil(maxTextWidth() + 2 * textPadding) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int count = count();
        if (count > 0) {
            int nearest = Math.round(scrollPos / itemHeight);
            float offset = scrollPos - nearest * itemHeight;
            int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
            // Rows are drawn flat at equal spacing and only fade, while PickerView's WheelView
            // projects them onto a curved drum, so there they shrink and squeeze together towards
            // the top and bottom edges.
            for (int k = -half; k <= half; k++) {
                int index = nearest + k;
                if (cyclic) {
                    index = wrap(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float y = centerY + k * itemHeight - offset;
                float distance = Math.abs(y - centerY);
                Paint paint = distance < itemHeight / 2 ? centerPaint : outerPaint;
                Paint.FontMetrics fm = paint.getFontMetrics();
                float baseline = y - (fm.ascent + fm.descent) / 2;
                int oldAlpha = paint.getAlpha();
                // Rows fade out towards the edges, like a drum seen from the front.
                float fade = 1f - Math.min(1f, distance / (getHeight() / 2f + itemHeight / 2));
                paint.setAlpha((int) (oldAlpha * Math.max(0.2f, fade)));
                canvas.drawText(textAt(index), centerX, baseline, paint);
                paint.setAlpha(oldAlpha);
            }
        }
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float half = maxTextWidth() / 2 + textPadding / 2;
            left = Math.max(0, centerX - half);
            right = Math.min(getWidth(), centerX + half);
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
    }

    // ---------------------------------------------------------------- scrolling

    private float maxScroll() {
        return Math.max(0, (count() - 1) * itemHeight);
    }

    private void clamp() {
        if (!cyclic) {
            scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos));
        }
    }

    /** index modulo count, always in [0, count). */
    private static int wrap(int index, int count) {
        int r = index % count;
        return r < 0 ? r + count : r;
    }

    private void stopScrolling() {
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
        animating = false;
        flinging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPos -= y - lastY;
                    clamp();
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vy = velocityTracker.getYVelocity();
                    if (Math.abs(vy) > minFlingVelocity) {
                        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                        scroller.fling(0, Math.round(scrollPos), 0, Math.round(-vy), 0, 0, min, max);
                        flinging = true;
                        startAnimation();
                    } else {
                        snap();
                    }
                } else {
                    // A tap: bring the tapped row to the centre.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    float target = Math.round(scrollPos / itemHeight + rows) * itemHeight;
                    if (!cyclic) {
                        target = Math.max(0, Math.min(maxScroll(), target));
                    }
                    smoothScrollToPos(target);
                    performClick();
                }
                recycleTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                dragging = false;
                snap();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snap() {
        smoothScrollToPos(Math.round(scrollPos / itemHeight) * itemHeight);
    }

    private void smoothScrollToPos(float target) {
        int from = Math.round(scrollPos);
        int distance = Math.round(target) - from;
        if (distance == 0) {
            scrollPos = target;
            settle();
            return;
        }
        scroller.startScroll(0, from, 0, distance, SNAP_DURATION_MS);
        flinging = false;
        startAnimation();
    }

    /** Advances a running snap or fling by one frame (runs on the display's frame callbacks). */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                scrollPos = scroller.getCurrY();
                clamp();
                invalidate();
                postOnAnimation(this);
                return;
            }
            animating = false;
            if (flinging) {
                flinging = false;
                snap();
            } else {
                settle();
            }
        }
    };

    private void startAnimation() {
        animating = true;
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    /** The wheel is at rest: fix it on the centre item and report a changed selection. */
    private void settle() {
        int count = count();
        if (count == 0) {
            return;
        }
        int index = Math.round(scrollPos / itemHeight);
        index = cyclic ? wrap(index, count) : Math.max(0, Math.min(count - 1, index));
        scrollPos = index * itemHeight;
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            final OnItemSelectedListener listener = onItemSelectedListener;
            if (listener != null) {
                final int selected = index;
                // Posted: the listener typically swaps the adapters of other wheels.
                post(() -> listener.onItemSelected(selected));
            }
        }
    }
}
