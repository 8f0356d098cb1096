/*
 * Shows the paged comment list for one dynamic post and lets the user reply to a single comment.
 * init builds the list and loads page 1. Pull-to-refresh and load-more call getDynamicComm, and
 * its result goes through setData, which updates the adapter, mPage and the refresh footer.
 * Tapping a commenter's name switches into reply mode (isSonComm plus the stored comment and user
 * ids) and focuses the host activity's message box. A CommentDynamicBus event then sends the reply
 * through addChildComm, which clears reply mode and reloads page 1.
 */
package com.seldanix.finger.fragment.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.adapter.comm.DynamicInfoAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.CommentDynamicBus;
import com.seldanix.finger.bean.dynamic.CommentBean;
import com.seldanix.finger.bean.dynamic.DynamicDetailBean;
import com.seldanix.finger.databinding.FragmentDynamicCommmentBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicCommentFragment extends BaseDatabingFragment<FragmentDynamicCommmentBinding> {
    /**
     * Next page to request, counting from 1. setData advances it only after a successful page that
     * still leaves rows unloaded, so a failed load-more asks for the same page again.
     */
    private int mPage = 1;
    private DynamicInfoAdapter mInfoAdapter;
    private DynamicDetailBean mDetailBean;
    /**
     * Total row count reported by the server in the latest response; setData compares the loaded
     * rows against it.
     */
    private int total;
    /**
     * Reply mode flag. A name tap sets it, and the back key, closeInput or a successful reply
     * clears it. onCommentEvent sends a reply only while it is true.
     */
    public boolean isSonComm = false;
    /**
     * Receiver user id and parent comment id of the tapped comment, kept as strings for
     * addChildComm and overwritten on each name tap.
     */
    private String mReceivedId = "";
    private String mCommid = "";
    private EditText mMsgEditText;

    /**
     * Passes the post through the arguments Bundle so it survives fragment recreation. onCreate
     * reads it back under the same "bean" key, and getDynamicComm needs it to be non-null.
     */
    public static DynamicCommentFragment getInstance(DynamicDetailBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mDetailBean = (DynamicDetailBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The message box belongs to the host activity, so this cast requires the fragment to sit
        // inside UserDynamicDetailActivity. setListeners uses both this box and the adapter, so
        // init must run before it.
        mMsgEditText = ((UserDynamicDetailActivity)getActivity()).getMsgEdit();
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInfoAdapter = new DynamicInfoAdapter();
        mViewDataBinding.recyclerView.setAdapter(mInfoAdapter);
        getDynamicComm();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Child clicks come from the adapter's rows: the name enters reply mode and aims the box
        // at that comment, and the avatar opens that user's home page.
        mInfoAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if(view.getId() == R.id.tv_name){
                isSonComm = true;
                CommentBean item = (CommentBean) adapter.getItem(position);
                mReceivedId = String.valueOf(item.getUserInfoId());
                mCommid = String.valueOf(item.getTrendsCommentId());
                mMsgEditText.setHint("回复" + item.getNickname());
                mMsgEditText.setFocusable(true);
                mMsgEditText.requestFocus();
                SystemUtils.showSoftInput(getActivity(), 0);
            } else if(view.getId() == R.id.iv_head){
                CommentBean item = (CommentBean) adapter.getItem(position);
                ///跳转到用户主页
                Bundle bundle = new Bundle();
                bundle.putString("extras.nialNo", item.getNailNo());
                bundle.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class,bundle);
            }
        });

        mViewDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 1. Load-more reuses mPage, which setData has already
            // advanced past the last loaded page.
            mPage = 1;
            getDynamicComm();
        });
        mViewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getDynamicComm();
        });
        // Key codes 4 and 1 are KEYCODE_BACK and ACTION_UP, so releasing Back while the box has
        // focus hides the keyboard and drops a pending reply. Returning false still lets the
        // system handle the key.
        mMsgEditText.setOnKeyListener((v, keyCode, event) -> {
            if((keyCode==4) && (event.getAction() == 1)){
                InputMethodManager mInputMethodManager = (InputMethodManager)getActivity().getSystemService("input_method");
                mInputMethodManager.hideSoftInputFromWindow(mMsgEditText.getWindowToken(),0);
                isSonComm = false;
                mMsgEditText.setText("");
                mMsgEditText.setHint("写评论");
            }
            return false;
        });
    }

    /**
     * Requests page mPage of 15 rows for this post. The response's total is stored before setData
     * runs, and setData is told it is a refresh only when page 1 was requested.
     */
    private void getDynamicComm(){
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicComm(ZjUtils.getToken(),String.valueOf(mDetailBean.getTrendsId()),String.valueOf(mPage),String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        total = jsonObject.getIntValue("total");
                        List<CommentBean> list = ZjUtils.getListData(data, CommentBean.class);
                        if (mPage == 1) {
                            // Load-more is re-enabled on every first page because an empty first
                            // page turns it off in setData.
                            mViewDataBinding.refreshLayout.setEnableLoadMore(true);
                            mViewDataBinding.refreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // The callback cannot tell which gesture started the call, so it stops
                        // both the refresh and the load-more spinners. The empty view is shown
                        // only when page 1 failed.
                        if (mPage == 1) {
                            mViewDataBinding.tvNoComment.setVisibility(View.VISIBLE);
                        }
                        mViewDataBinding.refreshLayout.finishRefresh();
                        mViewDataBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * The count includes this page, and a refresh counts only this page. With total 20: first
     * load, 15 < 20, so mPage becomes 2; second load, 20 is not below 20, so no more data.
     */
    private void setData(boolean isRefresh,List<CommentBean> data){
        // A null list counts as an empty page, so it reports no more data unless total is
        // positive.
        int pageSize = data == null ? 0 : data.size();
        if((isRefresh ? pageSize : mInfoAdapter.getData().size() + pageSize) < total){
            mPage++;
            mViewDataBinding.refreshLayout.finishLoadMore();
        }else{
            mViewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(isRefresh){
            if(pageSize > 0){
                mViewDataBinding.tvNoComment.setVisibility(View.GONE);
                mInfoAdapter.setNewData(data);
            }else{
                mViewDataBinding.tvNoComment.setVisibility(View.VISIBLE);
                mViewDataBinding.refreshLayout.setEnableLoadMore(false);
            }
        }else{
            // Later pages append, and the check above has already counted the existing rows plus
            // this page against total.
            mInfoAdapter.addData(data);
        }
    }

    /**
     * Public reload from page 1, the same path as pull-to-refresh.
     */
    public void refresh(){
        mPage = 1;
        getDynamicComm();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_dynamic_commment;
    }

    //添加子评论
    private void addChildComm(String msg){
        // Sends the typed text as a reply under mCommid to user mReceivedId, with the dialog
        // dismissed on both outcomes. On success it resets the box and reply mode, hides the
        // keyboard and reloads page 1 so the new reply shows.
        RetrofitManager.getInstance().createService(ApiService.class)
                .addChildComment(ZjUtils.getToken(),mCommid,mReceivedId,msg)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissDialog();
                        isSonComm = false;
                        mMsgEditText.setText("");
                        mMsgEditText.setHint("写评论");
                        SystemUtils.hideSoftInput(getActivity());
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"评论成功！");
                        mPage = 1;
                        getDynamicComm();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure, reply mode and the typed text are kept, so the user can send
                        // again.
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"评论失败，请重试");
                    }
                });
    }

    /**
     * EventBus delivers on the posting thread by default, so the request moves to the UI thread,
     * where its callbacks touch views. Events that arrive outside reply mode are ignored here.
     */
    @Subscribe
    public void onCommentEvent(CommentDynamicBus bus){
        if(isSonComm){//子评论
            getActivity().runOnUiThread(() -> addChildComm(bus.msg));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in init so the bus no longer delivers events to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaves reply mode and restores the default hint. Unlike the back-key handler, it does not
     * hide the keyboard.
     */
    public void closeInput(){
        isSonComm = false;
        mMsgEditText.setText("");
        mMsgEditText.setHint("写评论");
    }

}
