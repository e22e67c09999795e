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
    ProgressBar bottomProgress;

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
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // bottomProgress is null until init(context) has bound it; changeUiToPlayingShow and changeUiToPauseShow both use it directly.
        bottomProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        bottomProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Called after super.onClickUiToggle(), so the base work is done before startButton receives the click.
        startButton.performClick();//转移点击事件
    }

    // updates the play button and the companion view for the current state
    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.my_jz_play_pressed);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            // On error the button is hidden but keeps its space, since it is INVISIBLE rather
            // than GONE.
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.my_jz_play_pressed);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            // In other states startButton keeps its current visibility; only its image and
            // replayTextView change.
            startButton.setImageResource(R.drawable.my_jz_play_pressed);
            replayTextView.setVisibility(View.GONE);
        }

    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Binding comes after super.init(context) and fills bottomProgress.
        ButterKnife.bind(this);
    }


    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }


    // left empty so the base implementation does not run
    @Override
    public void onStatePreparing() {
    }


}
