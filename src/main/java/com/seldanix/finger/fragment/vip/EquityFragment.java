/*
 * Shows a fixed grid of eight membership benefits, each a title with its icon, laid out four to a
 * row, plus an open button that hands control back to the hosting VipMainActivity. init sets up
 * the status bar, the grid and its adapter, and setListeners wires the button. Titles and icons
 * are matched by position, so the two arrays must stay in step.
 */
package com.seldanix.finger.fragment.vip;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.databinding.FragmentEquityBinding;

import java.util.Arrays;
import java.util.List;

/**
 * @desc: 权益
 */
public class EquityFragment extends BaseDatabingFragment<FragmentEquityBinding> {
    private int mRows = 2;
    /**
     * Column count for the GridLayoutManager; with eight titles this gives two full rows of four.
     */
    private int mColumns = 4;
    /**
     * Index-paired with icons below: entry n of this list is shown with icons[n], so adding a
     * title without adding an icon makes convert throw ArrayIndexOutOfBoundsException.
     */
    private List<String> mTitle = Arrays.asList("专属名牌", "醒目红名", "群组上限", "建群数量", "悄悄查看", "动态访客", "清除脚印", "免广告");
    private int[] icons = {R.drawable.ic_equity_5, R.drawable.ic_equity_6, R.drawable.ic_equity_7, R.drawable.ic_equity_8, R.drawable.ic_equity_9, R.drawable.ic_equity_10, R.drawable.ic_equity_11, R.drawable.ic_equity_12};

    @Override
    protected void init() {
        //沉浸
        ImmersionBar.with(this).titleBar(findView(R.id.toolbar)).navigationBarColor(R.color.c1f1c1f).init();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), mColumns);
        mViewDataBinding.recyclerView.setLayoutManager(manager);
        MyAdapter adapter = new MyAdapter();
        adapter.addData(mTitle);
        mViewDataBinding.recyclerView.setAdapter(adapter);
    }


    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_home_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_type_name, item);
            // The adapter position picks the icon, e.g. position 3 ("建群数量") gets icons[3], which
            // is R.drawable.ic_equity_8.
            helper.setImageResource(R.id.iv_type, icons[helper.getAdapterPosition()]);
        }
    }

    @Override
    protected void setListeners() {
        // The cast requires the fragment to be hosted by VipMainActivity; any other host throws
        // ClassCastException on click. The button asks that activity to switch to page 0.
        mViewDataBinding.btnOpen.setOnClickListener(view -> {
            ((VipMainActivity) getActivity()).changePage(0);
        });
    }

    private void initItems() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_equity;
    }
}
