/*
 * Shows one discount package. It reads the package id from a launch URI or from intent extras,
 * fetches the package detail from the server, and fills a banner, an item list, an image list and
 * text fields from the returned bean. The loaded bean is kept for sharing, and the pay button gets
 * its listener only after data arrives. Paying creates a coupon order and then opens the payment
 * screen with the order number. The activity registers on the default EventBus in init and
 * unregisters in onDestroy, and it finishes itself when a PayEventBus event is posted. When opened
 * through a URI, back navigation opens the main screen instead of only closing.
 */
package com.seldanix.finger.activity.discount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.adapter.ImageBannerHolder;
import com.seldanix.finger.adapter.discount.GroupItemAdapter;
import com.seldanix.finger.adapter.discount.PackageImageAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.PayEventBus;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.seldanix.finger.bean.merchant.GroupDetailBean;
import com.seldanix.finger.utils.ZjUtils;
import com.ms.banner.Banner;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function:优惠套餐详情
 */
public class GroupDetailActivity extends BaseActivity {

    private StateView mStateView;
    private TextView mTitleTextView;
    private Banner mBanner;

    private RecyclerView mRecyclerView;

    private GroupItemAdapter mAdapter;

    private TextView mSaleTextView;
    private Button mPayButton;

    private TextView mTvValid,mTvUseTime,mTvScope,mTvInfo,mTvRule,mTvTip,mPriceTextView,mMoreTextView;

    private String mId;

    /**
     * Null until the detail request succeeds, so the share action returns early until then.
     */
    private GroupDetailBean mDetailBean;
    private RecyclerView mRvImg;
    private PackageImageAdapter mImageAdapter;
    /**
     * Non-null only when the screen was started with URI data; both back paths use it to choose
     * between opening MainActivity and finishing.
     */
    private Uri mUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail_layout;
    }

    @Override
    protected void init() {
        initTitleBar("套餐详情", "#4BC63C", "", true);
        mUri = getIntent().getData();
        // A URI takes priority and its "id" query parameter is read; otherwise the "id" string
        // extra is used, which is the key MerchantDetailActivity puts for coupon rows.
        if(mUri != null){
            mId = mUri.getQueryParameter("id");
        }else{
            mId = getIntent().getExtras().getString("id");
        }
        mStateView = (StateView) findView(R.id.state_view);
        mSaleTextView = ((TextView) findView(R.id.tv_sales));
        mTitleTextView = ((TextView) findView(R.id.tv_group_title));
        mBanner = ((Banner) findView(R.id.banner));
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mRvImg = (RecyclerView) findView(R.id.rv_img);

        mTvValid = (TextView) findView(R.id.tv_valid);
        mTvUseTime = (TextView) findView(R.id.tv_use_time);
        mTvScope = (TextView) findView(R.id.tv_scope);
        mTvInfo = (TextView) findView(R.id.tv_info);
        mTvRule = (TextView) findView(R.id.tv_rule);
        mTvTip = (TextView) findView(R.id.tv_tip);

        mPriceTextView = (TextView) findView(R.id.tv_price);
        mPayButton = (Button) findView(R.id.btn_pay);

        mMoreTextView = (TextView) findView(R.id.tv_more);

        mImageAdapter = new PackageImageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRvImg.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRvImg.setAdapter(mImageAdapter);

        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // init from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The request starts only after both adapters are attached, because the success callback
        // fills them directly.
        getGroupDetail();
    }

    @Override
    protected void setListeners() {
        mBackImageView.setOnClickListener(view -> {
            if(mUri != null){
                jumpActivity(MainActivity.class);
            }else {
                finish();
            }
        });

        mMoreTextView.setOnClickListener(view -> {
            if (mAdapter != null) {

                // The expanded state lives in the image adapter, so getMore reports the current
                // state; each click flips it and swaps the label text and arrow drawable to match.
                if (!mImageAdapter.getMore()) {
                    Utils.setTextRightDrawable(mMoreTextView, R.drawable.ic_yellow_coll);
                    mMoreTextView.setText("收起");
                    mImageAdapter.setShowMore(true);
                } else {
                    mImageAdapter.setShowMore(false);
                    Utils.setTextRightDrawable(mMoreTextView, R.drawable.ic_yellow_expend);
                    mMoreTextView.setText("查看更多图文介绍");
                }
            }
        });

        addRightImageView(R.drawable.ic_shop_share, view -> {
            if (mDetailBean == null) {
                return;
            }

            // Shares to WeChat with the package title, cover and a link built from mId; an empty
            // subscribe text is sent as an empty string.
            ZjUtils.shareUrl(this,
                    ZjUtils.getShareUrl(mId, 2), mDetailBean.getTitle(),
                    StringUtils.isEmpty(mDetailBean.getSubscribe()) ? "" : mDetailBean.getSubscribe(),
                    SHARE_MEDIA.WEIXIN, mDetailBean.getCover(), mShareListener);

        });


    }


    /**
     * The state view is set on every outcome: content when a bean is parsed, error with a fixed
     * message when parsing gives null, and error with the server message on failure.
     */
    private void getGroupDetail() {

        RetrofitManager.getInstance().createService(ApiService.class).getCouponDetailById(mId)
                .compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
                                                                    @Override
                                                                    public void onSuccess(JSONObject response) {

                                                                        GroupDetailBean detailBean = ZjUtils.getDataBean(response, GroupDetailBean.class);
                                                                        if (detailBean != null) {
                                                                            mStateView.setState(StateView.STATE_CONTENT);
                                                                            setValues(detailBean);
                                                                        } else {
                                                                            mStateView.setState(StateView.STATE_ERROR);
                                                                            mStateView.setMessage("获取数据失败");
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(ApiException e) {
                                                                        mStateView.setState(StateView.STATE_ERROR);
                                                                        mStateView.setMessage(e.msg);
                                                                    }
                                                                }
                );
    }

    @SuppressLint("SetTextI18n")
    private void setValues(final GroupDetailBean detailBean) {

        // Stored first so the share action can use the bean even while the rest of the screen is
        // being filled.
        mDetailBean = detailBean;

        List<BannerBean> beans = new ArrayList<>();
        // Each image URL becomes a BannerBean with state 1 for the auto-playing, looping banner,
        // and the same URL list also feeds the image adapter below.
        for (int i = 0; i < detailBean.getImages().size(); i++) {
            BannerBean bean = new BannerBean();
            bean.setImage(detailBean.getImages().get(i));
            bean.setState(1);
            beans.add(bean);
        }

        mBanner.setAutoPlay(true).setLoop(true)
                .setBannerStyle(1).setPages(beans, new ImageBannerHolder(1)).start();

        mImageAdapter.setNewData(detailBean.getImages());
        mTitleTextView.setText(detailBean.getTitle());
        mAdapter.setNewData(detailBean.getDetailList());

        // Start and end are long values formatted as yyyy-MM-dd and joined with 至; every detail
        // line gets a leading "-".
        String textDateStart = TimeUtils.longToString(detailBean.getStartDate(), "yyyy-MM-dd");
        String textDateEnd = TimeUtils.longToString(detailBean.getEndDate(), "yyyy-MM-dd");
        mTvValid.setText("-"+textDateStart + "至" + textDateEnd);
        // Working hours are shown as the bean holds them, so start "09:00" and end "21:00" give
        // "-09:00-21:00".
        mTvUseTime.setText("-"+detailBean.getStartWorkDate()+"-"+detailBean.getEndWorkDate());
        mTvScope.setText("-"+detailBean.getUseInfo());
        mTvInfo.setText("-"+detailBean.getSubscribe());
        mTvRule.setText("-"+detailBean.getRule());
        mTvTip.setText("-"+detailBean.getTips());
        mPriceTextView.setText("¥" + detailBean.getPrice());

        // Because the listener is set only here, pressing pay before the detail loads does
        // nothing; the captured bean makes the order use the same price, title and id that are on
        // screen.
        mPayButton.setOnClickListener(view -> {
            showLoadingDialog("正在创建订单...");
            createMerchantOrderInfo(detailBean.getPrice(), detailBean.getTitle(), detailBean.getId());
        });
    }

    /**
     * 生成优惠券支付订单
     */
    private void createMerchantOrderInfo(final double money, final String title, long id) {
        // Sends the token, a fixed "1", the package id as a string and the price passed through
        // Utils.changeF2Y with 2; on success the response's "data" field is taken as the order
        // number.
        RetrofitManager manager = RetrofitManager.getInstance();
        manager.createService(ApiService.class)
                .createCouponOrder(ZjUtils.getToken(), String.valueOf(1), id + "",
                        Utils.changeF2Y(money, 2))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The loading dialog opened by the pay click is dismissed on both success
                        // and error.
                        dismissDialog();
                        String orderNo = response.getString("data");
                        // PayOrderActivity gets the order number, the price as it came from the
                        // bean, a from value of 1 and the title.
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.orderNo", orderNo);
                        bundle.putDouble("extras.price", money);
                        bundle.putInt("extras.from", 1);
                        bundle.putString("extras.title", title);
                        jumpActivity(PayOrderActivity.class, bundle);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                    }
                });
    }

    /**
     * Any PayEventBus event closes this screen, whatever it contains.
     */
    @Subscribe
    public void onEvent(PayEventBus event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Matches the title bar back button; super.onKeyDown still runs afterwards and its result
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mUri != null){
                jumpActivity(MainActivity.class);
            }else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * All callbacks are empty, so the share outcome has no effect on this screen.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK can complete share flows that come
        // back through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
