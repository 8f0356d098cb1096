/*
 * Lets the user move earned income into the balance. init reads the available income, shows it in
 * a label, sets an input filter and asks the server for the service-fee rate to fill the
 * description. A text watcher tidies leading zeros and dots, and turns the label red while the
 * amount exceeds the income. The transfer button then applies the amount rules before sending the
 * typed text to the transfer endpoint.
 */
package com.seldanix.finger.activity.asset;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.OnePointInputFilter;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.databinding.ActivityTransferIncomeBinding;
import com.seldanix.finger.utils.ZjUtils;

/**
 * 转出收益
 */
public class TransferIncomeActivity extends BaseDatabingActivity<ActivityTransferIncomeBinding> {

    /**
     * Double extra holding the available income; if it is absent the income is 0, so every
     * positive amount fails the income check.
     */
    public static final String EXTRAS_INCOME = "extras.income";
    //最小转出金额
    private int mMin = 10;
    /**
     * The income from the extras, used as the upper bound both for the live input and for the
     * final amount.
     */
    private double mIncome;
    private ClearEditText mEtMomey;

    @Override
    protected void init() {

        initTitleBar("转出收益", true);
        mIncome = getIntent().getExtras().getDouble(EXTRAS_INCOME, 0);
        mEtMomey = mViewBinding.etMoney;
        mViewBinding.tvIncome.setText(String.format(getString(R.string.trans_income_label),
                ZjUtils.formatNum(mIncome, 2)));
        // OnePointInputFilter is applied here, and the watcher below still rewrites leading zeros
        // and dots on top of it.
        mViewBinding.etMoney.setFilters(new InputFilter[]{new OnePointInputFilter()});

        getIncomeOutMoneyAward();
    }

    @Override
    protected void setListeners() {

        mEtMomey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Normalizes the leading characters: "050" becomes "50" because its second
                // character is not a dot, "0.5" is checked as is, and ".5" is replaced by "0.".
                // Setting text here fires this watcher again with the new text, which is how
                // "0050" becomes "50" in two passes. One- or two-character strings starting with
                // 0, such as "0" or "05", leave the label untouched.
                String s0 = s.toString();
                if (s0.startsWith("0")) {
                    if (s0.length() > 2) {
                        if (!".".equals(String.valueOf(s0.charAt(1)))) {
                            s0 = s0.substring(1);
                            mEtMomey.setText(s0);
                            mEtMomey.setSelection(s0.length());
                        } else {
                            handlerInput(s0);
                        }
                    }
                } else if (s0.startsWith(".")) {
                    // The cursor goes after "0." so typing continues the fraction; "0." itself has
                    // only two characters, so it causes no further rewrite.
                    mEtMomey.setText("0.");
                    mEtMomey.setSelection(2);
                } else {
                    handlerInput(s0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the field restores the income label and its gray colour.
        mEtMomey.setClearListener(() -> {
            mViewBinding.tvIncome.setText(String.format(getString(R.string.trans_income_label),
                    ZjUtils.formatNum(mIncome, 2)));
            mViewBinding.tvIncome.setTextColor(ContextCompat.getColor(this, R.color.gray9));
        });


        // Rules run in order: empty, not positive, below mMin, not a multiple of mMin, above
        // income. Take mMin 10 and an income of 28.5: 25 fails because 25 % 10 = 5, 10.5 fails on
        // 0.5, and 30 passes the multiple check but exceeds the income. 20 is sent.
        mViewBinding.btnTransfer.setOnClickListener(view -> {

            String s = mEtMomey.getText().toString().trim();

            if (StringUtils.isEmpty(s)) {
                ToastUtils.toastMessage(0, "请输入金额");
                return;
            }

            double input = Double.parseDouble(s);

            if (input <= 0) {
                ToastUtils.toastMessage(0, "转出金额须大于0");
                return;
            }

            if (input < mMin) {
                ToastUtils.toastMessage(0, "转出金额须满" + mMin + "元");
                return;
            }

            if (input % mMin != 0) {
                ToastUtils.toastMessage(0, "转出金额须为" + mMin + "的整数倍");
                return;
            }

            if (mIncome < input) {
                ToastUtils.toastMessage(0, "收益不足");
                return;
            }

            // The trimmed text, not the parsed number, is sent as the amount.
            transfer(s);
        });

    }

    public static void main(String[] args) {

        System.out.println(0x00);
    }

    /**
     * Drives the label from the live input. Empty input, or an amount within the income, shows the
     * gray income label and the description; an amount above the income shows a red warning and
     * hides the description.
     */
    private void handlerInput(String s) {

        if (StringUtils.isEmpty(s)) {
            mViewBinding.tvDesc.setVisibility(View.VISIBLE);
            mViewBinding.tvIncome.setText(String.format(getString(R.string.trans_income_label),
                    ZjUtils.formatNum(mIncome, 2)));
            mViewBinding.tvIncome.setTextColor(ContextCompat.getColor(this, R.color.gray9));
            return;
        }
        // The comparison is strict, so an amount equal to the income still shows the normal label.
        if (Double.parseDouble(s) > mIncome) {
            mViewBinding.tvIncome.setText("输入金额已超过可转入金额");
            mViewBinding.tvIncome.setTextColor(ContextCompat.getColor(this, R.color.red));
            mViewBinding.tvDesc.setVisibility(View.GONE);
        } else {
            mViewBinding.tvDesc.setVisibility(View.VISIBLE);
            mViewBinding.tvIncome.setText(String.format(getString(R.string.trans_income_label),
                    ZjUtils.formatNum(mIncome, 2)));
            mViewBinding.tvIncome.setTextColor(ContextCompat.getColor(this, R.color.gray9));
        }
    }

    private void transfer(String money) {
        showLoadingDialog("正在转出...");

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .lucreChangeMoney(ZjUtils.getToken(), money)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        // No result is returned; the caller only sees the screen close.
                        ToastUtils.toastMessage(0, "转出成功");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "" + e.msg);
                    }
                });
    }

    /**
     * 收益转出费率
     */
    private void getIncomeOutMoneyAward() {

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getIncomeOutMoneyAward(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The rate is read as a string and shown verbatim before the percent sign.
                        String rate = response.getString("data");
                        // The minimum and the multiple in this text are the literal 10, not mMin,
                        // so changing one does not change the other.
                        StringBuffer label = new StringBuffer()
                                .append("收益转出至余额收取")
                                .append(rate)
                                .append("%的服务费，满")
                                .append(10)
                                .append("起提，请提")
                                .append(10)
                                .append("的倍数，所收取的服务费将捐献给慈善基金，感谢您的支持！");

                        mViewBinding.tvDesc.setText(label.toString());
                        mViewBinding.tvDesc.setVisibility(View.VISIBLE);
                    }

                    // A failed rate request is ignored, and the description keeps whatever it
                    // showed before.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_income;
    }
}
