/*
 * Finds a user either by a typed keyword or by scanning a QR code, and shows the search result as
 * a single row. A search action on the keyboard sends the trimmed keyword to the API together with
 * the user's token. The response's "data" object is parsed into a StrangerBean, which replaces the
 * adapter's list. Tapping that row opens the user's home page for a result. A RESULT_OK from that
 * page closes this screen, while a scan result is passed on to ScanCodeUtils.
 */
package com.seldanix.finger.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.utils.ScanCodeUtils;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友
 */

public class AddFriendActivity extends BaseActivity {

    private EditText mKeyEditText;
    private RecyclerView mRecyclerView;
    private BaseDataBingdingAdapter mAdapter;
    private String mUserId = "";
    private String mNailNo = "";
    /**
     * Request code for the QR scan; opening a search result uses its own code.
     */
    private static final int REQUEST_CODE_SCAN = 1;            // 扫描
    private static final int REQUEST_CODE_ADD = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void init() {
        initTitleBar("添加好友", true);
        mKeyEditText = findView(R.id.keyEditText);
        mRecyclerView = findView(com.yuyh.library.imgsel.R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_search_friend, 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        // Only the search action is handled, and returning true consumes it. Input that is empty
        // after trimming shows a toast and sends no request. Any other action returns false so the
        // default handling still applies.
        mKeyEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWorld = mKeyEditText.getText().toString().trim();
                if (StringUtils.isEmpty(keyWorld)) {
                    ToastUtils.toastMessage(0, "请输入搜索内容");
                    return true;
                }
                getAddFriendInfo(keyWorld);
                return true;
            }
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StrangerBean bean = (StrangerBean) adapter.getItem(position);
            if (bean == null) return;
            Bundle bundle = new Bundle();
            // The keys "extras.nialNo" and "extras.from" must match exactly what
            // UserHomePageActivity reads. The value 2 in "extras.from" is passed to it as the
            // origin of the launch.
            bundle.putString("extras.nialNo", bean.getNailNo());
            bundle.putInt("extras.from", 2);
            jumpActivityForResult(UserHomePageActivity.class, bundle, REQUEST_CODE_ADD);
        });
    }

    public void scan(View view) {
        // The scanner is expected to return its text in the "resultScan" extra, which
        // onActivityResult reads.
        jumpActivityForResult(QRCodeScanActivity.class, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Because the null-data check comes before the request-code
        // check, the home page must return a non-null Intent for this screen to finish.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_CODE_SCAN) {    // 扫码
                ScanCodeUtils.handlerResult(this, data.getStringExtra("resultScan"));
            }else if (requestCode == REQUEST_CODE_ADD) {   // 用户信息
                finish();
            }
        }
    }

    private void getAddFriendInfo(String keyWorld) {
        // The loading dialog is dismissed in both onSuccess and onError, so each outcome clears
        // it.
        showLoadingDialog("正在搜索...");
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getAddFriendInfo(ZjUtils.getToken(), keyWorld)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // A bean that fails to parse shows a toast and leaves the previous results
                        // on screen. A successful parse replaces the list with a one-item list, so
                        // at most one user is ever shown.
                        StrangerBean bean = JSONUtils.parseDataToBean(jsonObject.getJSONObject("data").toJSONString(), StrangerBean.class);
                        if (bean != null){
                            List list = new ArrayList<>();
                            list.add(bean);
                            mAdapter.setNewData(list);
                        }else {
                            ToastUtils.toastMessage(0, "暂无信息");
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        // Prefixing with an empty string makes a null message appear as the text
                        // "null" instead of failing.
                        ToastUtils.toastMessage(0, ""+ex.msg);
                    }
                });
    }
}
