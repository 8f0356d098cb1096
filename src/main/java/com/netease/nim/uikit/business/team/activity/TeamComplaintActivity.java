/*
 * Collects a complaint about a team and posts it to the server. init sets up a single-column list
 * of complaint reasons loaded from the network and a three-column picture grid capped at six
 * images. setListeners toggles reason selection into mSelectList, keeps a live character counter,
 * opens the image picker and validates input before submitting. Each picked image is compressed
 * and uploaded, and it is added to mDatas, the list the picture adapter shares, only when the
 * upload succeeds. Submit sends the team id, the trimmed reason text, a JSON array of image URLs
 * and the comma-joined reason ids, then closes the screen on success.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.radius.RadiusTextView;
import com.seldanix.commonlib.adapter.PicChooseAdapter;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.bean.ReleaseImageBean;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.CommService;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.CompressImageUtils;
import com.seldanix.commonlib.utils.FastClickUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.StateView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.adapter.ComplaintAdapter;
import com.netease.nim.uikit.business.team.model.ComplaintBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamComplaintActivity extends BaseActivity {
    public static final String EXTRAS_TEAM_ID = "extras.teamId";
    /**
     * Filled in init from EXTRAS_TEAM_ID and sent as the crowdkey parameter.
     */
    private String mTeamId = "";
    private EditText mEtReason;
    private TextView mTvWordNum;
    private RecyclerView mRvPic,mRecyclerView;
    private TextView mTvPicNum;
    private RadiusTextView mTvSubmit;
    private StateView mStateView;
    private PicChooseAdapter mAdapter;
    private ComplaintAdapter mComplaintAdapter;
    /**
     * Offset added to the text length in the counter label; nothing in this class changes it from
     * 0, so the counter equals the typed length.
     */
    private int num = 0;
    /**
     * Character limit enforced by the text watcher in afterTextChanged.
     */
    public int mMaxNum = 300;
    /**
     * Reasons the user has ticked, in click order; getChooseId joins their ids in that same order.
     */
    private List<ComplaintBean> mSelectList = new ArrayList<>();
    /**
     * The same list object is handed to the picture adapter in init, so adding to it and then
     * notifying the adapter updates the grid.
     */
    private List<ReleaseImageBean> mDatas = new ArrayList<>();
    /**
     * Request code that ties the picker launch to its result in onActivityResult.
     */
    private static final int REQUEST_LIST_CODE = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_complaint;
    }

    @Override
    protected void init() {
        initTitleBar("投诉", true);
        // The intent must carry extras containing EXTRAS_TEAM_ID; getExtras() is used without a
        // null check.
        mTeamId = getIntent().getExtras().getString(EXTRAS_TEAM_ID);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mEtReason = (EditText) findView(R.id.et_reason);
        mTvWordNum = (TextView) findView(R.id.tv_word_num);
        mRvPic = (RecyclerView) findView(R.id.tv_pic);
        mTvPicNum = (TextView) findView(R.id.tv_upload_num);
        mTvSubmit = (RadiusTextView) findView(R.id.tv_submit);
        mStateView = (StateView) findView(R.id.state_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mComplaintAdapter = new ComplaintAdapter();
        mRecyclerView.setAdapter(mComplaintAdapter);
        mTvWordNum.setText("0/300");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvPic.setLayoutManager(gridLayoutManager);
        mAdapter = new PicChooseAdapter();
        // The adapter gets mDatas itself, so mAdapter.getList() at submit time reflects the
        // uploads added in uploadImage.
        mAdapter.setList(mDatas);
        mRvPic.setAdapter(mAdapter);
        // Caps the grid at six pictures, matching the x/6 shown by setPicNum.
        mAdapter.setSelectMax(6);
        setPicNum(0);
        // Reasons load asynchronously; the list stays empty until onSuccess fills it.
        getComplaintReason();
    }

    /**
     * Requests the reason list with the login token and delivers the result on the main thread
     * through RxHelper. A non-empty parsed list fills the adapter; a null or empty list switches
     * the state view to error with a no-data message.
     */
    private void getComplaintReason() {
        RetrofitManager.getInstance().createService(CommService.class)
                .getComplaintReason(Utils.getLoginToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        // Content state is set first, then overridden to error when the parsed
                        // list is empty.
                        mStateView.setState(StateView.STATE_CONTENT);
                        List<ComplaintBean> list = JSONUtils.parseDataToList(json.getJSONArray("data").toJSONString(), ComplaintBean.class);
                        if (list != null&&list.size()>0){
                            mComplaintAdapter.setNewData(list);
                        }else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("暂无数据");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);

                    }
                });
    }

    /**
     * Both outcomes close the loading dialog opened by the submit click; only success finishes the
     * activity, so after a failure the user can retry with the same input.
     */
    private void submitData(Map<String, String> params) {
        RetrofitManager.getInstance().createService(CommService.class)
                .submitTeamCompliant(Utils.getLoginToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "提交成功...");
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "提交失败，请重试");
                    }
                });
    }

    @Override
    protected void setListeners() {
        // Tapping a reason toggles it: whether mSelectList contains the bean decides the branch,
        // and the bean's select flag is kept in step so the adapter can draw it. For example,
        // tapping A, then B, then A leaves only B selected.
        mComplaintAdapter.setOnItemClickListener((adapter, view, position) -> {
            ComplaintBean bean = (ComplaintBean) adapter.getItem(position);
            if (mSelectList.contains(bean)){
                mSelectList.remove(bean);
                mComplaintAdapter.getData().get(position).setSelect(false);
            }else {
                mSelectList.add(bean);
                mComplaintAdapter.getData().get(position).setSelect(true);
            }
            mComplaintAdapter.notifyDataSetChanged();
        });
        mEtReason.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can compare its length with mMaxNum.
                wordNum = s;
            }


            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows num plus the current length, so 12 typed characters read
                // 12/300.
                int i = (num + s.length());
                mTvWordNum.setText(i + "/300");
                selectionStart = mEtReason.getSelectionStart();
                selectionEnd = mEtReason.getSelectionEnd();
                // Past the limit, the range from one before selectionStart up to selectionEnd is
                // deleted, the edited text is set back into the field, the caret is moved to the
                // old selectionEnd and a toast warns of the 300-character cap.
                if (wordNum.length() > mMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtReason.setText(s);
                    mEtReason.setSelection(tempSelection);
                    ToastUtils.toastMessage(0,"最多输入300字");
                }
            }
        });
        // Opens the picker in single-select mode with the camera enabled; its result returns to
        // onActivityResult under REQUEST_LIST_CODE.
        mAdapter.setAddImageListener(() -> {
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选, 默认true
                    .multiSelect(false)
                    .btnText("Confirm")
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.WHITE)
                    // 使用沉浸式状态栏
                    .statusBarColor(Color.parseColor("#d450db"))
                    // 返回图标ResId
                    .backResId(R.drawable.ic_back)
                    // 标题
                    .title("拍照或图片")
                    // 标题文字颜色
                    .titleColor(Color.WHITE)
                    .allImagesText("所有图片")
                    .needCrop(false)
                    .needCamera(true)
                    .maxNum(9)
                    .build();

            ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

        });
        // Checks run in order: at least one reason, non-blank text, at least one uploaded image.
        // The first failing check shows a toast and stops the submit.
        mTvSubmit.setOnClickListener(v -> {
            String reason = mEtReason.getText().toString().trim();
            if (mSelectList.size()<1){
                ToastUtils.toastMessage(0,"请选择投诉理由");
                return;
            }
            if (StringUtils.isEmpty(reason)){
                ToastUtils.toastMessage(0, "请输入投诉的理由");
                return;
            }
            if (mAdapter.getList().size() < 1){
                ToastUtils.toastMessage(0, "请上传图片证据");
                return;
            }
            List<ReleaseImageBean> list = mAdapter.getList();
            // Each bean's getImageUrl value goes into a JSON array, so two images become a string
            // like ["u1","u2"] in the img parameter.
            JSONArray imgArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                ReleaseImageBean bean = list.get(i);
                imgArray.add(bean.getImageUrl());
            }
            String imagePath = imgArray.toString();
            // This runs after validation, so when FastClickUtils reports a rapid repeat click no
            // dialog is shown and nothing is sent.
            if (FastClickUtils.isFastClick()){
                return;
            }
            showLoadingDialog("提交中...");
            Map<String, String> params = new HashMap<>();
            params.put("crowdkey", mTeamId);
            params.put("msg", reason);
            params.put("img", imagePath);
            // Selected reason ids joined with commas, for example 3,5.
            params.put("typeId",getChooseId());
            submitData(params);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回数据
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            showLoadingDialog("上传中...");
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Single-select mode returns one path, so only the first entry is used.
            String path = pathList.get(0);
            CompressImageUtils.compressImage(TeamComplaintActivity.this, path, new CompressImageUtils.OnCompressImageListner() {
                @Override
                public void onCompressSuccess(String path) {
                    //压缩成功
                    uploadImage(path);
                }

                @Override
                public void onCompressFailed() {
                    // The failure callback may arrive off the main thread, so the dialog and toast
                    // are posted with runOnUiThread.
                    runOnUiThread(() -> {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                    });
                }
            });
        }
    }

    /**
     * Uploads the compressed file to baseUrl plus uploadFile. On success it stores the local path
     * and the returned data as a new ReleaseImageBean, then refreshes the count and the grid on
     * the main thread; on failure it shows a toast. Both branches close the dialog opened in
     * onActivityResult.
     */
    private void uploadImage(String path) {
        Utils.uploadFile(BaseConfig.baseUrl+"uploadFile", path,1, new Utils.ImageUploadCallback() {
            @Override
            public void onSuccess(String data) {
                runOnUiThread(() -> {
                    dismissDialog();
                    mDatas.add(new ReleaseImageBean(path,data));
                    setPicNum(mDatas.size());
                    mAdapter.notifyDataSetChanged();

                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    ToastUtils.toastMessage(0, "上传失败，请重试");
                    dismissDialog();

                });
            }
        });

    }

    /**
     * The label always shows the cap of 6, so two uploads read (2/6).
     */
    private void setPicNum(int curNum) {
        mTvPicNum.setText("请上传图片证据(" + curNum + "/" + 6 + ")");
    }

    /**
     * Joins the selected reason ids with commas and no trailing comma: ids 3, 5 and 8 give
     * "3,5,8", and an empty selection gives an empty string.
     */
    private String getChooseId(){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectList.size(); i++) {
            ComplaintBean bean = mSelectList.get(i);
            if (i==mSelectList.size()-1){
                builder.append(bean.getId());
            }else {
                builder.append(bean.getId()).append(",");
            }
        }
        return builder.toString();
    }
}
