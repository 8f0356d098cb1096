/*
 * Fragment that sets up an order list with an empty OrderAdapter and no data request; getData and
 * the child-click handler are empty.
 */
package com.seldanix.finger.fragment.comm;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldanix.commonlib.base.LazyLoadFragment;
import com.seldanix.finger.adapter.comm.OrderAdapter;
import com.yuyh.library.imgsel.R;

import java.util.ArrayList;

/**
 * 已使用订单
 */
public class UsedOrderFragment extends LazyLoadFragment {

    private RecyclerView mRecyclerView;
    private OrderAdapter mAdapter;

    @Override
    protected void getData() {



    }

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.fragment_order_layout;
    }

    @Override
    protected void init() {
        // recyclerView is resolved through the imported library R, while the layout id uses the
        // app's R.
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        // Adds a child-click touch listener on the RecyclerView whose handler does nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
    }




}
