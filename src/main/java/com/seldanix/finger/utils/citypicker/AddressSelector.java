/*
 * Builds a three-level province, city and district picker on one ListView whose rows switch with
 * the current tab index. A tap on a row records the index at that level, clears the deeper levels,
 * requests the next level from the server and moves to the next tab; a tap at the district level
 * reports all three picks. request tags each call with a rising id and applies only the latest
 * response. Every state change ends in refresh, which redraws the tabs, moves the indicator and
 * rebuilds the adapter's names from currentNames.
 */
package com.seldanix.finger.utils.citypicker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省、市、区三级地址选择视图。省份列表创建时向服务器请求，选中省后按 pcode 取城市，选中市后按 ccode
 * 取区县；选中区县时回调 OnAddressSelectedListener。上方三个标签可切回已选过的一级重新选择。
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int areaPosition);
    }

    /**
     * These values index mTabs, are stored in mTabIndex, and decide which list currentNames and
     * currentSelected read.
     */
    private static final int INDEX_PROVINCE = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_AREA = 2;

    private final Context mContext;
    private final View mView;
    private final TextView[] mTabs = new TextView[3];
    private final View mIndicator;
    private final ProgressBar mProgressBar;
    private final AddressAdapter mAdapter = new AddressAdapter();

    private List<ProvinceBean> mProvinces = new ArrayList<>();
    private List<CityBean> mCities = new ArrayList<>();
    private List<AreaBean> mAreas = new ArrayList<>();
    /**
     * -1 means nothing has been chosen at that level. refresh then shows the placeholder text for
     * that tab and hides the tab below it.
     */
    private int mProvinceIndex = -1;
    private int mCityIndex = -1;
    private int mAreaIndex = -1;
    private int mTabIndex = INDEX_PROVINCE;
    /**
     * 每次请求加一，过时的返回结果（已改选上一级）丢弃
     */
    private int mRequestId;

    private float mTextSize = 14;
    private int mSelectedColor;
    private int mUnSelectedColor;

    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mDialogCloseListener;
    private onSelectorAreaPositionListener mPositionListener;

    public AddressSelector(Context context) {
        mContext = context;
        mSelectedColor = ContextCompat.getColor(context, R.color.red);
        mUnSelectedColor = ContextCompat.getColor(context, R.color.gray6);
        // Inflated with a null parent; the caller places it by taking getView.
        mView = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        mTabs[INDEX_PROVINCE] = mView.findViewById(R.id.tab_province);
        mTabs[INDEX_CITY] = mView.findViewById(R.id.tab_city);
        mTabs[INDEX_AREA] = mView.findViewById(R.id.tab_area);
        mIndicator = mView.findViewById(R.id.tab_indicator);
        mIndicator.setBackgroundColor(mSelectedColor);
        mProgressBar = mView.findViewById(R.id.pb_address);
        ListView listView = mView.findViewById(R.id.lv_address);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local so that each lambda keeps its own tab index.
            final int index = i;
            mTabs[i].setOnClickListener(v -> {
                // Switching tabs only changes which list is shown; the choices made at other
                // levels are kept.
                mTabIndex = index;
                refresh();
                // 省份没取到时点“请选择”重试
                if (index == INDEX_PROVINCE && mProvinces.isEmpty()) {
                    loadProvinces();
                }
            });
        }
        mView.findViewById(R.id.tv_selector_close).setOnClickListener(v -> {
            if (mDialogCloseListener != null) {
                mDialogCloseListener.dialogclose();
            }
        });
        // refresh runs before any response arrives, so the province tab shows its placeholder and
        // the list starts empty.
        refresh();
        loadProvinces();
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mTabIndex == INDEX_PROVINCE) {
            // 改选或上次没取到城市时重新请求
            if (position != mProvinceIndex || mCities.isEmpty()) {
                mProvinceIndex = position;
                // Deeper choices are reset to -1 along with new empty lists, so refresh never
                // reads an old city or district index against the new lists.
                mCities = new ArrayList<>();
                mCityIndex = -1;
                mAreas = new ArrayList<>();
                mAreaIndex = -1;
                loadCities(mProvinces.get(position));
            }
            // The tab moves before the response arrives; the city list stays empty until onSuccess
            // fills it and calls refresh.
            mTabIndex = INDEX_CITY;
        } else if (mTabIndex == INDEX_CITY) {
            if (position != mCityIndex || mAreas.isEmpty()) {
                mCityIndex = position;
                mAreas = new ArrayList<>();
                mAreaIndex = -1;
                loadAreas(mCities.get(position));
            }
            mTabIndex = INDEX_AREA;
        } else {
            // A district tap leaves the tab where it is, so picking another district fires the
            // callbacks again.
            mAreaIndex = position;
            if (mPositionListener != null) {
                mPositionListener.selectorAreaPosition(mProvinceIndex, mCityIndex, mAreaIndex);
            }
            if (mListener != null) {
                // Both listeners get the same three indices, and the position listener is called
                // first.
                mListener.onAddressSelected(mProvinces.get(mProvinceIndex), mCities.get(mCityIndex), mAreas.get(mAreaIndex));
            }
        }
        refresh();
    }

    private void loadProvinces() {
        request(RetrofitManager.getInstance().createService(ApiService.class).getProvinceData(new HashMap<>()),
                json -> mProvinces = parseList(json, ProvinceBean.class));
    }

    private void loadCities(ProvinceBean province) {
        Map<String, String> params = new HashMap<>();
        // pcode is sent as text through String.valueOf, while loadAreas passes the city code as it
        // is.
        params.put("pcode", String.valueOf(province.getCode()));
        request(RetrofitManager.getInstance().createService(ApiService.class).getCityData(params),
                json -> mCities = parseList(json, CityBean.class));
    }

    private void loadAreas(CityBean city) {
        Map<String, String> params = new HashMap<>();
        params.put("ccode", city.getCode());
        request(RetrofitManager.getInstance().createService(ApiService.class).getAreaData(params),
                json -> mAreas = parseList(json, AreaBean.class));
    }

    private interface OnLoaded {
        void onLoaded(JSONObject json);
    }

    private void request(io.reactivex.Observable<String> observable, OnLoaded onLoaded) {
        // Each new request raises the counter. A response for an older request, such as the cities
        // of a province that has since been changed, then fails the check below and is dropped.
        final int requestId = ++mRequestId;
        mProgressBar.setVisibility(View.VISIBLE);
        observable.compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A stale response also leaves the progress bar alone, because a newer
                        // request still owns it.
                        if (requestId == mRequestId) {
                            mProgressBar.setVisibility(View.GONE);
                            onLoaded.onLoaded(jsonObject);
                            refresh();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (requestId == mRequestId) {
                            mProgressBar.setVisibility(View.GONE);
                            // String concatenation turns the message into text even when it is
                            // null.
                            ToastUtils.toastMessage(0, "" + e.msg);
                        }
                    }
                });
    }

    private static <T> List<T> parseList(JSONObject json, Class<T> clazz) {
        // A missing "data" gives an empty list. That leaves the level blank, and a later tap on
        // the row above requests it again.
        JSONArray array = json.getJSONArray("data");
        return array == null ? new ArrayList<>() : array.toJavaList(clazz);
    }

    /**
     * 按当前状态刷新标签文字、颜色、下划线位置和列表
     */
    private void refresh() {
        // Index -1 maps to null, which the loop below shows as the placeholder text.
        String[] names = {
                mProvinceIndex >= 0 ? mProvinces.get(mProvinceIndex).getProvince() : null,
                mCityIndex >= 0 ? mCities.get(mCityIndex).getCity() : null,
                mAreaIndex >= 0 ? mAreas.get(mAreaIndex).getArea() : null};
        // The province tab is always shown. The city tab appears once a province is chosen, and
        // the district tab once a city is chosen.
        boolean[] visible = {true, mProvinceIndex >= 0, mCityIndex >= 0};
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setVisibility(visible[i] ? View.VISIBLE : View.GONE);
            mTabs[i].setText(names[i] != null ? names[i] : "请选择");
            mTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            mTabs[i].setTextColor(i == mTabIndex ? mSelectedColor : mUnSelectedColor);
        }
        TextView tab = mTabs[mTabIndex];
        // Posted because the tab's width and left edge are only correct after the next layout,
        // which has not run yet for a tab that just became visible or changed text.
        tab.post(() -> {
            ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
            params.width = tab.getWidth();
            mIndicator.setLayoutParams(params);
            mIndicator.setTranslationX(tab.getLeft());
        });
        // Goes through AddressAdapter's override, which rebuilds the name list before telling the
        // ListView.
        mAdapter.notifyDataSetChanged();
    }

    private List<String> currentNames() {
        List<String> names = new ArrayList<>();
        if (mTabIndex == INDEX_PROVINCE) {
            for (ProvinceBean bean : mProvinces) {
                names.add(bean.getProvince());
            }
        } else if (mTabIndex == INDEX_CITY) {
            for (CityBean bean : mCities) {
                names.add(bean.getCity());
            }
        } else {
            for (AreaBean bean : mAreas) {
                names.add(bean.getArea());
            }
        }
        return names;
    }

    private int currentSelected() {
        // The adapter uses this to color the chosen row on the current tab; -1 matches no row.
        return mTabIndex == INDEX_PROVINCE ? mProvinceIndex : mTabIndex == INDEX_CITY ? mCityIndex : mAreaIndex;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mDialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        mPositionListener = listener;
    }

    /**
     * @param textSize 标签和列表文字大小（sp）
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        refresh();
    }

    /**
     * Unlike the text color setters, this needs no refresh because it only repaints the indicator.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = ContextCompat.getColor(mContext, colorRes);
        refresh();
    }

    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = ContextCompat.getColor(mContext, colorRes);
        refresh();
    }

    private class AddressAdapter extends BaseAdapter {
        /**
         * Starts empty and is replaced only in notifyDataSetChanged. getCount and getItem
         * therefore follow the last refresh, not the live lists.
         */
        private List<String> mNames = Collections.emptyList();

        @Override
        public void notifyDataSetChanged() {
            mNames = currentNames();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mNames.size();
        }

        @Override
        public String getItem(int position) {
            return mNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are always plain TextViews, so a recycled convertView can be cast directly.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(mContext);
                // Converts 12 dp to pixels for the current screen density.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }
            textView.setText(getItem(position));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            textView.setTextColor(position == currentSelected() ? mSelectedColor : mUnSelectedColor);
            return textView;
        }
    }
}
