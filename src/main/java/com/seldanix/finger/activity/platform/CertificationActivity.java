/*
 * Collects uploaded images for a business license, both sides of an ID card and any extra
 * documents required by a category, then hands their URLs back to the caller. `init` reads the
 * category id and any already-uploaded URLs from the extras, shows those images, and loads the
 * extra-document list through `getDocument`. Each tap opens the image picker with a request code
 * naming the slot. `onActivityResult` compresses the first picked image, and `uploadImage` sends
 * it, routing the returned URL by that code either into a field or into the document row at
 * `mPosition`. The upload button checks the three required URLs and returns them plus a JSON array
 * of the extra documents that have a URL.
 */
package com.seldanix.finger.activity.platform;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.CompressImageUtils;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.platform.DocumentListAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.DocumentBean;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台 资质认证
 */

public class CertificationActivity extends BaseActivity {

    /**
     * Extra keys the caller uses to pass existing image URLs and the category id into this screen.
     */
    public static final String EXTRAS_POSITIVE = "extras.Positive";
    public static final String EXTRAS_NEGATIVE = "extras.Negative";
    public static final String EXTRAS_LICENSE = "extras.License";
    public static final String EXTRAS_CATEID = "extras.cateId";

    /**
     * Request codes tell `onActivityResult` and `uploadImage` which slot a picked image fills;
     * `REQUEST_ELSE_CODE` is paired with `mPosition`.
     */
    private static final int REQUEST_POSITIVE_CODE = 2;
    private static final int REQUEST_NEGATIVE_CODE = 3;
    private static final int REQUEST_LICENSE_CODE = 1;
    private static final int REQUEST_ELSE_CODE = 4;

    private RecyclerView mRecyclerView;

    private RelativeLayout mLicenseLayout;

    private ImageView mLicenseImageView;

    private ImageView mPositiveImageView;

    private ImageView mPositiveAddView;

    private ImageView mNegativeAddView;

    private ImageView mNegativeImageView;

    private Button mUploadButton;

    /**
     * Front-side ID image URL. It is empty when none is given, and is replaced after each
     * successful upload.
     */
    private String mPositiveUrl;

    private String mNegativeIUrl;

    private String mLicenseUrl;

    /**
     * Category id sent to `getDocumentList` to learn which extra documents apply.
     */
    private String mCateId;

    private DocumentListAdapter mAdapter;

    private StateView mStateView;

    private LinearLayout mElseLayout;

    /**
     * Row of the extra-document list last tapped. It is read only when an upload returns, so it
     * names the most recently tapped row.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void init() {
        initTitleBar("资质认证",true);
        // `getExtras()` must be non-null. The category id has no default, while the three URLs
        // default to "".
        mCateId = getIntent().getExtras().getString(EXTRAS_CATEID);
        mPositiveUrl = getIntent().getExtras().getString(EXTRAS_POSITIVE,"");
        mNegativeIUrl = getIntent().getExtras().getString(EXTRAS_NEGATIVE,"");
        mLicenseUrl = getIntent().getExtras().getString(EXTRAS_LICENSE,"");

        mLicenseLayout = findView(R.id.license_layout);
        mLicenseImageView = findView(R.id.licenseImageView);
        TextView textView1 = findView(R.id.tv_license);
        mPositiveImageView = findView(R.id.iv_positive);
        mPositiveAddView = findView(R.id.positive_add);
        TextView textView2 = findView(R.id.tv_positive);
        mNegativeImageView = findView(R.id.iv_negative);
        mNegativeAddView = findView(R.id.negative_add);
        TextView textView3 = findView(R.id.tv_negative);
        mUploadButton = findView(R.id.btn_upload);

        mRecyclerView = findView(com.yuyh.library.imgsel.R.id.recyclerView);
        mElseLayout = findView(R.id.elseLayout);
        mStateView = findView(R.id.state_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Extra documents are laid out side by side in a horizontal list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new DocumentListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // This message stays until `getDocument` answers and switches the state view to content.
        mStateView.setMessage("初始化数据中...");

        // Previews are loaded only for slots that already have a URL from the caller.
        if (!StringUtils.isEmpty(mPositiveUrl)) {
            ImageUtils.loadImage(mPositiveImageView, mPositiveUrl, -1);
        }

        if (!StringUtils.isEmpty(mNegativeIUrl)) {
            ImageUtils.loadImage(mNegativeImageView, mNegativeIUrl, -1);
        }

        if (!StringUtils.isEmpty(mLicenseUrl)) {
            ImageUtils.loadImage(mLicenseImageView, mLicenseUrl, -1);
        }

        getDocument();
    }

    @Override
    protected void setListeners() {
        mPositiveAddView.setOnClickListener(view -> {
            takePic(REQUEST_POSITIVE_CODE);
        });

        mNegativeAddView.setOnClickListener(v -> {
            takePic(REQUEST_NEGATIVE_CODE);
        });

        mLicenseLayout.setOnClickListener(v -> {
            takePic(REQUEST_LICENSE_CODE);
        });

        // The position is stored before opening the picker because the upload result arrives later
        // without it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            takePic(REQUEST_ELSE_CODE);
        });

        mUploadButton.setOnClickListener(v -> {

            // The checks run license, then ID front, then ID back; only the first missing one is
            // reported.
            if (StringUtils.isEmpty(mLicenseUrl)){
                ToastUtils.toastMessage(0,"请上传营业执照");
                return;
            }

            if (StringUtils.isEmpty(mPositiveUrl)){
                ToastUtils.toastMessage(0,"请上传身份证头像面");
                return;
            }

            if (StringUtils.isEmpty(mNegativeIUrl)){
                ToastUtils.toastMessage(0,"请上传身份证国徽面");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("license_image",mLicenseUrl);
            intent.putExtra("positive_image",mPositiveUrl);
            intent.putExtra("negative_image",mNegativeIUrl);

            // Only rows with an uploaded URL are sent, each as `{categoryPaperId, paperPath}`. For
            // example, three rows with one uploaded give a one-element array. With no rows the
            // extra is "[]".
            List<DocumentBean> list = mAdapter.getData();
            JSONArray jsonArray = new JSONArray();
            if (Utils.notEmpty(list)){
                for (int i = 0 ; i < list.size() ; i++){
                    DocumentBean bean = list.get(i);
                    JSONObject jsonObject = new JSONObject();
                    if (!StringUtils.isEmpty(bean.getUrl())){
                        jsonObject.put("categoryPaperId",bean.getCategoryPaperId());
                        jsonObject.put("paperPath",bean.getUrl());
                        jsonArray.add(jsonObject);
                    }
                }
            }

            intent.putExtra("else_image", jsonArray.toString());
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    /**
     * 拍照或选择图片
     */
    private void takePic(int requestCode){
        // Single selection with the camera option and no cropping; only the first returned path is
        // ever used.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#d450db"))
                .backResId(R.drawable.ic_back)
                .title("拍照或图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#d450db"))
                .allImagesText("所有图片")
                .needCrop(false)
                .needCamera(true)
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            if (data != null) {
                // The picker returns the chosen paths under "result".
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                if (pathList.size() > 0) {
                    //压缩图片
                    CompressImageUtils.compressImage(this, pathList.get(0), new CompressImageUtils.OnCompressImageListner() {
                        @Override
                        public void onCompressSuccess(String filePath) {
                            runOnUiThread(() -> uploadImage(filePath, requestCode));
                        }

                        @Override
                        public void onCompressFailed() {
                            runOnUiThread(() -> {
                                dismissDialog();
                                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取系列文件
     * */
    private void getDocument(){
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDocumentList(mCateId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>(){

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Success and failure both show the content. On an empty list or an error
                        // the extra section is hidden, leaving only the three required images.
                        mStateView.setState(StateView.STATE_CONTENT);
                        ZLoger.i("getDocument  " + response.toString());
                        List<DocumentBean> list = ZjUtils.getListOfData(response,DocumentBean.class);
                        if (Utils.notEmpty(list)){
                            mAdapter.setNewData(list);
                        } else {
                            mElseLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_CONTENT);
                        mElseLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImage(String fileName,int code){
        // The dialog stays up until the upload callback dismisses it on either outcome.
        showLoadingDialog("上传中...");
        Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", fileName, 1, new Utils.ImageUploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                runOnUiThread(() -> {
                    dismissDialog();

                    // The code picks the slot. Any code other than the three fixed ones is treated
                    // as an extra document and written to row `mPosition`.
                    if (code == REQUEST_POSITIVE_CODE) {
                        mPositiveUrl = imageUrl;
                        ImageUtils.loadImage(mPositiveImageView,mPositiveUrl,-1);
                    } else if (code == REQUEST_NEGATIVE_CODE){
                        mNegativeIUrl = imageUrl;
                        ImageUtils.loadImage(mNegativeImageView,mNegativeIUrl,-1);
                    } else if (code == REQUEST_LICENSE_CODE){
                        mLicenseUrl = imageUrl;
                        ImageUtils.loadImage(mLicenseImageView,mLicenseUrl,5);
                    } else {
                        // The row's bean gets the new URL and the list is refreshed, so the button
                        // handler later includes it in the JSON array.
                        DocumentBean data = mAdapter.getItem(mPosition);
                        data.setUrl(imageUrl);
                        mAdapter.getData().set(mPosition,data);
                        mAdapter.notifyDataSetChanged();

                    }
                });

            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    dismissDialog();
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                });

            }
        });
    }
}
