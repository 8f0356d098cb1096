/*
 * Takes an order from the launching Intent, shows its price under a five-minute countdown, and
 * lets the user pick WeChat ("1") or Alipay ("2") before asking the server for payment parameters.
 * The server call is chosen by the order's source type, and every call answers the same way:
 * "data" becomes a WeChat PayReq or an Alipay order string. The Alipay result runs on a worker
 * thread and comes back through mHandler, which opens PaymentResultActivity. The page also listens
 * on EventBus and finishes when a PayEventBus arrives. For market orders it saves the order number
 * in shared preferences so the result page can find it.
 */
package com.seldanix.finger.activity.comm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.FastClickUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.bean.comm.PayResultBean;
import com.seldanix.finger.utils.ZjUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 订单支付页面
 */
public class PayOrderActivity extends BaseActivity {

	/**
	 * 支付页面类型
	 */
	public static final int FROM_USER = 1;// 用户订单
	/**
	 * The pay button compares mFrom with these source types to choose which of the five request
	 * methods to call.
	 */
	public static final int FROM_MACH = 2;// 商户订单
	public static final int FROM_VIP = 3;// 开通VIP
	public static final int FROM_MARKET = 4;// 集市订单
	public static final int FROM_CALL = 5;// 话费充值

	/**
	 * 订单相关参数
	 */
	public static final String EXTRAS_TITLE = "extras.title";
	/**
	 * Intent keys read in init: the price as a double, the source as an int, and the mobile
	 * number, which only rechargeMobile uses.
	 */
	public static final String EXTRAS_PRICE = "extras.price";
	public static final String EXTRAS_ORDER_FROM = "extras.from";
	public static final String EXTRAS_ORDERINFO = "extras.orderNo";
	public static final String EXTRAS_MOBILE = "extras.mobile";

	/**
	 * The `what` code that tags the Alipay result message the worker thread posts to mHandler.
	 */
	private static final int MSG_PAY_RESULT = 273;

	private TextView mPriceTextView;
	private CheckBox mWxBox;
	private CheckBox mAliBox;
	private Button mPayButton;
	private CountdownView mCountdownView;

	/**
	 * If EXTRAS_PRICE is missing, getDouble gives 0.0, so the page shows and charges a zero price.
	 */
	private double mPrice;
	private String mOrderNo;
	private String mMobile;
	private int mFrom;
	/**
	 * Stays "" until a checkbox is clicked, and the pay button refuses to go on while it is empty.
	 * It is sent to the server and also decides how the response is read.
	 */
	private String mPayType = "";
	/**
	 * Created and registered in init. wxPay sends every WeChat payment request through it.
	 */
	private IWXAPI mWxApi;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_pay;
	}

	@Override
	protected void init() {
		initTitleBar("支付订单", true);
		// APP_ID替换为你的应用从官方网站申请到的合法appID
		mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

		// 将该app注册到微信
		mWxApi.registerApp("YOUR_WX_APP_ID");

		// getExtras() must not be null here, or init throws. Missing order number and source
		// extras come back as null and 0.
		mPrice = getIntent().getExtras().getDouble(EXTRAS_PRICE);
		mOrderNo = getIntent().getExtras().getString(EXTRAS_ORDERINFO);
		mFrom = getIntent().getExtras().getInt(EXTRAS_ORDER_FROM);
		// Read with getStringExtra, so it is null when absent. It only matters for FROM_CALL.
		mMobile = getIntent().getStringExtra(EXTRAS_MOBILE);

		mPriceTextView = (TextView) findView(R.id.tv_price);
		// The title is kept in an app-wide static field as well as being read again in mHandler.
		ZjApp.BUY_GOODS_NAME = getIntent().getExtras().getString("extras.title");

		ZLoger.e("dddd" + ZjApp.BUY_GOODS_NAME);
		mCountdownView = (CountdownView) findView(R.id.countDownView);
		mWxBox = (CheckBox) findView(R.id.cb_wx);
		mAliBox = (CheckBox) findView(R.id.cb_ali);
		mPayButton = (Button) findView(R.id.btn_pay);

		// 5 * 60 * 1000 = 300000 ms, which is five minutes. Nothing in this class reacts when the
		// countdown ends.
		mCountdownView.start(5 * 60 * 1000);
		mPriceTextView.setText("¥" + ZjUtils.formatNum(mPrice, 2));

		// The check stops a second registration, which EventBus would reject. onDestroy removes
		// the registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Any non-market order clears the stored number, so the result page never picks up one
		// left over from an earlier market payment.
		if (mFrom == FROM_MARKET) {
			SharedPreUtils.setSPValue(this, "sp_market_order_no", mOrderNo);
		} else {
			SharedPreUtils.setSPValue(this, "sp_market_order_no", "");
		}
	}

	@Override
	protected void setListeners() {
		// The two checkboxes act as a radio pair. A click toggles the box first, and
		// setChecked(true) then forces the clicked box back on even if the click had unchecked it.
		mWxBox.setOnClickListener(view -> {
			mWxBox.setChecked(true);
			mAliBox.setChecked(false);
			mPayType = "1";
		});

		mAliBox.setOnClickListener(view -> {
			mWxBox.setChecked(false);
			mAliBox.setChecked(true);
			mPayType = "2";
		});

		mPayButton.setOnClickListener(view -> {
			// The pay type is checked before the fast-click guard, and the loading dialog comes
			// after both. Only a request that really starts shows the dialog, and every request
			// callback dismisses it.
			if (StringUtils.isEmpty(mPayType)) {
				ToastUtils.toastMessage(0, "请选择支付方式");
				return;
			}

			if (FastClickUtils.isFastClick()) {
				return;
			}
			showLoadingDialog("正在获取支付信息...");

			// The source type picks the server endpoint. All five paths give the response to wxPay
			// or aliPay in the same way.
			if (mFrom == FROM_MACH) {
				getMchOrderPayInfo();
			} else if (mFrom == FROM_USER) {
				getUserOrderPayInfo();
			} else if (mFrom == FROM_VIP) {
				getVIPPayInfo();
			} else if (mFrom == FROM_MARKET) {
				getMarketPayInfo();
			}
			else if (mFrom == FROM_CALL){
				rechargeMobile();
			}
		});
	}

	/**
	 * 获取商品订单支付信息
	 */
	private void getMchOrderPayInfo() {
		// Sends the token, order number and pay type. On success, "data" is read as a JSON object
		// for WeChat and as a plain string for Alipay, since the two SDKs take different inputs.
		RetrofitManager.getInstance().createService(ApiService.class)
				.payMchOrder(ZjUtils.getToken(), mOrderNo, mPayType)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						dismissDialog();
						// Only "1" selects WeChat. Any other value, in practice "2", goes to
						// Alipay.
						if ("1".equals(mPayType)) {
							wxPay(jsonObject.getJSONObject("data"));
						} else {
							String data = jsonObject.getString("data");
							aliPay(data);
						}
					}

					@Override
					public void onError(ApiException e) {
						dismissDialog();
						ToastUtils.toastMessage(0, e.msg);
					}
				});
	}

	/**
	 * 获取用户订单支付信息
	 */
	private void getUserOrderPayInfo() {
		// Works like getMchOrderPayInfo and differs only in the endpoint.
		RetrofitManager.getInstance().createService(ApiService.class)
				.payUserOrder(ZjUtils.getToken(), mOrderNo, mPayType)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						dismissDialog();
						if ("1".equals(mPayType)) {
							wxPay(jsonObject.getJSONObject("data"));
						} else {
							String data = jsonObject.getString("data");
							aliPay(data);
						}
					}

					@Override
					public void onError(ApiException e) {
						dismissDialog();
						ToastUtils.toastMessage(0, e.msg);
					}
				});
	}

	/**
	 * 获取开通VIP订单支付信息
	 */
	public void getVIPPayInfo() {
		// Works like getMchOrderPayInfo, against the VIP endpoint.
		RetrofitManager.getInstance().createService(ApiService.class)
				.getVipPayInfo(ZjUtils.getToken(), mOrderNo, mPayType)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						dismissDialog();
						if ("1".equals(mPayType)) {
							wxPay(jsonObject.getJSONObject("data"));
						} else {
							String data = jsonObject.getString("data");
							aliPay(data);
						}
					}

					@Override
					public void onError(ApiException e) {
						dismissDialog();
						ToastUtils.toastMessage(0, e.msg);
					}
				});
	}

	/**
	 * 获取集市支付信息
	 */
	public void getMarketPayInfo() {
		// Works like getMchOrderPayInfo, against the market endpoint.
		RetrofitManager.getInstance().createService(ApiService.class)
				.payMarketOrder(ZjUtils.getToken(), mOrderNo, mPayType)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						dismissDialog();
						if ("1".equals(mPayType)) {
							wxPay(jsonObject.getJSONObject("data"));
						} else {
							String data = jsonObject.getString("data");
							aliPay(data);
						}
					}

					@Override
					public void onError(ApiException e) {
						dismissDialog();
						ToastUtils.toastMessage(0, e.msg);
					}
				});
	}

	/**
	 * 话费充值
	 */
	public void rechargeMobile(){
		// Recharge sends no order number. The phone (null if no mobile extra), the displayed price
		// as "money" and the pay type go into a map instead.
		Map<String, Object> params = new HashMap<>();
		params.put("phone", mMobile);
		params.put("money", mPrice);
		params.put("payType", mPayType);
		RetrofitManager.getInstance().createService(ApiService.class)
				.mobileRecharge(ZjUtils.getToken(),params)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						dismissDialog();
						if ("1".equals(mPayType)) {
							wxPay(jsonObject.getJSONObject("data"));
						} else {
							String data = jsonObject.getString("data");
							aliPay(data);
						}
					}

					@Override
					public void onError(ApiException e) {
						dismissDialog();
						ToastUtils.toastMessage(0, e.msg);
					}
				});
	}

	/**
	 * 支付宝支付
	 *
	 * @param orderInfo
	 */
	private void aliPay(final String orderInfo) {
		// payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
		// then passed to mHandler, because the UI can only be changed on the main thread.
		Runnable payRunnable = () -> {
			PayTask alipay = new PayTask(PayOrderActivity.this);
			Map<String, String> result = alipay.payV2(orderInfo, true);
			Log.i("msp", result.toString());

			Message msg = new Message();
			msg.what = MSG_PAY_RESULT;
			msg.obj = result;
			mHandler.sendMessage(msg);
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Built while the activity is being constructed on the main thread, so handleMessage runs
	 * there and can start activities.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_PAY_RESULT:
				PayResultBean resultBean = new PayResultBean((Map<String, String>) msg.obj);
				// On success the result page opens and this page finishes. On failure this page
				// stays underneath so the user can come back and retry, and Alipay's memo becomes
				// the message shown.
				if (resultBean.isPaySuccess()) {
					Bundle bundle = new Bundle();
					bundle.putString("name", getIntent().getExtras().getString("extras.title"));
					bundle.putInt("result", PaymentResultActivity.RESULT_SUCCESS);
					bundle.putString("msg", "购买成功！");
					jumpActivity(PaymentResultActivity.class, bundle);
					finish();
				} else {
					ZLoger.i("pay---" + resultBean);
					Bundle bundle = new Bundle();
					bundle.putString("name", getIntent().getExtras().getString("extras.title"));
					bundle.putInt("result", PaymentResultActivity.RESULT_FAILED);
					bundle.putString("msg", resultBean.getMemo());
					jumpActivity(PaymentResultActivity.class, bundle);
				}
				break;
			}
		}
	};

	/**
	 * 微信支付
	 * 
	 * @param data
	 */
	private void wxPay(JSONObject data) {
		// Copies the server's lowercase keys into PayReq. The WeChat outcome is not handled in
		// this class; the page closes only when a PayEventBus arrives.
		PayReq req = new PayReq();
		req.appId = data.getString("appid");// 公众账号ID
		req.partnerId = data.getString("partnerid");// 商户号
		req.prepayId = data.getString("prepayid");// 预支付交易会话ID
		req.nonceStr = data.getString("noncestr");// 随机字符串
		req.timeStamp = data.getString("timestamp");// 时间戳
		req.packageValue = data.getString("package");// 扩展字段
		req.sign = data.getString("sign");// 签名
		mWxApi.sendReq(req);
	}

	/**
	 * PaymentResultActivity posts this event when it shows a success, so the finished order page
	 * does not stay on the back stack.
	 */
	@Subscribe
	public void onEvent(PayEventBus event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in init so the destroyed activity receives no more events.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
