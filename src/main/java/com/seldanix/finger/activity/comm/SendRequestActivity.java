/*
 * Sends a friend request with an editable verification message. init builds a default message from
 * the stored user name and reads the target from the intent extra "bean". The "发送" button first
 * asks the IM layer to add the friend. Only its success callback calls addFriendRequest, which
 * posts the same message to the server. When the server call succeeds, the screen closes.
 */
package com.seldanix.finger.activity.comm;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.databinding.ActivitySendRequestBinding;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送好友请求
 */

public class SendRequestActivity extends BaseDatabingActivity<ActivitySendRequestBinding> {

    private StrangerBean mStrangerBean;
    /**
     * Message used for both the IM request and the server call. addFriendRequest reads whatever
     * the send click last left here.
     */
    private String mDefaultReason="";

    @Override
    protected void init() {
        initTitleBar("好友验证",true);
        mStrangerBean = (StrangerBean) getIntent().getExtras().getSerializable("bean");
        mDefaultReason="请求添加您为好友";
        String name = (String) SharedPreUtils.getSPValue(this,"sp_user_name","");
        // With a stored name "Lee" the message becomes "Lee请求添加您为好友". With no stored name it is
        // just the fixed text.
        mDefaultReason=StringUtil.isEmpty(name)?mDefaultReason:name+mDefaultReason;
        mViewBinding.etReason.setText(mDefaultReason);
        // Places the cursor after the prefilled text so typing appends to it.
        mViewBinding.etReason.setSelection(mDefaultReason.length());
    }

    @Override
    protected void setListeners() {
        addRightTextView("发送", view1 -> {
            String reason = mViewBinding.etReason.getText().toString().trim();
            // A blank or whitespace-only entry keeps the previous message instead of sending an
            // empty one.
            if (!StringUtil.isEmpty(reason))
            mDefaultReason=reason;
            // The IM friend request goes first. The server is told only after it succeeds, and a
            // failed IM request is reported to the user.
            new IMUtils(this).addYxFriend(mStrangerBean.getNailNo(), mDefaultReason, new IMUtils.IYxOperateListener() {
                @Override
                public void onOperateSuccess() {
                    addFriendRequest();
                }

                @Override
                public void onOperateFailed(String msg) {
                    ToastUtils.toastMessage(0,msg);
                }
            });

        });
    }

    /**
     * Sends the target's nail number and the current message with the user token. Success toasts
     * and finishes the activity.
     */
    final void addFriendRequest() {
        Map<String,String> map = new HashMap();
        map.put("nailNo",mStrangerBean.getNailNo());
        map.put("msg",mDefaultReason);
        RetrofitManager.getInstance().createService(ApiService.class)
                .addFriend(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(0,"请求成功");
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the server's message is shown, and the screen stays open
                        // for another try.
                        ToastUtils.toastMessage(0,e.msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_request;
    }
}
