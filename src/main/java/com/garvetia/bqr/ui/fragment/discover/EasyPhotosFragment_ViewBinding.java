/*
 * Binds the fragment's album button. The constructor looks up the view, stores it in the
 * fragment's field and attaches a click listener, and unbind undoes both; unbind may run only once
 * after the constructor.
 */
package com.garvetia.bqr.ui.fragment.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

/**
 * Binds EasyPhotosFragment's album button and routes its taps to onViewClicked.
 */
public class EasyPhotosFragment_ViewBinding implements Unbinder {
  private EasyPhotosFragment target;

  /**
   * Kept so that unbind can remove its listener.
   */
  private View viewAlbumBt;

  @UiThread
  public EasyPhotosFragment_ViewBinding(final EasyPhotosFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no album_bt, and the description names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.album_bt, "field 'albumBt' and method 'onViewClicked'");
    target.albumBt = Utils.castView(view, R.id.album_bt, "field 'albumBt'", TextView.class);
    viewAlbumBt = view;
    // The debouncing listener drops taps that follow too closely, so a double tap opens the album
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumBt = null;

    // The listener captures target, so it is removed to stop the view holding the fragment.
    viewAlbumBt.setOnClickListener(null);
    viewAlbumBt = null;
  }
}
