/*
 * Lazy-loaded list page for orders that sets up a vertical RecyclerView backed by an OrderAdapter
 * over a new empty list. getData adds no items, and the child-click callback has no body. The
 * imported R belongs to the image-selector library, so the view id comes from that class and the
 * layout comes from the app's own R.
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

public class WaitUseOrderFragment extends LazyLoadFragment {

    private RecyclerView mRecyclerView;
    private OrderAdapter mAdapter;

    @Override
    protected void init() {
        // The id comes from the imported library R class, so fragment_order_layout must contain a
        // view with that id.
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutId() {
        // Fully qualified, because the imported R refers to the library's package rather than the
        // app's.
        return com.seldanix.finger.R.layout.fragment_order_layout;
    }
}
