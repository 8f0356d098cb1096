/*
 * Shows the result of a payment, using the "result" extra (RESULT_SUCCESS or RESULT_FAILED) and
 * the product name from "name". On success it posts PayEventBus so PayOrderActivity closes. Its
 * "完成" button then opens the market order web page if a market order number is stored in shared
 * preferences, or the user order list for FROM_USER. On failure there is only a back button.
 */
package com.seldanix.finger.activity.comm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.utils.ZjUtils;

import org.greenrobot.eventbus.EventBus;

/*
 * 支付结果页面
 */
public class PaymentResultActivity extends BaseActivity {

	/**
	 * 支付状态
	 */
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILED = 1;

	private ImageView mResultImageView;
	private TextView mResultTextView;
	private TextView mNameTextView;

	private int mFrom;
	public static final String EXTRAS_FROM = "extras.from";
	private String mOrderNo = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_payment_result;
	}

	@Override
	protected void init() {
		initTitleBar("", false);
		// Defaults to 0 when the extra is absent, and 0 matches no PayOrderActivity source type.
		mFrom = getIntent().getIntExtra(EXTRAS_FROM, 0);

		mOrderNo = (String) SharedPreUtils.getSPValue(this, "sp_market_order_no", "");

		mResultImageView = (ImageView) findView(R.id.iv_result);
		mResultTextView = (TextView) findView(R.id.tv_result);
		mNameTextView = (TextView) findView(R.id.tv_name);

		mNameTextView.setText(getIntent().getStringExtra("name"));

		// A missing "result" extra defaults to 0, which equals RESULT_SUCCESS, so an absent extra
		// is treated as success.
		if (getIntent().getIntExtra("result", 0) == RESULT_SUCCESS) {
			addRightTextView("完成", view -> {

				// A stored market order number takes priority over mFrom. It is cleared after the
				// jump so a later result page does not reuse it.
				if (!StringUtils.isEmpty(mOrderNo)) {
					Bundle bundle = new Bundle();
					bundle.putString("extras.url", ZjUtils.getMarketOrderUrl(203));
					jumpActivity(MarketWebViewActivity.class, bundle);
					SharedPreUtils.setSPValue(this, "sp_market_order_no", "");
				}
				else {
					if (mFrom == PayOrderActivity.FROM_USER) {
						Intent intent = new Intent(this, UserOrderActivity.class);
						intent.putExtra("position", 2);
						startActivity(intent);
					}
				}
				finishActivity();
			});

			mResultImageView.setImageResource(R.drawable.ic_pay_success);
			mResultTextView.setText("购买成功！");
			mResultTextView.setTextColor(Color.parseColor("#ff2a2a"));
			// Posted as soon as the success page is built, not when the user taps "完成".
			EventBus.getDefault().post(new PayEventBus());
		} else {
			addRightTextView("返回", view -> finishActivity());
			mResultImageView.setImageResource(R.drawable.ic_pay_failed);
			mResultTextView.setText("购买失败！");
			mResultTextView.setTextColor(Color.parseColor("#666666"));
		}
	}

	@Override
	protected void setListeners() {

	}

}
