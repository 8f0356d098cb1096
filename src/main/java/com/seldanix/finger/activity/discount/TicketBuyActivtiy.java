/*
 * Shows a ticket's title and price from the launching intent and, on submit, creates a ticket
 * order and opens the payment screen with the returned order number. mTotalPrice starts equal to
 * mPrice and is the amount that both the order request and the payment screen receive. Like the
 * in-store screen, it listens on the default EventBus, finishes when a PayEventBus is posted, and
 * unregisters in onDestroy.
 */
package com.seldanix.finger.activity.discount;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.utils.ZjUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 门票购买
 */

public class TicketBuyActivtiy extends BaseActivity {

    public static final String EXTRAS_PRICE = "extras.price";
    public static final String EXTRAS_TYPE = "extras.type";
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_TITLE = "extras.title";
    private ImageView mAddImageView;
    private ImageView mReduceImageView;
    private TextView mAmountTextView;
    private TextView mNumTextView;
    private TextView mTotalTextView;
    private TextView mMobileTextView;
    private Button mSubmitButton;
    private double mPrice;
    private double mTotalPrice;
    private String mTitle = "";
    /**
     * Launch extras are kept so the order request can read the type and id later.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_buy;
    }

    @Override
    protected void init() {
        bundle = getIntent().getExtras();
        mTitle = bundle.getString(EXTRAS_TITLE);
        initTitleBar(mTitle, true);
        mNumTextView = findView(R.id.tv_num);
        mAddImageView = findView(R.id.iv_add);
        mReduceImageView = findView(R.id.iv_reduce);
        mTotalTextView = findView(R.id.tv_total);
        mAmountTextView = findView(R.id.tv_amount);
        mMobileTextView = findView(R.id.tv_mobile);
        mSubmitButton = findView(R.id.btn_submit);
       // getDouble returns 0.0 when the price extra is missing, and that zero is then shown and
       // ordered.
       mPrice = bundle.getDouble(EXTRAS_PRICE);
        // Both labels show the raw double text, so a price of 25 shows as 25.0.
        mTotalTextView.setText(mPrice + "");
        mAmountTextView.setText(mPrice + "");
        mTotalPrice = mPrice;
        mMobileTextView.setText(StringUtils.formatMobile("13000000000"));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {
        mAddImageView.setOnClickListener(v -> {

        });
        mReduceImageView.setOnClickListener(v -> {

        });
        mSubmitButton.setOnClickListener(v -> {
            showLoadingDialog("正在提交订单...");
            //创建订单并且唤起支付界面
            createMerchantOrderInfo();
        });
    }

    /**
     * 创建门票订单
     */
    private void createMerchantOrderInfo() {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        String type = bundle.getString(EXTRAS_TYPE);
        // The id must be put as a long, because getLong returns 0 for a missing key or one stored
        // under another type.
        long id = bundle.getLong(EXTRAS_ID);
        // The total goes as String.valueOf of the double, so 25 is sent as the text 25.0.
        apiService.createCouponOrder(ZjUtils.getToken(),type,
                "" + id,String.valueOf(mTotalPrice)).compose(RxHelper
                .observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissDialog();
                String orderNo = jsonObject.getString("data");
                // This local bundle shadows the field, so the launch extras stay as they were.
                Bundle bundle = new Bundle();
                bundle.putString("extras.orderNo",orderNo);
                bundle.putDouble("extras.price",mTotalPrice);
                bundle.putString("extras.title",mTitle);
                bundle.putInt("extras.from",1);
                jumpActivity(PayOrderActivity.class,bundle);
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
    public void onEvent(PayEventBus eventbus){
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
