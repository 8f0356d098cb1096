/*
 * A business cooperation request form that collects contact details, a topic, an investment range
 * and a message, then posts them with the user token. The investment range is picked from a list
 * dialog that records both the label shown and its index. On submit the fields are checked in
 * order and the first failure shows a single message and stops. A successful post closes the
 * screen, and an error keeps the form open.
 */
package com.seldanix.finger.activity.platform;

import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalListDialog;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.databinding.ActivtiyBusinessMeetBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.Map;

public class BusinessMeetActivity extends BaseDatabingActivity<ActivtiyBusinessMeetBinding> {
    /**
     * Labels for the list dialog; the chosen label itself, not its index, is what gets sent as
     * "money".
     */
    private String[] mInvestments = new String[]{"10万以下（不含）", "30万以下（不含）", "30万-50万（不含）", "50万（含）-100万（不含）", "100万以上（含）"};
    /**
     * -1 means no investment range has been picked; the dialog stores the index of the tapped item
     * here.
     */
    private int mSelectPisition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_business_meet;
    }

    @Override
    protected void init() {
        initTitleBar("商务洽谈", true);
    }


    @Override
    protected void setListeners() {
        mViewBinding.tvInvestment.setOnClickListener(v -> {
            showInvestmentDialog();
        });

        mViewBinding.btnSubmit.setOnClickListener(v -> {
            String userName = mViewBinding.etUserName.getText().toString().trim();
            String phone = mViewBinding.etUserMobile.getText().toString().trim();
            String topic = mViewBinding.etTopic.getText().toString().trim();
            String content = mViewBinding.etContent.getText().toString().trim();
            if (StringUtils.isEmpty(userName)) {
                ToastUtils.toastMessage(0, "请输入姓名");
                return;
            }
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.toastMessage(0, "请输入联系人电话");
                return;
            }
            // The format check runs only after the empty check, so a blank field gets the "enter
            // phone" message rather than the invalid-format one.
            if (!StringUtils.isPhone(phone)) {
                ToastUtils.toastMessage(0, "请输入正确的联系方式");
                return;
            }
            if (StringUtils.isEmpty(topic)) {
                ToastUtils.toastMessage(0, "请输入洽谈的主题");
                return;
            }
            if (mSelectPisition == -1) {
                ToastUtils.toastMessage(0, "请选择投入的资金");
                return;
            }
            if (StringUtils.isEmpty(content)) {
                ToastUtils.toastMessage(0, "请输入洽谈内容");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("name", userName);
            map.put("phone", phone);
            map.put("title", topic);
            // The label is looked up by index; for example, picking the third item sends
            // "30万-50万（不含）".
            map.put("money", mInvestments[mSelectPisition]);
            // The content was already checked as non-empty above, so "msg" is added on every
            // submit that gets this far.
            if (!StringUtils.isEmpty(content)) {
                map.put("msg", content);
            }
            submitData(map);
        });
    }

    private void submitData(Map<String, String> map) {
        showLoadingDialog("提交中...");
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .insertCooperation(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "提交成功,请耐心等待...");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "" + e.msg);
                    }
                });
    }

    private void showInvestmentDialog() {
        final NormalListDialog dialog = new NormalListDialog(this, mInvestments);
        dialog.title("选择投入资金");
        dialog.titleBgColor(Color.parseColor("#ffffff"));
        dialog.titleTextColor(Color.parseColor("#666666"));
        // The tapped position sets both the displayed label and mSelectPisition, so the two always
        // match before the dialog closes.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            mViewBinding.tvInvestment.setText(mInvestments[position]);
            mSelectPisition = position;
            dialog.dismiss();
        });
        dialog.show();
    }
}
