/*
 * Shows a merchant page for a MerchantInfoBean passed as an extra. It requests the merchant detail
 * by that bean's id. It sends the bill button to StorePayActivity, coupon rows to
 * GroupDetailActivity and the call icon to a phone picker. The toolbar title fades in over the
 * first 170 dp of scrolling, and the toolbar background turns to a gradient whenever the scroll
 * view is away from the top. The picker's numbers come from mTelList, which starts empty.
 */
package com.seldanix.finger.activity.discount;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.NormalListDialog;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SizeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.discount.MerchantDetailAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.ms.banner.Banner;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:商家详情
 */
public class MerchantDetailActivity extends BaseActivity {

    /**
     * Callers must put a Serializable MerchantInfoBean under this key; init reads it without a
     * null check.
     */
    public static final String EXTRAS_MERCHANT = "extras.Merchant";
    private TextView mTitleTextView;
    private Banner mBanner;
    private Toolbar mToolbar;
    private NestedScrollView mNestedScrollView;
    private TextView mStoreNameTextView;
    private RatingBar mRatingBar;
    private TextView mPriceTextView;
    private TextView mScoreTextView;
    private TextView mBillextView;
    private TextView mSellTimeView;
    private TextView mSellLocationView;
    private ImageView mCallImageView;
    private RecyclerView mRecyclerView;
    private TextView mGroupNumView;

    private MerchantDetailAdapter mAdapter;

    private String mId;
    private MerchantInfoBean mInfoBean;
    /**
     * Last scroll offset clamped to the fade height, used to compute the title alpha.
     */
    private int mScrollY = 0;
    private List<String> mTelList = new ArrayList<>();

    private String mTitle;


    @Override
    protected void init() {
        // Read before anything else because getMerchantDetail and the bill listener both use this
        // bean's id.
        mInfoBean = (MerchantInfoBean) getIntent().getExtras().getSerializable(EXTRAS_MERCHANT);
        // The base title bar is hidden, and this layout's own Toolbar and title view are used
        // instead.
        mTitleBarView.setVisibility(View.GONE);
        mNestedScrollView = (NestedScrollView) findView(R.id.scrollView);
        mTitleTextView = ((TextView) findView(R.id.tv_title));
        mToolbar = (Toolbar) findView(R.id.toolbar);
        mBanner = ((Banner) findView(R.id.banner));
        mStoreNameTextView = ((TextView) findView(R.id.tv_store_name));
        mRatingBar = (RatingBar) findView(R.id.ratingBar);
        mPriceTextView = (TextView) findView(R.id.tv_price);
        mScoreTextView = ((TextView) findView(R.id.tv_score));
        mBillextView = ((TextView) findView(R.id.tv_bill));
        mSellTimeView = ((TextView) findView(R.id.tv_sell_time));
        mSellLocationView = (TextView) findView(R.id.tv_sell_location);
        mCallImageView = ((ImageView) findView(R.id.iv_call));
        mGroupNumView = ((TextView) findView(R.id.tv_group_num));
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);

        setToolBar(mToolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MerchantDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The title starts fully transparent and only becomes visible through the scroll listener.
        mTitleTextView.setAlpha(0.0f);
        mTitleTextView.setText("私人健身工作室");

        getMerchantDetail();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void setListeners() {

        mBillextView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.id", mInfoBean.getId() + "");
            bundle.putString("extras.title", mInfoBean.getTitle());
            jumpActivity(StorePayActivity.class, bundle);
        });

        mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Fade height: 170 dp converted to pixels once, when the listener is created.
            int h = SizeUtils.dp2px(getApplicationContext(), 170);

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Alpha is the clamped offset over h; with h of 510 px, a scrollY of 255 gives
                // 0.5, and anything past 510 gives 1. The update is skipped when the previous
                // event was already at or past h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    mTitleTextView.setAlpha(1f * mScrollY / h);
                }

                // A transparent toolbar only at exactly offset 0; any other offset shows the
                // gradient.
                if (scrollY == 0) {
                    mToolbar.setBackgroundColor(0);
                } else {
                    mToolbar.setBackgroundResource(R.drawable.title_bar_gradient_bg);
                }
                lastScrollY = scrollY;
            }
        });

        mCallImageView.setOnClickListener(view -> {

            // Copied into an array because NormalListDialog takes one, and the clicked position
            // indexes the same array.
            String[] tels = new String[mTelList.size()];
            for (int i = 0; i < mTelList.size(); i++) {
                tels[i] = mTelList.get(i);
            }

            // With no numbers a toast is shown instead of an empty dialog.
            if (tels.length > 0) {
                final NormalListDialog dialog = new NormalListDialog(this, tels);
                dialog.title("")
                        .titleBgColor(Color.parseColor("#ffffff"))
                        .dividerHeight(0)
                        .layoutAnimation(null);

                dialog.setOnOperItemClickL((parent, view1, position, id) -> {
                    callPhone(tels[position]);
                    dialog.dismiss();
                });

                dialog.show();

            } else {
                ToastUtils.toastMessage(0, "暂无商家电话");
            }
        });

        // Each coupon row opens GroupDetailActivity with its id under "id", the extra that screen
        // reads when it has no URI.
        mAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {

            MerchantDetailBean.DataBean.CouponListBean bean = (MerchantDetailBean.DataBean.CouponListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId() + "");
            jumpActivity(GroupDetailActivity.class, bundle);
        });

    }

    private void getMerchantDetail() {

        // The response is logged and parsed with JSONUtils; a null bean is ignored, and errors are
        // only logged, with no message to the user.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getMerchantDetail(String.valueOf(mInfoBean.getId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        ZLoger.i("getMerchantDetail  " + response.toString());

                        MerchantDetailBean detailBean = JSONUtils.parseDataToBean(response.toJSONString(), MerchantDetailBean.class);
                        if (detailBean != null) {
                            setValues(detailBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ZLoger.i("getMerchantDetail  " + e.msg);

                    }
                });
    }


    private void callPhone(String tel) {

        // Asks for the CALL_PHONE runtime permission; when granted, ACTION_CALL dials the number
        // at once, and when denied a toast is shown.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + tel);
                    intent.setData(data);
                    startActivity(intent);
                })
                .onDenied(permissions -> ToastUtils.toastMessage(0, "获取电话权限失败"))
                .start();
    }

    private void setValues(final MerchantDetailBean detailBean) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }
}
