/*
 * Lists the user's shipping addresses and also works as a picker. When launched with
 * EXTRAS_OPERATE equal to TYPE_CHOOSE, tapping a row returns that AddressBean under "bean" with
 * RESULT_OK and finishes. Otherwise rows lead only to editing. The list is cleared and fetched
 * again in every onResume, so returning from AddOrEditAddressActivity after adding or editing
 * shows current data. An empty result shows the no-address layout, while a null list or a failed
 * request shows the state view's error.
 */
package com.seldanix.finger.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.AddressBean;
import com.seldanix.finger.databinding.ActivityMyShipAddressBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

/**
 * 我的收货地址
 */
public class MyShipAddressActivity extends BaseDatabingActivity<ActivityMyShipAddressBinding> {
    public static final String EXTRAS_OPERATE = "extras.operate";
    public static final int TYPE_CHOOSE = 1; //选择地址
    /**
     * Mode read once in init. Any value other than TYPE_CHOOSE makes row taps do nothing.
     */
    private int mType;

    private BaseDataBingdingAdapter mAdapter;

    @Override
    protected void init() {
        initTitleBar("我的收货地址", true);
        // The launching Intent must carry extras. A missing key reads as 0, which leaves the
        // screen in plain list mode.
        mType = getIntent().getExtras().getInt(EXTRAS_OPERATE);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_ship_address, 1);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Registers the edit button for child clicks; without this the child listener below never
        // fires for it.
        mAdapter.addOnChildClickViews(R.id.tv_edit);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on every return. Clearing first means an empty reply leaves no
        // stale rows behind, since setNewData is only called for a non-empty list.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        getMyAddress();
    }

    @Override
    protected void setListeners() {
        addRightTextView("添加新地址", v -> {
            Bundle bundle = new Bundle();
            // The add path passes a null address, whereas the edit button passes the tapped row's
            // bean under the same key.
            bundle.putSerializable("extras.address", null);
            jumpActivity(AddOrEditAddressActivity.class, bundle);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressBean bean = (AddressBean) adapter.getItem(position);
            // Row taps only return a result in choose mode. In plain mode editing goes through the
            // edit button instead.
            if (bean != null && mType == TYPE_CHOOSE) {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_edit) {
                AddressBean bean = (AddressBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extras.address", bean);
                    jumpActivity(AddOrEditAddressActivity.class, bundle);
                }
            }
        });

    }

    // 获取我的收货地址
    private void getMyAddress() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserAddress(ZjUtils.getToken(), "0")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        List<AddressBean> list = ZjUtils.getListOfData(data, AddressBean.class);
                        // A null list is treated as a failure. An empty list is a valid reply that
                        // shows the no-address layout over the already-cleared adapter.
                        if (list != null) {
                            if (list.size() > 0) {
                                mViewBinding.layoutNoAddress.setVisibility(View.GONE);
                                mAdapter.setNewData(list);

                            } else mViewBinding.layoutNoAddress.setVisibility(View.VISIBLE);

                        } else {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Request errors show a fixed message rather than the exception's text.
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage("获取数据失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ship_address;
    }
}
