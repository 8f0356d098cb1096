/*
 * Binds followed users or fans into item_my_fans rows: nickname, self-description, avatar, and a
 * follow button whose label and background depend on mType and on whether the follow is mutual.
 * Taps on the avatar and the button go to the adapter's child-click listener, so the caller
 * handles them.
 */
package com.seldanix.finger.adapter.mine;

import android.graphics.Color;
import android.view.View;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.radius.RadiusViewDelegate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.MyAttentionBean;
import com.seldanix.finger.utils.DatabindingAdapters;

public class MyFollowAdapter extends BaseQuickAdapter<MyAttentionBean, BaseViewHolder> {

    /**
     * A value of 1 picks the first labeling below; any other value picks the second.
     */
    private int mType;

    public MyFollowAdapter(int type) {
        super(R.layout.item_my_fans);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean item) {
        CircleImageView circleImageView = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_user_name, item.getNickname());
        helper.setText(R.id.tv_remark, item.getUserExplain());
        DatabindingAdapters.loadImage(circleImageView, item.getHeadPronImg(), 1);

        RadiusTextView textView = helper.getView(R.id.tv_attention);

        RadiusViewDelegate delegate = textView.getDelegate();
        // The button is made visible on every bind, so a recycled row never keeps it hidden.
        textView.setVisibility(View.VISIBLE);

        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_attention);

        // With type 1 a non-mutual follow changes only the text, so the background keeps whatever
        // color the delegate last held for this view; in the other branch both cases set a color.
        if (mType == 1) {
            if (item.getFollow()) {
                textView.setText("相互关注");
                delegate.setBackgroundColor(Color.parseColor("#D8D8D8"));
            } else {
                textView.setText("√ 已关注");
            }
        } else {
            if (item.getFollow()) {
                textView.setText("相互关注");
                delegate.setBackgroundColor(Color.parseColor("#D8D8D8"));
            } else {
                textView.setText("+   关注");
                delegate.setBackgroundColor(Color.parseColor("#ED495B"));
            }
        }
    }


}
