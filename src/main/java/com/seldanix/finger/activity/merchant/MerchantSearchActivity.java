/*
 * Searches merchants by keyword near a position passed in by the caller, pages the results into a
 * list, and keeps past keywords in shared preferences. On open it shows the stored history. A
 * keyword from the search button, the keyboard search action or a history tap resets paging and
 * calls getMerchantList. Each response goes through setData, which checks the server total,
 * decides whether another page exists and advances mPageNo. History is one comma-separated string
 * under a single preference key, written by saveHistory, read by getHistoryList and emptied by the
 * delete button.
 */
package com.seldanix.finger.activity.merchant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.AutoLayoutManager;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.adapter.home.NearbyMerchantAdapter;
import com.seldanix.finger.adapter.home.SearchMerchantAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家搜索
 */
public class MerchantSearchActivity extends BaseActivity {
    private ClearEditText mClearEditText;
    private TextView mSearchTextView;
    private RecyclerView mRecyclerView;
    private NearbyMerchantAdapter mNearbyMerchantAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request; reset to 1 by each new search or refresh and advanced only in setData
     * after a successful page, so a failed load-more asks for the same page again.
     */
    private int mPageNo = 1;
    private String mWord;
    /**
     * Result count reported by the server for the current keyword, updated on every successful
     * response.
     */
    private int total;
    private LinearLayout mHistoryLayout;
    private TextView mDeleteTextView;
    private RecyclerView mRvHistory;
    private SearchMerchantAdapter mMerchantAdapter;
    private TextView mMoreTextView;
    /**
     * Filled from the caller's "latitude" and "longitude" extras in init and sent unchanged with
     * every page request.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private StateView mStateView;

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(findView(R.id.stoolbar)).navigationBarColor(R.color.c4bc63c).init();
        findView(R.id.tv_go_search).setVisibility(View.GONE);

        mClearEditText = (ClearEditText) findView(R.id.et_search);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mSearchTextView = (TextView) findView(R.id.tv_search);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        mClearEditText.setVisibility(View.VISIBLE);

        mHistoryLayout = (LinearLayout) findView(R.id.history_layout);
        mDeleteTextView = (TextView) findView(R.id.deleteView);
        mRvHistory = (RecyclerView) findView(R.id.rv_history);
        mMoreTextView = (TextView) findView(R.id.tv_more);
        mStateView = (StateView) findView(R.id.state_view);
        AutoLayoutManager manager = new AutoLayoutManager();
        manager.setAutoMeasureEnabled(true);
        mRvHistory.setLayoutManager(manager);
        mMerchantAdapter = new SearchMerchantAdapter();
        mRvHistory.setAdapter(mMerchantAdapter);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNearbyMerchantAdapter = new NearbyMerchantAdapter();
        mRecyclerView.setAdapter(mNearbyMerchantAdapter);

        mLongitude = getIntent().getExtras().getString("longitude");
        mLatitude = getIntent().getExtras().getString("latitude");
        // Shows the saved keywords before any search; results are fetched only once a keyword is
        // chosen.
        getSearchList();

        mStateView.setState(StateView.STATE_CONTENT);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_merchant;
    }

    @Override
    protected void setListeners() {
        mDeleteTextView.setOnClickListener(v -> {
            // Writing an empty string clears every saved keyword at once, since all history lives
            // under this one key.
            SharedPreUtils.setSPValue(MerchantSearchActivity.this, "sp_merchant_key", "");
            mMerchantAdapter.setNewData(new ArrayList<>());
            mMerchantAdapter.notifyDataSetChanged();
            mMoreTextView.setVisibility(View.GONE);
            mRvHistory.setVisibility(View.GONE);
            mDeleteTextView.setVisibility(View.GONE);
        });

        mMoreTextView.setOnClickListener(v -> {
            mMerchantAdapter.setMore(true);
        });

        // Same flow as the keyboard search action below, but the current results stay in the
        // adapter until the first page replaces them.
        mSearchTextView.setOnClickListener(v -> {
            mWord = mClearEditText.getText().toString().trim();
            if (StringUtils.isEmpty(mWord)) {
                ToastUtils.toastMessage(0, "输入搜索内容");
                return;
            }
            mPageNo = 1;
            mHistoryLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            saveHistory(mWord);
            mStateView.setState(StateView.STATE_LOADING);
            getMerchantList();
        });

        mNearbyMerchantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_pay_type: {
                    MerchantInfoBean bean = (MerchantInfoBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.id", bean.getId() + "");
                    bundle.putString("extras.title", bean.getTitle());
                    jumpActivity(StorePayActivity.class, bundle);
                    break;
                }
            }
        });

        // A history tap runs the search without saving the keyword again and without showing the
        // loading state.
        mMerchantAdapter.setOnItemListener((word) -> {
            mWord = word;
            mPageNo = 1;
            mClearEditText.setText(mWord);
            mClearEditText.setSelection(mWord.length());
            mHistoryLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            getMerchantList();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNo = 1;
            getMerchantList();
        });

        // Requests mPageNo, which setData has already moved past the last page received.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getMerchantList();
        });


        // Only the search action is consumed, by returning true; returning false leaves other
        // actions to the editor's default handling.
        mClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            // 当按了搜索之后关闭软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    && mMerchantAdapter != null) {
                mWord = mClearEditText.getText().toString().trim();
                if (StringUtils.isEmpty(mWord)) {
                    ToastUtils.toastMessage(0, "输入搜索内容");
                    return true;
                }
                mHistoryLayout.setVisibility(View.GONE);
                mPageNo = 1;
                saveHistory(mWord);
                SystemUtils.hideSoftInput(this);
                mDeleteTextView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Old results are cleared before the first page arrives, so stale merchants are
                // not shown while loading.
                mNearbyMerchantAdapter.getData().clear();
                mNearbyMerchantAdapter.notifyDataSetChanged();
                mStateView.setState(StateView.STATE_LOADING);
                getMerchantList();
                return true;
            }

            return false;
        });

        mNearbyMerchantAdapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantInfoBean bean = (MerchantInfoBean) adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extras.id", bean.getId() + "");
                jumpActivity(MerchantInfoActivity.class, bundle);
            }
        });

        // Retries with the current page number, which is still 1 after a failed first page because
        // mPageNo advances only on success.
        mStateView.setOnRetryListener(v -> {
            getMerchantList();
        });

    }


    /**
     * Example: 10 saved keywords fill the list and show the more link; with 8 or fewer it stays
     * hidden.
     */
    private void getSearchList() {
        List<String> list = getHistoryList();
        if (list != null && list.size() > 0) {
            mMerchantAdapter.setNewData(list);
            if (list.size() > 8) {
                mMoreTextView.setVisibility(View.VISIBLE);
            } else {
                mMoreTextView.setVisibility(View.GONE);
            }
        } else {
            mMoreTextView.setVisibility(View.GONE);
        }
    }


    /**
     * 获取商家列表
     */
    private void getMerchantList() {
        Map<String, String> params = new HashMap<>();
        // The title filter is sent only for a non-empty keyword; paging and position go with every
        // request, 15 merchants per page.
        if (!StringUtils.isEmpty(mWord)) {
            params.put("title", mWord);
        }
        params.put("pageNo", String.valueOf(mPageNo));
        params.put("pageSize", String.valueOf(15));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("longitude", String.valueOf(mLongitude));
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantList(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<MerchantInfoBean> list = ZjUtils.getListData(object, MerchantInfoBean.class);
                        total = ZjUtils.getTotal(object);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // Page 1 means a new search or a refresh: it clears the no-more-data flag
                        // left by an earlier exhausted keyword, ends the refresh spinner and
                        // replaces the list; later pages are appended.
                        if (mPageNo == 1) {
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }


                    @Override
                    public void onError(ApiException e) {
                        // A failed later page keeps the results already shown; only a failed first
                        // page switches to the error state with the server message.
                        if (mPageNo == 1) {
                            mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage(e.msg);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });

    }

    private void setData(boolean isRefresh, List<MerchantInfoBean> data) {
        int datasize = data == null ? 0 : data.size();
        // The count tested includes this page. Example with total 20 and page size 15: 15 held
        // gives page 2, and 20 held closes load-more.
        if ((isRefresh ? datasize : mNearbyMerchantAdapter.getData().size() + datasize) < total) {
            mPageNo++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty first page shows the empty state and leaves the adapter's data as it was.
        if (isRefresh) {
            if (datasize > 0) {
                mNearbyMerchantAdapter.setNewData(data);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无搜索内容");
                mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
            }
        } else {
            mNearbyMerchantAdapter.addData(data);
        }
    }

    /**
     * 保存搜索记录
     *
     * @param search_key 搜索关键词
     */
    private void saveHistory(String search_key) {
        String key = "sp_merchant_key";
        String history_search = (String) SharedPreUtils.getSPValue(this, key, "");
        // The builder holds the new text before the duplicate check, and it is stored only if the
        // check passes; entries keep insertion order, newest last, each followed by a comma.
        StringBuilder builder = new StringBuilder(history_search);
        builder.append(search_key + ",");
        // A comma-delimited match on the stored text, so a keyword already present is not appended
        // again.
        if (!("," + history_search).contains("," + search_key + ",")) {
            SharedPreUtils.setSPValue(this, key, builder.toString());
        }
    }

    /**
     * 获取历史记录列表
     */
    public List<String> getHistoryList() {
        String key = "sp_merchant_key";
        String history_search = (String) SharedPreUtils.getSPValue(this, key, "");
        // String.split drops the trailing empty piece after the last comma; an empty stored value
        // gives one empty piece, which the loop skips, leaving an empty list.
        String[] histroys = history_search.split(",");
        // Keeps only the newest 30: with 35 stored keywords, indexes 5 to 34 remain, oldest first.
        if (histroys != null && histroys.length > 30)
            histroys = Arrays.copyOfRange(histroys, histroys.length - 30, histroys.length);
        List<String> list = new ArrayList<>();
        if (histroys != null && histroys.length > 0) {
            for (String histroy : histroys) {
                if (!StringUtils.isEmpty(histroy)) {
                    list.add(histroy);
                }

            }
        }
        return list;
    }
}
