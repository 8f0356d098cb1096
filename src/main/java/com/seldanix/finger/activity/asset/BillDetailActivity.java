/*
 * Shows the details of one bill. The bill id comes from the launching intent's extras and is sent,
 * with the user token, in a single detail request. On success the response bean is bound to the
 * layout. Its detail rows are parsed into a list shown by an adapter built from the bean's style.
 * The state view is switched to content or to an error message depending on the outcome.
 */
package com.seldanix.finger.activity.asset;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.asset.BillDetailAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.asset.BillDetailBean;
import com.seldanix.finger.bean.asset.BillDetailInfoBean;
import com.seldanix.finger.databinding.ActivtiyBillDetailBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

/**
 * -------------------------------------------------------
 * @description :  账单详情
 * -------------------------------------------------------
 */
public class BillDetailActivity extends BaseDatabingActivity<ActivtiyBillDetailBinding> {

    /**
     * Key under which the caller must put the bill id as an int; Bundle.getInt returns 0 if the
     * key is absent.
     */
    public static final String EXTRAS_BILL_ID = "extras.billId";

    private int mBillId;

    @Override
    protected void init() {
        initTitleBar("账单详情", true);
        // The launching intent must carry extras, and the id has to be read here before
        // getUserBillDetail sends it as a string.
        mBillId = getIntent().getExtras().getInt(EXTRAS_BILL_ID);
        // The layout manager is set up front because the adapter is only attached later, inside
        // the response callback.
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getUserBillDetail();
    }

    /**
     * Fetches the bill on the main thread via RxHelper and drives the whole screen from the
     * result: bound data plus rows on success, an error state otherwise.
     */
    private void getUserBillDetail() {
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getUserBillDetail(ZjUtils.getToken(), String.valueOf(mBillId))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null bean means the response held no usable data, which is treated
                        // like a failed request.
                        BillDetailBean bean = ZjUtils.getDataBean(jsonObject, BillDetailBean.class);
                        if (bean != null) {
                            // 4: hide the state view
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            mViewBinding.setBillInfo(bean);

                            // The bean's billDetail field is parsed separately into row beans,
                            // because only the top-level fields are bound directly.
                            List<BillDetailInfoBean> detailInfoList = JSONUtils.parseDataToList(bean.getBillDetail(), BillDetailInfoBean.class);
                            // A new adapter is created per response so it can take the bean's
                            // style, which the rows are rendered with.
                            BillDetailAdapter adapter = new BillDetailAdapter(bean.getStyle());
                            mViewBinding.recyclerView.setAdapter(adapter);
                            adapter.setNewData(detailInfoList);
                        } else {
                            // 5: error state
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Network or API failures show the exception's message in the state view
                        // instead of the fixed fallback text.
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage(e.msg + "");
                    }
                });
    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_bill_detail;
    }
}
