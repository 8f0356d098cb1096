/*
 * Shows the paged list of users who liked one dynamic post, reusing the comment fragment's layout
 * and binding. init builds a generic data-binding adapter and loads page 1. Pull-to-refresh,
 * load-more and every UpdateLikeUserBus event call getLikeUserList, whose result setData merges
 * into the adapter while moving mPage and the footer state. Tapping an avatar opens that user's
 * home page.
 */
package com.seldanix.finger.fragment.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.UpdateLikeUserBus;
import com.seldanix.finger.bean.dynamic.DynamicDetailBean;
import com.seldanix.finger.bean.dynamic.LikeUserBean;
import com.seldanix.finger.databinding.FragmentDynamicCommmentBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicLikeFragment extends BaseDatabingFragment<FragmentDynamicCommmentBinding> {
    /**
     * Next page to request, counting from 1; only setData advances it, and only when rows remain.
     */
    private int mPage = 1;
    private BaseDataBingdingAdapter mAdapter;
    private DynamicDetailBean mDetailBean;
    /**
     * Like count reported by the server in the latest response.
     */
    private int total;

    /**
     * The post travels in the arguments Bundle under "bean" and is read back in onCreate;
     * getLikeUserList needs it to be non-null.
     */
    public static DynamicLikeFragment getInstance(DynamicDetailBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        DynamicLikeFragment fragment = new DynamicLikeFragment();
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
    public int setContentView() {
        return R.layout.fragment_dynamic_commment;
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_dynamic_like_user, 1);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewDataBinding.recyclerView.setAdapter(mAdapter);
        // The head view must be registered as a child-click view, or the avatar listener in
        // setListeners never fires.
        mAdapter.addOnChildClickViews(R.id.head);
        getLikeUserList();//获取点赞用户列表
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mViewDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getLikeUserList();
        });
        mViewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getLikeUserList();
        });
        // The null check skips a position with no item instead of opening a home page with no
        // user.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            if (view.getId() == R.id.head) {
                LikeUserBean item = (LikeUserBean) adapter.getItem(position);
                if (item == null) return;
               ///跳转到用户主页
                Bundle bundle = new Bundle();
                bundle.putString("extras.nialNo", item.getNailNo());
                bundle.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class,bundle);
            }
        });
    }

    /**
     * Uses the same paging rules as the comment list: 15 rows per page, page 1 replaces the rows,
     * and later pages append.
     */
    private void getLikeUserList(){
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicLikeUsers(ZjUtils.getToken(),String.valueOf(mDetailBean.getTrendsId()),String.valueOf(mPage),String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        total = jsonObject.getIntValue("total");
                        List<LikeUserBean> list = ZjUtils.getListData(data, LikeUserBean.class);
                        if (mPage == 1) {
                            // Re-enabled on each first page because an empty first page disables
                            // load-more.
                            mViewDataBinding.refreshLayout.setEnableLoadMore(true);
                            mViewDataBinding.refreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Both spinners are stopped because either gesture may have started the
                        // call, and a failed page 1 shows the empty view.
                        if (mPage == 1) {
                            mViewDataBinding.tvNoComment.setVisibility(View.VISIBLE);
                        }
                        mViewDataBinding.refreshLayout.finishRefresh();
                        mViewDataBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * The count includes this page, and a refresh counts only this page. With total 20,
     * load one moves mPage to 2 and load two reports no more data.
     */
    private void setData(boolean isRefresh,List<LikeUserBean> list){
        int size = list == null ? 0 : list.size();
        int loaded = isRefresh ? size : mAdapter.getData().size() + size;
        if(loaded < total ){
            mPage ++;
            mViewDataBinding.refreshLayout.finishLoadMore();
        } else {
            mViewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(isRefresh){
            if(size > 0){
                // An earlier empty result may have hidden the list, so it is made visible again
                // here.
                mViewDataBinding.recyclerView.setVisibility(View.VISIBLE);
                mViewDataBinding.tvNoComment.setVisibility(View.GONE);
                mAdapter.setNewData(list);
            }else{
                mViewDataBinding.tvNoComment.setVisibility(View.VISIBLE);
                mViewDataBinding.recyclerView.setVisibility(View.GONE);
                // The layout is shared with the comment list, so the empty message is replaced
                // with a like-specific one.
                mViewDataBinding.tvNoComment.setText("还没有人点赞哦，快去点赞吧");
                mViewDataBinding.refreshLayout.setEnableLoadMore(false);
            }
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown, balancing the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLikeUserEvent(UpdateLikeUserBus bus){
        mPage = 1;
        getLikeUserList();
    }

}
