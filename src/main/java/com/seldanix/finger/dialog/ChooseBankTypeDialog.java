/*
 * Bottom sheet listing BankTypeBean items vertically under a title set in code, using the same
 * dialog_choose_list layout as the bank dialog. A row tap sends the matching bean to the
 * OnChooseListener given to the constructor, then closes the sheet. The close icon dismisses it
 * with no callback.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.asset.ChooseBankTypeAdapter;
import com.seldanix.finger.bean.asset.BankTypeBean;

import java.util.List;

//选择银行类型弹窗
public class ChooseBankTypeDialog extends BottomBaseDialog<ChooseBankTypeDialog> {
    private RecyclerView mRecyclerView;
    private ChooseBankTypeAdapter mAdapter;
    private OnChooseListener mListener;

    /**
     * The list from the constructor, also given to the adapter; row positions index it, so both
     * must keep the same order.
     */
    private List<BankTypeBean> mList;

    private TextView mTitleTextView;
    private ImageView mCloseImageView;

    public ChooseBankTypeDialog(Context context, List<BankTypeBean> bankTypeBeans, OnChooseListener listener) {
        super(context);
        mList = bankTypeBeans;
        this.mListener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_choose_list, null);
        mTitleTextView = (TextView) inflate.findViewById(R.id.tv_title);
        mCloseImageView = (ImageView) inflate.findViewById(R.id.iv_close);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // Distinguishes this sheet from the bank dialog, which inflates the same layout.
        mTitleTextView.setText("选择银行类型");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseBankTypeAdapter();
        mAdapter.setNewData(mList);
        mRecyclerView.setAdapter(mAdapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mCloseImageView.setOnClickListener(v -> ChooseBankTypeDialog.this.dismiss());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                // The bean at the tapped position is sent, e.g. position 0 yields the first bank
                // type in mList.
                mListener.onChooseClick(mList.get(position));
            }
            // Runs after every row tap, whether or not a listener was supplied.
            dismiss();
        });

    }

    public interface OnChooseListener {
        public void onChooseClick(BankTypeBean listBean);
    }
}
