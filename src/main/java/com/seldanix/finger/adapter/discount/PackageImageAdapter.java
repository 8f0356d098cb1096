/*
 * Shows package images in a list that can be collapsed to its first image or expanded to all of
 * them. Each image is loaded into its view with a placeholder and then requested again as a
 * bitmap, so the view can be resized to screen width while keeping the image's aspect ratio. The
 * pending bitmap request is stored in the view's tag so that rebinding a recycled row clears the
 * old request first. setShowMore switches between the collapsed and full item count and redraws.
 */
package com.seldanix.finger.adapter.discount;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.utils.DatabindingAdapters;

public class PackageImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * False by default, so only the first image shows until setShowMore(true) is called.
     */
    private boolean showMore = false;
    public PackageImageAdapter() {
        super(R.layout.item_package_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView)helper.getView(R.id.iv_package));


        ImageView pic = helper.getView(R.id.iv_package);
        // A recycled view may still hold a bitmap request from an earlier item, and clearing it
        // stops that bitmap from landing on this row.
        Object previous = pic.getTag(R.id.iv_package);
        if (previous instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previous);
        }
        CustomTarget<Bitmap> target = Glide.with(mContext)
                .asBitmap()
                .load(item)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            // For example, a screen width of 1080 and an 800x1200 bitmap give a
                            // height of 1080*1200/800 = 1620 px, with the width set to 1080.
                            int maxHeight = SystemUtils.getScreenWidth();
                            //根据宽度等比获取图片的高度
                            double cardHeight = maxHeight * (double) bitmap.getHeight() / (double) bitmap.getWidth();
                            ViewGroup.LayoutParams params = pic.getLayoutParams();
                            params.height = (int) cardHeight;
                            params.width = maxHeight;
                            pic.setLayoutParams(params);
                            pic.setImageBitmap(bitmap);
                        } else {
                            DatabindingAdapters.loadImage(pic, item, 1);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        pic.setTag(R.id.iv_package, target);

    }


    @Override
    public int getItemCount() {
        if (showMore) {
            return mData.size();
        } else {
            // When collapsed, a list of 3 reports 1 item, while a list of 0 or 1 reports its real
            // size.
            if (mData.size() > 1) {
                return 1;
            } else {
                return mData.size();
            }
        }
    }



    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        notifyDataSetChanged();
    }

    public boolean getMore() {
        return showMore;
    }
}
