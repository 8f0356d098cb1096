/*
 * Lets the user pick one of five emotional states from a three-column grid and saves it. Tapping a
 * cell stores its index in mPosition and highlights it; the 完成 button sends that index as a string
 * with the token, and on success returns it to the caller under the extra state with RESULT_OK.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.DividerGridItemDecoration;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.mine.EmotionalStateAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.databinding.ActivityEmotionalStateBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.Arrays;

public class EmotionalStateActivity extends BaseDatabingActivity<ActivityEmotionalStateBinding> {

    private EmotionalStateAdapter mAdapter;
    /**
     * -1 means nothing chosen; a valid value is 0 to 4, the index into the list set in init.
     */
    private int mPosition = -1;

    @Override
    protected void init() {
        initTitleBar("情感状态", true);
        mAdapter = new EmotionalStateAdapter();
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.recyclerView.addItemDecoration(new DividerGridItemDecoration());
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The index in this list is the value sent: 已婚 at index 3 is sent as "3".
        mAdapter.setNewData(Arrays.asList("保密", "单身", "恋爱中", "已婚", "同性"));
    }

    @Override
    protected void setListeners() {
        addRightTextView("完成", view -> {
            // Without a selection mPosition stays -1 and no request is made.
            if (mPosition > -1) {
                updateEmotional();
            } else {
                ToastUtils.toastMessage(0, "请选择情感状态");
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each tap replaces the previous choice, so only one state is held.
            this.mPosition = position;
            mAdapter.setSelectItem(position);
        });
    }

    private void updateEmotional() {
        showLoadingDialog("正在修改...");
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        // The index is sent as its decimal string.
        apiService.updateUserFeeState(ZjUtils.getToken(), String.valueOf(mPosition))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "修改成功");
                        dismissDialog();
                        Intent intent = new Intent();
                        // The same index goes back to the caller as an int.
                        intent.putExtra("state", mPosition);
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "" + e.msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emotional_state;
    }
}
