/*
 * Lists the user's orders 15 at a time, optionally filtered by the status passed in the arguments.
 * The list is requested from page 1 on every resume, on pull-to-refresh, after a successful cancel
 * or delete, and from the state view's retry. getOrderList sends getParams with the token and
 * passes the parsed rows to setData, which pages by comparing rows shown with the server total.
 * Row buttons choose an action by order status: confirm-and-cancel or delete through
 * showWarnDialog, open detail, pay, or evaluate. The fragment registers with EventBus in init and
 * unregisters in onDestroy.
 */
package com.seldanix.finger.fragment.comm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.LazyLoadFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.activity.comm.OrderDetailActivity;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.merchant.EvaluationMerchantActivity;
import com.seldanix.finger.adapter.comm.OrderAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.OrderEvaluationBus;
import com.seldanix.finger.bean.comm.OrderBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuyh.library.imgsel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单
 */
public class OrderFragment extends LazyLoadFragment {


    /**
     * Views are looked up in init, and setListeners uses them.
     */
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts with an empty list; setData replaces or appends rows.
     */
    private OrderAdapter mAdapter;
    /**
     * Page sent as pageNo. Resume, refresh, cancel, delete and the bus handler reset it to 1;
     * setData increments it.
     */
    private int mPage = 1;
    private int mStatus; // -1: no status filter
    private StateView mStateView;

    /**
     * Kept as a field so the button callbacks can dismiss the dialog that was shown.
     */
    private NormalDialog mNormalDialog;
    /**
     * Read from the position argument.
     */
    private int mPosition;

    /**
     * Row count from the latest order list response.
     */
    private int total;


    /**
     * Stores status and position in the argument Bundle read by onCreate.
     */
    public static OrderFragment getInstance(int status, int position) {
        OrderFragment fragment = new OrderFragment();
        Bundle b = new Bundle();
        b.putInt("status", status);
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mStatus stays 0, so getParams still sends status=0.
        if (getArguments() != null) {
            mStatus = getArguments().getInt("status");
            mPosition = getArguments().getInt("position");
        }
    }

    /**
     * Left empty.
     */
    @Override
    protected void getData() {


    }

    /**
     * The list is loaded on every resume, not in getData. It is requested again from page 1 each
     * time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        getOrderList();
    }

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.fragment_order_layout;
    }


    @Override
    protected void init() {
        // The isRegistered check stops a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // recyclerView resolves through the imported library R. The other two ids use
        // com.seldanix.finger.R explicitly.
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mStateView = (StateView) findView(com.seldanix.finger.R.id.state_view);
        mRefreshLayout = (SmartRefreshLayout) findView(com.seldanix.finger.R.id.refreshLayout);


        // The adapter is set up here, before setListeners attaches click listeners to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void setListeners() {

        // Retry does not reset mPage, so it requests whatever page mPage holds.
        mStateView.setOnRetryListener(v -> {
            getOrderList();
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A null item is skipped. Otherwise the whole OrderBean is passed to the detail screen
            // as a Serializable.
            OrderBean bean = (OrderBean) adapter.getItem(i);
            if (bean != null) {
                Bundle b = new Bundle();
                b.putSerializable("extras.order", bean);
                jumpActivity(OrderDetailActivity.class, b);
            }
        });


        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            OrderBean bean = (OrderBean) adapter.getItem(i);
            // The delete button's action depends on status: 1 asks to cancel (dialog type 1), and
            // 4, 6, 7 or 9 ask to delete (type 0). Other statuses do nothing.
            if (view.getId() == com.seldanix.finger.R.id.btn_delete) {
                if (bean.getStatus() == 1) {
                    //取消订单
                    showWarnDialog(1, bean);
                } else if (bean.getStatus() == 4 || bean.getStatus() == 7 || bean.getStatus() == 6 || bean.getStatus() == 9) {
                    //删除订单
                    showWarnDialog(0, bean);
                }
            } else if (view.getId() == com.seldanix.finger.R.id.btn_evaluate) {
                // The evaluate button opens detail for status 2, payment for status 1, and
                // evaluation for status 4.
                if (bean.getStatus() == 2) {
                    Bundle b = new Bundle();
                    b.putSerializable("extras.order", bean);
                    jumpActivity(OrderDetailActivity.class, b);
                } else if (bean.getStatus() == 1) {
                    //立即支付 ---- 跳转支付
                    Bundle b = new Bundle();
                    // Payment gets the order number, total amount as price, title, and from set to
                    // 1.
                    b.putString("extras.orderNo", bean.getOrderNo());
                    b.putDouble("extras.price", bean.getTotalAmount());
                    b.putString("extras.title", bean.getTitle());
                    b.putInt("extras.from", 1);
                    jumpActivity(PayOrderActivity.class, b);
                } else if (bean.getStatus() == 4) {
                    //立即评价----跳转评价
                    Bundle b = new Bundle();
                    // Evaluation gets the order number under orderId and the mchId under id, with
                    // a fixed count of "1" and coupon id 0.
                    b.putString("extras.orderId", bean.getOrderNo());
                    b.putString("extras.id", bean.getMchId());
                    b.putString("extras.goodsImage", bean.getImg());
                    b.putString("extras.goodsName", bean.getTitle());
                    b.putString("extras.goodsNum", "1");
                    b.putInt("extras.couponId", 0);
                    b.putDouble("extras.goodsPrice", bean.getTotalAmount());
                    jumpActivity(EvaluationMerchantActivity.class, b);
                }
            }
        });


        // Refresh resets mPage so page 1 is requested and the list is replaced.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getOrderList();
        });

        // Load-more requests mPage, which setData advanced after the previous page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getOrderList();
        });


    }


    private void getOrderList() {
        // Captures the page being requested, so the success branch still knows it was a first-page
        // load after mPage changes.
        final int page = mPage;
        RetrofitManager.getInstance().createService(ApiService.class).getOrderList(ZjUtils.getToken(), getParams())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Rows are read from data.list in the response.
                        List<OrderBean> list = JSONUtils.parseDataToList(object.getJSONObject("data").getJSONArray("list")
                                .toJSONString(), OrderBean.class);

                        total = ZjUtils.getTotal(object);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // A first-page result replaces the list and re-enables load-more. mPage is
                        // set back to 1 before setData advances it.
                        if (page == 1) {
                            mPage = 1;
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only an error while mPage is 1 shows the error state with a fixed
                        // message and image. Later failures keep the current rows.
                        if (mPage == 1) {
                            mStateView.setMessage("数据加载失败");
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                });
    }

    /**
     * Example: mStatus 3 on page 2 gives status=3, pageNo=2, pageSize=15. With mStatus -1 the
     * status key is left out.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (mStatus != -1) {
            params.put("status", String.valueOf(mStatus));
        }
        params.put("pageNo", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(15));
        return params;
    }

    /**
     * Paging is decided before the rows are applied. Null data counts as 0 rows.
     */
    private void setData(boolean isRefresh, List<OrderBean> data) {
        final int size = data == null ? 0 : data.size();
        // Uses the row count after this page is applied to decide whether mPage advances or
        // load-more is closed.
        final int loaded = isRefresh ? size : mAdapter.getData().size() + size;
        if (loaded < total) {
            ++mPage;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // An empty first page shows the empty state instead of calling setNewData.
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                mStateView.setMessage("暂无数据");
                mStateView.setState(StateView.STATE_EMPTY);
            }
        } else {
            mAdapter.addData(data);
        }
    }


    //弹窗
    private void showWarnDialog(int type, OrderBean bean) {

        // Type 0 asks to delete, and any other type asks to cancel.
        String content = type == 0 ? "确定删除该订单?" : "确定取消该订单";

        mNormalDialog = new NormalDialog(getActivity());
        mNormalDialog.title("提示");
        mNormalDialog.setCanceledOnTouchOutside(false);
        mNormalDialog.titleLineColor(Color.parseColor("#00000000"));
        mNormalDialog.content(content);
        mNormalDialog.contentTextColor(Color.parseColor("#000000"));
        mNormalDialog.cornerRadius(8f);
        mNormalDialog.btnText("取消", "确定");
        mNormalDialog.btnNum(2);
        mNormalDialog.btnTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"));
        // The first button only closes the dialog. The second closes it and then runs delete or
        // cancel for the captured bean.
        mNormalDialog.setOnBtnClickL(
                () -> {
                    mNormalDialog.dismiss();
                },
                () -> {
                    mNormalDialog.dismiss();
                    if (type == 0) {
                        deleteOrder(bean);
                    } else {
                        cancelOrder(bean);
                    }
                });
        mNormalDialog.show();
    }

    /**
     * Shows a loading dialog. On success it reloads from page 1 so the changed order appears. Both
     * outcomes dismiss the loading dialog.
     */
    private void cancelOrder(OrderBean bean) {

        showLoadingDialog("正在取消");
        RetrofitManager.getInstance().createService(ApiService.class).cancelOrder(ZjUtils.getToken(), bean.getOrderNo())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        ToastUtils.toastMessage(0, "取消成功");
                        dismissDialog();
                        mPage = 1;
                        getOrderList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                    }

                });
    }

    /**
     * Same flow as cancelOrder but calls deleteOrder and shows a success icon in the toast.
     */
    private void deleteOrder(OrderBean bean) {

        showLoadingDialog("正在删除");
        RetrofitManager.getInstance().createService(ApiService.class).deleteOrder(ZjUtils.getToken(), bean.getOrderNo())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_success, "删除成功");
                        dismissDialog();
                        mPage = 1;
                        getOrderList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                    }

                });

    }


    /**
     * Receives OrderEvaluationBus events from the default EventBus, resets mPage to 1 and calls
     * getData.
     */
    @Subscribe
    public void refreshOrder(OrderEvaluationBus bus) {
        mPage = 1;
        getData();
    }

    /**
     * Unregisters the registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
