/*
 * Shows the order confirmation screen for a membership goods item passed in the launching intent,
 * then submits the order and hands off to payment. On start it binds the goods to the layout and
 * fetches a shipping address from the server. The user can replace that address through
 * MyShipAddressActivity, and its result returns on request code 1. Submitting needs an address
 * with a phone number; the server's order number is then passed to PayOrderActivity. The activity
 * is registered on EventBus while alive, and any PayEventBus posted elsewhere closes it.
 */
package com.seldanix.finger.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.mine.MyShipAddressActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.bean.mine.AddressBean;
import com.seldanix.finger.bean.vip.VipGoodsDetailBean;
import com.seldanix.finger.databinding.ActivityVipSureOrderBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipSureOrderActivity extends BaseDatabingActivity<ActivityVipSureOrderBinding> {

    /**
     * Extras key under which the caller must put a Serializable VipGoodsDetailBean; init reads it
     * directly, so it has to be present.
     */
    public static final String EXTRAS_GOODS = "extras.goods";

    private VipGoodsDetailBean mDetailBean;
    /**
     * Filled by the getAddress response or by the picker result, whichever arrives last. The
     * submit handler requires it to be non-null with a non-empty phone before createVipGoodsOrder
     * reads its id.
     */
    private AddressBean mAddressBean;

    @Override
    protected void init() {
        initTitleBar("确认订单", "#1F1C1F", "", true);
        // The guard keeps a repeated init from registering twice, because EventBus throws when a
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDetailBean = (VipGoodsDetailBean) getIntent().getExtras().getSerializable(EXTRAS_GOODS);
        mViewBinding.setBean(mDetailBean);

        getAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_sure_order;
    }

    @Override
    protected void setListeners() {
        mViewBinding.btnSubmit.setOnClickListener(v -> {
            // A missing or phoneless address stops submission here, so createVipGoodsOrder never
            // sees a null mAddressBean.
            if (mAddressBean == null || StringUtils.isEmpty(mAddressBean.getPhone())) {
                ToastUtils.toastMessage(0, "请选择收货地址");
                return;
            }
            showLoadingDialog("正在提交订单信息...");
            createVipGoodsOrder();
        });

        mViewBinding.addressLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Request code 1 is the one onActivityResult matches to read the chosen address back.
            bundle.putInt("extras.operate", 1);
            jumpActivityForResult(MyShipAddressActivity.class, bundle, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current address and views
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                // Overwrites any address loaded by getAddress and hides the add prompt, so the
                // chosen address is the one submitted.
                mAddressBean = (AddressBean) data.getSerializableExtra("bean");
                mViewBinding.tvAdd.setVisibility(View.GONE);
                mViewBinding.tvName.setText(mAddressBean.getName());
                mViewBinding.tvMobile.setText(mAddressBean.getPhone());
                mViewBinding.tvAddress.setText(mAddressBean.getAddress());
            }
        }
    }

    /**
     * 获取收货地址
     */
    private void getAddress() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserAddress(ZjUtils.getToken(), "1")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // A null bean or one with an empty phone counts as "no address": the add
                        // prompt shows and submission stays blocked.
                        mAddressBean = ZjUtils.getDataBean(json, AddressBean.class);
                        if (mAddressBean != null) {
                            if (StringUtils.isEmpty(mAddressBean.getPhone())) {
                                mViewBinding.tvAdd.setVisibility(View.VISIBLE);
                            }else {
                                mViewBinding.tvAdd.setVisibility(View.GONE);
                                mViewBinding.tvName.setText(mAddressBean.getName());
                                mViewBinding.tvMobile.setText(mAddressBean.getPhone());
                                mViewBinding.tvAddress.setText(mAddressBean.getAddress());
                            }
                        }else {
                            mViewBinding.tvAdd.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the content is still shown with the add prompt, so the user
                        // can still pick an address by hand.
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        mViewBinding.tvAdd.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 创建会员卡订单信息
     */
    private void createVipGoodsOrder() {
        Map<String, String> map = new HashMap<>();
        // The request body carries only the two ids; price and name come from mDetailBean again
        // when payment opens.
        map.put("memberGoodsId", String.valueOf(mDetailBean.getMemberGoodsId()));
        map.put("userAddressId", String.valueOf(mAddressBean.getUserAddressId()));
        RetrofitManager.getInstance().createService(ApiService.class)
                .createVipOrder(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissDialog();
                        // The response's "data" field is read as the order number passed on to
                        // payment.
                        String orderId = json.getString("data");
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.orderNo", orderId);
                        bundle.putDouble("extras.price", mDetailBean.getGoodsMoney());
                        bundle.putInt("extras.from", 3);
                        bundle.putString("extras.title", mDetailBean.getGoodsName());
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
     * Any PayEventBus closes this screen, whatever it carries.
     */
    @Subscribe
    public void onEvent(PayEventBus payEventBus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the finished activity no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
