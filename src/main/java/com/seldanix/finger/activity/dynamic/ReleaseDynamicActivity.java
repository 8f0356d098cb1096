/*
 * Lets the user compose and publish a text post with an optional location and attached media:
 * either one video or images added one pick at a time. init binds a three-column grid adapter to
 * the shared mDatas list and then either shows an intro stub or adds the publish action straight
 * away. Media picked through the dialog comes back in onActivityResult. Images are compressed and
 * uploaded; a video is uploaded first and its thumbnail second. Each successful upload appends a
 * ReleaseImageBean to mDatas on the UI thread. Publishing turns the adapter list into a JSON array
 * of URLs and sends it with the text and a JSON-encoded address; success broadcasts
 * UpdateDynamicBus and closes the screen.
 */
package com.seldanix.finger.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.adapter.PicChooseAdapter;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.bean.ReleaseImageBean;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.imagePicker.ImagePicker;
import com.seldanix.commonlib.imagePicker.bean.MediaFile;
import com.seldanix.commonlib.utils.CompressImageUtils;
import com.seldanix.commonlib.utils.FastClickUtils;
import com.seldanix.commonlib.utils.FileUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.UpdateDynamicBus;
import com.seldanix.finger.dialog.DynamicRelaseDialog;
import com.seldanix.finger.utils.GlideLoader;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.business.session.activity.VideoRecordActivity;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReleaseDynamicActivity extends BaseActivity {

    private RecyclerView mRecyclerView;

    private PicChooseAdapter mAdapter;

    /**
     * The three request codes tell onActivityResult which launched screen is returning: location,
     * picker or recorder.
     */
    private static final int REQUEST_ADDRESS_CODE = 0x00;

    private static final int REQUEST_LIST_CODE = 0x01;

    private static final int REQUEST_RECORD_CODE = 0x02;

    private EditText mContentEdit;

    /**
     * Coordinates stay 0 until a location result arrives, and they are sent even if no location
     * was ever chosen.
     */
    private double mLongitude = 0;

    private double mLatitude = 0;

    /**
     * This same list instance is handed to the adapter in init, so adding to it and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<ReleaseImageBean> mDatas = new ArrayList<>();

    /**
     * Result extras keys read from the location screen's reply; EXTRAS_FIRST is read from this
     * screen's own starting intent.
     */
    public final static String EXTRAS_ADDRESS = "extras.address";

    public final static String EXTRAS_LONGITUDE = "extras.longitude";

    public final static String EXTRAS_LATITUDE = "extras.latitude";

    public final static String EXTRAS_FIRST = "extras.first";

    private TextView mLocationTextView;

    /**
     * Stays empty until a location is chosen; realseDynamic sends it either way inside the address
     * JSON.
     */
    private String mAddress = "";

    private ViewStub mViewStub;

    @Override
    protected void init() {

        initTitleBar("发动态", true);
        mContentEdit = findView(R.id.et_content);
        mRecyclerView = findView(R.id.recyclerView);
        mLocationTextView = findView(R.id.tv_location);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PicChooseAdapter();
        mAdapter.setList(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // The starting intent must carry an extras bundle. When EXTRAS_FIRST is true, the publish
        // action is not added until the stub's button is pressed.
        if (getIntent().getExtras().getBoolean(EXTRAS_FIRST)) {
            showViewStub();
        } else {
            showRelaseDynamic();
        }

    }

    private void showViewStub() {
        mViewStub = findView(R.id.vs_view);
        // The ViewStub can be inflated only once, so this path runs at most once per screen
        // instance.
        View view = mViewStub.inflate();
        Button button = view.findViewById(R.id.btn_release);
        button.setOnClickListener(v -> {
            mViewStub.setVisibility(View.GONE);
            showRelaseDynamic();
        });
    }

    private void showRelaseDynamic() {
        addRightTextView("发布", v -> {
            String content = mContentEdit.getText().toString().trim();
            // Text is required; media alone cannot be published.
            if (StringUtils.isEmpty(content)) {
                ToastUtils.toastMessage(0, "请填写动态内容");
                return;
            }
            String media = "";
            List<ReleaseImageBean> datas = mAdapter.getList();
            if (datas != null && datas.size() > 0) {
                JSONArray array = new JSONArray();
                // Only the first item's type is checked. A type 2 (video) bean gives a two-element
                // array: its image URL (the uploaded thumbnail), then its video URL. Otherwise
                // every item contributes its image URL, so two images give ["url1","url2"].
                if (datas.get(0).getType() == 2) {
                    array.add(datas.get(0).getImageUrl());
                    array.add(datas.get(0).getVideoUrl());
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        array.add(datas.get(i).getImageUrl());
                    }
                }
                // With no items, media stays empty and realseDynamic leaves out the media
                // parameter.
                media = array.toString();
            }
            // The fast-click guard comes after validation, so a rapid second tap is dropped before
            // a second loading dialog or request starts.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            showLoadingDialog("正在发表...");
            SystemUtils.hideSoftInput(this);
            realseDynamic(content, media);
        });
    }


    @Override
    protected void setListeners() {
        // The chosen address and coordinates come back through onActivityResult under
        // REQUEST_ADDRESS_CODE.
        mLocationTextView.setOnClickListener(v -> jumpActivityForResult(LocationActivity.class, REQUEST_ADDRESS_CODE));
        mAdapter.setAddImageListener(() -> {
            DynamicRelaseDialog dialog = new DynamicRelaseDialog(ReleaseDynamicActivity.this, new DynamicRelaseDialog.OnDynamicRelaseChooseListener() {
                @Override
                public void onRecordClick() {
                    VideoRecordActivity.start(ReleaseDynamicActivity.this, Environment.getExternalStorageDirectory() + "/zjh", 259, REQUEST_RECORD_CODE);
                }

                @Override
                public void onTakeClick() {
                    ImagePicker.getInstance()
                            .setTitle("相册与视频")
                            .showImage(true)
                            .showVideo(true)
                            .setMaxCount(1)
                            .setImageLoader(new GlideLoader())
                            .start(ReleaseDynamicActivity.this, REQUEST_LIST_CODE);
                }
            });
            dialog.show();
        });
    }


    /**
     * The address parameter is a JSON object string holding the address, longitude and latitude.
     * Without a chosen location, it carries an empty address and zero coordinates.
     */
    private void realseDynamic(String content, String media) {
        Map<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        object.put("address", mAddress);
        object.put("longitude", mLongitude);
        object.put("latitude", mLatitude);
        params.put("address", object.toString());
        if (!StringUtils.isEmpty(media)) {
            params.put("media", media);
        }
        params.put("msg", content);
        // Sends the token and parameter map; RxHelper delivers the callbacks on the main thread,
        // so the dialog and toasts can be touched directly.
        RetrofitManager.getInstance().createService(ApiService.class)
                .realseDynamic(
                        ZjUtils.getToken(),
                        params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject array) {
                        ToastUtils.toastMessage(0, "发表成功！");
                        // Tells any EventBus subscribers that the post list changed before this
                        // screen finishes.
                        EventBus.getDefault().post(new UpdateDynamicBus());
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the screen stays open with the text and media intact, so
                        // publishing can simply be retried.
                        dismissDialog();
                        ToastUtils.toastMessage(0, "发表失败，请重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            // Only the first selected item is used, which matches the picker's limit of one.
            List<MediaFile> selectImages = (List<MediaFile>) data.getSerializableExtra("selectItems");
            MediaFile mediaFile = selectImages.get(0);
            showLoadingDialog("上传中...");
            // A positive duration marks a video. Its thumbnail is extracted synchronously here,
            // then the video and thumbnail are uploaded in sequence.
            if (mediaFile.getDuration() > 0) {//表示视频
                uploadVideo(mediaFile.getPath(), getVideoThumbnail(mediaFile.getPath()));
            } else {
                CompressImageUtils.compressImage(this, mediaFile.getPath(), new CompressImageUtils.OnCompressImageListner() {
                    @Override
                    public void onCompressSuccess(String imgPath) {
                        uploadImage(imgPath, "", "");
                    }

                    @Override
                    public void onCompressFailed() {
                        // Failure work is posted to the UI thread for the dialog and toast. The
                        // success path needs no wrapping because uploadImage posts its own UI
                        // work.
                        ReleaseDynamicActivity.this.runOnUiThread(() -> {
                            dismissDialog();
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                        });
                    }
                });
            }
        } else if (requestCode == REQUEST_ADDRESS_CODE && resultCode == Activity.RESULT_OK && null != data) {
            mAddress = data.getStringExtra(EXTRAS_ADDRESS);
            // Missing coordinates default to 0. An empty address puts back the placeholder label
            // instead of showing a blank.
            mLongitude = data.getDoubleExtra(EXTRAS_LONGITUDE, 0);
            mLatitude = data.getDoubleExtra(EXTRAS_LATITUDE, 0);
            if (!StringUtils.isEmpty(mAddress)) {
                mLocationTextView.setText(mAddress);
            } else {
                mLocationTextView.setText("所在位置");
            }
        } else if (requestCode == REQUEST_RECORD_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The recorder returns a photo path on its own, or a video path plus a path that is
            // passed on as the video's thumbnail image.
            String path = data.getStringExtra("EXTRA_DATA_FILE_NAME");
            String videoPath = data.getStringExtra("EXTRA_VIDEO_PATH");
            ZLoger.e("path  " + path + "  " + videoPath);
            showLoadingDialog("上传中...");
            if (StringUtils.isEmpty(videoPath)) {//照片
                CompressImageUtils.compressImage(this, path, new CompressImageUtils.OnCompressImageListner() {
                    @Override
                    public void onCompressSuccess(String imgPath) {
                        uploadImage(imgPath, "", "");
                    }

                    @Override
                    public void onCompressFailed() {
                        ReleaseDynamicActivity.this.runOnUiThread(() -> {
                            dismissDialog();
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                        });
                    }
                });
            } else {//视频
                uploadVideo(videoPath, path);
            }
        }
    }

    /**
     * 视频上传成功后再上传图片
     */
    private void uploadImage(String path, String videoPath, String videoUrl) {
        // Uploads the image at path. The callback builds a bean from the local path and returned
        // URL. An empty videoUrl marks a plain image (type 1); otherwise the bean is a video (type
        // 2) that keeps the local video path and uploaded video URL. The loading dialog is
        // dismissed here, at the end of either chain.
        Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", path, 1, new Utils.ImageUploadCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                ReleaseDynamicActivity.this.runOnUiThread(() -> {
                    dismissDialog();
                    ReleaseImageBean bean = new ReleaseImageBean(path, imgUrl);
                    if (StringUtil.isEmpty(videoUrl)) {
                        bean.setType(1);
                    } else {
                        bean.setType(2);
                        bean.setVideoPath(videoPath);
                        bean.setVideoUrl(videoUrl);
                        // After a video is attached, the adapter is capped at one item, so the
                        // video cannot be mixed with images.
                        mAdapter.setSelectMax(1);
                    }
                    // The list is mutated only on the UI thread, where the adapter reads it.
                    mDatas.add(bean);
                    mAdapter.notifyDataSetChanged();
                });

            }

            @Override
            public void onFailure() {
                ReleaseDynamicActivity.this.runOnUiThread(() -> {
                    ToastUtils.toastMessage(0, "图片上传失败，请重试");
                    dismissDialog();
                });
            }
        });
    }

    /**
     * The loading dialog shown in onActivityResult stays up across both uploads; only uploadImage
     * or a failure here dismisses it.
     */
    private void uploadVideo(String videoPath, String imgPath) {
        Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", videoPath, 1, new Utils.ImageUploadCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                ReleaseDynamicActivity.this.runOnUiThread(() -> {
                    // The URL returned for the video is passed on as videoUrl, so the thumbnail
                    // upload can build a bean holding both URLs.
                    uploadImage(imgPath, videoPath, imgUrl);
                });

            }

            @Override
            public void onFailure() {
                ReleaseDynamicActivity.this.runOnUiThread(() -> {
                    ToastUtils.toastMessage(0, "视频上传失败，请重试");
                    dismissDialog();
                });
            }
        });
    }

    /**
     * 获取缩略图
     */
    private String getVideoThumbnail(String filePath) {
        Bitmap bitmap;
        // Runs on the main thread from onActivityResult. getFrameAtTime with no argument lets the
        // retriever pick the frame.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(filePath);
        bitmap = media.getFrameAtTime();
        try { media.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on
        // A millisecond timestamp name keeps successive thumbnails in the cache directory from
        // overwriting each other. The returned path is whatever saveBitmap reports for the written
        // file.
        String imageName = System.currentTimeMillis() + ".png";
        String dirPath = FileUtils.getDiskCacheDir(this, "cache");
        return FileUtils.saveBitmap(this, bitmap, imageName, dirPath);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide et_content, recyclerView, tv_location and vs_view, which init
        // and showViewStub look up.
        return R.layout.activity_release_dynamic;
    }
}
