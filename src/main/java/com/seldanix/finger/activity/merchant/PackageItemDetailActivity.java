/*
 * Shows the detail of one package item. `init` binds the views and then requests the detail using
 * the id from the intent extras. A parsed result fills the text fields and the image list. A
 * failed request or an unparsable body puts the state view into an error state instead. The title
 * shown comes from the extras, not from the response. The "more" label toggles the image adapter
 * between collapsed and expanded, but only once a successful load has created that adapter.
 */
package com.seldanix.finger.activity.merchant;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.discount.PackageImageAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.OrderItemDetailBean;

public class PackageItemDetailActivity extends BaseActivity {

    /**
     * Keys for the intent extras this screen reads. `getItemDetail` and `setValues` call
     * `getIntent().getExtras()` directly, so the starting intent must carry extras, with the id
     * under `EXTRAS_ID`.
     */
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_TITLE = "extras.title";

    private RecyclerView mRecyclerView;
    private TextView mTitleTextView;
    private TextView mMoreTextView;
    private StateView mStateView;
    private TextView mTvNum, mTvValid, mTvUseTime, mTvScope, mTvInfo, mTvRule, mTvTip;

    /**
     * Null until `setValues` builds it after a successful load; the toggle listener checks for
     * null and ignores taps made before then.
     */
    private PackageImageAdapter mAdapter;

    @Override
    protected void init() {
        initTitleBar("套餐详情", "#4bc63c", "", true);

        mTitleTextView = findView(R.id.tv_pk_title);
        mMoreTextView = findView(R.id.tv_more);
        mStateView = findView(R.id.state_view);

        mTvNum = findView(R.id.tv_num);
        mTvValid = findView(R.id.tv_valid);
        mTvUseTime = findView(R.id.tv_use_time);
        mTvScope = findView(R.id.tv_scope);
        mTvInfo = findView(R.id.tv_info);
        mTvRule = findView(R.id.tv_rule);
        mTvTip = findView(R.id.tv_tip);

        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The request is sent last so that every view the callbacks write into is already bound.
        getItemDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_item_detail;
    }

    @Override
    protected void setListeners() {
        // The adapter's current flag picks the branch. When collapsed, it expands and switches to
        // the collapse icon and text; when expanded, it collapses and restores the expand icon and
        // the original label.
        mMoreTextView.setOnClickListener(v -> {
            if (mAdapter != null) {
                if (!mAdapter.getMore()) {
                    Utils.setTextRightDrawable(mMoreTextView, R.drawable.ic_yellow_coll);
                    mMoreTextView.setText("收起");
                    mAdapter.setShowMore(true);
                } else {
                    mAdapter.setShowMore(false);
                    Utils.setTextRightDrawable(mMoreTextView, R.drawable.ic_yellow_expend);
                    mMoreTextView.setText("查看更多图文介绍");
                }
            }
        });
    }

    private void getItemDetail() {
        // `compose(RxHelper.observabelToMain())` delivers the callbacks on the main thread, so
        // they can update views directly.
        RetrofitManager.getInstance().createService(ApiService.class).getCouponSubDetail(getIntent().getExtras().getString(EXTRAS_ID))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The bean is parsed from the response's "data" object. A null parse shows
                        // the same error state as a failed request, without calling `setValues`.
                        OrderItemDetailBean bean = JSONUtils.parseDataToBean(data.getJSONObject("data").toJSONString(), OrderItemDetailBean.class);
                        if (bean != null) {
                            setValues(bean);
                        } else {
                            mStateView.setMessage("获取信息失败");
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                    }
                });
    }

    private void setValues(OrderItemDetailBean bean) {
        // With exactly one image there is nothing more to reveal, so the toggle is hidden; with
        // any other count it stays visible.
        if (bean.getImages().size() == 1) {
            mMoreTextView.setVisibility(View.GONE);
        }
        mAdapter = new PackageImageAdapter();
        mAdapter.setNewData(bean.getImages());
        mRecyclerView.setAdapter(mAdapter);

        mTitleTextView.setText(getIntent().getExtras().getString(EXTRAS_TITLE));

        // Both dates are formatted as yyyy-MM-dd by `TimeUtils`. The validity line reads as a
        // dash, the start date, "至", then the end date.
        String startTime = TimeUtils.longToString(bean.getStartDate(), "yyyy-MM-dd");
        String endTime = TimeUtils.longToString(bean.getEndDate(), "yyyy-MM-dd");
        mTvValid.setText("-" + startTime + "至" + endTime);
        // Start and end work times are shown unformatted, joined by a dash after the leading dash
        // that every detail line gets.
        mTvUseTime.setText("-" + bean.getStartWorkDate() + "-" + bean.getEndWorkDate());
        mTvScope.setText("-" + bean.getUseInfo());
        mTvInfo.setText("-" + bean.getSubscribe());
        mTvRule.setText("-" + bean.getRule());
        mTvTip.setText("-" + bean.getTips());


    }

}
