/*
 * Shows one VIP goods item whose id comes from the "goodsId" intent extra. A header view holds the
 * main picture, name, price and info line, and a vertical list of detail pictures sits below it.
 * init builds the adapter and header before the single network request, so the header's views
 * exist when the response is bound. The parsed bean is kept in mDetailBean, which the buy button
 * later passes to VipSureOrderActivity. The StateView's retry button re-runs the same request.
 */
package com.seldanix.finger.activity.vip;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.vip.VipGoodsDetailBean;
import com.seldanix.finger.databinding.ActivityVipGoodsDetailBinding;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.seldanix.finger.utils.ZjUtils;

/**
 * vip商品详情
 *
 */

public class VipGoodsDetailActivity extends BaseDatabingActivity<ActivityVipGoodsDetailBinding> {
    private String mGoodsId;
    /**
     * Null until a successful response parses; the buy button and the image fallback both read it.
     */
    private VipGoodsDetailBean mDetailBean;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsInfo;
    /**
     * Header views are looked up once in getVipHeader and written on each successful load.
     */
    private ImageView mIvMain;
    private ImageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_goods_detail;
    }

    @Override
    protected void init() {
        initTitleBar("商品详情", "#1F1C1F", "", true);
        // Read once in init; every retry of getGoodsDetail reuses this id.
        mGoodsId = getIntent().getExtras().getString("goodsId");
        mAdapter = new ImageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Added before any data arrives, so the header stays at position 0 and detail images fill
        // the rows after it.
        mAdapter.addHeaderView(getVipHeader());
        getGoodsDetail();
    }

    private View getVipHeader() {
        // With a null parent, the root layout_* attributes of this XML are not applied at
        // inflation.
        View view = getLayoutInflater().inflate(R.layout.view_vip_goods_detail, null);
        mIvMain = view.findViewById(R.id.iv_main);
        mTvGoodsName = view.findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = view.findViewById(R.id.tv_price);
        mTvGoodsInfo = view.findViewById(R.id.tv_info);
        return view;
    }

    @Override
    protected void setListeners() {
        // Retry repeats the whole request and rebinds the header from scratch.
        mViewBinding.stateView.setOnRetryListener(v -> getGoodsDetail());
        mViewBinding.btnBuyNow.setOnClickListener(v -> {
            // Taps before the response arrives, or after a failed parse, do nothing.
            if (mDetailBean != null){
                Bundle bundle = new Bundle();
                // The whole bean is passed as a Serializable under "extras.goods" for the order
                // confirmation screen.
                bundle.putSerializable("extras.goods", mDetailBean);
                jumpActivity(VipSureOrderActivity.class, bundle);
            }
        });
    }

    //获取商品详情
    private void getGoodsDetail() {
        RetrofitManager.getInstance().createService(ApiService.class).
                getVipGoodsDetail(ZjUtils.getToken(), mGoodsId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A parse that yields null is treated like a failed request and shows the
                        // error state below.
                        mDetailBean = ZjUtils.getDataBean(jsonObject, VipGoodsDetailBean.class);
                        if (mDetailBean != null) {
                            mTvGoodsName.setText(mDetailBean.getGoodsName());
                            // The price gets a ¥ prefix, and 2 is passed to formatNum as its
                            // second argument.
                            mTvGoodsPrice.setText("¥" + ZjUtils.formatNum(mDetailBean.getGoodsMoney(), 2));
                            mTvGoodsInfo.setText(mDetailBean.getName()+"创业礼包");
                            // The main picture is always loaded; the detail list is filled only
                            // when getGoodsDetailed has entries.
                            Glide.with(VipGoodsDetailActivity.this).
                                    asBitmap().
                                    load(mDetailBean.getGoodsPic()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        // The picture is scaled to the full screen width and its
                                        // height keeps the bitmap's aspect ratio; for example, a
                                        // 750x1500 bitmap on a 1080-pixel screen gives
                                        // 1080*1500/750 = 2160 pixels high.
                                        int screenWidth = SystemUtils.getScreenWidth();
                                        // Casting screenWidth first makes the whole expression
                                        // double arithmetic; the int cast below truncates the
                                        // result.
                                        double ration = (double) screenWidth * resource.getHeight() / resource.getWidth();
                                        ViewGroup.LayoutParams params = mIvMain.getLayoutParams();
                                        params.height = (int) ration;
                                        params.width = screenWidth;
                                        mIvMain.setLayoutParams(params);
                                        mIvMain.setImageBitmap(resource);
                                    } else {
                                        DatabindingAdapters.loadImage(mIvMain, mDetailBean.getGoodsPic(), 1);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                            // An empty or missing list leaves the adapter as it was, so only the
                            // header shows.
                            if (mDetailBean.getGoodsDetailed() != null && mDetailBean.getGoodsDetailed().size() > 0) {
                                mAdapter.setNewData(mDetailBean.getGoodsDetailed());
                            }
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        } else {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取数据失败，请重试");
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
     * Binds each detail image URL to a row, sizing the ImageView to the bitmap's aspect ratio in
     * the same way as the main picture.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.item_vip_detail_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView pic = helper.getView(R.id.iv);
            // Rows are recycled, so the Glide target from an earlier bind is kept in the view's
            // tag under R.id.iv.
            Object previous = pic.getTag(R.id.iv);
            if (previous instanceof CustomTarget) {
                // Clearing the old request stops a slow earlier load from putting another row's
                // image into this reused view.
                Glide.with(mContext).clear((CustomTarget<?>) previous);
            }
            // into() returns the target it was given, and that target is stored in the tag for the
            // next bind.
            pic.setTag(R.id.iv, Glide.with(mContext).
                    asBitmap().
                    load(item).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        int screenWidth = SystemUtils.getScreenWidth();
                        double ration = (double) screenWidth * resource.getHeight() / resource.getWidth();
                        ViewGroup.LayoutParams params = pic.getLayoutParams();
                        params.height = (int) ration;
                        params.width = screenWidth;
                        pic.setLayoutParams(params);
                        pic.setImageBitmap(resource);
                    } else {
                        DatabindingAdapters.loadImage(pic, item, 1);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Reverts to the placeholder when Glide clears the request, so the view no
                    // longer shows the released bitmap.
                    pic.setImageDrawable(placeholder);
                }
            }));
        }

    }


}
