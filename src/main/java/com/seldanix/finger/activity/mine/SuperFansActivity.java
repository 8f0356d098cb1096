/*
 * Lists the user's super fans page by page. Pull-to-refresh, load-more and the state view's retry
 * button all call getSuperFans. Refresh resets mPage to 1 before requesting, while load-more and
 * retry reuse the current mPage, which setData advances after each page that leaves rows still to
 * load. The request callback stores total, and setData compares it with the loaded count before
 * replacing or appending rows. Tapping a row with a positive count opens SuperFansOfChildActivity
 * for that row's sub id, and tapping the head image opens a user home page.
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
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.MyAttentionBean;
import com.seldanix.finger.bean.mine.SuperFansBean;
import com.seldanix.finger.databinding.ActivitySuperFansBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

public class SuperFansActivity extends BaseDatabingActivity<ActivitySuperFansBinding> {

    private BaseDataBingdingAdapter mAdapter;
    private int mPage = 1;
    private int total;

    @Override
    protected void init() {
        initTitleBar("超粉", true);

        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_super_fans, 1);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Registering the head image sends taps on it to the child-click listener instead of the
        // row click listener.
        mAdapter.addOnChildClickViews(R.id.iv_head);

        getSuperFans();

    }

    @Override
    protected void setListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getSuperFans();
        });
        // Load-more leaves mPage alone because setData has already moved it to the next page after
        // the previous response.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getSuperFans());
        // Retry reuses mPage, which is still 1 whenever the error state is showing, since only a
        // failed first page shows that state.
        mViewBinding.stateView.setOnRetryListener(v -> getSuperFans());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuperFansBean item = (SuperFansBean) adapter.getItem(position);
            // Rows with a count of 0 or less open nothing.
            if (item == null) return;
            if (item.getCount() <= 0) return;
            Bundle bundle = new Bundle();
            // The sub id is passed as a string under EXTRAS_MAIN_ID, and the child screen sends it
            // as the parent id in its own requests.
            bundle.putString(SuperFansOfChildActivity.EXTRAS_MAIN_ID, String.valueOf(item.getSubPkId()));
            jumpActivity(SuperFansOfChildActivity.class, bundle);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_head) {
                MyAttentionBean bean = (MyAttentionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The home page receives the nail number under "extras.nialNo" and a "from" value
                // of 2.
                bundle.putString("extras.nialNo", bean.getNailNo());
                bundle.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_fans;
    }

    private void getSuperFans() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getSuperFans(ZjUtils.getToken(), String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject json) {

                        // total is read before the rows so that setData can compare the loaded
                        // count against it.
                        total = ZjUtils.getTotal(json);
                        List<SuperFansBean> listData = ZjUtils.getListData(json, SuperFansBean.class);

                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);

                        // Page 1 re-enables load-more and clears any earlier no-more-data state,
                        // so a refresh after the end of the list can page again.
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
                        // Only a failed first page replaces the list with the error state and the
                        // server message. A failed later page keeps the rows shown and only stops
                        // the refresh and load-more indicators.
                        if (mPage == 1) {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(ex.msg);
                        }
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * The page advances only while the rows shown once this page is in place are fewer than
     * total. Example: total 20 with a first page of 15 rows gives 15 < 20, so mPage becomes 2.
     */
    private void setData(boolean isRefresh, List<SuperFansBean> data) {
        int size = data == null ? 0 : data.size();
        // At the end, for example a second page of 5 after 15 rows with total 20, the sum is 20,
        // which is not below 20, so the footer shows no-more-data and mPage stays at 2.
        if ((isRefresh ? 0 : mAdapter.getData().size()) + size < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("您还没有超粉哦！");
                mViewBinding.stateView.setNoDataImg(R.drawable.ic_super_fans_empty);
            }
        } else {
            mAdapter.addData(data);
            // Only appended pages update the title count, so after 15 + 5 rows it shows 20.
            setTitle("超粉(" + mAdapter.getData().size() + ")");
        }
    }

}
