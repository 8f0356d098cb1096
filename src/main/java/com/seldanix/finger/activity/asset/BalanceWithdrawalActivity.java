/*
 * Lets the user withdraw balance to a bank card. init shows the balance passed in the launching
 * intent. Each onResume refetches the asset package, replaces that balance with the server's
 * withdrawable amount, and picks the first bound card if there is one, which also hides the
 * add-card link. Typing in the amount field rewrites leading zeros and a leading dot, and
 * handlerInput turns the hint red when the amount exceeds the balance. The withdraw button checks
 * the input in a fixed order; once every check passes it submits the typed amount with the card's
 * id and closes the screen on success.
 */
package com.seldanix.finger.activity.asset;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.asset.UserAssetPkBean;
import com.seldanix.finger.databinding.ActivityBalanceWithdrawalBinding;
import com.seldanix.finger.utils.ZjUtils;

/**
 * <b>Package:</b> com.seldanix.finger.activity.asset <br>
 * <b>ClassName:</b> BalanceWithdrawalActivity <br>
 * <b>Description:</b> 余额提现 <br>
 */
public class BalanceWithdrawalActivity extends BaseDatabingActivity<ActivityBalanceWithdrawalBinding> {

    /**
     * Intent extra key for the starting balance, read with getDouble in init; a missing key yields
     * 0.0.
     */
    public static final String EXTRAS_BALANCE = "extras.balance";

    private ClearEditText mEtMoney;

    /**
     * Withdrawable balance: first the intent value, then the server's canFree after each asset
     * fetch. Both the hint text and the upper-bound check read it.
     */
    private double mBalance;
    /**
     * Serves as both the minimum amount and the step the amount must be a multiple of. With 1, 0.5
     * fails the minimum, and 10.5 fails the multiple check because 10.5 % 1 is 0.5.
     */
    private int mMin = 1;

    /**
     * First card from the asset package. It stays null until a fetch returns at least one card,
     * and the withdraw button stops with a toast while it is null.
     */
    private UserAssetPkBean.UserBankBean mUserBankBean;

    private UserAssetPkBean mAssetPkBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_withdrawal;
    }

    @Override
    protected void init() {
        initTitleBar("余额提现", true);
        mBalance = getIntent().getExtras().getDouble(EXTRAS_BALANCE);
        mEtMoney = mViewBinding.etMoney;

        // Shows the intent balance right away, formatted to two decimals, before the server value
        // arrives.
        mViewBinding.tvMoney.setText(String.format(getString(R.string.can_balance_withdrawal), ZjUtils.formatNum(mBalance, 2)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in init means that returning from AddBankActivity reloads the
        // card list and the balance.
        getAssetPackage();
    }

    @Override
    protected void setListeners() {
        mViewBinding.tvAddBank.setOnClickListener(v -> jumpActivity(AddBankActivity.class));
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Leading-zero case: for three or more characters with no dot in second place, the
                // zero is dropped, so "012" becomes "12". setText fires this watcher again, which
                // then takes the last branch with "12". "0", "01" and "0." match no branch and
                // leave the hint as it was.
                if (str.startsWith("0")) {
                    if (str.length() > 2) {
                        if (!".".equals(String.valueOf(str.charAt(1)))) {
                            str = str.substring(1);
                            mEtMoney.setText(str);
                            // Puts the caret at the end of the rewritten text.
                            mEtMoney.setSelection(str.length());
                        } else {
                            handlerInput(str);
                        }
                    }
                } else if (str.startsWith(".")) {
                    // A leading dot is replaced by "0." with the caret after the dot, so typing
                    // "." shows "0.".
                    mEtMoney.setText("0.");
                    mEtMoney.setSelection(2);
                } else {
                    handlerInput(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mViewBinding.btnWithdrawal.setOnClickListener(v -> {
            // Checks run in this order: card bound, amount entered, at least mMin, not above
            // mBalance, multiple of mMin. The first failure shows a toast and stops.
            String money = mEtMoney.getText().toString().trim();
            if (mUserBankBean == null) {
                ToastUtils.toastMessage(0, "请添加银行卡");
                return;
            }

            if (StringUtils.isEmpty(money)) {
                ToastUtils.toastMessage(0, "请输入提现金额");
                return;
            }

            Double dMoney = Double.parseDouble(money);
            if (dMoney < mMin) {
                ToastUtils.toastMessage(0, "提现金额须满" + mMin + "元");
                return;
            }

            if (dMoney > mBalance) {
                ToastUtils.toastMessage(0, "提现金额不足");
                return;
            }

            if (dMoney % mMin != 0) {
                ToastUtils.toastMessage(0, "提现金额须为" + mMin + "的整数倍");
                return;
            }

            // Sends the trimmed text as typed, not the parsed double, so "12.50" goes out
            // unchanged.
            userReflect(money);
        });
    }

    /**
     * Shows the grey balance hint for empty input or for amounts up to mBalance, and a red
     * over-limit message above it. For example, with a balance of 100, "100" stays grey and
     * "100.01" turns red.
     */
    private void handlerInput(String str) {
        if (StringUtils.isEmpty(str)) {
            mViewBinding.tvMoney.setText(String.format(getString(R.string.can_balance_withdrawal), ZjUtils.formatNum(mBalance, 2)));
            mViewBinding.tvMoney.setTextColor(ContextCompat.getColor(this, R.color.gray9));
        } else {
            if (Double.parseDouble(str) > mBalance) {
                mViewBinding.tvMoney.setText("输入金额已超过可提现金额");
                mViewBinding.tvMoney.setTextColor(ContextCompat.getColor(this, R.color.red));
            } else {
                mViewBinding.tvMoney.setText(String.format(getString(R.string.can_balance_withdrawal), ZjUtils.formatNum(mBalance, 2)));
                mViewBinding.tvMoney.setTextColor(ContextCompat.getColor(this, R.color.gray9));
            }
        }
    }

    private void getAssetPackage() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserAsset(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mAssetPkBean = ZjUtils.getDataBean(result, UserAssetPkBean.class);
                        // A null bean leaves mBalance and the card display as they were.
                        if (mAssetPkBean != null) {
                            mBalance = mAssetPkBean.getCanFree();
                            mViewBinding.tvMoney.setText(String.format(getString(R.string.can_balance_withdrawal), ZjUtils.formatNum(mBalance, 2)));

                            // Only the first card is used; with no cards, nothing on screen
                            // changes here.
                            if (mAssetPkBean.getUserBank() != null && mAssetPkBean.getUserBank().size() > 0) {
                                mViewBinding.ivBank.setVisibility(View.VISIBLE);
                                mUserBankBean = mAssetPkBean.getUserBank().get(0);
                                mViewBinding.tvBank.setText("银联卡(" + getBankLastCode(mUserBankBean.getBankNo()) + ")");
                                mViewBinding.tvBank.setVisibility(View.VISIBLE);
                                mViewBinding.tvAddBank.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Fetch failures show nothing, and the screen keeps the previous balance and
                    // card.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void userReflect(String money) {
        // The loading dialog is dismissed on both the success and the error path.
        showLoadingDialog("操作中...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .userReflect(ZjUtils.getToken(), money, String.valueOf(mUserBankBean.getUserBankId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "提现成功");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "" + e.msg);
                    }
                });
    }

    /**
     * Returns the last five characters of the card number for the "银联卡(…)" label, e.g.
     * "1234567890123456" gives "23456".
     */
    private String getBankLastCode(String bankNo) {
        return bankNo.substring(bankNo.length() - 5);
    }
}
