/*
 * Represents one tile in a FastAdapter list of picked media, drawn into item_photo. A tile is
 * either the add tile, which shows the image resource in addimg and hides delete, or a media tile.
 * A media tile shows a remote url, a local video frame, a local image uri or a fallback frame
 * file, chosen in that order by its type and by which fields are set. When the holder is created,
 * the width field sets the tile's layout width to a quarter of its value. Tapping delete posts an
 * IndexHolder carrying the holder's adapter position.
 */
package com.garvetia.bqr.bean;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.garvetia.bqr.R;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.IndexHolder;
import com.garvetia.bqr.http.GlideUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoItem extends AbstractItem<PhotoItem, PhotoItem.ViewHolder> {

    private Uri uri;
    private int	addimg;
    private boolean add;
    private String path;
    private String url;
    /**
     * types starts as "", so a tile whose type was never set is treated as an image.
     */
    private String types = "";
    private int height;
    private int width;

    // shows the frame of a local video at the given time
    public static void loadCoverBd(ImageView imageView, String videoUrl, long frameTimeMicros) {
        // OPTION_CLOSEST_SYNC returns the sync frame nearest to frameTimeMicros, so the 1000
        // passed by bindView (1 ms) gives a frame at or near the start. The file is read on the
        // calling thread, and the retriever is released once the bitmap is taken.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoUrl);
        Bitmap bitmap = mmr.getFrameAtTime(frameTimeMicros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            mmr.release();
        } catch (IOException e) {
            // the frame is already taken
        }
        imageView.setImageBitmap(bitmap);
    }

    // true for video types
    private boolean isVideo(String type) {

        // Any type containing "video", such as "video/mp4", counts as a video. Every other string,
        // including "" and image types, returns false.
        if (type.indexOf("video") != -1)

        {

            return true;

        }

        if (type.indexOf("image") != -1)

        {



        }

        return false;

    }

    public int getAddimg() {
        return addimg;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getTypes() {
        return types;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setAddimg(int addimg) {
        this.addimg = addimg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        // Sets the tile width to a quarter of this item's width field before the holder is made: a
        // width of 1080 gives 270 px, and a width of 0 gives a zero-width tile.
        v.getLayoutParams().width = (int) (width / 4.0);
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // Every PhotoItem shares this one view type id in the adapter.
        return R.id.release_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    class ViewHolder extends FastAdapter.ViewHolder<PhotoItem> {
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.delete_bt)
        ImageView deleteBt;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        public void bindView(PhotoItem item, List payloads) {
            // The add tile shows the addimg resource and hides delete, but the click listener
            // below is still attached to it.
            if (item.isAdd()) {

                GlideUtils.with(itemView.getContext())
                        .load(item.getAddimg())
                        .into(photoIv);
                deleteBt.setVisibility(View.GONE);
            } else {

                if (isVideo(item.getTypes())) {
                    // A video with no url is treated as local: its file path comes from the uri,
                    // and the frame at 1000 microseconds is drawn directly rather than through
                    // Glide.
                    if (item.getUrl() == null) {

                        loadCoverBd(photoIv, UriUtils.uri2File(item.getUri()).getAbsolutePath(), 1000);
                    } else {

                        GlideUtils.with(itemView.getContext())
                                .load(item.getUrl())
                                .into(photoIv);
                    }
                } else {
                    if (item.getUrl() == null) {
                        // With neither url nor uri set, the fallback file at AppConfig.framePath
                        // is shown. Local images skip both the disk and memory caches and decode
                        // at 200x200, so a file rewritten at the same path is read again on each
                        // bind.
                        if (item.getUri() == null) {

                            GlideUtils.with(itemView.getContext())
                                    .load(AppConfig.framePath)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .override(200, 200)
                                    .into(photoIv);
                        } else {
                            GlideUtils.with(itemView.getContext())
                                    .load(item.getUri())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .override(200, 200).into(photoIv);
                        }
                    } else {
                        GlideUtils.with(itemView.getContext()).load(item.getUrl()).into(photoIv);
                    }

                }
                // Every tile except the add tile shows the delete button.
                deleteBt.setVisibility(View.VISIBLE);
            }
            // getAdapterPosition is read when the tap happens, not at bind time, so the index
            // reflects the tile's place after earlier removals. While the adapter has pending
            // updates it returns -1, and that value is posted as it is.
            deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    EventBus.getDefault().post(new IndexHolder(getAdapterPosition()));

                }
            });
        }

        @Override
        public void unbindView(PhotoItem item) {
            // Cancels any Glide load into photoIv, so a recycled tile does not later receive the
            // previous item's image.
            com.bumptech.glide.Glide.with(itemView.getContext()).clear(photoIv);
        }
    }


}
