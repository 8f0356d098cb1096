/*
 * Lets the user type a spend amount for a merchant, previews it as the sum to pay, and on confirm
 * creates an order before opening the payment screen. The merchant id and title come from the
 * launching intent's extras under EXTRAS_ID and EXTRAS_TITLE. The screen registers with the
 * default EventBus in init, finishes when a PayEventBus is posted, and unregisters in onDestroy.
 */
package com.seldanix.finger.activity.discount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.utils.ZjUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 当面付
 */

public class StorePayActivity extends BaseActivity {

    /**
     * Extra keys the launching screen must fill: the id goes to the order request and the title to
     * the payment screen.
     */
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_TITLE = "extras.title";
    private EditText mAmountEdit;
    private TextView mCouponTextView;
    private TextView mPayMoneyView;
    private Button mSureButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_pay;
    }

    @Override
    protected void init() {
        initTitleBar("当面付", "#4BC63C", "", true);
        mAmountEdit = findView(R.id.et_amount);
        mCouponTextView = findView(R.id.tv_coupon);
        mPayMoneyView = findView(R.id.tv_pay_money);
        mSureButton = findView(R.id.btn_sure);
        // The coupon row is hidden here and nothing in this class shows it again.
        mCouponTextView.setVisibility(View.GONE);
        // The check stops a second register call, which EventBus rejects with an exception if the
        // same subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {
        mSureButton.setOnClickListener(v -> {
            String amount = mAmountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(amount)) {
                ToastUtils.toastMessage(0, "请输入消费金额");
                return;
            }
            // An amount that does not parse as a decimal counts as zero. Only strictly positive values
            // create an order; zero and negatives only show a toast.
            double money = 0;
            try {
                money = new BigDecimal(amount).doubleValue();
            } catch (NumberFormatException ignored) {
            }

            if (money > 0) {
                showLoadingDialog("正在提交订单...");
                createMerchantOrderInfo(money);

            } else {
                ToastUtils.toastMessage(0, "输入金额必须大于0");
            }
        });
        mAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = s.toString();
                // Empty text and text starting with a dot are skipped, which covers a lone '.'
                // that BigDecimal would reject; the preview then keeps its last value.
                if (StringUtils.isEmpty(amount) || amount.startsWith(".")) {
                    return;
                }
                double p = new BigDecimal(amount).doubleValue();
                // The preview passes the same scale argument 2 to changeF2Y as the order request,
                // so the shown sum is formatted like the one sent.
                mPayMoneyView.setText("¥" + Utils.changeF2Y(p, 2));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 创建当面付订单
     *
     * @param money 金额
     */
    private void createMerchantOrderInfo(double money) {

        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        // The amount goes to the server through changeF2Y, while the raw double is what the
        // payment screen receives.
        apiService.createMerchant(ZjUtils.getToken(), "" + getIntent().getExtras().getString(EXTRAS_ID), Utils.changeF2Y
                (money, 2)).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissDialog();
                String orderNo = jsonObject.getString("data");
                Bundle bundle = new Bundle();
                bundle.putString("extras.orderNo", orderNo);
                bundle.putDouble("extras.price", money);
                // from is 2 here and 1 on the ticket screen, so PayOrderActivity can tell which
                // screen created the order.
                bundle.putInt("extras.from", 2);
                bundle.putString("extras.title", getIntent().getExtras().getString(EXTRAS_TITLE));
                jumpActivity(PayOrderActivity.class, bundle);
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                ToastUtils.toastMessage(0, e.msg);
            }
        });
    }

    /**
     * Any PayEventBus post closes this screen; its content is not checked.
     */
    @Subscribe
    public void onEvent(PayEventBus eventbus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
