// Stand-in for F1ReKing StatusLayout (com.f1reking.library.statuslayout.StatusLayout and its
// Builder).
//
// The status layouts are inflated from the given ids and put in the content view's place in its
// parent (same index, same layout params); showing the content puts it back. Several StatusLayouts
// built for the same content view (the app builds one per use) share what is currently shown.
// Calls from a worker thread are carried out on the main thread.
package com.f1reking.library.statuslayout;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class StatusLayout {
    private static final String TAG = "StatusLayout";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** content view -> the view currently standing in its place (absent = the content itself). */
    private static final Map<View, View> SHOWN = new WeakHashMap<>();

    private final View content;
    private final int emptyLayoutId;
    private final int errorLayoutId;
    private final StatusClickListener clickListener;
    private View emptyView;
    private View errorView;

    StatusLayout(Builder builder) {
        this.content = builder.content;
        this.emptyLayoutId = builder.emptyLayoutId;
        this.errorLayoutId = builder.errorLayoutId;
        this.clickListener = builder.clickListener;
    }

    public void showContentLayout() {
        runOnMain(() -> show(content));
    }

    public void showEmptyLayout() {
        runOnMain(() -> {
            if (emptyView == null) {
                emptyView = inflate(emptyLayoutId, true);
            }
            show(emptyView);
        });
    }

    public void showErrorLayout() {
        runOnMain(() -> {
            if (errorView == null) {
                errorView = inflate(errorLayoutId, false);
            }
            show(errorView);
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /**
     * @param empty true: clicks report onEmptyClick; false: onErrorClick.
     */
    private View inflate(int layoutId, boolean empty) {
        if (layoutId == 0) {
            return null;
        }
        ViewGroup root = content.getParent() instanceof ViewGroup ? (ViewGroup) content.getParent() : null;
        View view = LayoutInflater.from(content.getContext()).inflate(layoutId, root, false);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                if (empty) {
                    clickListener.onEmptyClick(v);
                } else {
                    clickListener.onErrorClick(v);
                }
            }
        });
        return view;
    }

    private void show(final View target) {
        if (target == null) {
            Log.w(TAG, "no layout set for this status");
            return;
        }
        View current = SHOWN.get(content);
        if (current == null) {
            current = content;
        }
        if (current == target) {
            return;
        }
        if (!(current.getParent() instanceof ViewGroup)) {
            // Not in a view tree yet: try again once it is attached.
            if (!current.isAttachedToWindow()) {
                current.post(() -> show(target));
            } else {
                Log.w(TAG, "content view has no parent; status not shown");
            }
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        int index = parent.indexOfChild(current);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        if (params != null) {
            parent.addView(target, index, params);
        } else {
            parent.addView(target, index);
        }
        if (target == content) {
            SHOWN.remove(content);
        } else {
            SHOWN.put(content, target);
        }
    }

    public static class Builder {
        final View content;
        int emptyLayoutId;
        int errorLayoutId;
        StatusClickListener clickListener;

        /** @param contentLayout the view the status layouts take the place of */
        public Builder(View contentLayout) {
            this.content = contentLayout;
        }

        public Builder setOnEmptyLayout(int layoutId) {
            this.emptyLayoutId = layoutId;
            return this;
        }

        public Builder setOnErrorLayout(int layoutId) {
            this.errorLayoutId = layoutId;
            return this;
        }

        /** The app never shows a loading layout: the id is ignored. */
        public Builder setOnLoadingLayout(int layoutId) {
            // The library keeps this id for showLoadingLayout(), which this stub does not offer.
            return this;
        }

        public Builder setOnStatusClickListener(StatusClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(this);
        }
    }
}
