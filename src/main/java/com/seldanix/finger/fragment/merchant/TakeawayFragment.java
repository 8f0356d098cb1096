/*
 * Shows a paged list of merchants near the device, filtered by parent category, child category and
 * distance. init reads coordinates from the app's location helper and loads page 1. Location
 * events, pull-to-refresh and every filter choice reset mPageNo to 1 and call getMerchantList;
 * load-more reuses mPageNo, which setData advances. The filter fields mCateId, mCid, mDistance and
 * the coordinates are shared state read by each list request. mListRequest tags each request so
 * that only the newest response touches the list.
 */
package com.seldanix.finger.fragment.merchant;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.FixPopupWindow;
import com.seldanix.commonlib.widget.RightDrawableCenterTextView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.merchant.MerchantSearchActivity;
import com.seldanix.finger.adapter.discount.DistanceAdapter;
import com.seldanix.finger.adapter.discount.LocationAdapter;
import com.seldanix.finger.adapter.home.HomeTypeAdapter;
import com.seldanix.finger.adapter.home.NearbyMerchantAdapter;
import com.seldanix.finger.adapter.merchant.MerchantCateAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.LocationEventBus;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TakeawayFragment extends BaseFragment {

    private StateView mStateView;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private HomeTypeAdapter mTypeAdapter;
    private RightDrawableCenterTextView mAllTextView;
    private RightDrawableCenterTextView mNearTextView;
    private RightDrawableCenterTextView mSortTextView;
    private FixPopupWindow mCatePopupWindow;
    private FixPopupWindow mNearbyPopupWindow;
    private MerchantCateAdapter mCateAdapter;
    private MerchantCateAdapter mChildAdapter;
    /**
     * Top-level categories with a locally added id 0 entry at index 0; its positions match
     * mCateAdapter rows, so the left-list click handler indexes it directly.
     */
    private List<CategoryBean> mCategoryList;
    private String mLatitude = "";// 纬度
    private String mLongitude = "";// 经度
    /**
     * Stays null until a distance row is picked; null or empty leaves the distance parameter out.
     */
    private String mDistance;
    /**
     * 1-based page for the next request; any fresh load sets it to 1 first, and setData raises it
     * after a page that leaves rows still unshown.
     */
    private int mPageNo = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMerchRv;
    private NearbyMerchantAdapter mAdapter;
    /**
     * Row count reported by the server in the latest accepted response; setData compares the rows
     * shown against it.
     */
    private int total;
    /**
     * Parent category id sent as cpid; empty means no parent filter (the id 0 entry maps to
     * empty).
     */
    private String mCateId = "";
    /**
     * Child category id sent as cid; empty means no child filter.
     */
    private String mCid = "";
    private LinearLayout mFilterLayout;
    /**
     * Raised by one for each list request; callbacks compare their captured value with it and drop
     * any response that has been superseded.
     */
    private int mListRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_type;
    }

    @Override
    protected void init() {
        // Pads the stoolbar under the status bar and sets the navigation bar color.
        ImmersionBar.with(this).titleBar(findView(R.id.stoolbar))
                .navigationBarColor(R.color.c4bc63c).init();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView = findView(R.id.recyclerView);
        mViewPager = findView(R.id.view_pager);
        mAllTextView = findView(R.id.tv_all);
        mNearTextView = findView(R.id.tv_nearby);
        mSortTextView = findView(R.id.tv_sort);
        mStateView = findView(R.id.state_view);
        mRefreshLayout = findView(R.id.refreshLayout);
        mMerchRv = findView(R.id.rv_mc);
        mFilterLayout = findView(R.id.layout_filter);

        // Created once and reused by every category popup, so the child list built in one popup is
        // still there when the next one opens.
        mChildAdapter = new MerchantCateAdapter();
        // Five-column grid for the type adapter; no data is given to it in this class.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mTypeAdapter = new HomeTypeAdapter();
        mRecyclerView.setAdapter(mTypeAdapter);

        mMerchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NearbyMerchantAdapter();
        mMerchRv.setAdapter(mAdapter);


        // Coordinates are turned into strings with + "", holding whatever the helper has at this
        // moment; a later LocationEventBus reloads with newer values.
        mLatitude = ZjApp.getInstance().getBdLocationHelper().getLatitude() + "";
        mLongitude = ZjApp.getInstance().getBdLocationHelper().getLongitude() + "";
        getMerchantList();
    }

    @Subscribe
    public void onEvent(LocationEventBus event) {
        // Asks the helper for a fix, reads the coordinates it holds right after, and reloads from
        // page 1 with the current filters kept.
        ZjApp.getInstance().getBdLocationHelper().requestLocation();
        mLatitude = ZjApp.getInstance().getBdLocationHelper().getLatitude() + "";
        mLongitude = ZjApp.getInstance().getBdLocationHelper().getLongitude() + "";
        mPageNo = 1;
        getMerchantList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new fix is asked for on resume only when the helper does not report one as already
        // updated.
        boolean locationUpdate = ZjApp.getInstance().getBdLocationHelper().isLocationUpdate();
        if (!locationUpdate) {
            ZjApp.getInstance().getBdLocationHelper().requestLocation();
        }
    }

    @Override
    protected void setListeners() {
        // 跳转到搜索的页面
        findView(R.id.tv_go_search).setOnClickListener(v -> {
            // The search screen gets the same string coordinates this list uses.
            Bundle bundle = new Bundle();
            bundle.putString("longitude", mLongitude);
            bundle.putString("latitude", mLatitude);
            jumpActivity(MerchantSearchActivity.class, bundle);
        });
        // 分类
        mAllTextView.setOnClickListener(v -> {
            // Order matters: showCategoryWindow creates mCateAdapter, and getMerchantCate's
            // callback fills that adapter, so the window must exist before the reply arrives.
            SystemUtils.hideSoftInput(getActivity());
            updateText(1);
            showCategoryWindow();
            showLoadingDialog("正在获取数据...");
            getMerchantCate();
        });
        // 附近
        mNearTextView.setOnClickListener(v -> {
            // Index 3 takes the final else branch of updateText, highlighting the nearby tab.
            updateText(3);
            showNearbyPopopWindow();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantInfoBean item = mAdapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extras.id", item.getId()+"");
                jumpActivity(MerchantInfoActivity.class, bundle);
            }
        });
        // A refresh starts again from page 1 and clears the no-more-data state so load-more works
        // again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNo = 1;
            mRefreshLayout.resetNoMoreData();
            getMerchantList();
        });
        // Load-more asks for mPageNo as setData left it; once finishLoadMoreWithNoMoreData has run
        // it stays closed until a refresh.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMerchantList());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the pay-type child view open the store payment screen, which gets the
            // merchant id and title.
            if(view.getId() == R.id.tv_pay_type){
                MerchantInfoBean item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extras.id",item.getId()+"");
                bundle.putString("extras.title",item.getTitle());
                jumpActivity(StorePayActivity.class,bundle);
            }
        });

    }

    /**
     * 显示分类的 PopopWindow
     */
    private void showCategoryWindow() {
        if (mCatePopupWindow != null && !mCatePopupWindow.isShowing()) {
            mCatePopupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_category_list, null);
        // A new full-screen window and content view are built on every open, wired to a new
        // mCateAdapter and the shared mChildAdapter.
        mCatePopupWindow = new FixPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView mLeftRecyclerView = contentView.findViewById(R.id.recyclerView);
        RecyclerView mRightRecyclerView = contentView.findViewById(R.id.rv_child);
        TextView mTvNull = contentView.findViewById(R.id.nullTextView);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCateAdapter = new MerchantCateAdapter();
        mLeftRecyclerView.setAdapter(mCateAdapter);
        mRightRecyclerView.setAdapter(mChildAdapter);
        // Picking a parent marks the row, maps id 0 to an empty mCateId and loads its children;
        // the merchant list only reloads once a child is picked. E.g. tapping row 0 sets mCateId
        // to "" and getChildCate(0) fills the right list locally without a request.
        mCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCateAdapter.setSelectItem(position);
            CategoryBean categoryBean = mCategoryList.get(position);
            if (categoryBean != null) {
                if (categoryBean.getId() == 0) {
                    mCateId = "";
                } else {
                    mCateId = categoryBean.getId() + "";
                }
                getChildCate(categoryBean.getId());
            }
        });
        // Picking a child resets to page 1, closes the window, shows the child title on the tab,
        // maps id 0 to an empty mCid and reloads with both category filters.
        mChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryBean item = mChildAdapter.getItem(position);
            if (item != null) {
                mPageNo = 1;
                mCatePopupWindow.dismiss();
                mAllTextView.setText(item.getTitle());
                if (item.getId() == 0) {
                    mCid = "";
                } else {
                    mCid = item.getId() + "";
                }
                getMerchantList();
            }
        });
        // Tapping the empty area below the lists closes the window.
        mTvNull.setOnClickListener(v -> {
            mCatePopupWindow.dismiss();
        });
        commPopupWindow(mCatePopupWindow, mSortTextView);
    }

    /**
     * 显示附近距离的 PopupWindow
     */
    private void showNearbyPopopWindow() {
        if (mNearbyPopupWindow != null && !mNearbyPopupWindow.isShowing()) {
            mNearbyPopupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_nearby_layout, null);
        RecyclerView mLocationRecyclerView = contentView.findViewById(R.id.rvLocation);
        RecyclerView mDistanceRecyclerView = contentView.findViewById(R.id.rvDistance);
        TextView mTvNull = contentView.findViewById(R.id.nullTextView);
        mLocationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDistanceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LocationAdapter locationAdapter = new LocationAdapter();
        DistanceAdapter distanceAdapter = new DistanceAdapter();
        mLocationRecyclerView.setAdapter(locationAdapter);
        mDistanceRecyclerView.setAdapter(distanceAdapter);
        // The first label clears the distance filter; every other entry is a numeric string sent
        // as-is.
        distanceAdapter.addData(Arrays.asList("附近", "500", "800", "1000", "2000", "4000", "6000", "8000", "10000"));
        distanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // E.g. tapping "800" sets mDistance to "800" and the next request carries
            // distance=800; tapping the first row sets it to "" so the parameter is left out.
            mDistance = adapter.getItem(position).toString();
            if (mDistance.equals("附近")) {
                mDistance = "";
            }
            mNearbyPopupWindow.dismiss();
            mPageNo = 1;
            getMerchantList();
        });
        mTvNull.setOnClickListener(v -> {
            mNearbyPopupWindow.dismiss();
        });
        // The window is assigned after the listeners are set; this works because the listeners
        // read mNearbyPopupWindow only when tapped, after this assignment.
        mNearbyPopupWindow = new FixPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commPopupWindow(mNearbyPopupWindow, mNearTextView);
    }

    /**
     * 根据经纬度 获取附近的商家列表
     */
    private void getMerchantList() {
        // Page size is fixed at 15 and the coordinates are always sent; cpid, cid and distance are
        // added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mPageNo));
        params.put("pageSize", String.valueOf(15));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("longitude", String.valueOf(mLongitude));
        if (!StringUtil.isEmpty(mCateId)) {
            params.put("cpid", mCateId);
        }
        if (!StringUtils.isEmpty(mCid)) {
            params.put("cid", mCid);
        }
        if (!StringUtils.isEmpty(mDistance)) {
            params.put("distance", mDistance);
        }
        // E.g. a refresh sends request 3, then a filter choice sends request 4; when the reply to
        // 3 arrives, 3 != 4 and it is dropped, so it cannot overwrite the filtered list.
        final int request = ++mListRequest;
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantList(params)
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (request != mListRequest) {
                            return;
                        }
                        total = ZjUtils.getTotal(jsonObject);
                        List<MerchantInfoBean> list = ZjUtils.getListData(jsonObject, MerchantInfoBean.class);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // Page 1 replaces the list and closes the refresh spinner; any later page
                        // is appended.
                        if (mPageNo == 1) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.resetNoMoreData();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        if (request != mListRequest) {
                            return;
                        }
                        // Only a failed first page swaps in the error state with the server
                        // message; a failed later page keeps the rows already shown. mPageNo is
                        // not changed, so a retry asks for the same page.
                        if (mPageNo == 1) {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                            mStateView.setMessage(ex.msg);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Paging rule: mPageNo advances only while the rows shown once this page is added are fewer
     * than total, so the
     * next load-more asks for the following page; otherwise load-more is closed with no more data.
     * E.g. with total 40, 30 rows shown after page 2 still request page 3, and the 40 shown after
     * page 3 close load-more.
     */
    private void setData(boolean isRfresh, List<MerchantInfoBean> list) {
        // shown counts rows already in the adapter plus this page; E.g. 15 rows shown and 15 more
        // arriving with total 28 gives 30, which is not below 28, so load-more closes.
        int size = list == null ? 0 : list.size();
        int shown = isRfresh ? size : mAdapter.getData().size() + size;
        if (shown < total) {
            mPageNo++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRfresh) {
            // An empty first page switches the state view to the empty message and image instead
            // of calling setNewData.
            if (size > 0) {
                mAdapter.setNewData(list);
            } else {
                mRefreshLayout.finishRefresh();
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
                mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
            }
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Asks for the top-level categories with parent "0"; a non-empty result gets the id 0 entry
     * added at index 0, which is selected and whose child list is built locally.
     */
    private void getMerchantCate() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantCate("0")
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mCategoryList = ZjUtils.getListOfData(jsonObject, CategoryBean.class);
                        dismissDialog();
                        if (mCategoryList != null && mCategoryList.size() > 0) {
                            CategoryBean categoryBean = new CategoryBean();
                            categoryBean.setId(0);
                            categoryBean.setTitle("全部分类");
                            categoryBean.setCount(-1);
                            mCategoryList.add(0, categoryBean);
                            updateText(1);
                            mCateAdapter.setNewData(mCategoryList);
                            getChildCate(mCategoryList.get(0).getId());
                            mCateAdapter.setSelectItem(0);// 选中默认第 0个
                        } else {
                            // An empty or missing list only shows a toast; the left list in the
                            // open window stays empty.
                            ToastUtils.toastMessage(0, "暂无分类");
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, ex.msg);
                    }
                });
    }

    /**
     * Id 0 needs no request: the right list gets a single local id 0 entry. Any other id fetches
     * its children and puts an id 0 entry in front, so mCid is taken from that front row and
     * becomes "0" until a child is tapped.
     */
    private void getChildCate(long id) {
        if (id == 0) {
            List<CategoryBean> list = new ArrayList<>();
            CategoryBean bean = new CategoryBean();
            bean.setId(0);
            bean.setTitle("全部分类");
            bean.setCount(-1);
            list.add(bean);
            mChildAdapter.setNewData(list);
            return;
        }

        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantCate(String.valueOf(id))
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<CategoryBean> list = ZjUtils.getListOfData(jsonObject, CategoryBean.class);
                        if (list != null && list.size() > 0) {
                            CategoryBean categoryBean = new CategoryBean();
                            categoryBean.setId(0);
                            categoryBean.setTitle("全部");
                            categoryBean.setCount(-1);
                            list.add(0, categoryBean);
                            mChildAdapter.setNewData(list);
                            mCid = list.get(0).getId() + "";
                        } else {
                            // An empty reply clears the right list, so no child can be picked for
                            // that parent.
                            mChildAdapter.setNewData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // A failed child request also clears the right list, with no message
                        // shown.
                        mChildAdapter.setNewData(new ArrayList<>());
                    }
                });
    }

    /**
     * Sets up touch and focus and shows the window below mFilterLayout; the second argument is not
     * read here.
     */
    private void commPopupWindow(PopupWindow popupWindow, View view) {
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // 设置弹窗外可点击，否则无法实现点击 PopupWindow 其他地方关闭 PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置弹出位置，显示在筛选栏下方
        popupWindow.showAsDropDown(mFilterLayout);
        popupWindow.update();
        // When the window closes, the activity window alpha goes back to 1 and the dim-behind flag
        // is added.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(params);
        });
    }

    /**
     * Index 1 highlights the category tab and 2 the sort tab; any other value highlights the
     * nearby tab. The highlighted tab gets green text and a green arrow, the other two gray.
     */
    private void updateText(int index) {
        if (index == 1) {
            mAllTextView.setTextColor(Color.parseColor("#4BC63C"));
            mSortTextView.setTextColor(Color.parseColor("#666666"));
            mNearTextView.setTextColor(Color.parseColor("#666666"));
            Utils.setTextRightDrawable(mAllTextView, R.drawable.ic_green_down_arrow);
            Utils.setTextRightDrawable(mSortTextView, R.drawable.ic_gray_down_arrow);
            Utils.setTextRightDrawable(mNearTextView, R.drawable.ic_gray_down_arrow);
        } else if (index == 2) {
            mSortTextView.setTextColor(Color.parseColor("#4BC63C"));
            mAllTextView.setTextColor(Color.parseColor("#666666"));
            mNearTextView.setTextColor(Color.parseColor("#666666"));
            Utils.setTextRightDrawable(mSortTextView, R.drawable.ic_green_down_arrow);
            Utils.setTextRightDrawable(mAllTextView, R.drawable.ic_gray_down_arrow);
            Utils.setTextRightDrawable(mNearTextView, R.drawable.ic_gray_down_arrow);
        } else {
            mNearTextView.setTextColor(Color.parseColor("#4BC63C"));
            mAllTextView.setTextColor(Color.parseColor("#666666"));
            mSortTextView.setTextColor(Color.parseColor("#666666"));
            Utils.setTextRightDrawable(mNearTextView, R.drawable.ic_green_down_arrow);
            Utils.setTextRightDrawable(mAllTextView, R.drawable.ic_gray_down_arrow);
            Utils.setTextRightDrawable(mSortTextView, R.drawable.ic_gray_down_arrow);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that init registered, so no LocationEventBus reaches this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
