package com.garvetia.bqr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.garvetia.bqr.R;

/**
 * JzvdStd drawn with the mp3 layout.
 */
public class JzvdStdMp3 extends JzvdStd {

    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_mp3;
    }

    @Override
    public void k0() {
        super.k0();
    }

    @Override
    public void l0() {
        super.l0();
    }

    @Override
    public void m0() {

        super.m0();

    }

    @Override
    public void n0() {
        super.n0();
        // Set after super so Z0 stays visible whatever the base method sets; the same holds in o0,
        // p0 and q0.
        Z0.setVisibility(View.VISIBLE);
    }

    @Override
    public void o0() {
        super.o0();
        Z0.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.poster) {
            // When a is 5 or 6, a poster tap goes to G0 and skips the base click handling.
            if (a == 5 || a == 6) {
                G0();
                return;
            }
        }
        // taps on the fullscreen button are ignored
        if (i == R.id.fullscreen) {
            return;
        }

        super.onClick(v);
    }

    @Override
    public void p0() {
        super.p0();
        Z0.setVisibility(View.VISIBLE);
    }

    @Override
    public void q0() {
        super.q0();
        Z0.setVisibility(View.VISIBLE);

    }

    @Override
    public void r0() {

        super.r0();
    }

}
