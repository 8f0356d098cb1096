/*
 * Shows one voucher passed in as the "bean" extra: its title, its count price struck through, its
 * total price, and a list of its items loaded from the server by the voucher's id. The buy button
 * opens TicketBuyActivtiy with the voucher's title, id, type and price. Tapping a list item opens
 * PackageItemDetailActivity for that item.
 */
package com.seldanix.finger.activity.discount;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.activity.merchant.PackageItemDetailActivity;
import com.seldanix.finger.adapter.discount.ExpTicketAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.bean.merchant.CouponSubBean;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.R;

/**
 * 体验券信息
 */
public class ExpTicketActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ExpTicketAdapter mAdapter;
    private CouponBean mCouponBean;
    private StateView mStateView;

    private TextView mMarketTextView;
    private TextView mPriceTextView;
    private Button mBuyButton;

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_exp_ticket;
    }

    @Override
    protected void init() {
        // init relies on the launching intent carrying a Serializable CouponBean under "bean",
        // since its title and prices are read right away.
        mCouponBean = (CouponBean) getIntent().getExtras().getSerializable("bean");
        initTitleBar(mCouponBean.getTitle(), true);
        // R in this file is the image-selector library's, so only the recyclerView id comes from
        // it. The other views use the app's R by full name.
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mMarketTextView = (TextView) findView(com.seldanix.finger.R.id.tv_market_price);
        mPriceTextView = (TextView) findView(com.seldanix.finger.R.id.tv_price);
        mStateView = (StateView) findView(com.seldanix.finger.R.id.state_view);
        mBuyButton = (Button) findView(com.seldanix.finger.R.id.btn_buy);
        // The count price is shown as the crossed-out price and the total price as the current
        // one, each prefixed with a yuan sign.
        mMarketTextView.setText("¥" + mCouponBean.getCountPrice());
        mPriceTextView.setText("¥" + mCouponBean.getTotalPrice());
        // The strike-through flag is ORed in so the paint's other flags stay set.
        mMarketTextView.getPaint().setFlags(mMarketTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间删除线

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpTicketAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // 获取体验券详情列表
        getCouponSubList();

    }

    @Override
    protected void setListeners() {

        mBuyButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The purchase screen receives the title, the id as a long, the fixed type "2" and the
            // total price as a double.
            bundle.putString("extras.title", mCouponBean.getTitle());
            bundle.putLong("extras.id", mCouponBean.getId());
            bundle.putString("extras.type", "2");
            bundle.putDouble("extras.price", mCouponBean.getTotalPrice());
            jumpActivity(TicketBuyActivtiy.class, bundle);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponSubBean.ListBean listBean = (CouponSubBean.ListBean) adapter.getItem(position);
            if (listBean != null) {
                Bundle bundle = new Bundle();
                // Item id and title are passed as strings, unlike the long id sent to the purchase
                // screen.
                bundle.putString("extras.id", String.valueOf(listBean.getId()));
                bundle.putString("extras.title", String.valueOf(listBean.getTitle()));
                jumpActivity(PackageItemDetailActivity.class, bundle);
            }
        });
    }

    /*
   获取体验券详情列表
    */
    private void getCouponSubList() {
        // Loads the voucher's items by its id converted to a string. The response's data is
        // converted to a CouponSubBean.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getCouponDetail(String.valueOf(mCouponBean.getId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // 将data转换成bean
                        CouponSubBean bean = ZjUtils.getDataBean(response, CouponSubBean.class);
                        // Only a non-null, non-empty list shows content. A missing bean, a null
                        // list or an empty list falls to the error state.
                        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            mAdapter.setNewData(bean.getList());
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据数据");
                        }
                    }

                    @Override
                    public void onError(ApiException o) {
                        // Network or server failures show the same fixed message instead of the
                        // exception's text.
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage("获取数据数据");
                    }
                });

    }
}
