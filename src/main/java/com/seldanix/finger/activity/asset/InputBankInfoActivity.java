/*
 * Collects bank card details before verification. The bank and the card type are picked from
 * server-fetched lists shown in dialogs, and each list is fetched on first tap and cached in a
 * field. Pressing next checks the inputs in a fixed order and stops at the first failure with a
 * toast. On success the values are added to the caller's extras and the verification screen is
 * started for a result. A RESULT_OK from it is passed back up.
 */
package com.seldanix.finger.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.IDCardValidate;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.asset.BankListBean;
import com.seldanix.finger.bean.asset.BankTypeBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityInputBankInfoBinding;
import com.seldanix.finger.dialog.ChooseBankDialog;
import com.seldanix.finger.dialog.ChooseBankTypeDialog;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * -------------------------------------------------------
 * @description : 输入银行卡信息
 * -------------------------------------------------------
 */
public class InputBankInfoActivity extends BaseDatabingActivity<ActivityInputBankInfoBinding> {

    /**
     * Mirrors the agreement checkbox; it starts false, so the user must tick it before continuing.
     */
    private boolean isAgree = false;

    /**
     * Cached bank list; while it is empty, a tap on the bank field fetches it instead of opening
     * the dialog.
     */
    private List<BankListBean> mBankList = new ArrayList<>();
    /**
     * The chosen bank; it stays null until one is picked in the dialog, which blocks the next
     * step.
     */
    private BankListBean mBean;

    /**
     * Cached card-type list, refreshed the same way as the bank list.
     */
    private List<BankTypeBean> mBankTypeList = new ArrayList<>();
    /**
     * The chosen card type; it stays null until picked.
     */
    private BankTypeBean mTypeBean;

    @Override
    protected void init() {
        initTitleBar("填写银行卡信息", true);
    }

    @Override
    protected void setListeners() {
        mViewBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAgree = isChecked;
        });

        // Checks run in this order: bank, card type, name, ID number present, ID number valid,
        // phone present, phone valid, agreement. Only the first failing check is reported.
        mViewBinding.btnNextStep.setOnClickListener(view -> {
            String name = mViewBinding.etUserName.getText().toString().trim();
            String credentialsNo = mViewBinding.etCredentials.getText().toString().trim();
            String phone = mViewBinding.etMobile.getText().toString().trim();

            if (mBean == null) {
                ToastUtils.toastMessage(0, "请选择银行");
                return;
            }

            if (mTypeBean == null) {
                ToastUtils.toastMessage(0, "请选择银行卡类型");
                return;
            }

            if (StringUtils.isEmpty(name)) {
                ToastUtils.toastMessage(0, "请填写持卡人姓名");
                return;
            }

            if (StringUtils.isEmpty(credentialsNo)) {
                ToastUtils.toastMessage(0, "请填写持卡人身份证号");
                return;
            }

            // Format is checked only after the emptiness check, so an empty field gets the "please
            // fill in" message, not the "invalid" one.
            if (!IDCardValidate.isIDCard(credentialsNo)) {
                ToastUtils.toastMessage(0, "请填写正确的身份证号");
                return;
            }

            if (StringUtils.isEmpty(phone)) {
                ToastUtils.toastMessage(0, "请填写持卡人手机号码");
                return;
            }

            if (!StringUtils.isPhone(phone)) {
                ToastUtils.toastMessage(0, "请填写正确的手机号码");
                return;
            }

            if (!isAgree) {
                ToastUtils.toastMessage(0, "请同意协议");
                return;
            }

            // The caller's own extras are reused, so whatever it passed travels on to
            // VerificationCodeActivity together with the new values. The intent must carry extras.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("extras.manName", name);
            bundle.putString("extras.papersNo", credentialsNo);
            bundle.putString("extras.phone", phone);
            // The bank id and the type id are sent as strings under the keys extras.bankName and
            // extras.bankType.
            bundle.putString("extras.bankName", mBean.getBankId() + "");
            bundle.putString("extras.bankType", mTypeBean.getBankTypeId() + "");
            bundle.putString("extras.phone", phone);

            // Request code 1 is the one onActivityResult matches.
            jumpActivityForResult(VerificationCodeActivity.class, bundle, 1);
        });

        /**
         * 用户协议
         */
        mViewBinding.tvUserProtocol.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "用户协议");
            bundle.putString("extras.url", Constants.PROTOCOL_URL + "5");
            jumpActivity(ProtocolWebViewActivity.class, bundle);
        });

        // With a cached list the dialog opens at once; otherwise getBankList fetches it and opens
        // the dialog itself, so one tap is enough either way.
        mViewBinding.tvBankCode.setOnClickListener(view -> {
            if (mBankList != null && mBankList.size() > 0) {
                // The dialog callback stores the choice, which the next-step validation reads, and
                // shows the bank's name.
                new ChooseBankDialog(this, mBankList, bean -> {
                    mBean = bean;
                    mViewBinding.tvBankCode.setText(bean.getBankName());
                }).show();
            } else {
                getBankList();
            }
        });

        mViewBinding.tvBankType.setOnClickListener(view -> {
            if (mBankTypeList != null && mBankTypeList.size() > 0) {
                new ChooseBankTypeDialog(this, mBankTypeList, bean -> {
                    mTypeBean = bean;
                    mViewBinding.tvBankType.setText(bean.getName());
                }).show();
            } else {
                getBankTypeList();
            }
        });
    }

    /**
     * A RESULT_OK return from the verification screen ends this screen with RESULT_OK and an
     * empty intent. That hands completion back to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finishActivity();
        }
    }

    /**
     * Loads the bank list behind a loading dialog that both callbacks dismiss. On success the
     * result replaces the cache and the chooser opens.
     */
    private void getBankList() {
        showLoadingDialog("正在获取银行列表");
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getBankList(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // The fetched list overwrites the cache. If it is null or empty, the tap
                        // handler's check fails next time and it fetches again.
                        mBankList = ZjUtils.getListOfData(jsonObject, BankListBean.class);
                        if (mBankList != null && mBankList.size() > 0) {
                            new ChooseBankDialog(InputBankInfoActivity.this, mBankList, bean -> {
                                mBean = bean;
                                mViewBinding.tvBankCode.setText(bean.getBankName());
                            }).show();
                        } else {
                            // An empty result leaves nothing cached, so the next tap retries the
                            // request.
                            ToastUtils.toastMessage(0, "获取失败，请重试");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg + "");
                    }
                });
    }

    /**
     * Same flow as getBankList, but for card types: loading dialog, cache replacement, and the
     * chooser opened on a non-empty result.
     */
    private void getBankTypeList() {
        showLoadingDialog("正在获取银行类型");
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getBankTypeList(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // A null or empty result here also makes the next tap on the type field
                        // refetch.
                        mBankTypeList = ZjUtils.getListOfData(jsonObject, BankTypeBean.class);
                        if (mBankTypeList != null && mBankTypeList.size() > 0) {
                            new ChooseBankTypeDialog(InputBankInfoActivity.this, mBankTypeList, bean -> {
                                mTypeBean = bean;
                                mViewBinding.tvBankType.setText(bean.getName());
                            }).show();
                        } else {
                            ToastUtils.toastMessage(0, "获取失败，请重试");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg + "");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_bank_info;
    }
}
