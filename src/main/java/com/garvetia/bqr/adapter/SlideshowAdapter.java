/*
 * Home banner over adverts. Each page crops its image to fill the pager, through
 * ImageBannerAdapter, and the URL comes from getImg.
 */
package com.garvetia.bqr.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garvetia.bqr.bean.AdvertBean;

import java.util.List;

/**
 * Home banner: one cropped image per advert (AdvertBean.img).
 */
public class SlideshowAdapter extends ImageBannerAdapter<AdvertBean> {

    public SlideshowAdapter(List<AdvertBean> datas, Context context) {
        super(datas, context, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected String imageOf(AdvertBean data) {
        return data.getImg();
    }
}
