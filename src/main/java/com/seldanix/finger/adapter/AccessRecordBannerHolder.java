/*
 * Renders each access-record entry as a banner page. createView inflates the item layout and keeps
 * its four views, and onBind then fills them from an AccessRecordBean, so createView must run
 * before onBind on the same holder.
 */
package com.seldanix.finger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.AccessRecordBean;
import com.ms.banner.holder.BannerViewHolder;

public class AccessRecordBannerHolder implements BannerViewHolder<AccessRecordBean> {
    private View mRootLayout;
    private ImageView mIconImageView;
    private TextView mTitleTextView, mDescTextView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_access_record, null);
        mRootLayout = view.findViewById(R.id.root_layout);
        mIconImageView = (ImageView) view.findViewById(R.id.iv_left);
        mTitleTextView = (TextView) view.findViewById(R.id.tv_left_title);
        mDescTextView = (TextView) view.findViewById(R.id.tv_left_desc);
        return view;
    }

    @Override
    public void onBind(Context context, int i, AccessRecordBean data) {
        // Background and icon come from the bean as resource ids rather than image addresses.
        mRootLayout.setBackgroundResource(data.getItemBg());
        mIconImageView.setImageResource(data.getIcon());
        mTitleTextView.setText(data.getTitle());
        mDescTextView.setText(data.getDesc());
    }
}
