/*
 * Lists blocked contacts by their note nickname and forwards taps on each row's delete view to an
 * OnSwipeListener.
 */
package com.seldanix.finger.adapter.mine;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.finger.R;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {

    private OnSwipeListener mSwipeListener;

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        helper.setText(R.id.tv_name, item.getNicknameNote());
        TextView deleteView = helper.getView(R.id.deleteView);
        deleteView.setOnClickListener(v -> {
            if (mSwipeListener != null){
                // The position is read when the tap happens, not at bind time, so it reflects rows
                // moved since binding. The listener also receives the holder and the adapter's
                // whole data list.
                mSwipeListener.onDel(helper,mData,helper.getAdapterPosition());
            }
        });
    }

    public interface OnSwipeListener {
        void onDel(BaseViewHolder helper, List<ContactsBean> list, int i);
    }

    public void setSwipeListener(OnSwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }
}
