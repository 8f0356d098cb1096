/*
 * Shows one image per banner page, built from an image address string, with a corner radius fixed
 * when the holder is constructed.
 */
package com.seldanix.finger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.ms.banner.holder.BannerViewHolder;

public class DetailBannerHolder implements BannerViewHolder<String> {
    private ImageView mImageView;
    private int mRadiusSize;

    public DetailBannerHolder(int radiusSize) {
        this.mRadiusSize = radiusSize;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_match_banner, null);
        mImageView = (ImageView) view.findViewById(R.id.imageView);
        return view;
    }

    @Override
    public void onBind(Context context, int pos, String data) {
        // The radius given to the constructor is reused on every bind, so all pages using this
        // holder share it.
        ImageUtils.loadImage(mImageView, data,mRadiusSize);
    }
}
