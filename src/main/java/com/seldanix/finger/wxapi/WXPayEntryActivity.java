/*
 * Shows a payment result page for WeChat Pay responses. init finds the views, creates the IWXAPI,
 * reads any pending market order number from shared preferences, then hands the launch intent to
 * handleIntent, which delivers the response to onResp; onNewIntent does the same for later
 * intents. onResp acts only on pay responses. On success it shows the success state, posts a
 * PayEventBus, and adds a "done" button that opens the market order page when an order number was
 * stored, then clears it. An errCode of -1 shows the failure state; any other code leaves the page
 * as laid out.
 */
package com.seldanix.finger.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.config.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    private ImageView mResultImageView;
    private TextView mResultTextView;
    private TextView mNameTextView;
    /**
     * Empty unless a market order number was saved to shared preferences before payment; it
     * decides whether "done" opens the order page.
     */
    private String mOrderNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void init() {
        initTitleBar("", true);
        mResultImageView = findView(R.id.iv_result);
        mResultTextView = findView(R.id.tv_result);
        mNameTextView = findView(R.id.tv_name);

        mNameTextView.setText(ZjApp.BUY_GOODS_NAME);

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");

        // Read before handleIntent so that onResp, which may run during that call, already has the
        // order number.
        mOrderNo = (String) SharedPreUtils.getSPValue(this, "sp_market_order_no", "");

        // Must come after the views are found, because onResp updates them.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        ZLoger.i("wx  " + baseResp.errCode + "  " + baseResp.errStr);
        // 5: pay response type
        if (baseResp.getType() == 5) {
            // An errCode of 0 is a successful payment.
            if (baseResp.errCode == 0) {
                addRightTextView("完成", view ->{
                    if (!StringUtils.isEmpty(mOrderNo)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.url", Constants.USER_MARKET_ORDER_URL);
                        jumpActivity(MarketWebViewActivity.class, bundle);
                        // Clears the stored order number so the next payment result does not open
                        // the order page again.
                        SharedPreUtils.setSPValue(this, "sp_market_order_no", "");
                    }
                    finishActivity();
                });
                mResultImageView.setImageResource(R.drawable.ic_pay_success);
                mResultTextView.setText("购买成功！");
                mNameTextView.setText(ZjApp.BUY_GOODS_NAME);
                // Tells other screens subscribed on the default EventBus that a purchase has
                // completed.
                EventBus.getDefault().post(new PayEventBus());
                mResultTextView.setTextColor(Color.parseColor("#ff2a2a"));
            } else if (baseResp.errCode == -1) {
                addRightTextView("返回", view -> finishActivity());
                mResultImageView.setImageResource(R.drawable.ic_pay_failed);
                mResultTextView.setText("购买失败！");
                mNameTextView.setText(ZjApp.BUY_GOODS_NAME);
                mResultTextView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
