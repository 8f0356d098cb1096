/*
 * Shows one merchant's detail screen. init reads the merchant id from the launching intent and
 * binds the views, then starts two independent requests: one for the merchant detail and one for
 * the user's favorite record. When the detail arrives, setValues fills the header, phone list,
 * coupon list, map fields and banner. It also keeps the parsed bean, which the image and
 * service-info click handlers pass on to other screens. mFavId holds the favorite record id, with
 * 0 meaning none, and the favorite icon either creates a record or removes the existing one by
 * that id.
 */
package com.seldanix.finger.activity.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalListDialog;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.CommService;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.discount.GroupDetailActivity;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.adapter.DetailBannerHolder;
import com.seldanix.finger.adapter.discount.MerchantDetailAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;
import com.seldanix.finger.utils.ZjUtils;
import com.ms.banner.Banner;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家详情
 */
public class ShopDetailActivity extends BaseActivity {

    /**
     * Key under which callers put the merchant id as a string. init reads it with getString, so a
     * launch without it leaves mId null.
     */
    public static final String EXTRAS_ID = "extras.id";
    private String mId;
    /**
     * Phone numbers collected by setValues from the three tel fields, in tel_a, tel_b, tel_c
     * order. The call icon offers them in a list dialog.
     */
    private List<String> mTelList = new ArrayList<>();
    private ImageView mLogoImageView;
    private TextView mPicNumTetxView;
    private TextView mNameTextView;
    private ImageView mPicImageView;
    private TextView mBillTextView;
    private TextView mSellTimeView;
    private TextView mSellLocationView;
    private ImageView mCallImageView;
    private ImageView mInfoImageView;
    private TextView mGroupNumView;
    private RecyclerView mRecyclerView;
    private MerchantDetailAdapter mAdapter;
    private StateView mStateView;
    /**
     * Parsed detail response, null until getMerchantDetail succeeds. The image and service-info
     * click handlers check it and do nothing while it is null.
     */
    private MerchantDetailBean mDetailBean;
    ImageView mFavImageView;
    private Banner mBanner;

    /**
     * Coordinates, address and title copied from the detail for the map screen. Before the detail
     * loads they are 0.0 and null.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddress;
    private String mGoodsName;
    private TextView mDetailTextView;
    /**
     * Id of the user's favorite record for this merchant, where 0 means none. getFavStatus or
     * addFav set it, and a successful removal resets it to 0.
     */
    int mFavId;

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        // getExtras() must be non-null here; a launch with no extras throws a
        // NullPointerException.
        mId = getIntent().getExtras().getString(EXTRAS_ID);
        setToolBar(findView(R.id.toolbar));

        mLogoImageView = findView(R.id.iv_store);
        mPicNumTetxView = findView(R.id.tv_pic_num);
        mNameTextView = findView(R.id.tv_store_name);
        mPicImageView = findView(R.id.iv_pic);
        mBillTextView = findView(R.id.tv_store_pay);
        mSellTimeView = findView(R.id.tv_sell_time);
        mSellLocationView = findView(R.id.tv_sell_location);
        mCallImageView = findView(R.id.iv_phone);
        mInfoImageView = findView(R.id.iv_store_info);
        mGroupNumView = findView(R.id.tv_group_num);
        mRecyclerView = findView(R.id.recyclerView);
        mStateView = findView(R.id.state_view);
        mFavImageView = findView(R.id.iv_fav);
        mBanner = findView(R.id.banner);
        mDetailTextView = findView(R.id.tv_shop_detail);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MerchantDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Both requests run concurrently. Their callbacks write separate state (the bean versus
        // mFavId), so the order they complete in does not matter.
        getMerchantDetail();
        getFavStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected void setListeners() {
        mCallImageView.setOnClickListener(view -> {
            // Copies the list into an array so a dialog item position indexes the number directly.
            String[] strings = new String[mTelList.size()];
            mTelList.toArray(strings);
            if (strings.length > 0) {
                NormalListDialog dialog = new NormalListDialog(this, strings);
                dialog.title("拨打电话")
                        .titleBgColor(Color.parseColor("#ffffff"))
                        .titleTextColor(Color.parseColor("#666666"))
                        .dividerHeight(0)
                        .layoutAnimation(null);
                // Positions follow mTelList order, with missing numbers skipped. For example, if
                // only tel_a and tel_c are set, position 1 dials tel_c.
                dialog.setOnOperItemClickL((parent, view1, position, id) -> {
                    callPhone(strings[position]);
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                ToastUtils.toastMessage(0, "暂无商家电话");
            }
        });
        // Logo, picture and banner taps all open the same image screen with the whole bean.
        mLogoImageView.setOnClickListener(view -> {
            if (mDetailBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras.images", mDetailBean);
                jumpActivity(MerchantImageActivity.class, bundle);
            }
        });
        mPicImageView.setOnClickListener(view -> {
            if (mDetailBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras.images", mDetailBean);
                jumpActivity(MerchantImageActivity.class, bundle);
            }
        });
        mBanner.setOnBannerClickListener(((view, position) -> {
            if (mDetailBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras.images", mDetailBean);
                jumpActivity(MerchantImageActivity.class, bundle);
            }
        }));
        // This does not wait for the detail, so mGoodsName is still null if tapped before
        // setValues runs.
        mBillTextView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.id", mId);
            bundle.putString("extras.title", mGoodsName);
            jumpActivity(StorePayActivity.class, bundle);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are the coupon entries added in setValues. The coupon id is sent to the group
            // screen as a string under "id".
            MerchantDetailBean.DataBean.CouponListBean listBean = (MerchantDetailBean.DataBean.CouponListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", listBean.getId() + "");
            jumpActivity(GroupDetailActivity.class, bundle);
        });
        mDetailTextView.setOnClickListener(view -> {
            if (mDetailBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(ShopServiceInfoActivity.EXTRAS_MERCHANT, mDetailBean);
                jumpActivity(ShopServiceInfoActivity.class, bundle);
            }
        });
        // No null check here: before the detail loads this sends 0.0 coordinates and a null
        // address and name.
        mSellLocationView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putDouble("extras.lat", mLatitude);
            bundle.putDouble("extras.lon", mLongitude);
            bundle.putString("extras.address", mAddress);
            bundle.putString("extras.name", mGoodsName);
            jumpActivity(MerchantMapActivity.class, bundle);
        });
        mFavImageView.setOnClickListener(view -> {
            // A zero id means no record exists, so the tap creates one. Otherwise the record is
            // deleted by id through handlerFavorite with -1 as its second argument. A failed
            // deletion is ignored, leaving the id and icon unchanged.
            if (mFavId == 0) {
                addFav();
            } else {
                ZjUtils.handlerFavorite(mFavId, -1, new ZjUtils.OnHandlerFavoriteSuccess() {
                    @Override
                    public void onHandlerSuccess() {
                        mFavId = 0;
                        mFavImageView.setImageResource(R.drawable.ic_shop_fav_normal);
                    }

                    @Override
                    public void onHandlerError(String msg) {

                    }
                });
            }
        });
    }

    private void getMerchantDetail() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantDetail(String.valueOf(mId))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        ZLoger.i("getMerchantDetail  " + result.toString());
                        // If parsing yields null, the same error state is shown as for a failed
                        // request.
                        mDetailBean = JSONUtils.parseDataToBean(result.toJSONString(), MerchantDetailBean.class);
                        if (mDetailBean != null) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            setValues(mDetailBean);
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("加载数据失败");
                            mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ZLoger.i("getMerchantDetail  " + e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage("加载数据失败");
                        mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setValues(MerchantDetailBean bean) {
        MerchantDetailBean.DataBean data = bean.getData();
        // The assignment inside setText also stores the title for the pay and map screens.
        mNameTextView.setText(mGoodsName = data.getTitle());
        ImageUtils.loadImage(mLogoImageView, data.getLogo(), -1);
        ImageUtils.loadImage(mPicImageView, data.getLogo(), -1);
        ImageUtils.loadImage(mInfoImageView, data.getCover(), -1);
        // The count is advert images plus back images plus one. For example, 3 advert and 2 back
        // images show "6图".
        mPicNumTetxView.setText(data.getAdvertImg().size() + data.getBackImg().size() + 1 + "图");
        mSellTimeView.setText("营业时间：" + data.getStartWorkDate() + "-" + data.getEndWorkDate());
        mSellLocationView.setText(data.getAddress());
        mGroupNumView.setText("线下套餐（" + data.getCouponList().size() + "）");
        // A number is kept only if it is non-empty and not the literal text "null".
        if (!StringUtils.isEmpty(data.getTel_a()) && !"null".equals(data.getTel_a()))
            mTelList.add(data.getTel_a());
        if (!StringUtils.isEmpty(data.getTel_b()) && !"null".equals(data.getTel_b()))
            mTelList.add(data.getTel_b());
        if (!StringUtils.isEmpty(data.getTel_c()) && !"null".equals(data.getTel_c()))
            mTelList.add(data.getTel_c());
        // addData appends to whatever the adapter already holds.
        mAdapter.addData(data.getCouponList());
        mLatitude = data.getLatitude();
        mLongitude = data.getLongitude();
        mAddress = data.getAddress();
        // The banner shows only advert images, while the picture count above also includes back
        // images.
        initBanner(data.getAdvertImg());
    }

    /**
     * Requests the CALL_PHONE runtime permission first. Once it is granted, ACTION_CALL dials the
     * number directly; denial only shows a toast.
     */
    private void callPhone(String phone) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                })
                .onDenied(permissions -> ToastUtils.toastMessage(0, "获取电话权限失败"))
                .start();
    }

    /**
     * Collects each advert image URL in list order, then starts a banner that auto-plays and
     * loops.
     */
    private void initBanner(List<MerchantDetailBean.DataBean.AdvertImgBean> list) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getImg());
        }
        mBanner.setAutoPlay(true)
                .setLoop(true)
                .setPages(images, new DetailBannerHolder(10))
                .start();
    }

    /**
     * Creates a favorite of type 4 for this merchant. If the response has a "data" key, it is
     * taken as the new record id. Otherwise getFavStatus re-queries to find the id, and the icon
     * stays unselected until that query reports a record.
     */
    private void addFav() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        params.put("pkId", mId);
        RetrofitManager.getInstance().createService(CommService.class)
                .submitUserCollect(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "收藏成功");
                        if (object.containsKey("data")) {
                            mFavImageView.setImageResource(R.drawable.ic_shop_fav_select);
                            mFavId = object.getInteger("data");
                        } else {
                            getFavStatus();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "" + e.msg);
                    }
                });
    }


    /**
     * Asks whether the user has a type 4 favorite for this merchant. A "data" key means yes, and
     * its integer is the record id. A missing key or an error leaves mFavId and the icon
     * untouched.
     */
    private void getFavStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        params.put("pkId", mId);
        RetrofitManager.getInstance().createService(ApiService.class)
                .queryExistUserCollect(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (object.containsKey("data")) {
                            mFavId = object.getInteger("data");
                            mFavImageView.setImageResource(R.drawable.ic_shop_fav_select);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
