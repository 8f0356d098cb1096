/*
 * Shows a banner image from a BannerBean and, when the image is tapped, routes by the bean's
 * state. The target is an outside link, a merchant page, the package list or a member goods page.
 */
package com.seldanix.finger.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.merchant.PackageListActivity;
import com.seldanix.finger.activity.vip.VipGoodsDetailActivity;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.ms.banner.holder.BannerViewHolder;

public class ImageBannerHolder implements BannerViewHolder<BannerBean> {
    private ImageView mImageView;
    private int mRadiusSize;

    public ImageBannerHolder(int radiusSize) {
        this.mRadiusSize = radiusSize;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.iem_banner_img, null);
        mImageView = (ImageView) view.findViewById(R.id.imageView);
        return view;
    }

    @Override
    public void onBind(Context context, int pos, BannerBean data) {
        // The radius given to the constructor rounds the image on every bind.
        ImageUtils.loadImage(mImageView, data.getImage(),mRadiusSize);

        // The state picks the target, and the link field carries its argument. State 2 opens the
        // link as a URI with whatever app handles ACTION_VIEW, 3 passes it as the merchant id
        // under "extras.id", 4 ignores it, and 5 passes it as "goodsId". Any other state leaves
        // the tap with no effect.
        mImageView.setOnClickListener(v -> {
            if(data != null){
                if(data.getState()==2){
                    Uri uri = Uri.parse(data.getLink());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }else if(data.getState()==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.id", data.getLink());
                    Intent intent=new Intent(context,MerchantInfoActivity.class);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }else if(data.getState()==4){
                    context.startActivity(new Intent(context, PackageListActivity.class));
                }else if(data.getState()==5){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", data.getLink() + "");
                    Intent intent = new Intent(context, VipGoodsDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }
}
