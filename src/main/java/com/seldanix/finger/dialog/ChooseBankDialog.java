/*
 * Bottom sheet listing BankListBean items in a vertical list under a title set in code. Tapping a
 * row passes that bean to the OnChooseListener from the constructor and closes the sheet. The
 * close icon dismisses it without a choice. The layout dialog_choose_list is also used by the
 * bank-type dialog, which is why the title is set in onCreateView.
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
import com.seldanix.finger.adapter.asset.ChooseBankAdapter;
import com.seldanix.finger.bean.asset.BankListBean;

import java.util.List;

//选择银行弹窗
public class ChooseBankDialog extends BottomBaseDialog<ChooseBankDialog> {
    private RecyclerView mRecyclerView;
    private ChooseBankAdapter mAdapter;
    private OnChooseListener mListener;

    /**
     * The same list is handed to the adapter in onCreateView, and tap positions are looked up
     * here, so its order must match the rows.
     */
    private List<BankListBean> mList;

    private TextView mTitleTextView;
    private ImageView mCloseImageView;

    public ChooseBankDialog(Context context, List<BankListBean> bankListBeans, OnChooseListener listener) {
        super(context);
        mList = bankListBeans;
        this.mListener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_choose_list, null);
        mTitleTextView = (TextView) inflate.findViewById(R.id.tv_title);
        mCloseImageView = (ImageView) inflate.findViewById(R.id.iv_close);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // The shared layout has no title of its own for this list, so it is set here.
        mTitleTextView.setText("选择银行");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseBankAdapter();
        mAdapter.setNewData(mList);
        mRecyclerView.setAdapter(mAdapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mCloseImageView.setOnClickListener(v -> ChooseBankDialog.this.dismiss());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                // position indexes mList directly, so a tap on the row at position 2 yields the
                // third bean.
                mListener.onChooseClick(mList.get(position));
            }
            // Dismisses after every row tap, even when the listener is null.
            dismiss();
        });

    }

    public interface OnChooseListener {
        public void onChooseClick(BankListBean bank);
    }

}
