/*
 * Bottom sheet that lists string options in a RecyclerView, with a tick on one selected row and a
 * cancel button. The constructor stores the list and the starting index, and onCreateView builds
 * the adapter from them. setUiBeforShow then wires the cancel and item clicks, so the views and
 * adapter exist only after the dialog has been created. Tapping an item passes its text to the
 * listener but does not dismiss the dialog or move the tick; the caller decides what happens next.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.netease.nim.uikit.R;

import java.util.List;

public class OperateDialog extends BottomBaseDialog<OperateDialog> {

    private RecyclerView mRecyclerView;
    private List<String> btnNames;
    private MenuDialogOnButtonClickListener clickListener;
    private MyAdapter mAdapter;
    /**
     * An index of -1, or any index outside the list, matches no row, so no tick is shown.
     */
    private int selectIndex = -1;
    /**
     * Holds the index passed to the constructor; nothing in this class changes it afterwards.
     */
    private int preSelectIndex = -1;
    private TextView mCancelTextView;

    public OperateDialog(Context context, List<String> btnNames, int selectIndex, MenuDialogOnButtonClickListener clickListener) {
        super(context);
        this.btnNames = btnNames;
        this.selectIndex = selectIndex;
        this.preSelectIndex = selectIndex;
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView() {
        View mView = View.inflate(mContext, R.layout.dialog_operate, null);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mCancelTextView = mView.findViewById(R.id.tv_cancel);
        mAdapter = new MyAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setNewData(btnNames);
        mAdapter.setSelectItem(selectIndex);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> {
            dismiss();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (clickListener != null) {
                clickListener.onButtonClick((String) adapter.getItem(position));
            }
        });
    }


    //撤销上此选中
    public void undoLastSelect() {
        // Restores only an index that lies inside the list. mAdapter must already exist, so call
        // this only after the dialog view has been created.
        if (preSelectIndex >= 0 && preSelectIndex < btnNames.size()) {
            selectIndex = preSelectIndex;
            mAdapter.setSelectItem(selectIndex);

        }
    }


    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int mSelectItem = -1;

        public MyAdapter() {
            super(R.layout.nim_menu_dialog_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.menu_button, item);
            // setGone shows the tick only on the row whose position equals mSelectItem and hides
            // it on every other row; for example, mSelectItem 2 ticks the third row.
            helper.setGone(R.id.menu_select_icon, mSelectItem == helper.getAdapterPosition());
        }

        public void setSelectItem(int index) {
            this.mSelectItem = index;
            // Redraws every row, because both the previously ticked row and the newly ticked row
            // may change.
            notifyDataSetChanged();
        }
    }

    /**
     * 回调监听
     */
    public interface MenuDialogOnButtonClickListener {

        void onButtonClick(String btnName);
    }
}
