/*
 * Shows the member's fund amounts, available and used, in yuan, above a banner. init fires two
 * independent requests. The fund request alone drives the StateView between content and error. The
 * banner request only fills the banner, and falls back to the local list from
 * ZjUtils.getFundBanners when the server returns nothing. The retry button re-runs the fund
 * request only.
 */
package com.seldanix.finger.fragment.vip;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.Api;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.seldanix.finger.bean.vip.FundBean;
import com.seldanix.finger.databinding.FragmentFundBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 基金
 */
public class FundFragment extends BaseDatabingFragment<FragmentFundBinding> {
    @Override
    protected void init() {
        //沉浸
        ImmersionBar.with(this).titleBar(findView(R.id.toolbar)).navigationBarColor(R.color.c1f1c1f).init();
        // Both requests run in parallel; neither waits for the other, so the banner can appear
        // before or after the amounts.
        getFundInfo();
        getBannerData();
    }

    @Override
    protected void setListeners() {
        // Only the fund request sets the error state, so retry re-runs just that request; the
        // banner is not fetched again.
        mViewDataBinding.stateView.setOnRetryListener(view -> {
            getFundInfo();
        });
    }

    /**
     * 基金
     */
    private void getFundInfo() {
        RetrofitManager.getInstance().createService(ApiService.class).getFundInfo(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // A null bean, from missing or unparseable data, gets the same error
                        // message as a failed request.
                        FundBean bean = ZjUtils.getDataBean(obj, FundBean.class);
                        if (bean != null) {
                            mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                            // tvJz shows canFree and tvYjz shows usedFree, each passed through
                            // ZjUtils.formatNum with 2 and followed by the "(元)" unit.
                            mViewDataBinding.tvJz.setText(ZjUtils.formatNum(bean.getCanFree(), 2) + "(元)");
                            mViewDataBinding.tvYjz.setText(ZjUtils.formatNum(bean.getUsedFree(), 2) + "(元)");
                        } else {
                            mViewDataBinding.stateView.setMessage("获取数据失败");
                            mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewDataBinding.stateView.setMessage("获取数据失败");
                        mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    /**
     * 获取banner的数据
     */
    private void getBannerData() {
        HashMap<String, String> map = new HashMap<>();
        // Selects the VIP_FUND banner category; concatenating with "" turns the constant into the
        // string the map needs.
        map.put("status", Api.BannerStatus.VIP_FUND + "");
        RetrofitManager.getInstance().createService(ApiService.class).getBanner(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        List<BannerBean> datas = ZjUtils.getListOfData(obj, BannerBean.class);
                        // A null or empty list falls back to the local fund banners, so a
                        // successful response always fills the banner.
                        if (datas != null && datas.size() > 0) {
                            ZjUtils.initBanner(getActivity(), mViewDataBinding.banner, datas, 1);
                        } else {
                            List<BannerBean> list = ZjUtils.getFundBanners();
                            ZjUtils.initBanner(getActivity(), mViewDataBinding.banner, list, 1);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed banner request is only logged; the page state and any banner
                        // already shown stay as they are.
                        ZLoger.i("getBannerData  " + e.msg);
                    }
                });
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_fund;
    }
}
