/*
 * An ImageView that shows one of two drawables depending on a checked flag. The initial flag and
 * the checked drawable are read from the SelectorImageView styleable. setChecked only stores the
 * flag, and the image changes only when toggle or applyChecked runs.
 */
package com.garvetia.bqr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.garvetia.bqr.R;

public class SelectorImageView extends AppCompatImageView implements Checkable {
    private boolean checked;
    /**
     * Field initializers run after the super constructor, so this captures the drawable the base
     * ImageView set from the layout's src.
     */
    private Drawable defaultDrawable = getDrawable();
    private Drawable checkedDrawable;

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView);
        // Index 1 is read as the checked drawable and index 0 as the initial checked state.
        checkedDrawable = typedArray.getDrawable(1);
        setChecked(typedArray.getBoolean(0, false));
        if (checkedDrawable != null && isChecked()) {
            setImageDrawable(checkedDrawable);
        }
        typedArray.recycle();
    }

    public void applyChecked(boolean checked) {
        setChecked(checked);
        // toggle does not flip the flag here; it shows checkedDrawable when checked and
        // defaultDrawable otherwise.
        toggle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(defaultDrawable);
        }
    }
}
