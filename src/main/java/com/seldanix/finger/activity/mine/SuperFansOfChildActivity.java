/*
 * Lists the super fans under one parent, identified by the id passed in EXTRAS_MAIN_ID, using the
 * same paging flow as the top-level super-fans list. Refresh resets mPage to 1, load-more and
 * retry request the current mPage, and setData advances mPage while rows remain. Tapping a row
 * with a positive count opens another instance of this activity for that row's sub id, so each tap
 * goes one level deeper. setData sets the title only once the last page has arrived.
 */
package com.seldanix.finger.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.SuperFansBean;
import com.seldanix.finger.databinding.ActivitySuperFansBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

public class SuperFansOfChildActivity extends BaseDatabingActivity<ActivitySuperFansBinding> {

    public static final String EXTRAS_MAIN_ID = "extras.mainId";
    private BaseDataBingdingAdapter mAdapter;
    private int mPage = 1;
    private int total;
    private String mId;

    @Override
    protected void init() {
        initTitleBar("超粉", true);
        // mId comes from the launching Intent and is sent with every page request.
        mId = getIntent().getExtras().getString(EXTRAS_MAIN_ID);

        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_super_fans, 1);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The content state is set before the first response arrives, so no other state covers the
        // list while page 1 loads.
        mViewBinding.stateView.setState(StateView.STATE_CONTENT);

        getSuperFans();

    }

    @Override
    protected void setListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getSuperFans();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getSuperFans());
        // Retry requests the current mPage, which is 1 whenever the error state is showing.
        mViewBinding.stateView.setOnRetryListener(v -> getSuperFans());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuperFansBean item = (SuperFansBean) adapter.getItem(position);
            if (item == null) return;
            // Rows with a count of 0 or less open nothing.
            if (item.getCount() <= 0) return;
            Bundle bundle = new Bundle();
            bundle.putString(SuperFansOfChildActivity.EXTRAS_MAIN_ID, String.valueOf(item.getSubPkId()));
            // Opens a new copy of this activity one level deeper, with the row's sub id as its
            // parent.
            jumpActivity(SuperFansOfChildActivity.class, bundle);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_fans;
    }

    private void getSuperFans() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getSuperFansOfChild(ZjUtils.getToken(), mId, String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject json) {

                        total = ZjUtils.getTotal(json);
                        List<SuperFansBean> listData = ZjUtils.getListData(json, SuperFansBean.class);

                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);

                        // Page 1 re-enables load-more and clears any earlier no-more-data state
                        // before the rows are replaced.
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            mViewBinding.refreshLayout.finishRefresh();
                            setData(true, listData);
                        } else {
                            setData(false, listData);
                        }

                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Only a failed first page shows the error state with the server message.
                        // Later pages keep their rows and only stop the indicators.
                        if (mPage == 1) {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(ex.msg);
                        }
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    private void setData(boolean isRefresh, List<SuperFansBean> data) {
        int size = data == null ? 0 : data.size();
        // The page advances only while the rows shown, counted with this page's rows, are fewer
        // than total. Example: total 20 with a first page of 15 rows gives 15 < 20, so
        // mPage becomes 2.
        int loaded = (isRefresh ? 0 : mAdapter.getData().size()) + size;
        // With total 20, a second page of 5 after 15 rows gives loaded 20, so the title shows 20
        // and the footer stops offering more.
        if (loaded < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            // The title is set only once no further page is expected. Its count includes this
            // response's rows.
            setTitle("超粉(" + loaded + ")");
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                // An empty first page switches the state view to its empty message and image.
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("您还没有超粉哦！");
                mViewBinding.stateView.setNoDataImg(R.drawable.ic_super_fans_empty);
            }
        } else {
            // Later pages are appended to the end. Their rows were already counted in loaded
            // above.
            mAdapter.addData(data);
        }
    }

}
