/*
 * Base class for the app's image banners. A subclass chooses the scale type and how to read a URL
 * from an item. This class builds one full-size ImageView per page and loads that URL into it with
 * Glide. The banner library calls onCreateHolder and onBindView as it pages.
 */
package com.garvetia.bqr.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of images: one page per item, the item's image loaded with Glide.
 */
public abstract class ImageBannerAdapter<T> extends BannerAdapter<T, ImageBannerAdapter.ImageHolder> {
    /**
     * Passed to Glide.with on every bind, so image loads follow this context's lifecycle, not the
     * parent view's.
     */
    private final Context context;
    private final ImageView.ScaleType scaleType;

    protected ImageBannerAdapter(List<T> datas, Context context, ImageView.ScaleType scaleType) {
        super(datas);
        this.context = context;
        this.scaleType = scaleType;
    }

    /** The image URL of one item. */
    protected abstract String imageOf(T data);

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Banner pages must fill the pager, so the view gets MATCH_PARENT in both directions.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(scaleType);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, T data, int position, int size) {
        // A recycled page gets a new load into the same view. Glide cancels the earlier request
        // for that view, so a fast swipe does not end with an old picture.
        Glide.with(context).load(imageOf(data)).into(holder.imageView);
    }

    /**
     * Keeps the page's ImageView directly, because the item view is the ImageView itself.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
