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
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {

        super.changeUiToNormal();

    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        // Set after super so posterImageView stays visible whatever the base method sets; the same
        // holds in changeUiToPauseShow, changeUiToPlayingClear and changeUiToPlayingShow.
        posterImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        posterImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.poster) {
            // While playing or paused, a poster tap goes to onClickUiToggle and skips the base click
            // handling.
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                onClickUiToggle();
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
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        posterImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        posterImageView.setVisibility(View.VISIBLE);

    }

    @Override
    public void changeUiToPreparing() {

        super.changeUiToPreparing();
    }

}
