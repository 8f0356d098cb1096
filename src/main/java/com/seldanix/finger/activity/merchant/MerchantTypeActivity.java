/*
 * Lists merchants near a location handed in through the intent extras, one page of 15 at a time,
 * with optional category and distance filters picked from drop-down popups. getMerchantList builds
 * each request from the shared fields mPageNo, mCid and mDistance. Its success callback hands the
 * rows to setData, which fills the adapter and also decides whether mPageNo advances and whether
 * load-more stays on. Each filter choice and each pull-to-refresh sets mPageNo back to 1 before
 * calling getMerchantList, so the list is cleared and rebuilt, while load-more calls it with the
 * page already advanced. The category list is fetched on the first tap and cached for later opens.
 */
package com.seldanix.finger.activity.merchant;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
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
import com.seldanix.finger.adapter.discount.CategoryAdapter;
import com.seldanix.finger.adapter.discount.DistanceAdapter;
import com.seldanix.finger.adapter.discount.LocationAdapter;
import com.seldanix.finger.adapter.home.HomeTypeAdapter;
import com.seldanix.finger.adapter.home.MerchantTypeAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantTypeActivity extends BaseActivity {

    private StateView mStateView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMerchRv;
    private HomeTypeAdapter mTypeAdapter;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private MerchantTypeAdapter mAdapter;
    /**
     * Both come from the intent extras in init and are sent with every list request.
     */
    private String mLatitude ="", mLongitude="";//纬度，经度
    /**
     * mPageNo is the page the next getMerchantList call asks for, and setData raises it after a
     * successful page while rows remain. total is the row count reported by the last successful
     * response.
     */
    private int total,mPageNo = 1;
    /**
     * Parent id passed to the category request.
     */
    private String mCateId = "0";

    private RightDrawableCenterTextView mAllTextView,mNearTextView,mSortTextView;

    /**
     * These are the active filters, and each is sent only when not empty, so the initial empty
     * mCid and null mDistance mean no filter.
     */
    private String mCid = "", mDistance;
    /**
     * Filled by getMerchantCate with a synthetic first entry prepended. A non-empty list lets
     * later taps on the category tab open the popup without a new request.
     */
    private List<CategoryBean> mCategoryList;
    private FixPopupWindow mCatePopupWindow,mNearbyPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_type;
    }

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        setToolBar(findView(R.id.toolbar));
        mRecyclerView = findView(R.id.recyclerView);
        mViewPager = findView(R.id.viewPager);
        mAllTextView = findView(R.id.tv_all);
        mNearTextView = findView(R.id.tv_nearby);
        mSortTextView = findView(R.id.tv_sort);
        mStateView = findView(R.id.state_view);
        mRefreshLayout = findView(R.id.refreshLayout);
        mMerchRv = findView(R.id.rv_mc);
        //获取定位信息
        mLongitude = getIntent().getExtras().getString("longitude");
        mLatitude = getIntent().getExtras().getString("latitude");
        // Five columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        mTypeAdapter = new HomeTypeAdapter();
        mRecyclerView.setAdapter(mTypeAdapter);

        mMerchRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MerchantTypeAdapter();
        mMerchRv.setAdapter(mAdapter);
        //刷新Data
        getMerchantList();
    }

    @Override
    protected void setListeners() {
        //去搜索界面
        findView(R.id.tv_go_search).setOnClickListener(view ->{
            // Forwards the whole incoming bundle, so the search screen receives the same location
            // extras.
            jumpActivity(MerchantSearchActivity.class,getIntent().getExtras());
        });
        //全部分类
        mAllTextView.setOnClickListener(view ->{
            //隐藏键盘
            SystemUtils.hideSoftInput(this);
            // The first tap fetches categories behind a loading dialog, and getMerchantCate opens
            // the popup itself once data arrives.
            if (mCategoryList != null && mCategoryList.size() > 0){
                showCategoryWindow();
            }else {
                showLoadingDialog("正在获取数据...");
                getMerchantCate();
            }
        });
        //附近
        mNearTextView.setOnClickListener(view ->{
            // 3 falls to the else branch of updateText, which highlights the nearby tab.
            updateText(3);
            showNearbyPopopWindow();
        });
        //item点击监听
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MerchantInfoBean listBean = (MerchantInfoBean) adapter.getItem(i);
            if (listBean!=null){
                //跳商家详情页
                Bundle bundle = new Bundle();
                // The id becomes a string by concatenation and is passed under the key
                // "extras.id".
                bundle.putString("extras.id",""+listBean.getId());
                jumpActivity(MerchantInfoActivity.class,bundle);
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // Resetting to page 1 makes getMerchantList clear the adapter before the new request.
            mPageNo = 1;
            mRefreshLayout.resetNoMoreData();
            getMerchantList();
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> getMerchantList());
    }

    /**
     * 显示分类
     */
    private void showCategoryWindow(){
        if (mCatePopupWindow !=null && !mCatePopupWindow.isShowing()){
            mCatePopupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_category_list,null);
        // A new popup with a fresh adapter is built on every call and filled from the cached
        // mCategoryList.
        mCatePopupWindow = new FixPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView categoryRv = view.findViewById(R.id.recyclerView);
        TextView nullTextView = view.findViewById(R.id.nullTextView);

        categoryRv.setLayoutManager(new LinearLayoutManager(this));
        CategoryAdapter adapter = new CategoryAdapter();
        categoryRv.setAdapter(adapter);
        adapter.setNewData(mCategoryList);
        adapter.setOnItemClickListener((adapter1, view1, i) -> {
            //主要用于列表变颜色设置
            adapter.setSelectItem(i);
            mCatePopupWindow.dismiss();
            // The tapped position indexes mCategoryList directly, so position 0 is the synthetic
            // entry with id 0. Choosing it sets mCid to "0", which is not empty and so is still
            // sent as a cid filter.
            CategoryBean bean = mCategoryList.get(i);
            if (bean !=null){
                mCid = bean.getId()+"";
                //刷新商户列表
                mPageNo = 1;
                getMerchantList();
            }
        });
        // Tapping nullTextView only closes the popup and leaves every filter unchanged.
        nullTextView.setOnClickListener(view12 ->{
            mCatePopupWindow.dismiss();
        });
        // The shared setup shows it as a drop-down below mSortTextView.
        commPopupWindow(mCatePopupWindow,mSortTextView);
    }

    /**
     * 显示附近
     */
    private void showNearbyPopopWindow(){
        if (mNearbyPopupWindow !=null && !mNearbyPopupWindow.isShowing()){
            mNearbyPopupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_nearby_layout,null);
        RecyclerView locationRv = view.findViewById(R.id.rvLocation);
        RecyclerView distanceRv = view.findViewById(R.id.rvDistance);
        TextView nullTextView = view.findViewById(R.id.nullTextView);
        locationRv.setLayoutManager(new LinearLayoutManager(this));
        distanceRv.setLayoutManager(new LinearLayoutManager(this));

        LocationAdapter adapter = new LocationAdapter();
        DistanceAdapter distanceAdapter = new DistanceAdapter();
        locationRv.setAdapter(adapter);
        distanceRv.setAdapter(distanceAdapter);
        //距离数据列表
        distanceAdapter.addData(Arrays.asList("500","800","1000","2000","3999"));
        //距离点击item监听
        distanceAdapter.setOnItemClickListener((adapter1, view1, i) -> {
            // Choosing a distance keeps any category filter already in mCid, so both filters
            // combine.
            mDistance = adapter1.getItem(i).toString();
            mNearbyPopupWindow.dismiss();
            //筛选列表
            mPageNo = 1;
            getMerchantList();
        });
        nullTextView.setOnClickListener(view13 ->{
            mNearbyPopupWindow.dismiss();
        });
        // The window is created after the listeners are wired. Those listeners read
        // mNearbyPopupWindow only when tapped, and by then the field already holds this new
        // window.
        mNearbyPopupWindow = new FixPopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commPopupWindow(mNearbyPopupWindow,mNearTextView);
    }

    /**
     * 显示商家
     */
    private void getMerchantList() {
        // Existing rows are dropped only before a first-page request; later pages are appended.
        if (mAdapter != null && mPageNo == 1) {
            // Clearing the backing list and notifying at once empties the screen while the request
            // is pending.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(mPageNo));
        // Page size is fixed at 15 rows.
        map.put("pageSize", String.valueOf(15));
        map.put("latitude", String.valueOf(mLatitude));
        map.put("longitude", String.valueOf(mLongitude));
        if (!StringUtils.isEmpty(mCid )){
           map.put("cid",mCid);
        }
        if (!StringUtils.isEmpty(mDistance)){
            map.put("distance",mDistance);
        }
        RetrofitManager.getInstance().createService(ApiService.class).getMerchantList(map).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject object) {
                // setData treats a null list as zero rows.
                List<MerchantInfoBean> list = ZjUtils.getListData(object, MerchantInfoBean.class);
                // Content state is set first, and setData may switch it to empty when page 1 has
                // no rows.
                mStateView.setState(StateView.STATE_CONTENT);
                total = ZjUtils.getTotal(object);
                // resetNoMoreData runs before setData, so a no-more-data mark setData sets on
                // page 1 stays.
                if (mPageNo == 1){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.resetNoMoreData();
                    setData(true,list);
                }else {
                    setData(false,list);
                }

            }

            @Override
            public void onError(ApiException e) {
                // Only a first-page failure replaces the list with the error view; a failed
                // load-more keeps the rows already shown.
                if (mPageNo == 1){
                    mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                    mStateView.setState(StateView.STATE_ERROR);
                    mStateView.setMessage(e.msg);
                }
                // Both spinners are stopped because the request may have come from either refresh
                // or load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 设置数据
     * @param isRefresh
     * @param list
     */
    private void setData(boolean isRefresh, List<MerchantInfoBean> list) {

        // Worked example with total 40 and 15 rows per page: page 1 gives 0 + 15 < 40, so mPageNo
        // becomes 2. Page 2 gives 15 + 15 < 40, so it becomes 3. Page 3 returns 10 rows, and 30 +
        // 10 is not below 40, so load-more is turned off. The adapter count is read before addData
        // below, so it counts only earlier pages.
        final int size = list == null ? 0 : list.size();
        // The page number advances only while the rows shown after this page are fewer than total.
        if ((isRefresh ? 0 : mAdapter.getData().size()) + size < total) {
            // Advancing here, only after success, is what makes the next load-more request ask for
            // the following page.
            mPageNo++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (isRefresh) {
            // An empty first page leaves the adapter as getMerchantList cleared it and shows the
            // empty state instead.
            if (size > 0) {
                mAdapter.setNewData(list);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
                mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
            }
        } else {
            // Later pages are appended after the rows already present.
            mAdapter.addData(list);
        }
    }

    /**
     * 获取分类
     */
    private void getMerchantCate(){
        RetrofitManager.getInstance().createService(ApiService.class).getMerchantCate(mCateId).compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mCategoryList = ZjUtils.getListOfData(object,CategoryBean.class);
                        dismissDialog();
                        if (mCategoryList != null && mCategoryList.size() > 0){
                            // The synthetic entry with id 0 and count -1 is inserted at position
                            // 0, ahead of the server categories.
                            CategoryBean bean = new CategoryBean();
                            bean.setId(0L);
                            bean.setTitle("全部分类");
                            bean.setCount(-1);
                            mCategoryList.add(0,bean);
                            // The category tab is highlighted only on this fetching path; taps
                            // that reuse the cached list do not call updateText.
                            updateText(1);
                            showCategoryWindow();
                        }else {
                            // An empty result leaves mCategoryList empty or null, so the next tap
                            // fetches again.
                            ToastUtils.toastMessage(0,"暂无分类");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The loading dialog opened by the tap handler is closed on both outcomes.
                        dismissDialog();
                        ToastUtils.toastMessage(0,e.msg);
                    }
                });
    }

    /**
     * 公共部分
     * @param window
     * @param view
     */
    private void commPopupWindow(PopupWindow window,View view) {
        //设置弹框有焦点，可以拦截事件
        window.setTouchable(true);
        window.setFocusable(true);
        //消失掉显示

        window.setBackgroundDrawable(new BitmapDrawable());
        // A background drawable is set together with outside touch so that touches outside the
        // window dismiss it.
        window.setOutsideTouchable(true);

        window.showAsDropDown(view);
        window.update();

        // On dismiss, the activity window's alpha is set back to 1.0 and FLAG_DIM_BEHIND is added.
        window.setOnDismissListener(() -> {
            //获取Window的属性对象，和LayoutParams这个属性
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            //设置透明度
            attributes.alpha = 1.0f;
            //设置flag
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            //生效
            getWindow().setAttributes(attributes);
        });

    }

    /**
     * Tag 1 highlights the category tab, 2 the sort tab, and any other value the nearby tab. The
     * chosen tab gets the first color and the green arrow, and the other two get the second color
     * and gray arrows.
     */
    private void updateText(int tag){
        if (tag == 1){ //第一个文本
            mAllTextView.setTextColor(Color.parseColor("#4BC63C"));
            mSortTextView.setTextColor(Color.parseColor("#666666"));
            mNearTextView.setTextColor(Color.parseColor("#666666"));
            Utils.setTextRightDrawable(mAllTextView,R.drawable.ic_green_down_arrow);
            Utils.setTextRightDrawable(mSortTextView,R.drawable.ic_gray_down_arrow);
            Utils.setTextRightDrawable(mNearTextView,R.drawable.ic_gray_down_arrow);
        }else if (tag == 2){
            mSortTextView.setTextColor(Color.parseColor("#4BC63C"));
            mAllTextView.setTextColor(Color.parseColor("#666666"));
            mNearTextView.setTextColor(Color.parseColor("#666666"));
            Utils.setTextRightDrawable(mSortTextView,R.drawable.ic_green_down_arrow);
            Utils.setTextRightDrawable(mAllTextView,R.drawable.ic_gray_down_arrow);
            Utils.setTextRightDrawable(mNearTextView,R.drawable.ic_gray_down_arrow);
        }else {
            mNearTextView.setTextColor(Color.parseColor("#4BC63C"));
            mAllTextView.setTextColor(Color.parseColor("#666666"));
            mSortTextView.setTextColor(Color.parseColor("#666666"));
            Utils.setTextRightDrawable(mNearTextView,R.drawable.ic_green_down_arrow);
            Utils.setTextRightDrawable(mAllTextView,R.drawable.ic_gray_down_arrow);
            Utils.setTextRightDrawable(mSortTextView,R.drawable.ic_gray_down_arrow);
        }
    }
}
