package com.garvetia.bqr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.garvetia.bqr.R;

/**
 * JzvdStd with its own layout, a bound bottom progress bar and its own play-button states.
 */
public class MyJzvd extends JzvdStd {

    @BindView(R.id.bottom_progress)
    ProgressBar BottomProgress;

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jzvd_myvideo;
    }


    @Override
    public void r0() {
        super.r0();
    }

    @Override
    public void q0() {
        super.q0();
        // BottomProgress is null until s(context) has bound it; q0 and o0 both use it directly.
        BottomProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void o0() {
        super.o0();
        BottomProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void G0() {
        super.G0();
        // Called after super.G0(), so the base work is done before l receives the click.
        l.performClick();//转移点击事件
    }

    // updates the play button and the companion view for the current state
    @Override
    public void N0() {
        if (a == 5) {
            l.setVisibility(View.VISIBLE);
            l.setImageResource(R.drawable.my_jz_play_pressed);
            e1.setVisibility(View.GONE);
        } else if (a == 8) {
            // For a == 8 the button is hidden but keeps its space, since it is INVISIBLE rather
            // than GONE.
            l.setVisibility(View.INVISIBLE);
            e1.setVisibility(View.GONE);
        } else if (a == 7) {
            l.setVisibility(View.VISIBLE);
            l.setImageResource(R.drawable.my_jz_play_pressed);
            e1.setVisibility(View.VISIBLE);
        } else {
            // In other states l keeps its current visibility; only its image and e1 change.
            l.setImageResource(R.drawable.my_jz_play_pressed);
            e1.setVisibility(View.GONE);
        }

    }


    @Override
    public void s(Context context) {
        super.s(context);
        // Binding comes after super.s(context) and fills BottomProgress.
        ButterKnife.c(this);
    }


    @Override
    public void z() {
        super.z();
    }


    // left empty so the base implementation does not run
    @Override
    public void E() {
    }


}
