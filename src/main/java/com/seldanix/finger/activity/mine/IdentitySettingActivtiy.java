/*
 * Shows the user's identities in a list with an add button as its footer, and reloads the list
 * from the server on every resume. When the server returns exactly one identity, a blank
 * placeholder is appended so a second slot appears. Tapping a row's show/hide toggle opens a
 * password dialog. Its confirm calls changeState, which sends the requested state and writes it
 * into the row saved in mSelectPosiiton. The add button opens AddIdentityActivity unless the
 * server already returned two or more identities.
 */
package com.seldanix.finger.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.adapter.mine.IdentityAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.IdentityBean;
import com.seldanix.finger.dialog.IdentityPwdDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.R;

import java.util.HashMap;
import java.util.List;

/**
 * 描          述：第二身份设置页面
 */

public class IdentitySettingActivtiy extends BaseActivity {

    private RecyclerView mRecyclerView;
    private Button mAddBtton;
    private IdentityAdapter mAdapter;
    private View mFooterView;
    private StateView mStateView;
    /**
     * Rows bound to the adapter, which may end with the blank placeholder appended in onSuccess.
     */
    private List<IdentityBean> mList;
    /**
     * Parsed again from the same response and never appended to by this class, so its size is the
     * count the server returned, not the row count.
     */
    private List<IdentityBean> mServiceList;

    private IdentityPwdDialog mDialog;
    /**
     * Row whose toggle opened the current dialog; both changeState callbacks read and write this
     * index of mList.
     */
    private int mSelectPosiiton;
    /**
     * Set from the second server entry when two or more come back; it keeps its old value when a
     * later load returns fewer.
     */
    private String mSecondNo = "";


    @Override
    protected void init() {
        initTitleBar("身份设置", true);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mStateView = (StateView) findView(com.seldanix.finger.R.id.state_view);

        mAdapter = new IdentityAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mStateView.setState(StateView.STATE_CONTENT);

        // Inflated without a parent and added as an adapter footer, so the add button sits below
        // the rows.
        mFooterView = LayoutInflater.from(this).inflate(com.seldanix.finger.R.layout.view_identity_info, null);
        mAddBtton = (Button) mFooterView.findViewById(com.seldanix.finger.R.id.btn_add);
        mAdapter.addFooterView(mFooterView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means identities added in AddIdentityActivity appear on return.
        getIdentityList();
    }

    @Override
    protected void setListeners() {

        mAddBtton.setOnClickListener(v -> {

            // Before the first load completes mServiceList is null, so the add screen opens
            // without the limit check.
            if (mAdapter != null && mServiceList != null) {
                if (mServiceList.size() >= 2) {
                    ToastUtils.toastMessage(0, "第三身份暂未开放，敬请期待");
                } else {
                    jumpActivity(AddIdentityActivity.class);
                }
            } else {
                jumpActivity(AddIdentityActivity.class);
            }
        });

        mAdapter.setShowIdentityListener((postion, type, userMainId) -> {

            // The old dialog is dismissed before mDialog is replaced, so only one password dialog
            // is shown at a time.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            mSelectPosiiton = postion;
            // The requested state is the opposite of the current one: type 0 (shown) asks for 2
            // (hide), and any other type asks for 1 (show).
            int state = 1;//显示
            if (type == 0) {//显示了就隐藏
                state = 2;
            }
            mDialog = new IdentityPwdDialog(IdentitySettingActivtiy.this, userMainId, state);
            // The dialog hands back the identity id, the requested state and the typed password.
            mDialog.setOnSureListener((mainId, type1, pwd) -> changeState(mainId, type1, pwd));
            mDialog.show();
        });
    }

    private void getIdentityList() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserIdentityList(ZjUtils.getToken(),
                new HashMap<>())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        mList = ZjUtils.getListOfData(jsonObject, IdentityBean.class);
                        mServiceList = ZjUtils.getListOfData(jsonObject, IdentityBean.class);
                        if (mList != null && mList.size() > 0) {//获取到数据了
                            mStateView.setState(StateView.STATE_CONTENT);
                            // With one server identity, mList grows to two rows while mServiceList
                            // stays at one.
                            if (mList.size() == 1) {//只有一个身份，先补一个空的第二身份
                                IdentityBean bean = new IdentityBean();
                                bean.setNailNo("");
                                bean.setState(1);
                                mList.add(bean);
                            } else {//记录第二个身份的编号
                                mSecondNo = mList.get(1).getNailNo();
                            }

                            mAdapter.setNewData(mList);
                        } else {
                            // A null or empty list is shown as an error, not as an empty page.
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * 改变显示或者隐藏状态
     *
     * @param mainId   身份ID
     * @param type     1、显示 2、不显示
     * @param password 密码
     */
    private void changeState(long mainId, int type, String password) {

        // Both callbacks dismiss this loading dialog.
        showLoadingDialog("操作中...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .showSecondIdentity(ZjUtils.getToken(), String.valueOf(mainId), password, type)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        dismissDialog();
                        IdentityBean bean = mList.get(mSelectPosiiton);
                        // Stores the requested state so the adapter redraws the toggle after
                        // notifyDataSetChanged.
                        bean.setMesssagePicState(type);
                        mList.set(mSelectPosiiton, bean);
                        mAdapter.notifyDataSetChanged();
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtils.toastMessage(0, "操作成功！");
                    }

                    @Override
                    public void onError(ApiException e) {

                        dismissDialog();
                        IdentityBean bean = mList.get(mSelectPosiiton);
                        // On failure the state is written back unchanged and the list refreshed,
                        // so the toggle keeps its previous value.
                        bean.setMesssagePicState(bean.getMesssagePicState());
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        mAdapter.getData().set(mSelectPosiiton, bean);
                        mAdapter.notifyDataSetChanged();
                        // The message depends on how many identities the server returned: one, or
                        // more than one.
                        if (mServiceList.size() == 1) {
                            ToastUtils.toastMessage(0, "您没有开通第二个身份");
                        } else {
                            ToastUtils.toastMessage(0, "暂未开通第二身份");
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_identity_setting;
    }
}
