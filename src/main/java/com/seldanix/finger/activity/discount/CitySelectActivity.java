/*
 * Lets the user pick a province, then a city, then a district from server lists shown in one
 * RecyclerView, and returns the whole chain as the activity result. mSelectType tracks the level.
 * Each click stores the chosen code and name, advances the level and loads the next list by the
 * parent code, so getCityData needs mPCode set and getAreaData needs mCCode set. The search box
 * filters the list for the current level by substring match on the name. The third click builds
 * the result Intent and closes the screen.
 */
package com.seldanix.finger.activity.discount;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.discount.CitySelectAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省
 */
public class CitySelectActivity extends BaseActivity {

    private ClearEditText mClearEditText;
    private StateView mStateView;
    private RecyclerView mRecyclerView;
    private CitySelectAdapter mAdapter;

    // 选择省份相关变量
    private List<CityBean> mProvinceList = new ArrayList<>();
    /**
     * Each level's full list is kept so that clearing the search box restores it without another
     * request.
     */
    private List<CityBean> mCityList = new ArrayList<>();
    private List<CityBean> mAreaList = new ArrayList<>();
    private int mSelectType = 1;// 当前显示的状态 1 省 ，2 市，3 区
    /**
     * Code of the chosen province, sent as "pcode" when loading cities.
     */
    private String mPCode;
    /**
     * Code of the chosen city, sent as "ccode" when loading districts.
     */
    private String mCCode;

    private String mPNname;
    private String mCName;
    private String mAName;

    /**
     * Collects the chosen names in click order with no separators, province then city then
     * district, and is returned as "name".
     */
    private StringBuffer mBuffer = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void init() {
        initTitleBar("选择省", true);
        mClearEditText = (ClearEditText) findView(R.id.et_key);
        // This RecyclerView id comes from the image-selector library's R class rather than the
        // app's.
        mRecyclerView = (RecyclerView) findView(com.yuyh.library.imgsel.R.id.recyclerView);
        mStateView = (StateView) findView(R.id.state_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CitySelectAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 初始化数据
        getProvinceData();
    }

    @Override
    protected void setListeners() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int red, int count) {
                List<CityBean> filterList = new ArrayList<>();
                if (StringUtils.isEmpty(s)){
                    if (mSelectType == 1) {
                        filterList = mProvinceList;
                    } else if (mSelectType == 2) {
                        filterList = mCityList;
                    } else {
                        filterList = mAreaList;
                    }
                } else {
                    filterList.clear();
                    // 通过搜索框的关键字过滤
                    if (mSelectType == 1) {
                        for (CityBean cityBean : mProvinceList) {
                            if (cityBean.getName().contains(s))
                                filterList.add(cityBean);
                        }
                    } else if (mSelectType == 2) {
                        for (CityBean cityBean : mCityList) {
                            if (cityBean.getName().contains(s))
                                filterList.add(cityBean);
                        }
                    } else {
                        for (CityBean cityBean : mAreaList) {
                            if (cityBean.getName().contains(s))
                                filterList.add(cityBean);
                        }
                    }
                }
                if (mAdapter != null)
                    mAdapter.setNewData(filterList);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Levels 1 and 2 record the code and name, clear the list, request the next level and
        // retitle the screen with the chosen name. Level 3 returns the result.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSelectType == 1) {// 当前是选择省份
                CityBean cityBean = (CityBean) adapter.getItem(position);
                mPCode = cityBean.getCode();
                mBuffer.append(cityBean.getName());
                mPNname = cityBean.getName();
                // The level advances before the request, so filtering and the next click already
                // apply to the city list while it loads.
                mSelectType = 2;
                // Emptying the adapter at once means items from the previous level cannot be
                // clicked while the next list loads.
                mAdapter.setNewData(new ArrayList<CityBean>());
                getCityData();
                mRecyclerView.scrollToPosition(0);
                setTitle(cityBean.getName());
            } else if (mSelectType == 2) {
                CityBean cityBean = (CityBean) adapter.getItem(position);
                mCCode = cityBean.getCode();
                mBuffer.append(cityBean.getName());
                mCName = cityBean.getName();
                mSelectType = 3;
                mAdapter.setNewData(new ArrayList<CityBean>());
                getAreaData();
                mRecyclerView.scrollToPosition(0);
                setTitle(cityBean.getName());
            } else {
                CityBean cityBean = (CityBean) adapter.getItem(position);
                mBuffer.append(cityBean.getName());
                mAName = cityBean.getName();
                Intent intent = new Intent();
                // "name" carries the joined names. Each level's code and name also go under their
                // own keys.
                intent.putExtra("name", mBuffer.toString());
                intent.putExtra("pCode", mPCode);
                intent.putExtra("cCode", mCCode);
                intent.putExtra("aCode", cityBean.getCode());

                intent.putExtra("pName", mPNname);
                intent.putExtra("cName", mCName);
                intent.putExtra("aName", mAName);

                // RESULT_OK plus the intent lets the calling screen read the selection in its
                // result callback.
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    /**
     * 获取省
     */
    private void getProvinceData() {
        // Requests provinces with an empty parameter map. On success the "data" array is parsed
        // into CityBean items and shown. A null or empty result shows the error state with a fixed
        // message.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getProvinceData(new HashMap<String, String>())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mProvinceList = JSONUtils.parseDataToList(response.getJSONArray("data").toJSONString(), CityBean.class);
                        if (mProvinceList != null && mProvinceList.size() > 0) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            mAdapter.setNewData(mProvinceList);
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException o) {
                        // Server or network failures show the exception's message in the state
                        // view.
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(o.msg);
                    }
                });
    }

    /**
     * 获取市
     */
    private void getCityData() {
        // Cities are requested under the chosen province's code.
        Map<String, String> map = new HashMap<>();
        map.put("pcode", mPCode);
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getCityData(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mCityList = JSONUtils.parseDataToList(response.getJSONArray("data").toJSONString(), CityBean.class);
                        // Handled like provinces: a non-empty list replaces the adapter's
                        // contents, and anything else shows the error state.
                        if (mCityList != null && mCityList.size() > 0) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            mAdapter.setNewData(mCityList);
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException o) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(o.msg);
                    }
                });
    }

    /**
     * 获取区
     */
    private void getAreaData() {
        // The district request is keyed by the chosen city's code.
        Map<String, String> map = new HashMap<>();
        map.put("ccode", mCCode);
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getAreaData(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Handled like the other loaders. This stored list is also what the search
                        // box filters at level 3.
                        mAreaList = JSONUtils.parseDataToList(response.getJSONArray("data").toJSONString(), CityBean.class);
                        if (mAreaList != null && mAreaList.size() > 0) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            mAdapter.setNewData(mAreaList);
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException o) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(o.msg);
                    }
                });
    }
}
