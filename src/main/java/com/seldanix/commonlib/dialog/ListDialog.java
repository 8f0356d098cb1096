/*
 * Shows a bottom sheet listing strings with one row marked as selected, and reports the tapped
 * row's index to an optional listener. The constructor only stores the data. onCreateView inflates
 * the layout and fills the adapter, and setUiBeforShow then wires the cancel button and row
 * clicks, so it relies on the view having been built first.
 */
package com.seldanix.commonlib.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.commonlib.R;
import com.seldanix.commonlib.adapter.TextChooseAdapter;

import java.util.List;

/**
 * Description：列表数据弹框
 */
public class ListDialog extends BottomBaseDialog<ListDialog> {

    private List<String> mList;

    private TextChooseAdapter mAdapter;

    private OnItemListener mOnItemListener;

    private TextView mCancelTextView;

    /**
     * Index handed to the adapter as the selected row; it takes effect only when the view is
     * created.
     */
    private int mPosition;

    public ListDialog(Context context, List<String> list, int position) {
        super(context);
        mList = list;
        mPosition = position;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_list, null);
        mCancelTextView = (TextView) view.findViewById(R.id.tv_cancel);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TextChooseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.setSelectItem(mPosition);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(view -> dismiss());
        // Tapping a row does not close the dialog. The listener is read at click time, so one set
        // after showing still receives taps.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemListener != null) {
                mOnItemListener.onItemClick(position);
            }
        });
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }
}
