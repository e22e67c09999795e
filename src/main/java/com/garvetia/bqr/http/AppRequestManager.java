/*
 * Gives Glide a RequestManager subclass that keeps its default request options in the app's
 * AppRequestOptions type. Any plain RequestOptions it is handed is applied onto a new instance of
 * that type.
 */
package com.garvetia.bqr.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestManager (what Glide's generator calls GlideRequests). Glide hands out this
 * type once {@link AppGlideConfig} is installed through com.bumptech.glide.GeneratedAppGlideModuleImpl,
 * which is what makes the casts in {@link GlideUtils#with} valid.
 * Default request options are kept as {@link AppRequestOptions}.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the app type are stored as they are. Plain options are copied onto a
        // fresh AppRequestOptions through apply, so the stored defaults keep the app type.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }
}
