package com.garvetia.bqr.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of a SmartRefreshLayout: "正在加载…" while a page loads and "没有更多了" once the
 * list has no more pages (a plain view as footer cannot show that state, and the layout refuses
 * finishLoadMoreWithNoMoreData without it).
 */
public class LoadMoreFooter extends SimpleComponent implements RefreshFooter {
    private final TextView textView;

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText("正在加载…");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        textView.setText(noMoreData ? "没有更多了" : "正在加载…");
        return true;
    }
}
