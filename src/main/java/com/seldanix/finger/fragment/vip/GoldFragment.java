/*
 * Loads the member's gold information and hands it to the layout through data binding. A single
 * request drives the StateView: content when a bean is parsed, error otherwise. The retry button
 * re-runs that same request.
 */
package com.seldanix.finger.fragment.vip;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.vip.GoldInfoBean;
import com.seldanix.finger.databinding.FragmentVipGoldBinding;
import com.seldanix.finger.utils.ZjUtils;

/**
 * @desc: 金币
 */
public class GoldFragment extends BaseDatabingFragment<FragmentVipGoldBinding> {
    @Override
    protected void init() {
        //沉浸
        ImmersionBar.with(this).titleBar(findView(R.id.toolbar)).navigationBarColor(R.color.c1f1c1f).init();
        // Runs once on init; after that, only the StateView retry button reloads the data.
        getUserGold();
    }


    @Override
    protected void setListeners() {
        mViewDataBinding.stateView.setOnRetryListener(view -> {
            getUserGold();
        });
    }

    /**
     * 获取用户金币等信息
     */
    private void getUserGold() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserGold(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // A response with no "data" key stops here before parsing and shows the
                        // no-information message.
                        if (!obj.containsKey("data")) {
                            mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewDataBinding.stateView.setMessage("暂无信息");
                            return;
                        }
                        // Even when "data" is present, parsing can still give null, which leads to
                        // the same no-information message as the missing-key case.
                        GoldInfoBean bean = ZjUtils.getDataBean(obj, GoldInfoBean.class);
                        if (bean != null) {
                            mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                            // The whole bean goes to the layout, which decides which fields are
                            // shown; nothing is set view by view here.
                            mViewDataBinding.setBean(bean);
                        } else {
                            mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewDataBinding.stateView.setMessage("暂无信息");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                        // Unlike the two empty-data cases, a failed request shows the exception's
                        // own message.
                        mViewDataBinding.stateView.setMessage(e.msg);
                    }
                });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_vip_gold;
    }
}
