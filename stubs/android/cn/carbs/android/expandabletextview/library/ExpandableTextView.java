// Stand-in for cn.carbs.android.expandabletextview.library.ExpandableTextView: a TextView shown
// shortened (a few lines, ending in an ellipsis) that a click opens to its full length and a
// second click shortens again, telling the OnExpandListener each time. The toggle happens in
// performClick, so a click listener set by the app does not switch it off.
// XML: app:etv_MaxLinesOnShrink (integer, default 3) sets the shortened line count.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private int maxLinesOnShrink = 3;
    private boolean expanded;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            maxLinesOnShrink = Math.max(1, attrs.getAttributeIntValue(RES_AUTO, "etv_MaxLinesOnShrink", maxLinesOnShrink));
        }
        setClickable(true);
        applyState();
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    @Override
    public boolean performClick() {
        expanded = !expanded;
        applyState();
        if (expandListener != null) {
            if (expanded) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
        return super.performClick();
    }

    private void applyState() {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(maxLinesOnShrink);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
