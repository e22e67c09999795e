package com.garvetia.bqr.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvetia.bqr.bean.PkDetailsItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Full-screen house type pictures: one whole image per PkDetailsItem (img).
 */
public class HousesImageAdapter extends BannerAdapter<PkDetailsItem, HousesImageAdapter.ImageHolder> {
    private final Context context;

    public HousesImageAdapter(List<PkDetailsItem> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Banner pages must fill the pager, so the view gets MATCH_PARENT in both directions.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, PkDetailsItem data, int position, int size) {
        Glide.with(context).load(data.getImg()).into(holder.imageView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
