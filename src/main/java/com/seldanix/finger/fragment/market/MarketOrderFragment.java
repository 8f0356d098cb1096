/*
 * Shows one status tab of market orders as a paged list and lets the user act on each order.
 * getInstance stores a status type, which onCreate reads and getMarketOrderList sends along with
 * mPage and a page size of 15. Each resume, pull-to-refresh or successful order action resets
 * mPage to 1 and reloads. Responses pass a sequence check on mRequestSeq, then setData fills the
 * adapter and advances mPage against the server's total. Row buttons open the pay, evaluation and
 * detail screens, or confirmation dialogs whose confirm button posts a receive, delete or cancel
 * request.
 */
package com.seldanix.finger.fragment.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.LazyLoadFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.market.EvaluationFromActivity;
import com.seldanix.finger.activity.market.MarketOrderDetailActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.market.MarketOrderBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.dialog.CancelMarketOrderDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketOrderFragment extends LazyLoadFragment {
    private static final int TYPE_RECEIPT = 1;
    private static final int TYPE_DELETE = 2;
    /**
     * Status filter sent as the status parameter of every list request; it stays 0 if the fragment
     * was created without arguments.
     */
    private int mType;   // 订单类型
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StateView mStateView;
    private BaseDataBingdingAdapter mAdapter;
    /**
     * Number of the next page to request; it starts at 1 and is advanced only by setData.
     */
    int mPage = 1;
    /**
     * Counter stamped onto each list request so its callbacks can tell whether a newer request has
     * replaced theirs.
     */
    private int mRequestSeq;
    /**
     * Total record count from the latest list response, compared with the rows held to decide
     * whether more pages remain.
     */
    private int total;
    /**
     * The receipt or delete confirm dialog, kept so a second tap is ignored while it shows and so
     * the success callbacks can dismiss it.
     */
    private NormalDialog mNormalDialog;
    CancelMarketOrderDialog mCancelOrderDialog;
    /**
     * Factory that stores the type in the arguments, so onCreate can restore it even when the
     * system recreates the fragment.
     */
    public static MarketOrderFragment getInstance(int type) {
        MarketOrderFragment fragment = new MarketOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order;
    }

    @Override
    protected void init() {
        mRefreshLayout = findView(R.id.refreshLayout);
        mRecyclerView = findView(R.id.recyclerView);
        mStateView = findView(R.id.state_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_market_order, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Registers the row buttons that report to the child click listener; ids with no case in
        // that listener's switch do nothing.
        mAdapter.addOnChildClickViews(R.id.btn_contact_seller, R.id.btn_cancel_order, R.id.btn_pay,
                R.id.btn_contact_seller1, R.id.btn_logistics, R.id.btn_receipt, R.id.btn_order_delete,
                R.id.btn_buy_again, R.id.btn_evaluation);
    }

    @Override
    protected void setListeners() {
        // Pull-to-refresh starts over at page 1 and clears the no-more-data flag so paging can
        // resume after the reload.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mRefreshLayout.resetNoMoreData();
            getMarketOrderList();
        });
        // Load-more requests mPage as already advanced by the previous setData.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMarketOrderList());
        // Retry reloads whatever page mPage names; the error view is only shown after a first-page
        // failure, so that is page 1.
        mStateView.setOnRetryListener(v -> getMarketOrderList());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MarketOrderBean item = (MarketOrderBean) adapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.btn_receipt:  // 确认收货
                    operateDialog(item.getOrderNo(), TYPE_RECEIPT);
                    break;
                case R.id.btn_cancel_order: // 取消订单
                    cancelOrder(item.getOrderNo());
                    break;
                case R.id.btn_pay:      // 去付款
                    // Passes the row's order number, total price and name to the payment screen,
                    // with a fixed from value of 4.
                    Bundle bundle7 = new Bundle();
                    bundle7.putString("extras.orderNo", item.getOrderNo());
                    bundle7.putDouble("extras.price", item.getTotalPrice());
                    bundle7.putInt("extras.from", 4);
                    bundle7.putString("extras.title", item.getName());
                    jumpActivity(PayOrderActivity.class, bundle7);
                    break;
                case R.id.btn_order_delete: // 删除订单
                    operateDialog(item.getOrderNo(), TYPE_DELETE);
                    break;
                case R.id.btn_evaluation:   // 评价
                    // Opens the evaluation screen without any extras from the row.
                    jumpActivity(EvaluationFromActivity.class);
                    break;
            }
        });
        // Tapping the row itself opens the detail screen with both the order number and the parent
        // order number.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketOrderBean item = (MarketOrderBean) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extras.orderNo", item.getOrderNo());
                bundle.putString("extras.pOrderNo", item.getPOrderNo());
                jumpActivity(MarketOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads the first page, so order states changed on the pay,
        // evaluation or detail screens show up.
        mPage = 1;
        getMarketOrderList();
    }

    /**
     * 订单列表
     */
    final void getMarketOrderList() {
        Map<String, String> map = new HashMap<>();
        // Incrementing before the call gives this request a number no earlier request holds; the
        // callbacks compare it with the field when they run.
        final int seq = ++mRequestSeq;
        map.put("status", String.valueOf(mType));
        map.put("pageNo", "" + mPage);
        map.put("pageSize", "15");
        String url = Constants.MARKET_ORDER_URL + "order/querySmOrderSkuList";
        RetrofitManager.getInstance().createService(ApiService.class).getMarketOrderList(ZjUtils.getToken(), url, map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A response whose request has been overtaken is dropped, so it cannot
                        // replace newer rows or move mPage. Example: resume sends seq 3 and a
                        // pull-to-refresh sends seq 4; if 3 answers last, then 3 != 4 and it is
                        // ignored.
                        if (seq != mRequestSeq) return;
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<MarketOrderBean> list = JSONUtils.parseDataToList(data.getJSONArray("records").toJSONString(),
                                MarketOrderBean.class);
                        // Total is updated from every page, not only the first, before setData
                        // compares against it.
                        total = ZjUtils.getTotal(jsonObject);
                        // mPage is read when the response arrives, but it still names the page
                        // this request sent: every change to mPage is followed by a new request,
                        // which voids this one.
                        if (mPage == 1) {
                            mRefreshLayout.resetNoMoreData();
                            // An empty first page shows the empty state and returns before
                            // setData, so the adapter rows and mPage are left as they were.
                            if (list == null || list.size() == 0) {
                                mStateView.setMessage("暂无数据");
                                mStateView.setState(StateView.STATE_EMPTY);
                                mRefreshLayout.finishRefresh();
                                return;
                            }
                            // Load-more is reopened and its no-more flag cleared before setData,
                            // which may close it again at once if this page already reaches total.
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.resetNoMoreData();
                            mStateView.setState(StateView.STATE_CONTENT);
                            setData(true, list);
                        } else {
                            // Later pages go straight to setData, which appends them; an empty
                            // later page adds nothing and closes load-more only if the held rows
                            // already reach total.
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (seq != mRequestSeq) return;
                        // Only a first-page failure replaces the list with the error state. A
                        // failed later page keeps the shown rows and mPage, so the next load-more
                        // asks for the same page.
                        if (mPage == 1) {
                            mStateView.setMessage(e.msg + "");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                        // Both indicators are finished because the failing call may have come from
                        // either a refresh or a load-more.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 确认收货 删除 对话框
     */
    private void operateDialog(String orderNo, int type) {
        // A second tap while a confirm dialog is open is ignored, so this dialog can have only one
        // receipt or delete pending.
        if (mNormalDialog != null && mNormalDialog.isShowing()) {
            return;
        }
        // A new dialog is built on every call so its texts and confirm action match the order and
        // type of this tap.
        mNormalDialog = new NormalDialog(getActivity());
        String title = "";
        String content = "";
        String[] btnTexts = new String[2];
        // Only the two known types fill in the texts; any other value leaves the title and content
        // empty.
        if (type == TYPE_RECEIPT) {   // 收货
            btnTexts[0] = "取消";
            btnTexts[1] = "确认收货";
            title = "确认收到货了吗？";
            content = "为保障您的权益，请收到货确认无误\n后，再确认收货哦！";
        } else if (type == TYPE_DELETE) {   // 删除
            btnTexts[0] = "取消";
            btnTexts[1] = "删除";
            title = "确认删除订单？";
            content = "删除订单之后无法恢复，请慎重考虑！";
        }
        mNormalDialog.title(title)
                .titleTextSize(16)
                .titleTextColor(ContextCompat.getColor(getActivity(), R.color.gray6))
                .content(content)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ContextCompat.getColor(getActivity(), R.color.gray9))
                .contentTextSize(14)
                .btnNum(2)
                .btnText(btnTexts)
                .btnTextColor(ContextCompat.getColor(getActivity(), R.color.gray9), ContextCompat.getColor(getActivity(), R.color.red))
                .setOnBtnClickL(() -> mNormalDialog.dismiss(), () -> {
                    if (type == TYPE_RECEIPT) { // 收货
                        receiptGoods(orderNo);
                    } else if (type == TYPE_DELETE) {   // 删除
                        deleteOrder(orderNo);
                    }
                });
        mNormalDialog.show();
    }

    /**
     * 收货
     */
    private void receiptGoods(String orderNo) {
        showLoadingDialog("正在操作....");
        String url = Constants.MARKET_ORDER_URL + "order/receiveSmOrderSku";
        RetrofitManager.getInstance().createService(ApiService.class).receiptGoods(ZjUtils.getToken(), url, orderNo)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Closes the confirm dialog and the loading dialog, then reloads from page
                        // 1 so the list is fetched again after the receipt.
                        mNormalDialog.dismiss();
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                        mPage = 1;
                        getMarketOrderList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the loading dialog closes and the server message is
                        // shown; the list is not reloaded.
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败" + e.msg);
                    }
                });
    }
    /**
     * 删除订单
     */
    private void deleteOrder(String orderNo) {
        showLoadingDialog("正在操作....");
        String url = Constants.MARKET_ORDER_URL + "order/deleteSmOrderSku";
        RetrofitManager.getInstance().createService(ApiService.class).deleteMarketOrder(ZjUtils.getToken(), url, orderNo)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // After a deletion, paging restarts and the first page is fetched again.
                        mNormalDialog.dismiss();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                        mPage = 1;
                        getMarketOrderList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败" + e.msg);
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNo) {
        // A tap is ignored while a cancel dialog is already showing, the same guard as in
        // operateDialog.
        if (mCancelOrderDialog != null && mCancelOrderDialog.isShowing()) return;
        mCancelOrderDialog = new CancelMarketOrderDialog(getActivity(), orderNo);
        // The sure listener sends the orderNo captured for this dialog; the dialog is closed only
        // on success, so after a failure it stays open.
        mCancelOrderDialog.setOnSureListener(s -> {
            showLoadingDialog("正在操作....");
            String url = Constants.MARKET_ORDER_URL + "order/cancelSmOrderSku";
            RetrofitManager.getInstance().createService(ApiService.class).cancelMarketOrder(ZjUtils.getToken(), url, orderNo)
                    .compose(RxHelper.observabelToMain())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            dismissDialog();
                            mCancelOrderDialog.dismiss();
                            ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                            // A successful cancel resets paging and reloads the first page.
                            mPage = 1;
                            getMarketOrderList();
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissDialog();
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败" + e.msg);
                        }
                    });
        });
        mCancelOrderDialog.show();
    }

    private void setData(boolean isRefresh, List<MarketOrderBean> data) {
        // A null list counts as zero rows.
        int size = data == null ? 0 : data.size();
        // The count here includes this page's rows, and a refresh counts only them since they
        // replace the adapter's rows. mPage advances only while that count is below total. For
        // example, with total 40, a first page of 15 moves mPage from 1 to 2. Once the count
        // reaches total, load-more is closed with no more data.
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                // setNewData replaces all existing rows with this first page.
                mAdapter.setNewData(data);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else {
            // Appended after the existing rows.
            mAdapter.addData(data);
        }
    }
}
