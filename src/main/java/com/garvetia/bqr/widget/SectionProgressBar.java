/*
 * onDraw rebuilds the whole bar on every frame from two inputs. One is the break-point list; the
 * other, while the state is START, is the uptime elapsed since the section began, scaled by the
 * proceeding speed. The setters only store a value and post an invalidate, so the recorder can
 * call them from any thread. The list is guarded by its own monitor and the state is volatile.
 * Between PAUSE and the matching addBreakPointTime, the bar shows only up to the previous break
 * point.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedList;

/**
 * Recording progress bar split into sections. Filled length shows the recorded time against the
 * total time set with setTotalTime; a thin gap marks the end of every finished section (a
 * break point), and a marker shows the minimum length (the first point time) until it is reached.
 * While the state is START the bar grows on its own from the last break point; PAUSE stops it,
 * and addBreakPointTime then fixes the section's real end.
 */
public class SectionProgressBar extends View {

    /** Recording state of the bar. */
    public enum State {
        START, PAUSE
    }

    private static final int PROGRESS_COLOR = Color.parseColor("#FFAB06");
    private static final int BACKGROUND_COLOR = Color.parseColor("#33000000");
    private static final int BREAK_COLOR = Color.WHITE;
    private static final int FIRST_POINT_COLOR = Color.parseColor("#FFFFFF");

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint breakPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint firstPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Cumulative recorded time (ms) at the end of each finished section, oldest first. */
    private final LinkedList<Long> breakPointTimes = new LinkedList<>();

    private long totalTime;
    private long firstPointTime;
    private double proceedingSpeed = 1.0;
    private volatile State currentState = State.PAUSE;
    /** Uptime at which the running section started, valid while the state is START. */
    private long sectionStartUptime;
    private float breakWidth;
    private float firstPointWidth;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(PROGRESS_COLOR);
        backgroundPaint.setColor(BACKGROUND_COLOR);
        breakPaint.setColor(BREAK_COLOR);
        firstPointPaint.setColor(FIRST_POINT_COLOR);
        // Gap and marker widths are 2dp. setTotalTime recomputes them with the context it is
        // given.
        breakWidth = dp(context, 2);
        firstPointWidth = dp(context, 2);
    }

    /**
     * Minimum recording length (ms); a marker is drawn there until the recorded time passes it.
     */
    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        postInvalidate();
    }

    /**
     * Bar milliseconds gained per wall-clock millisecond while the state is START (1.0 = real
     * time).
     */
    public void setProceedingSpeed(double proceedingSpeed) {
        // There is no invalidate here, so the new speed shows at the next frame. It rescales the
        // whole running section, because onDraw multiplies all time elapsed since
        // sectionStartUptime by it. For example, 4000 ms elapsed at 0.5 adds 2000 ms.
        this.proceedingSpeed = proceedingSpeed;
    }

    /**
     * Sets the total recordable time (ms) that the full bar width stands for, and clears all
     * sections.
     */
    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = totalTime;
        breakWidth = dp(context, 2);
        firstPointWidth = dp(context, 2);
        synchronized (breakPointTimes) {
            breakPointTimes.clear();
        }
        // Stops growth. sectionStartUptime is left as it is and is stamped again by the next
        // switch to START.
        currentState = State.PAUSE;
        postInvalidate();
    }

    /**
     * Ends the running section at the given cumulative recorded time (ms).
     */
    public void addBreakPointTime(long time) {
        synchronized (breakPointTimes) {
            // There is no ordering check, and lastBreakPointTime takes the most recently added
            // entry, so times are expected in increasing order.
            breakPointTimes.add(time);
        }
        postInvalidate();
    }

    /**
     * Removes the last finished section, so the bar shrinks back to the break point before it.
     */
    public void removeLastBreakPoint() {
        synchronized (breakPointTimes) {
            // With no sections this does nothing apart from the redraw.
            if (!breakPointTimes.isEmpty()) {
                breakPointTimes.removeLast();
            }
        }
        postInvalidate();
    }

    public void setCurrentState(State state) {
        // Only the switch into START stamps the start time. A repeated START keeps the running
        // section's origin, so the fill doesn't jump back to the last break point.
        if (state == State.START && currentState != State.START) {
            sectionStartUptime = SystemClock.uptimeMillis();
        }
        currentState = state;
        postInvalidate();
    }

    /** Recorded time (ms) at the last break point, or 0 without sections. */
    private long lastBreakPointTime() {
        synchronized (breakPointTimes) {
            return breakPointTimes.isEmpty() ? 0 : breakPointTimes.getLast();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // Without a positive total time or a measured width there is no scale, so only the track
        // is drawn.
        if (totalTime <= 0 || width == 0) {
            return;
        }
        // For example, 1000 px for 10000 ms gives 0.1 px per ms.
        float pixelsPerMs = (float) width / totalTime;

        long recorded = lastBreakPointTime();
        if (currentState == State.START) {
            recorded += (long) ((SystemClock.uptimeMillis() - sectionStartUptime) * proceedingSpeed);
        }
        // The clamp stops a START that has run past the total, so the fill never exceeds the
        // width. For example, a last break at 3000 ms plus 2000 ms elapsed at speed 0.5 gives 4000
        // ms, which fills 400 px at 0.1 px per ms.
        recorded = Math.min(recorded, totalTime);
        canvas.drawRect(0, 0, recorded * pixelsPerMs, height, progressPaint);

        // Minimum-length marker, shown until the recording is long enough.
        if (firstPointTime > 0 && firstPointTime < totalTime && recorded < firstPointTime) {
            // The marker starts at the minimum time and extends 2dp to the right. A value of 0, or
            // one at or beyond the total, draws no marker.
            float x = firstPointTime * pixelsPerMs;
            canvas.drawRect(x, 0, x + firstPointWidth, height, firstPointPaint);
        }

        // A gap at the end of every finished section.
        synchronized (breakPointTimes) {
            for (Long time : breakPointTimes) {
                // Each gap is drawn to the left of its break point, inside the filled part. A
                // break at 0 falls off the left edge.
                float x = Math.min(time, totalTime) * pixelsPerMs;
                canvas.drawRect(x - breakWidth, 0, x, height, breakPaint);
            }
        }

        // Redrawing stops once the state leaves START, since nothing else schedules another frame.
        if (currentState == State.START) {
            // Keep growing while the section runs.
            postInvalidateOnAnimation();
        } else if (recorded < totalTime) {
            // Cursor at the end of the recorded part while paused.
            float x = recorded * pixelsPerMs;
            // There is no cursor once the recorded time reaches the total. With nothing recorded,
            // the cursor sits at the left edge.
            canvas.drawRect(x, 0, x + breakWidth, height, breakPaint);
        }
    }

    /**
     * Converts dp to pixels for the given context's display, without rounding.
     */
    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
