/*
 * Lets the user rate and review a purchased item, optionally attach images, and post the review to
 * the server. init reads the item details from the intent extras and sets up the picture grid. The
 * checkbox and rating bar listeners keep isAnonymous and mRating current. Each picked image is
 * compressed, uploaded and then appended to mDatas. On submit the inputs are checked, the form is
 * assembled into a JSON "tbComment" object and sent by submitData. setListeners needs mAdapter, so
 * init must run first.
 */
package com.seldanix.finger.activity.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.adapter.PicChooseAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.bean.ReleaseImageBean;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.CompressImageUtils;
import com.seldanix.commonlib.utils.FastClickUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.SuccessActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityEvaluationMerchantBinding;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class EvaluationMerchantActivity extends BaseDatabingActivity<ActivityEvaluationMerchantBinding> {
    /**
     * Intent extra keys read in init. Price is read as a double, count as a string and coupon id
     * as an int. getInt yields 0 when the coupon extra is absent, which keeps couponId out of the
     * request.
     */
    public static final String EXTRAS_GOODS_IMAGE = "extras.goodsImage";
    public static final String EXTRAS_GOODS_NAME = "extras.goodsName";
    public static final String EXTRAS_GOODS_PRICE = "extras.goodsPrice";
    public static final String EXTRAS_GOODS_NUM = "extras.goodsNum";
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_COUPON_ID = "extras.couponId";
    public static final String EXTRAS_ORDER_ID = "extras.orderId";

    private PicChooseAdapter mAdapter;
    /**
     * Holds the images uploaded so far, each added by uploadImage before the adapter is refreshed.
     */
    private List<ReleaseImageBean> mDatas = new ArrayList<>();
    /**
     * Starts at 5, so a review sent without touching the rating bar carries score 5; submit
     * rejects only 0.
     */
    private float mRating = 5;
    private String mGoodsId;
    //优惠券id
    private int mCouponId;
    private String mOrderId;
    /**
     * Sent as anonymous 1 when checked and 2 otherwise.
     */
    private boolean isAnonymous = false;//是否匿名

    @Override
    protected void init() {
        initTitleBar("发表评价", "#4BC63C", "", true);
        // The intent must carry extras, because getExtras() is dereferenced with no null check.
        String goodsImage = getIntent().getExtras().getString(EXTRAS_GOODS_IMAGE);
        String goodsName = getIntent().getExtras().getString(EXTRAS_GOODS_NAME);
        double goodsPrice = getIntent().getExtras().getDouble(EXTRAS_GOODS_PRICE);
        String goodsNum = getIntent().getExtras().getString(EXTRAS_GOODS_NUM);
        mGoodsId = getIntent().getExtras().getString(EXTRAS_ID);
        mOrderId = getIntent().getExtras().getString(EXTRAS_ORDER_ID);
        mCouponId = getIntent().getExtras().getInt(EXTRAS_COUPON_ID);

        DatabindingAdapters.loadImage(mViewBinding.ivGoodsPic, goodsImage, 10);
        mViewBinding.tvGoodsName.setText(goodsName);
        // The count is shown with an "x" prefix, so "3" appears as "x3".
        mViewBinding.tvGoodsNum.setText("x" + goodsNum);
        mViewBinding.tvGoodsPrice.setText("¥" + ZjUtils.formatNum(goodsPrice, 2));

        // Uploaded pictures are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mViewBinding.recyclerView.setLayoutManager(manager);
        mAdapter = new PicChooseAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setList(mDatas);
    }

    @Override
    protected void setListeners() {
        mViewBinding.cbAnonymous.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAnonymous = isChecked;
        });
        mViewBinding.rbMerchant.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Only whole-star values change the label. A value such as 3.5 leaves the previous
            // text but still updates mRating, and so does 0.
            if (rating == 1f) {
                mViewBinding.tvResult.setText("非常差");
            } else if (rating == 2f) {
                mViewBinding.tvResult.setText("差");
            } else if (rating == 3f) {
                mViewBinding.tvResult.setText("一般");
            } else if (rating == 4f) {
                mViewBinding.tvResult.setText("好");
            } else if (rating == 5f) {
                mViewBinding.tvResult.setText("非常好");
            }
            mRating = rating;
        });
        mViewBinding.btnSubmit.setOnClickListener(v -> {
            String content = mViewBinding.etContent.getText().toString();
            List<ReleaseImageBean> data = mAdapter.getList();
            // The score can be 0 only if the user moves the bar to zero; that case blocks
            // submission.
            if (mRating == 0) {
                ToastUtils.toastMessage(0, "请选择评价等级");
                return;
            }

            // This counts characters, so a six-character review passes and a two-character one is
            // rejected with this toast.
            if (content.length() < 6) {
                ToastUtils.toastMessage(0, "评价内容至少输入6个字符");
                return;
            }
            JSONObject tbComment = new JSONObject();
            tbComment.put("content", content);
            tbComment.put("score", mRating);
            tbComment.put("type", 1004);
            tbComment.put("fromId", mGoodsId);
            // couponId is added only for a positive id, so a missing extra (0) leaves it out.
            if (mCouponId > 0) {
                tbComment.put("couponId", mCouponId);
            }
            tbComment.put("anonymous", isAnonymous ? 1 : 2);
            tbComment.put("orderNo", mOrderId);
            // Each uploaded image becomes {"imgPath": ...} built from getImageUrl(). The list key
            // is left out entirely when no images were added.
            if (data != null && data.size() > 0) {
                JSONArray picArray = new JSONArray();
                for (int i = 0; i < data.size(); i++) {
                    JSONObject picObject = new JSONObject();
                    picObject.put("imgPath", data.get(i).getImageUrl());
                    picArray.add(picObject);
                }
                tbComment.put("tbCommentPictureList", picArray);
            }

            // This check comes after validation, so the validation toasts still show on a quick
            // repeat tap, but no second request goes out.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // The server receives the comment nested as {"tbComment": {...}}.
            JSONObject object = new JSONObject();
            object.put("tbComment", tbComment);
            ZLoger.e("data  " + object.toString());

            submitData(object);
        });

        mAdapter.setAddImageListener(() -> {
            //配置
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(false)
                    .btnText("Confirm")
                    // 确定按钮文字颜色
                    .btnTextColor(Color.WHITE)
                    // 状态栏颜色
                    .statusBarColor(Color.parseColor("#d450db"))
                    // 返回图标ResId
                    .backResId(R.drawable.ic_back)
                    .title("拍照或图片")
                    .titleColor(Color.WHITE)
                    .allImagesText("所有图片")
                    .needCrop(false)
                    // 第一个是否显示相机
                    .needCamera(true)
                    // 最大选择图片数量
                    .maxNum(9)
                    .build();
            // 跳转到图片选择器
            ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
        });

    }

    /**
     * Shows a loading dialog and posts the JSON body with the user token to the market order URL
     * plus "comment/add". On success it opens SuccessActivity with a colour, title, message and
     * icon in the bundle. On error it shows a toast and keeps the form open so the user can try
     * again.
     */
    private void submitData(JSONObject object) {
        showLoadingDialog("正在提交数据...");
        String accessToken = ZjUtils.getToken();
        String url = Constants.MARKET_ORDER_URL + "comment/add";
        RetrofitManager.getInstance().createService(ApiService.class).submitMerchantComment(accessToken, url,
                RetrofitManager.getInstance().getRequestBody(object.toString())).compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.color", "#4BC63C");
                        bundle.putString("extras.result", "评价成功");
                        bundle.putString("extras.msg", "感谢您的评价\n据说坚持写有图评价的亲，天天都有好运哦！");
                        bundle.putInt("extras.icon", R.drawable.ic_success);
                        jumpActivity(SuccessActivity.class, bundle);
                        // Finishing here means that pressing back from the success screen skips
                        // the already-submitted form.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "评价失败，请重试");
                        dismissDialog();
                    }
                });
    }

    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    public static final int REQUEST_LIST_CODE = 1;//图片选择码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片返回
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            showLoadingDialog("上传中...");
            // Only the first path is used, which fits the single-select picker setting.
            List<String> pathList = data.getStringArrayListExtra("result");
            // The loading dialog stays up through compression and upload, and is dismissed only by
            // the upload callbacks or a compression failure.
            CompressImageUtils.compressImage(this, pathList.get(0), new CompressImageUtils.OnCompressImageListner() {
                @Override
                public void onCompressSuccess(String savedPath) {
                    uploadImage(savedPath);
                }

                @Override
                public void onCompressFailed() {
                    // Switches to the UI thread before touching the dialog or toast, whatever
                    // thread the callback runs on.
                    runOnUiThread(() -> {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                    });
                }
            });
        }
    }

    //上传图片
    private void uploadImage(String url) {
        // Posts the compressed file to the base URL plus "uploadFile".
        String requestUrl = BaseConfig.baseUrl + "uploadFile";
        Utils.uploadFile(requestUrl, url, 1, new Utils.ImageUploadCallback() {
            @Override
            public void onSuccess(String filePath) {
                runOnUiThread(() -> {
                    dismissDialog();
                    // Stores the compressed local path together with the returned server path.
                    // Each successful upload adds one grid entry.
                    mDatas.add(new ReleaseImageBean(url, filePath));
                    mAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure() {
                // A failed upload adds nothing, so the grid and submit payload stay as they were.
                runOnUiThread(() -> {
                    ToastUtils.toastMessage(0, "上传失败，请重试");
                    dismissDialog();
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_merchant;
    }
}
