/*
 * Shows the user's asset summary (withdrawable balance, gold, income, shares and linked bank
 * cards) and links to the related screens. onResume refetches the data with getUserAsset each
 * time, so returning from adding a card or withdrawing shows fresh values. A successful fetch
 * stores mAssetPkBean, and setValue fills the views; a failure puts an error message in the state
 * view. Most click handlers do nothing until mAssetPkBean has loaded, then pass it or its values
 * to the next screen.
 */
package com.seldanix.finger.activity.asset;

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
import com.seldanix.finger.bean.asset.UserAssetPkBean;
import com.seldanix.finger.databinding.ActivityAssetPackageBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 资产包
 */
public class AssetPackageActivity extends BaseDatabingActivity<ActivityAssetPackageBinding> {

    private BaseDataBingdingAdapter mAdapter;
    /**
     * Null until the first successful load, and set back to null if a response cannot be parsed;
     * the click handlers check it before using it.
     */
    private UserAssetPkBean mAssetPkBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_package;
    }

    @Override
    protected void init() {
        initTitleBar("资产包", true);

        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_user_bank, 1);

        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);

        mViewBinding.recyclerView.setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here rather than in init refreshes the figures each time the screen comes back
        // into view.
        getAssetPackage();
    }

    @Override
    protected void setListeners() {
        // The whole bean is passed as a Serializable so the management screen needs no second
        // fetch.
        addRightImageView(R.drawable.ic_asset_more, v -> {
            if (mAssetPkBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mAssetPkBean);
                jumpActivity(PayManagmentActivity.class, bundle);
            }
        });

        mViewBinding.tvBalance.setOnClickListener(v -> jumpActivity(BillActivity.class)); //账单

        mViewBinding.layoutBank.setOnClickListener(v -> { //跳转到添加银行卡页面
            // Opens the add-card screen only when no card is linked; with one or more cards the
            // tap does nothing.
            if (mAssetPkBean != null
                    && (mAssetPkBean.getUserBank() == null || mAssetPkBean.getUserBank().size() == 0)) {
                jumpActivity(AddBankActivity.class);
            }
        });

        mViewBinding.tvTranBalance.setOnClickListener(v -> { //转让收益

            if (mAssetPkBean != null) {
                Bundle bundle = new Bundle();
                // The transferable income is the bean's canLucre, the same value shown in
                // tvIncome.
                bundle.putDouble("extras.income", mAssetPkBean.getCanLucre());

                jumpActivity(TransferIncomeActivity.class, bundle);
            }
        });

        mViewBinding.tvBalanceIcon.setOnClickListener(v -> jumpActivity(BillActivity.class));//账单

        mViewBinding.tvReflect.setOnClickListener(v -> {//提现

            Bundle bundle = new Bundle();

            if (mAssetPkBean != null) {
                // The Bundle is built before the null check, but the jump happens only once data
                // has loaded.
                bundle.putDouble("extras.balance", mAssetPkBean.getCanFree());
                jumpActivity(BalanceWithdrawalActivity.class, bundle);
            }
        });

        mViewBinding.tvGold.setOnClickListener(v -> jumpActivity(UserGoldActivity.class));

        mViewBinding.tvPend.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            // PendingActivity is reused for two lists, chosen by status: "1" for pending payouts
            // here and "2" for income details below.
            bundle.putString("extras.title", "待发放");
            bundle.putString("extras.status", "1");
            jumpActivity(PendingActivity.class, bundle);
        });

        mViewBinding.goldIcon.setOnClickListener(v -> jumpActivity(UserGoldActivity.class));

        mViewBinding.incomeIcon.setOnClickListener(v -> { //收益明细

            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "收益明细");
            bundle.putString("extras.status", "2");
            jumpActivity(PendingActivity.class, bundle);
        });

        mViewBinding.couponIcon.setOnClickListener(v -> jumpActivity(UserCouponActivity.class));
    }

    private void getAssetPackage() {

        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserAsset(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A null result from parsing counts as a failure even though the request
                        // succeeded.
                        mAssetPkBean = ZjUtils.getDataBean(data, UserAssetPkBean.class);

                        if (mAssetPkBean != null) {
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            setValue();
                        } else {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * Called only after a non-null mAssetPkBean has been stored.
     */
    private void setValue() {
        mViewBinding.tvBalance.setText(formatMoney(mAssetPkBean.getCanFree()));
        mViewBinding.tvGold.setText(ZjUtils.formatNum(mAssetPkBean.getGold(), 1));
        mViewBinding.tvIncome.setText(formatMoney(mAssetPkBean.getCanLucre()));
        // The offer field does not read the bean; it always shows zero formatted with no decimals.
        mViewBinding.tvOffer.setText(ZjUtils.formatNum(0.0, 0));
        mViewBinding.tvEquity.setText(ZjUtils.formatNum(mAssetPkBean.getShares(), 0));

        // An empty or null card list resets the adapter to an empty list, so cards from an earlier
        // load disappear. The add icon shows only when there are no cards.
        if (mAssetPkBean.getUserBank() != null && mAssetPkBean.getUserBank().size() > 0) {
            mAdapter.setNewData(mAssetPkBean.getUserBank());

            mViewBinding.ivAdd.setVisibility(View.GONE);
        } else {
            mAdapter.setNewData(new ArrayList<>());

            mViewBinding.ivAdd.setVisibility(View.VISIBLE);
        }
    }

    //金额转换，大于1万时以万为单位
    private String formatMoney(double balance) {

        // Only values strictly above 10000 switch to the 万 unit, so exactly 10000 is formatted as
        // is. For example, 25000 divided by 10000 gives 2.5, which becomes formatNum(2.5, 2) +
        // "万".
        if (balance > 10000) {
            BigDecimal b1 = new BigDecimal(balance);
            BigDecimal b2 = new BigDecimal("10000");
            // A BigDecimal built from a double has a terminating decimal expansion, and dividing
            // by 10000 only shifts it, so divide without a rounding mode does not throw here.
            double v = b1.divide(b2).doubleValue();
            return ZjUtils.formatNum(v, 2) + "万";
        }

        return ZjUtils.formatNum(balance, 2);
    }
}
