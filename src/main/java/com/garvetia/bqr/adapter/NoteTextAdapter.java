package com.garvetia.bqr.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvetia.bqr.bean.AdvertBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Note picture pager: one image per URL of the note, each wrapped in an AdvertBean (img).
 */
public class NoteTextAdapter extends BannerAdapter<AdvertBean, NoteTextAdapter.ImageHolder> {
    private final Context context;

    public NoteTextAdapter(List<AdvertBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Banner pages must fill the pager, so the view gets MATCH_PARENT in both directions.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, AdvertBean data, int position, int size) {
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
