/*
 * Shows one market order, fetched by its order number, and offers the actions its status allows.
 * getOrderDetail loads the order into mDetailBean and the binding, then setBtnText relabels or
 * hides the bottom buttons. The click handlers read mDetailBean's status to choose between paying,
 * confirming receipt, cancelling and deleting. Receipt and delete go through a shared NormalDialog
 * and cancel goes through CancelMarketOrderDialog; each successful request closes its dialog and
 * calls getOrderDetail again so the screen shows the new status.
 */
package com.seldanix.finger.activity.market;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.market.MarketOrderDetailBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityMarketOrderDetailBinding;
import com.seldanix.finger.dialog.CancelMarketOrderDialog;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情界面
 */
public class MarketOrderDetailActivity extends BaseDatabingActivity<ActivityMarketOrderDetailBinding> {
    /**
     * Intent extra key under which callers must put the order number; init reads it through
     * getExtras(), so the extras bundle has to be present.
     */
    public static final String EXTRAS_ORDER_NO = "extras.orderNo";
    /**
     * Dialog kinds passed to operateDialog; they pick the dialog wording and which request the
     * confirm button sends.
     */
    private static final int TYPE_RECEIPT = 1;
    private static final int TYPE_DELETE = 2;
    public static final String EXTRAS_PORDER_NO = "extras.pOrderNo";
    private String mOrderNo;
    private String mpOrderNo;
    /**
     * Shared by operateDialog and the receipt and delete success callbacks, which dismiss it once
     * their request succeeds.
     */
    private NormalDialog mNormalDialog;
    /**
     * First order from the last successful detail load; the button handlers read its status and
     * order number from here.
     */
    private MarketOrderDetailBean mDetailBean;
    CancelMarketOrderDialog mCancelOrderDialog;

    @Override
    protected void init() {

        initTitleBar("订单详情", "#FF258D", "", true);
        mOrderNo = getIntent().getExtras().getString(EXTRAS_ORDER_NO);
        getOrderDetail();

    }

    @Override
    protected void setListeners() {
        // Retry on the error state repeats the detail request with the same order number.
        mViewBinding.stateView.setOnRetryListener(v -> getOrderDetail());
        // Status 201 (awaiting payment) opens PayOrderActivity with the order number, total price
        // and name; status 204 (awaiting receipt) asks the user to confirm receipt; other statuses
        // do nothing here.
        mViewBinding.btnReceipt.setOnClickListener(v -> {
            if (mDetailBean.getStatus() == 201) { //待付款
                Bundle bundle = new Bundle();
                bundle.putString("extras.orderNo", mDetailBean.getOrderNo());
                bundle.putDouble("extras.price", mDetailBean.getTotalPrice());
                bundle.putInt("extras.from", 4);
                bundle.putString("extras.title", mDetailBean.getName());
                jumpActivity(PayOrderActivity.class, bundle);

            } else if (mDetailBean.getStatus() == 204) {  //待收货状态跳转到确认收货
                operateDialog(mDetailBean.getOrderNo(), TYPE_RECEIPT);
            }

        });
        // This button acts only while the order awaits payment (201), which is when setBtnText
        // labels it as cancel.
        mViewBinding.btnLogistics.setOnClickListener(v -> {
            if (mDetailBean.getStatus() == 201) {
                cancelOrder(mDetailBean.getOrderNo());

            }

        });
        // setBtnText makes this button visible for status 200 or 4, but the handler deletes only
        // for status 200.
        mViewBinding.btnContactSeller1.setOnClickListener(v -> {
            if (mDetailBean.getStatus() == 200) {  //已完成状态跳转到删除订单
                operateDialog(mDetailBean.getOrderNo(), TYPE_DELETE);
            }

        });
        mViewBinding.btnRefund.setOnClickListener(v -> ToastUtils.toastMessage(0, "暂未实现"));
    }


    /**
     * Posts the order number with the user token to the querySmOrderDetail endpoint and reads the
     * reply as a list of details. A non-empty list switches the state view to content. An empty or
     * null list and a request error both show the same load-failure message. This method runs from
     * init, from retry and after each successful action.
     */
    final void getOrderDetail() {
        String url = Constants.MARKET_ORDER_URL + "order/querySmOrderDetail";

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", mOrderNo);
        RetrofitManager.getInstance().createService(ApiService.class).getMarketOrderDetail(ZjUtils.getToken(), url, params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        List<MarketOrderDetailBean> mOrderLIst = ZjUtils.getListOfData(data, MarketOrderDetailBean.class);
                        if (mOrderLIst != null && mOrderLIst.size() > 0) {
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            mDetailBean = mOrderLIst.get(0);
                            mViewBinding.setInfo(mDetailBean);
                            setBtnText(mDetailBean.getStatus());
                        } else {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("数据加载失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage("数据加载失败");
                    }
                });
    }

    /**
     * Changes only the buttons a status needs and never restores them. For example, 201 relabels
     * two buttons to cancel and pay, 203 hides the whole bottom bar, and 200 or 4 shows delete and
     * buy-again and hides the receipt button. Status 204 matches no branch, so the layout's own
     * texts stay and btnReceipt still confirms receipt.
     */
    private void setBtnText(int status) { //底部按钮显示状态  //200 已完成  201待付款 203待发货 204待收货
        if (status == 201) {
            mViewBinding.btnLogistics.setText("取消订单");
            mViewBinding.btnReceipt.setText("付款");
        } else if (status == 203) {
            mViewBinding.bottomLayout.setVisibility(View.GONE);
        } else if (status == 4 || status == 200) {
            mViewBinding.btnContactSeller1.setVisibility(View.VISIBLE);
            mViewBinding.btnContactSeller1.setText("删除订单");
            mViewBinding.btnLogistics.setText("再次购买");
            mViewBinding.btnReceipt.setVisibility(View.GONE);
        }
    }

    private void operateDialog(String orderId, int type) {
        // A tap while the confirmation is already open is ignored; otherwise a fresh dialog
        // replaces the previous instance.
        if (mNormalDialog != null && mNormalDialog.isShowing()) return;
        mNormalDialog = new NormalDialog(this);
        String title = "";
        String content = "";
        String[] btnText = new String[2];
        if (type == TYPE_RECEIPT) {
            btnText = new String[]{"取消", "确认收货"};
            title = "确认收到货了吗？";
            content = "为保障您的权益，请收到货确认无误\n后，再确认收货哦！";
        } else if (type == TYPE_DELETE) {
            btnText = new String[]{"取消", "删除"};
            title = "确认删除订单？";
            content = "删除订单之后无法恢复，请慎重考虑！";
        }
        mNormalDialog.title(title)
                .titleTextSize(16f)
                .titleTextColor(ContextCompat.getColor(this, R.color.gray6))
                .content(content)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ContextCompat.getColor(this, R.color.gray9))
                .contentTextSize(14f)
                .btnNum(2)
                .btnText(btnText)
                .btnTextColor(ContextCompat.getColor(this, R.color.gray9),
                        ContextCompat.getColor(this, R.color.red))
                .setOnBtnClickL(() -> mNormalDialog.dismiss(), () -> {
                    if (type == TYPE_RECEIPT) {
                        receiptGoods(orderId);
                    } else if (type == TYPE_DELETE) deleteOrder(orderId);
                });
        mNormalDialog.show();
    }

    private void receiptGoods(String orderNo) {
        showLoadingDialog("正在操作....");
        String url = Constants.MARKET_ORDER_URL + "order/receiveSmOrderSku";
        RetrofitManager.getInstance().createService(ApiService.class).receiptGoods(ZjUtils.getToken(), url, orderNo)
                .compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                mNormalDialog.dismiss();
                MarketOrderDetailActivity.this.dismissDialog();
                ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");

                // Reloading the detail moves the order to its new status and runs setBtnText
                // again.
                getOrderDetail();
            }

            @Override
            public void onError(ApiException e) {
                MarketOrderDetailActivity.this.dismissDialog();
                // The server message in e.msg is appended to the failure toast, and the
                // confirmation dialog stays open for another try.
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败" + e.msg);
            }
        });

    }

    /**
     * Same flow as receiptGoods, but against the deleteSmOrderSku endpoint; if the reload
     * afterwards returns an empty list, the page shows the error state.
     */
    private void deleteOrder(String orderNo) {
        showLoadingDialog("正在操作....");
        String url = Constants.MARKET_ORDER_URL + "order/deleteSmOrderSku";
        RetrofitManager.getInstance().createService(ApiService.class).deleteMarketOrder(ZjUtils.getToken(), url, orderNo)
                .compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                MarketOrderDetailActivity.this.dismissDialog();
                mNormalDialog.dismiss();
                ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                getOrderDetail();
            }

            @Override
            public void onError(ApiException e) {
                MarketOrderDetailActivity.this.dismissDialog();
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败" + e.msg);
            }
        });
    }

    /**
     * Opens CancelMarketOrderDialog for the order unless one is already showing. Its sure listener
     * sends the cancel request. Only a success closes the dialog and reloads the detail; a failure
     * leaves the dialog open and shows a toast.
     */
    private void cancelOrder(String orderNo) {
        if (mCancelOrderDialog != null && mCancelOrderDialog.isShowing()) return;
        mCancelOrderDialog = new CancelMarketOrderDialog(this, orderNo);
        mCancelOrderDialog.setOnSureListener(v->{
            showLoadingDialog("正在操作....");
            String url = Constants.MARKET_ORDER_URL + "order/cancelSmOrderSku";
            RetrofitManager.getInstance().createService(ApiService.class).cancelMarketOrder(ZjUtils.getToken(), url, orderNo)
                    .compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
                @Override
                public void onSuccess(JSONObject data) {
                    MarketOrderDetailActivity.this.dismissDialog();
                    mCancelOrderDialog.dismiss();
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                    getOrderDetail();
                }

                @Override
                public void onError(ApiException e) {
                    MarketOrderDetailActivity.this.dismissDialog();
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败" + e.msg);
                }
            });
        });
        mCancelOrderDialog.show();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_order_detail;
    }
}
