/*
 * Lists identities, each row with a two-position toggle. State 2 selects toggle position 0 and
 * shows the nickname and avatar. Any other state selects position 1 and shows an empty name with
 * the default picture. Toggle changes are reported through OnShowIdentityListener with the row
 * position, the toggle position and the user info id.
 */
package com.seldanix.finger.adapter.mine;

import android.view.View;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.IdentityBean;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public class IdentityAdapter extends BaseQuickAdapter<IdentityBean, BaseViewHolder> {
    public IdentityAdapter() {
        super(R.layout.item_identity_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityBean item) {
        CircleImageView mIvTwoHead = helper.getView(R.id.iv_two_head);
        helper.setText(R.id.tv_two_name, item.getNickname());


        ToggleSwitch mToggle = helper.getView(R.id.toggle);
        // A non-null tag marks a programmatic update: a listener attached by an earlier bind
        // returns early if setting the toggle position below triggers it.
        mToggle.setTag(helper.getAdapterPosition());
        if (item.getMesssagePicState() == 2) { // 开启
            mToggle.setCheckedTogglePosition(0);
            helper.setText(R.id.tv_two_name, item.getNickname());
            ImageUtils.loadImage(mIvTwoHead, item.getHeadPronImg(), 0);
        } else {
            mToggle.setCheckedTogglePosition(1);
            helper.setText(R.id.tv_two_name, "");
            mIvTwoHead.setImageResource(R.drawable.ic_default_pic);
        }
        // The first row never shows a toggle.
        if (helper.getAdapterPosition() == 0) {
            mToggle.setVisibility(View.GONE);
        } else {
            mToggle.setVisibility(View.VISIBLE);
        }

        // Clearing the tag before attaching the new listener lets later user taps through to the
        // callback.
        mToggle.setTag(null);
        mToggle.setOnToggleSwitchChangeListener((position, isChecked) -> {
            if (mToggle.getTag() != null) {
                return;
            }
            if (mShowIdentityListener != null) {
                mShowIdentityListener.onShowIdentityClick(helper.getAdapterPosition(), position, item.getUserInfoId());
            }
        });

    }


    private OnShowIdentityListener mShowIdentityListener;

    public void setShowIdentityListener(OnShowIdentityListener showIdentityListener) {
        mShowIdentityListener = showIdentityListener;
    }

    public interface OnShowIdentityListener {
        void onShowIdentityClick(int tag, int position, long identityId);
    }
}
