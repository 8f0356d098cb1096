/*
 * Shows one post with its paged comments and lets the user comment on it, reply to a comment or,
 * for their own post, delete it. Control starts in init with getDynamicDetail. When that succeeds
 * it stores mDetailBean and calls initHeader, which builds the list header and then requests the
 * first comment page, so comments are never loaded before the post. getDynamicComm and setData
 * share mPage and total to drive refresh and load more. The send button picks addComment or
 * addChildComm from the isSonComm reply state, and both reload page 1 after a success. Deleting
 * posts a DeleteDynamicBus event and closes the screen.
 */
package com.seldanix.finger.activity.comm;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.comm.CommentHeadAdapter;
import com.seldanix.finger.adapter.comm.DynamicImageAdpater;
import com.seldanix.finger.adapter.comm.DynamicInfoAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.DeleteDynamicBus;
import com.seldanix.finger.bean.dynamic.CommentBean;
import com.seldanix.finger.bean.dynamic.DynamicDetailBean;
import com.seldanix.finger.bean.dynamic.MediaListBean;
import com.seldanix.finger.dialog.DynamicOperateDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */
@Deprecated
public class DynamicDetailActivity extends BaseActivity {
    /**
     * EXTRAS_ID carries the post id as a long and EXTRAS_MYSELF a boolean; the title bar gets the
     * delete menu only when EXTRAS_MYSELF is true.
     */
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_MYSELF = "extras.myself";
    private boolean isMySelf;
    private long mId;
    private DynamicInfoAdapter mInfoAdapter;
    private DynamicImageAdpater mImageAdpater;
    private StateView mStateView;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mMsgEditText;

    /**
     * mPage is the 1-based page number of the next comment request; a refresh and a posted comment
     * reset it to 1, and setData advances it only while more comments remain. total is the
     * server's comment count from the last page response.
     */
    private int mPage = 1;
    private int total;
    private DynamicOperateDialog mOperateDialog;
    private TextView mSendTextView;
    /**
     * mDetailBean stays null until the detail request succeeds; addComment and getDynamicComm
     * check it and return early while it is null.
     */
    private DynamicDetailBean mDetailBean;

    //标记是否是回复子评论
    private boolean isSonComm = false;
    /**
     * mReceivedId and mCommid hold the user id and comment id of the reply target picked in the
     * item-child click listener; only addChildComm reads them.
     */
    private String mReceivedId = "";
    private String mCommid = "";
    /**
     * mCommCount mirrors the header's comment count, so a successful top-level comment can raise
     * the label locally without reloading the post.
     */
    private int mCommCount = 0;
    private TextView commentNumTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void init() {
        initTitleBar("动态详情", true);
        // getExtras() returns null when the intent has no extras, so callers must start this
        // screen with at least EXTRAS_ID set.
        mId = getIntent().getExtras().getLong(EXTRAS_ID);
        isMySelf = getIntent().getExtras().getBoolean(EXTRAS_MYSELF,false);
        RecyclerView mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mStateView = findView(R.id.state_view);
        mRefreshLayout = findView(R.id.refreshLayout);
        mMsgEditText = findView(R.id.et_msg);
        mSendTextView = findView(R.id.tv_send);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInfoAdapter = new DynamicInfoAdapter();

        mRecyclerView.setAdapter(mInfoAdapter);
        // Only the post detail is requested here; the first comment page is fetched from
        // initHeader once mDetailBean exists.
        getDynamicDetail();
        if (isMySelf){
            addRightImageView(R.drawable.ic_asset_more, v -> {
                // A tap while the dialog is still visible is ignored, so taps cannot stack several
                // dialogs; otherwise a fresh dialog replaces the old reference, which
                // deleteDynamic later dismisses.
                if (mOperateDialog!=null&&mOperateDialog.isShowing()){
                    return;
                }
                mOperateDialog = new DynamicOperateDialog(this);
                mOperateDialog.setOnDynamicOperateListener(operation -> {
                    // Operation 0 is the only one handled; any other value from the dialog does
                    // nothing.
                    if (operation==0){
                        //删除
                        deleteDynamic();
                    }
                });
                mOperateDialog.show();
            });
        }
    }


    @SuppressLint("SetTextI18n")
    private void initHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_layout, null);
        ImageView headView = headerView.findViewById(R.id.iv_head);
        TextView nameView = headerView.findViewById(R.id.tv_name);
        TextView contentView = headerView.findViewById(R.id.tv_content);
        RecyclerView rvImage = headerView.findViewById(R.id.rv_image);
        commentNumTextView = headerView.findViewById(R.id.tv_comment_num);
        TextView likeNumTextView = headerView.findViewById(R.id.tv_like_num);
        RecyclerView rvComment = headerView.findViewById(R.id.rv_comment);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdpater = new DynamicImageAdpater();
        rvImage.setAdapter(mImageAdpater);
        mImageAdpater.addData(mDetailBean.getMediaList());
        ImageUtils.loadImage(headView, mDetailBean.getHeadPronImg(), 0);
        nameView.setText(mDetailBean.getNickname());
        contentView.setText(mDetailBean.getMsg());
        mCommCount = mDetailBean.getCommentNum();
        commentNumTextView.setText("评论" + mCommCount);
        likeNumTextView.setText("点赞" + mDetailBean.getGoodNum());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvComment.setLayoutManager(layoutManager);
        CommentHeadAdapter headAdapter = new CommentHeadAdapter();
        rvComment.setAdapter(headAdapter);
        // The horizontal row is filled with four empty strings; what each entry shows is up to
        // CommentHeadAdapter.
        List<String> datas = new ArrayList<>();
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        headAdapter.addData(datas);
        mInfoAdapter.addHeaderView(headerView);
        mImageAdpater.setOnItemClickListener((baseAdapter, view, position) -> {
            // The path list is rebuilt from the media list in the same order as the grid, so the
            // clicked position opens the matching image in the preview.
            List<MediaListBean> images = mDetailBean.getMediaList();
            if (images != null) {
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imgList.add(images.get(i).getMediaPath());
                }
                ZjUtils.imagePreview(DynamicDetailActivity.this, position, imgList, 0);
            }
        });
        //初始化内容后，请求获取评论数据
        getDynamicComm();
    }

    @Override
    protected void setListeners() {
        mSendTextView.setOnClickListener(v -> {
            // The text is trimmed before the check, so input of only spaces is rejected before any
            // request or loading dialog.
            String msg = mMsgEditText.getText().toString().trim();
            if (StringUtils.isEmpty(msg)) {
                ToastUtils.toastMessage(0, "请输入评论内容");
                return;
            }
            showLoadingDialog("正在评论...");
            // isSonComm is set by tapping a comment author's name and sends the text as a reply to
            // that comment instead of a new comment on the post.
            if (!isSonComm){
                //评论动态
                addComment(msg);
            }else {
                //回复评论
                addChildComm(msg);
            }

        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting the page before fetching makes the response take the replace branch in
            // getDynamicComm rather than appending.
            mPage = 1;
            getDynamicComm();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getDynamicComm();
        });
        mInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only an item's name view turns on reply mode. The mode stays on until a reply
            // succeeds, so a failed reply keeps the same target.
            if (view.getId() == R.id.tv_name){
                //是回复子评论
                isSonComm  = true;
                CommentBean commentBean = (CommentBean) adapter.getItem(position);
                mReceivedId = String.valueOf(commentBean.getUserInfoId());
                mCommid = String.valueOf(commentBean.getTrendsCommentId());
                mMsgEditText.setHint("回复"+commentBean.getNickname());
                mMsgEditText.setFocusable(true);
                mMsgEditText.requestFocus();
                SystemUtils.showSoftInput(this,0);
            }
        });
    }


    /**
     * Fetches the post. On success with a parseable bean it builds the header, which starts the
     * comment load; otherwise the state view shows an error.
     */
    private void getDynamicDetail() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicDetail(ZjUtils.getToken(), String.valueOf(mId))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        //初始化动态信息
                        mDetailBean = ZjUtils.getDataBean(object, DynamicDetailBean.class);
                        if (mDetailBean != null) {
                            initHeader();
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage("获取数据失败");
                    }
                });
    }
    private void  deleteDynamic(){
        showLoadingDialog("正在操作....");
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", String.valueOf(mId));
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteDynamic(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissDialog();
                        // Other screens can subscribe to DeleteDynamicBus on the default EventBus
                        // to drop the deleted post before this screen finishes.
                        EventBus.getDefault().post(new DeleteDynamicBus());
                        // mOperateDialog is set at this point because deleteDynamic is only
                        // reached from that dialog's listener.
                        mOperateDialog.dismiss();
                        ToastUtils.toastMessage(0, "删除成功");
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        mOperateDialog.dismiss();
                        ToastUtils.toastMessage(0, ""+e.msg);
                    }
                });
    }
    private void addComment(String msg) {
        if (mDetailBean == null) {
            dismissDialog();
            return;
        }
        RetrofitManager.getInstance().createService(ApiService.class)
                .addComment(ZjUtils.getToken(), String.valueOf(mDetailBean.getTrendsId()), msg)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissDialog();
                        mMsgEditText.setText("");
                        SystemUtils.hideSoftInput(DynamicDetailActivity.this);
                        ToastUtils.toastMessage(0, "评论成功！");
                        // The local count goes up only for top-level comments; replies in
                        // addChildComm leave the header count unchanged.
                        if (commentNumTextView != null) {
                            commentNumTextView.setText("评论" + (++mCommCount));
                        }
                        mPage = 1;
                        // autoRefresh fires the refresh listener, which reloads page 1 so the new
                        // comment appears in the list.
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "评论失败，请重试");
                    }
                });
    }

    /**
     * Sends the reply to the comment and user stored by the name-tap listener, then leaves reply
     * mode and restores the default hint. This happens only on success, so an error keeps reply
     * mode and its target.
     */
    private void addChildComm(String msg){
        RetrofitManager.getInstance().createService(ApiService.class)
                .addChildComment(ZjUtils.getToken(), mCommid, mReceivedId, msg)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissDialog();
                        //重置回复的hint
                        isSonComm = false;
                        mMsgEditText.setText("");
                        mMsgEditText.setHint("写评论");
                        SystemUtils.hideSoftInput(DynamicDetailActivity.this);
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"评论成功！");
                        mPage = 1;
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"评论失败，请重试");
                    }
                });
    }

    /**
     * Loads page mPage with a page size of 15. Without a detail bean it only ends any running
     * refresh or load-more animation, so the layout does not keep spinning.
     */
    private void getDynamicComm() {
        if (mDetailBean == null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicComm(ZjUtils.getToken(), String.valueOf(mDetailBean.getTrendsId()), String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        total = jsonObject.getIntValue("total"); //获取数据总数
                        List<CommentBean> commentBeans = ZjUtils.getListData(object, CommentBean.class);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // A non-empty first page turns load more back on and clears a no-more-data
                        // flag left from an earlier end of list before replacing the data. An
                        // empty page only stops the animations and keeps whatever list is shown.
                        if (commentBeans != null && commentBeans.size() > 0) {
                            if (mPage == 1) {
                                mRefreshLayout.setEnableLoadMore(true);
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.resetNoMoreData();
                                setData(true, commentBeans);
                            } else {
                                setData(false, commentBeans);
                            }
                        } else {
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_CONTENT);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });


    }

    private void setData(boolean isRefresh, List<CommentBean> commentBeans) {
        int size = commentBeans == null ? 0 : commentBeans.size(); //本次请求到的数据条数
        //比较一下数据数量
        if (((isRefresh ? 0 : mInfoAdapter.getData().size()) + size) < total) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mInfoAdapter.setNewData(commentBeans);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else {
            mInfoAdapter.addData(commentBeans);
        }
    }

}
