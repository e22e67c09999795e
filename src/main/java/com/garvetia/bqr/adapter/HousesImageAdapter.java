/*
 * Shows each house type picture whole in the banner. FIT_CENTER keeps any part from being cropped,
 * and the URL comes from PkDetailsItem.getImg.
 */
package com.garvetia.bqr.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garvetia.bqr.bean.PkDetailsItem;

import java.util.List;

/**
 * Full-screen house type pictures: one whole image per PkDetailsItem (img).
 */
public class HousesImageAdapter extends ImageBannerAdapter<PkDetailsItem> {

    public HousesImageAdapter(List<PkDetailsItem> datas, Context context) {
        super(datas, context, ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected String imageOf(PkDetailsItem data) {
        return data.getImg();
    }
}
