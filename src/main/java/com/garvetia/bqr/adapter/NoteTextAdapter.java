/*
 * Pages through a note's pictures. Each picture is cropped to fill the pager, and its URL comes
 * from the wrapping AdvertBean's img.
 */
package com.garvetia.bqr.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garvetia.bqr.bean.AdvertBean;

import java.util.List;

/**
 * Note picture pager: one image per URL of the note, each wrapped in an AdvertBean (img).
 */
public class NoteTextAdapter extends ImageBannerAdapter<AdvertBean> {

    public NoteTextAdapter(List<AdvertBean> datas, Context context) {
        super(datas, context, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected String imageOf(AdvertBean data) {
        return data.getImg();
    }
}
