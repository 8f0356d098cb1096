/*
 * Bottom sheet that shows eight bill-type labels in a three-column grid and highlights the
 * position passed to the constructor. The tapped position and its label go to an
 * OnItemClickListener before the sheet closes. The listener is read at tap time, so it can be set
 * any time before a tap.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.asset.FilterBillAdapter;

import java.util.Arrays;
import java.util.List;

//筛选账单类型弹窗
public class BillFilterDialog extends BottomBaseDialog<BillFilterDialog> {
    private RecyclerView mRecyclerView;
    private FilterBillAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index into list of the highlighted item; 0 is the first label.
     */
    private int mSelectPosition = 0;
    private TextView mTvCancel;
    public BillFilterDialog(Context context , int selectPosition) {
        super(context);
        this.mSelectPosition = selectPosition;
    }
    /**
     * Adapter positions equal indexes here because the adapter is filled from this list alone;
     * eight labels in three columns give rows of 3, 3 and 2.
     */
    private List<String> list = Arrays.asList("全部", "提现", "充值", "收益转余额", "退款", "商家商品购买", "超市商品购买", "vip商品购买");

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_bill_filter, null);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        mTvCancel = (TextView)inflate.findViewById(R.id.tv_cancel);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new FilterBillAdapter();
        mAdapter.addData(list);
        mRecyclerView.setAdapter(mAdapter);
        // Highlights the constructor's position once the adapter holds the labels.
        mAdapter.setSelectItem(mSelectPosition);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvCancel.setOnClickListener(v -> BillFilterDialog.this.dismiss());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickListener != null){
                // position comes straight from the adapter and indexes list, so both arguments
                // describe the same label.
                mOnItemClickListener.onItemClick(position,list.get(position));
            }
            // Closes on every tap, whether or not a listener is set.
            BillFilterDialog.this.dismiss();
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(int position , String str);
    }

}
