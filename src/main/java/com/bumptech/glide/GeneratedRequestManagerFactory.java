/*
 * Gives Glide's RequestManagerRetriever a factory, so every request manager it creates for a
 * lifecycle and tree node is an AppRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.garvetia.bqr.http.AppRequestManager;

/**
 * What Glide's annotation processor would generate: makes Glide build {@link AppRequestManager}s.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments are passed through exactly as Glide gives them.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
