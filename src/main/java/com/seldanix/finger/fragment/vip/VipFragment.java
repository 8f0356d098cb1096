/*
 * Main VIP page: a member profile header, a horizontal row of price options, a horizontal row of
 * VIP goods, and a buy button that creates an order and opens PayOrderActivity. init registers
 * with EventBus and starts the user-info and price requests; the goods list is requested only
 * after user info succeeds. The selected price bean is shared state, filled by the price load or
 * an option click and read when the order is created. Pull-to-refresh, the StateView retry and any
 * PayEventBus all reload user info, and with it the goods. onDestroy unregisters from EventBus.
 */
package com.seldanix.finger.fragment.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.vip.VipGoodsActivity;
import com.seldanix.finger.activity.vip.VipGoodsDetailActivity;
import com.seldanix.finger.adapter.vip.VipPriceAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.bean.vip.UserVipInfoBean;
import com.seldanix.finger.bean.vip.VipGoodsBean;
import com.seldanix.finger.bean.vip.VipPriceBean;
import com.seldanix.finger.databinding.FragmentVipBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipFragment extends BaseDatabingFragment<FragmentVipBinding> {
    /**
     * Adapter for the goods row; it is the source of both the item clicks and the per-item buy
     * button clicks.
     */
    private BaseDataBingdingAdapter mGoodsAdapter;
    private VipPriceAdapter mPriceAdapter;
    /**
     * Set on every user-info response; setUserInfo reads it, and it is called only after this is
     * checked for null.
     */
    private UserVipInfoBean mInfoBean;
    /**
     * Index of the chosen price option; it starts at 0 to match the default mPriceBean, which is
     * the first option.
     */
    private int mSelectPosition = 0;
    /**
     * Stays null until a non-empty price list arrives; createVipGoodsOrder refuses to order while
     * it is null.
     */
    private VipPriceBean mPriceBean;

    @Override
    protected void init() {
        // The guard stops a second registration, which EventBus rejects with an exception, if init
        // runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //沉浸
        ImmersionBar.with(this).titleBar(findView(R.id.toolbar)).navigationBarColor(R.color.c1f1c1f).init();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewDataBinding.rvGoods.setLayoutManager(manager);
        mGoodsAdapter = new BaseDataBingdingAdapter(R.layout.item_vip_main_goods, 1);
        mViewDataBinding.rvGoods.setAdapter(mGoodsAdapter);
        //禁止加载更多
        mViewDataBinding.refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewDataBinding.rvVipPrice.setLayoutManager(manager1);
        mPriceAdapter = new VipPriceAdapter();
        mViewDataBinding.rvVipPrice.setAdapter(mPriceAdapter);

        // btn_buy inside each goods item must be registered as a child click view, or
        // setOnItemChildClickListener never receives its taps.
        mGoodsAdapter.addOnChildClickViews(R.id.btn_buy);
        // User info chains on to the goods list, while the price list loads on its own.
        getVIPUserInfo();
        getVipPrice();
    }

    @Override
    protected void setListeners() {
        mViewDataBinding.tvVipMore.setOnClickListener(view -> {
            jumpActivity(VipGoodsActivity.class);
        });

        // A tap records both the index and the bean, so a later buy uses the option the user last
        // picked.
        mPriceAdapter.setOnItemClickListener((adapter, view, i) -> {
            mSelectPosition = i;
            mPriceAdapter.setSelectItem(mSelectPosition);
            mPriceBean = mPriceAdapter.getItem(i);
        });

        mGoodsAdapter.setOnItemClickListener((adapter, view, i) -> {
            VipGoodsBean bean = (VipGoodsBean) adapter.getItem(i);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", bean.getMemberGoodsId() + "");
                jumpActivity(VipGoodsDetailActivity.class, bundle);
            }
        });

        // The buy button inside a goods item opens the same detail page as tapping the item,
        // passing goodsId as a string; neither one orders directly.
        mGoodsAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            VipGoodsBean bean = (VipGoodsBean) adapter.getItem(i);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", bean.getMemberGoodsId() + "");
                jumpActivity(VipGoodsDetailActivity.class, bundle);
            }
        });

        mViewDataBinding.btnBuy.setOnClickListener(view -> {
            // The loading dialog is shown before the call, and every exit of createVipGoodsOrder
            // dismisses it: no price, success and error.
            showLoadingDialog("正在创建订单...");
            createVipGoodsOrder();
        });

        // Refresh reloads only user info and, on success, the goods; the price list is not
        // refreshed.
        mViewDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getVIPUserInfo();
        });
        mViewDataBinding.stateView.setOnRetryListener(view -> getVIPUserInfo());

    }

    /**
     * 获取我的vip信息
     */
    private void getVIPUserInfo() {
        RetrofitManager.getInstance().createService(ApiService.class).getVIPUserInfo(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // The refresh spinner is stopped on both success and error, so a failed
                        // parse does not leave it spinning.
                        mViewDataBinding.refreshLayout.finishRefresh();
                        mInfoBean = ZjUtils.getDataBean(obj, UserVipInfoBean.class);
                        if (mInfoBean != null) {
                            setUserInfo();
                            // Goods are fetched only after user info parses; if user info fails,
                            // the goods row keeps whatever it showed before.
                            getGoodsList();
                        } else {
                            mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewDataBinding.stateView.setMessage("获取数据失败，请重试");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewDataBinding.refreshLayout.finishLoadMore();
                        mViewDataBinding.refreshLayout.finishRefresh();
                        mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewDataBinding.stateView.setMessage("获取数据失败，请重试");
                    }
                });
    }

    /**
     * 获取VIP精品购
     */
    private void getGoodsList() {
        // Requests the goods with the fixed string arguments "1" and "5".
        RetrofitManager.getInstance().createService(ApiService.class).getVipGoods(ZjUtils.getToken(), "1", "5")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Success switches the page to content before parsing; a failed goods
                        // request does nothing at all.
                        mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                        List<VipGoodsBean> datas = ZjUtils.getListData(obj, VipGoodsBean.class);
                        mGoodsAdapter.setNewData(datas);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 获取vip价格列表
     */
    private void getVipPrice() {
        RetrofitManager.getInstance().createService(ApiService.class).getVipPriceList(ZjUtils.getToken(), "1", "3")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // The price request also sets the content state, whether or not the list
                        // is empty.
                        mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                        List<VipPriceBean> datas = ZjUtils.getListData(obj, VipPriceBean.class);
                        // A null or empty list leaves the adapter and mPriceBean unchanged, so a
                        // later buy reports that no price is available.
                        if (datas != null) {
                            if (datas.size() > 0) {
                                mPriceAdapter.setNewData(datas);
                                // The adapter gets the first option's price, matching the default
                                // selection at index 0.
                                mPriceAdapter.setPrice(datas.get(0).getGoodsMoney());
                                mPriceBean = datas.get(0);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure is shown as a toast and the page is still switched to content.
                        ToastUtils.toastMessage(0, e.msg);
                        mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                    }
                });
    }

    /**
     * 创建购买
     */
    private void createVipGoodsOrder() {
        // Guards the case where no price list has loaded; the dialog opened by the buy click must
        // be closed here too.
        if (mPriceBean == null) {
            dismissDialog();
            ToastUtils.toastMessage(0, "暂无可购买的价格");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The order is made for the memberGoodsId of the currently selected price option.
        map.put("memberGoodsId", String.valueOf(mPriceBean.getMemberGoodsId()));

        RetrofitManager.getInstance().createService(ApiService.class).createVipOrder(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        dismissDialog();
                        // The response's "data" field holds the order number as a string.
                        String orderNo = obj.getString("data");
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.orderNo", orderNo);
                        bundle.putDouble("extras.price", mPriceBean.getGoodsMoney());
                        // The payment screen gets the order number, the selected option's price
                        // and name, and a "from" value of 3 under the extras.* keys.
                        bundle.putInt("extras.from", 3);
                        bundle.putString("extras.title", mPriceBean.getGoodsName());
                        jumpActivity(PayOrderActivity.class, bundle);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setUserInfo() {
        //用户头像，昵称
        ImageUtils.loadImage(mViewDataBinding.ivVipHead, mInfoBean.getHeadPronImg(), 0);
        mViewDataBinding.tvVipNick.setText("昵称:" + mInfoBean.getNickname());
        //会员等级
        ImageUtils.loadImage(mViewDataBinding.ivMember, mInfoBean.getMemberIcon(), 1);
        mViewDataBinding.tvMemberName.setText(mInfoBean.getMemberName());
        //未开通vip
        if (StringUtils.isEmpty(mInfoBean.getVipIcon())) {
            mViewDataBinding.tvVipTime.setText("SVIP :立即开通");
        } else {
            ImageUtils.loadImage(mViewDataBinding.ivSmallVip, mInfoBean.getVipIcon(), 1);
            mViewDataBinding.tvVipTime.setText("SVIP :" + TimeUtils.longToString(mInfoBean.getVipExpireTime(), "yyyy-MM-dd"));
        }
        // The place icon is hidden when empty, so after a refresh an image from earlier data does
        // not stay on screen.
        if (!StringUtils.isEmpty(mInfoBean.getPlaceIcon())) {
            mViewDataBinding.ivPlaceIcon.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(mViewDataBinding.ivPlaceIcon, mInfoBean.getPlaceIcon(), 1);
        } else {
            mViewDataBinding.ivPlaceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Any posted PayEventBus reloads user info, so the VIP state shown updates after a payment;
     * with no threadMode given, it runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(PayEventBus event) {
        //刷新vip信息
        getVIPUserInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init, so the destroyed fragment stops receiving
        // payment events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_vip;
    }
}
