/*
 * Shows the detail of a coupon order passed in as a serialized OrderBean. On each onResume it
 * fetches the detail by order number, keeps it in mDetailBean, fills the header fields and picks
 * one of three list adapters from the status read once in init: pending payment, pending use, or
 * any other value. The pay button opens PayOrderActivity with the fetched order number and total.
 * It is hidden for non-payment lists and for orders past their end date. Rows open
 * OrderItemDetailActivity, and for coupon type 2 a row's btn_scan child opens
 * EvaluationMerchantActivity. The activity registers with EventBus in init, unregisters in
 * onDestroy and closes itself when a PayEventBus event arrives.
 */
package com.seldanix.finger.activity.comm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.activity.merchant.EvaluationMerchantActivity;
import com.seldanix.finger.adapter.comm.OrderPayAdapter;
import com.seldanix.finger.adapter.comm.OrderUseAdapter;
import com.seldanix.finger.adapter.comm.OrderUsedAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.bean.comm.OrderBean;
import com.seldanix.finger.bean.comm.OrderDetailBean;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 消费券订单详情
 */

public class OrderDetailActivity extends BaseActivity {

    /**
     * Key for the Serializable OrderBean. The title, order number, status, coupon type, image and
     * end date used throughout this screen all come from it.
     */
    public static final String EXTRAS_ORDER = "extras.order";

    // 1待支付
    public static final int ORDER_PAY = 1;
    // 2待使用
    public static final int ORDER_USE = 2;
    // 4已使用
    public static final int ORDER_USED = 4;

    /**
     * One RecyclerView serves every status; setList installs a fresh adapter for it on every load
     * that has detail rows.
     */
    private RecyclerView mRecyclerView;
    private OrderPayAdapter mPayAdapter;
    private OrderUseAdapter mUseAdapter;
    private OrderUsedAdapter mUsedAdapter;

    private TextView mNoTextView;
    private TextView mMobileTextView;
    private TextView mTimeTextView;
    private TextView mNumTextView;
    private TextView mAmountTextView;
    private Button mPayButton;

    private StateView mStateView;

    /**
     * Holds the latest parsed response and stays null until a load succeeds; the pay button
     * ignores taps while it is null.
     */
    private OrderDetailBean mDetailBean;

    private OrderBean mOrderBean;
    /**
     * Copied once from the passed OrderBean; a status change in the fetched detail does not change
     * which list branch is used.
     */
    private int mOrderType;

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        mOrderBean = (OrderBean) getIntent().getExtras().getSerializable(EXTRAS_ORDER);

        initTitleBar(mOrderBean.getTitle(), true);
        // R in this file is the imgsel library's class. App resources therefore use the full
        // com.seldanix.finger.R name.
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);

        mNoTextView = (TextView) findView(com.seldanix.finger.R.id.tv_no);
        mMobileTextView = (TextView) findView(com.seldanix.finger.R.id.tv_mobile);
        mTimeTextView = (TextView) findView(com.seldanix.finger.R.id.tv_order_time);
        mNumTextView = (TextView) findView(com.seldanix.finger.R.id.tv_num);
        mAmountTextView = (TextView) findView(com.seldanix.finger.R.id.tv_amount);
        mPayButton = (Button) findView(com.seldanix.finger.R.id.btn_pay);
        mStateView = (StateView) findView(com.seldanix.finger.R.id.state_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderType = mOrderBean.getStatus();

        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from payment or
        // evaluation; each reload also builds a new adapter.
        getOrderDetail();
    }

    @Override
    protected void setListeners() {
        mPayButton.setOnClickListener(v -> {
            if (mDetailBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Order number and amount come from the fetched detail, and the title comes from the
            // passed bean; "extras.from" is always 1 here.
            bundle.putString("extras.orderNo", mDetailBean.getData().getOrder().getOrderNo());
            bundle.putDouble("extras.price", mDetailBean.getData().getOrder().getTotalAmount());
            bundle.putString("extras.title", mOrderBean.getTitle());
            bundle.putInt("extras.from", 1);
            jumpActivity(PayOrderActivity.class, bundle);
        });
        // Retry repeats the same request with the same token and order number.
        mStateView.setOnRetryListener(v -> getOrderDetail());
    }

    private void getOrderDetail() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getOrderDetail(ZjUtils.getToken(), mOrderBean.getOrderNo())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Content state is set before parsing; a null parse result switches the
                        // view to the error state right after.
                        mStateView.setState(StateView.STATE_CONTENT);
                        mDetailBean = JSONUtils.parseDataToBean(object.toJSONString(), OrderDetailBean.class);
                        if (null != mDetailBean) {
                            // A missing or empty detail list leaves the current adapter in place,
                            // but the header fields are still filled by setValues.
                            if (mDetailBean.getData().getDetail() != null && mDetailBean.getData().getDetail().size() > 0) {
                                setList(mDetailBean.getData().getDetail());
                            }
                            setValues();
                        } else {
                            mStateView.setMessage("获取数据失败");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * Status 1 uses the payment adapter and status 2 the use adapter; 4 and every other value fall
     * into the last branch with the used adapter.
     */
    private void setList(List<OrderDetailBean.DataBean.DetailBean> dataBeans) {
        if (ORDER_PAY == mOrderType) {
            mPayAdapter = new OrderPayAdapter();
            mRecyclerView.setAdapter(mPayAdapter);
            mPayAdapter.addData(dataBeans);
            mPayAdapter.setOnItemClickListener((adapter, view, position) -> {
                OrderDetailBean.DataBean.DetailBean bean = (OrderDetailBean.DataBean.DetailBean) adapter.getItem(position);
                if (bean != null) {
                    gotoOrderItem(bean);
                }
            });
        } else if (ORDER_USE == mOrderType) {
            mUseAdapter = new OrderUseAdapter();
            mRecyclerView.setAdapter(mUseAdapter);
            mUseAdapter.addData(dataBeans);
            // Both non-payment branches hide the pay button; in the payment branch it stays
            // visible unless setValues finds the order expired.
            mPayButton.setVisibility(View.GONE);
            mUseAdapter.setOnItemClickListener((adapter, view, position) -> {
                OrderDetailBean.DataBean.DetailBean bean = (OrderDetailBean.DataBean.DetailBean) adapter.getItem(position);
                if (bean != null) {
                    gotoOrderItem(bean);
                }
            });
            mUseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == com.seldanix.finger.R.id.btn_scan) {
                    OrderDetailBean.DataBean.DetailBean bean = (OrderDetailBean.DataBean.DetailBean) adapter.getItem(position);
                    // Only coupon type 2 reacts to the btn_scan tap; for other coupon types the
                    // tap does nothing.
                    if (mOrderBean.getCouponType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.orderId", mDetailBean.getData().getOrder().getOrderNo());
                        bundle.putString("extras.id", bean.getMchId());
                        bundle.putString("extras.goodsImage", mOrderBean.getImg());
                        bundle.putString("extras.goodsName", bean.getTitle());
                        // Quantity is fixed at "1" and the price is the whole order total,
                        // matching the fixed purchase count shown in setValues.
                        bundle.putString("extras.goodsNum", "1");
                        bundle.putInt("extras.couponId", bean.getId());
                        bundle.putDouble("extras.goodsPrice", mDetailBean.getData().getOrder().getTotalAmount());
                        jumpActivity(EvaluationMerchantActivity.class, bundle);
                    }
                }
            });
        } else {
            // This adapter is the only one that receives the coupon type.
            mUsedAdapter = new OrderUsedAdapter(mOrderBean.getCouponType());
            mRecyclerView.setAdapter(mUsedAdapter);
            mUsedAdapter.addData(dataBeans);
            mPayButton.setVisibility(View.GONE);
            mUsedAdapter.setOnItemClickListener((adapter, view, position) -> {
                OrderDetailBean.DataBean.DetailBean bean = (OrderDetailBean.DataBean.DetailBean) adapter.getItem(position);
                if (bean != null) {
                    gotoOrderItem(bean);
                }
            });
            mUsedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == com.seldanix.finger.R.id.btn_scan) {
                    OrderDetailBean.DataBean.DetailBean bean = (OrderDetailBean.DataBean.DetailBean) adapter.getItem(position);
                    if (mOrderBean.getCouponType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.orderId", mDetailBean.getData().getOrder().getOrderNo());
                        bundle.putString("extras.id", bean.getMchId());
                        bundle.putString("extras.goodsImage", mOrderBean.getImg());
                        bundle.putString("extras.goodsName", bean.getTitle());
                        bundle.putString("extras.goodsNum", "1");
                        bundle.putInt("extras.couponId", bean.getId());
                        bundle.putDouble("extras.goodsPrice", mDetailBean.getData().getOrder().getTotalAmount());
                        jumpActivity(EvaluationMerchantActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * The item id is passed as a string, and the order status goes along so the item screen can
     * choose how to show the coupon code for statuses 2 and 4.
     */
    private void gotoOrderItem(OrderDetailBean.DataBean.DetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString(OrderItemDetailActivity.EXTRAS_ID, String.valueOf(bean.getId()));
        bundle.putString(OrderItemDetailActivity.EXTRAS_TITLE, bean.getTitle());
        bundle.putInt(OrderItemDetailActivity.EXTRAS_STATUS, mOrderType);
        jumpActivity(OrderItemDetailActivity.class, bundle);
    }

    @SuppressLint("SetTextI18n")
    private void setValues() {
        // Every header field reads from mDetailBean, so this runs only after a non-null parse.
        mNoTextView.setText("订单编号：" + mDetailBean.getData().getOrder().getOrderNo());
        mTimeTextView.setText("下单时间：" + TimeUtils.longToString(mDetailBean.getData().getOrder().getCreated(), "yyyy-MM-dd HH:mm"));
        mNumTextView.setText("购买数量：" + 1);
        mAmountTextView.setText("订单金额：\u00A5" + ZjUtils.formatNum(mDetailBean.getData().getOrder().getTotalAmount(), 2));
        mMobileTextView.setText("手机号码：" + StringUtils.formatMobile(mDetailBean.getData().getOrder().getTel()));
        //判断订单是否过期 是的话隐藏付款按钮
        if (mOrderBean.getEndDate() < System.currentTimeMillis() / 1000) {
            mPayButton.setVisibility(View.GONE);
        }
    }

    /**
     * 付款成功事件
     */
    @Subscribe
    public void onEvent(PayEventBus eventBus) {
        // Closes on any payment event, without checking which order was paid.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the guarded registration in init, so the destroyed activity
        // receives no further events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
