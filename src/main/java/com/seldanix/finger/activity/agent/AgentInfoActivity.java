/*
 * Lets the user apply as a provincial, city or district agent by drilling through three server-fed
 * lists and then posting a contact form. The tab position picks the agent level: the province list
 * is always shown first, and for the city and district levels a province click loads its cities,
 * and for the district level a city click loads its districts. Only one of the three lists is
 * visible at a time, switched in each fetch's success callback. Selected codes and names are held
 * in fields shared by the click handlers, the submit check and submitInfo, which builds the
 * request from whichever level mType names.
 */
package com.seldanix.finger.activity.agent;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.AutoLayoutManager;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.agent.AreaAgentAdapter;
import com.seldanix.finger.adapter.agent.CityAgentAdapter;
import com.seldanix.finger.adapter.agent.ProvinceAgentAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.agent.AreaAgentBean;
import com.seldanix.finger.bean.agent.CityAgentBean;
import com.seldanix.finger.bean.agent.ProvinceAgetBean;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentInfoActivity extends BaseActivity {

    private ClearEditText mEtName, mEtMobile;
    private Button mBtnSubmit;
    private TabLayout mTabLayout;
    private String[] mTitles = {"省代理", "市代理", "区县代理"};
    /**
     * Selected tab index (0 province, 1 city, 2 district); every click handler and the submit
     * check branch on it.
     */
    private int mCurrentPosition = 0;
    private RecyclerView mRecyclerView, mCityRecyclerView, mAreaRecyclerView;
    private List<ProvinceAgetBean> mProvinceList;
    /**
     * Code and name pairs for the chosen province, city and district, filled by the item click
     * handlers and read by submitInfo; an empty code means nothing chosen at that level.
     */
    private String mProvinceCode;
    private String mProvinceName;
    private String mCityCode;
    private String mCityName;
    private String mAreaCode;
    private String mAreaName;
    private List<CityAgentBean> mCityList;
    private List<AreaAgentBean> mAreaList;
    private StateView mStateView;
    private CityAgentAdapter mCityAdapter;
    private AreaAgentAdapter mAreaAdapter;
    private ProvinceAgentAdapter mProvinceAdapter;
    /**
     * Agent level sent as "type", always the tab position plus one (1, 2 or 3); submitInfo picks
     * its map keys by this value.
     */
    private int mType = 1;


    /**
     * Supplies the form layout whose views init looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_apply;
    }

    /**
     * Wires the three lists to their adapters and layout managers, adds one tab per entry of
     * mTitles, then loads provinces for the provincial level, matching the first tab.
     */
    @Override
    protected void init() {
        initTitleBar("区域代理", true);
        mEtName = findView(R.id.et_name);
        mEtMobile = findView(R.id.et_mobile);
        mBtnSubmit = findView(R.id.btn_submit);
        mTabLayout = findView(R.id.tl_agent_type);
        mRecyclerView = findView(R.id.recyclerView);
        mCityRecyclerView = findView(R.id.rv_city);
        mAreaRecyclerView = findView(R.id.rv_area);
        mStateView = findView(R.id.state_view);
        // Auto-measure is enabled on each list's layout manager; each list gets its own manager
        // instance, since a layout manager is attached to a single RecyclerView.
        AutoLayoutManager autoLayoutManager = new AutoLayoutManager();
        autoLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(autoLayoutManager);
        mProvinceAdapter = new ProvinceAgentAdapter();
        mRecyclerView.setAdapter(mProvinceAdapter);

        AutoLayoutManager cityLayoutManager = new AutoLayoutManager();
        cityLayoutManager.setAutoMeasureEnabled(true);
        mCityRecyclerView.setLayoutManager(cityLayoutManager);
        mCityAdapter = new CityAgentAdapter();
        mCityRecyclerView.setAdapter(mCityAdapter);

        AutoLayoutManager areaLayoutManager = new AutoLayoutManager();
        areaLayoutManager.setAutoMeasureEnabled(true);
        mAreaRecyclerView.setLayoutManager(areaLayoutManager);
        mAreaAdapter = new AreaAgentAdapter();
        mAreaRecyclerView.setAdapter(mAreaAdapter);

        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[i]));
        }
        //获取省列表
        getAgentProvince(true);
    }

    @Override
    protected void setListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // City and district codes are cleared on every tab change so a pick made under
                // another level cannot pass the submit check.
                mCurrentPosition = tab.getPosition();
                mCityCode = "";
                mAreaCode = "";
                // The province tab always refetches, which also clears mProvinceCode inside
                // getAgentProvince.
                if (tab.getPosition() == 0) {
                    //省代理
                    mType = 1;
                    getAgentProvince(true);
                } else if (mCurrentPosition == 1) {
                    //市代理
                    mType = 2;
                    // For the city and district levels the province list only navigates, so
                    // selection and the provincial flag are reset before the list is refilled.
                    mProvinceAdapter.setSelectItem(-1);
                    mProvinceAdapter.setProvinceAgent(false);
                    mProvinceAdapter.getData().clear();
                    // Reuses the cached province list when one was loaded earlier; only a null or
                    // empty cache triggers a new request.
                    if (mProvinceList != null && mProvinceList.size() > 0) {
                        mStateView.setState(StateView.STATE_CONTENT);
                        mProvinceAdapter.setNewData(mProvinceList);
                    } else {
                        getAgentProvince(false);
                    }
                } else if (mCurrentPosition == 2) {
                    //区县代理
                    mType = 3;
                    mProvinceAdapter.setSelectItem(-1);
                    mProvinceAdapter.setProvinceAgent(false);
                    mProvinceAdapter.getData().clear();
                    if (mProvinceList != null && mProvinceList.size() > 0) {
                        mStateView.setState(StateView.STATE_CONTENT);
                        mProvinceAdapter.setNewData(mProvinceList);
                    } else {
                        getAgentProvince(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Checks name, then mobile, then the code of the deepest level for the current tab; the
        // first missing value shows a toast and nothing is sent.
        mBtnSubmit.setOnClickListener(view -> {
            String name = mEtName.getText().toString().trim();
            String mobile = mEtMobile.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                ToastUtils.toastMessage(0, "请输入联系人姓名");
                return;
            }
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请输入联系人手机");
                return;
            }
            // Only the current level's code is checked, e.g. on tab 2 a chosen city without a
            // district still stops at "请选择区县".
            if (mCurrentPosition == 0) {
                if (StringUtils.isEmpty(mProvinceCode)) {
                    ToastUtils.toastMessage(0, "请选择省份");
                    return;
                } else {
                    submitInfo(name, mobile);
                }
            } else if (mCurrentPosition == 1) {
                if (StringUtils.isEmpty(mCityCode)) {
                    ToastUtils.toastMessage(0, "请选择城市");
                    return;
                } else {
                    submitInfo(name, mobile);
                }
            } else {
                if (StringUtils.isEmpty(mAreaCode)) {
                    ToastUtils.toastMessage(0, "请选择区县");
                    return;
                } else {
                    submitInfo(name, mobile);
                }
            }

        });

        // Under the provincial tab a click selects the province; under the other tabs it stores
        // the province and loads its cities, passing true for the city level so city clicks select
        // rather than drill down.
        mProvinceAdapter.setOnItemClickListener((adapter, view, i) -> {
            ProvinceAgetBean bean = (ProvinceAgetBean) adapter.getItem(i);
            // The name is taken together with the code below.
            if (mCurrentPosition == 0) {
                // Items whose state is 1 are ignored here and cannot be chosen.
                if (bean.getState() != 1) {
                    mProvinceCode = String.valueOf(bean.getCode());
                    mProvinceName = bean.getProvince();
                    mProvinceAdapter.setSelectItem(i);
                }

            } else if (mCurrentPosition == 1) {
                mProvinceCode = String.valueOf(bean.getCode());
                mProvinceName = bean.getProvince();
                getAgentCity(true);
            } else {
                mProvinceCode = String.valueOf(bean.getCode());
                mProvinceName = bean.getProvince();
                getAgentCity(false);
            }
        });

        // Under the city tab a click selects the city (items with state 1 are skipped); under the
        // district tab it stores the city and loads its districts.
        mCityAdapter.setOnItemClickListener((adapter, view, i) -> {
            CityAgentBean bean = (CityAgentBean) adapter.getItem(i);
            if (mCurrentPosition == 1) {
                if (bean.getState() != 1) {
                    mCityCode = String.valueOf(bean.getCode());
                    mCityName = bean.getCity();
                    mCityAdapter.setSelectItem(i);
                }
            } else {
                mCityCode = String.valueOf(bean.getCode());
                mCityName = bean.getCity();
                getAgentCarea();
            }
        });

        mAreaAdapter.setOnItemClickListener((adapter, view, i) -> {
            AreaAgentBean bean = (AreaAgentBean) adapter.getItem(i);
            // A null item is ignored so getState is never called on it.
            if (bean == null) {
                return;
            }
            if (bean.getState() != 1) {
                mAreaCode = String.valueOf(bean.getCode());
                mAreaName = bean.getArea();
                mAreaAdapter.setSelectItem(i);
            }
        });
    }

    /**
     * 获取代理省列表
     *
     * @param isProvince 是否省代理
     */
    private void getAgentProvince(boolean isProvince) {
        // Fetches provinces with the user's token; on a non-empty result the adapter is cleared
        // and refilled, mProvinceCode is reset and only the province list is shown, while an
        // empty, null or failed result switches the state view to an error message.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAgentProvince(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Stored even when empty; the tab handler checks the size and refetches in
                        // that case.
                        mProvinceList = ZjUtils.getListOfData(jsonObject, ProvinceAgetBean.class);
                        if (mProvinceList != null && mProvinceList.size() > 0) {
                            mProvinceAdapter.setSelectItem(-1);
                            mProvinceAdapter.getData().clear();
                            mProvinceCode = "";
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mCityRecyclerView.setVisibility(View.GONE);
                            mAreaRecyclerView.setVisibility(View.GONE);
                            mStateView.setState(StateView.STATE_CONTENT);
                            mProvinceAdapter.setNewData(mProvinceList);
                            mProvinceAdapter.setProvinceAgent(isProvince);
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage("获取数据失败");
                    }
                });
    }

    /**
     * 获取代理城市列表
     *
     * @param isCityAgent 是否是城市代理
     */
    private void getAgentCity(boolean isCityAgent) {
        // Fetches the cities of mProvinceCode, so it must run after a province click has set that
        // code.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAgentCitie(ZjUtils.getToken(), mProvinceCode)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mCityList = ZjUtils.getListOfData(jsonObject, CityAgentBean.class);
                        // Only a null result counts as failure here; an empty list is still shown,
                        // leaving the city list blank.
                        if (mCityList != null) {
                            mCityAdapter.setNewData(mCityList);
                            mCityAdapter.setCityAgent(isCityAgent);
                            mCityRecyclerView.setVisibility(View.VISIBLE);
                            // The province list is hidden in favour of the cities.
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "获取城市失败");
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ToastUtils.toastMessage(0, ex.msg);
                    }
                });
    }

    /**
     * 获取代理区县
     */
    private void getAgentCarea() {
        // Fetches the districts of mCityCode; only a non-empty result replaces the area adapter's
        // data and leaves the district list as the only visible list, otherwise a failure toast is
        // shown.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAgentCarea(ZjUtils.getToken(), mCityCode)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mAreaList = ZjUtils.getListOfData(jsonObject, AreaAgentBean.class);
                        if (mAreaList != null && mAreaList.size() > 0) {
                            mAreaAdapter.setNewData(mAreaList);
                            mCityRecyclerView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            mAreaRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "获取取现失败");
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ToastUtils.toastMessage(0, ex.msg);
                    }
                });
    }

    /**
     * Posts the application; the loading dialog opened here is dismissed in both callbacks, and
     * success closes the activity.
     */
    private void submitInfo(String name, String mobile) {
        showLoadingDialog("正在提交数据...");
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", mobile);
        map.put("type", String.valueOf(mType));
        // fatherCode names the parent of the chosen region: "0" for a province, the province code
        // for a city, the city code for a district, so a district pick sends fatherCode equal to
        // ccode.
        if (mType == 1) {
            //省代理
            map.put("pcode", mProvinceCode);
            map.put("fatherCode", "0");
            map.put("pname", mProvinceName);
        } else if (mType == 2) {
            //市代理
            map.put("fatherCode", mProvinceCode);
            map.put("ccode", mCityCode);
            map.put("cname", mCityName);
            map.put("pname", mProvinceName);
            map.put("pcode", mProvinceCode);
        } else {
            //区县代理
            map.put("fatherCode", mCityCode);
            map.put("pcode", mProvinceCode);
            map.put("pname", mProvinceName);
            map.put("ccode", mCityCode);
            map.put("cname", mCityName);
            map.put("dname", mAreaName);
            map.put("dcode", mAreaCode);
        }

        // Logs the fields as key=value pairs; the buffer is logged after each append, so every log
        // line repeats the earlier pairs, and HashMap gives no fixed key order.
        StringBuffer buffer = new StringBuffer();
        for (String s : map.keySet()) {
            buffer.append(s);
            buffer.append("=");
            buffer.append(map.get(s));
            buffer.append("  ");
            ZLoger.i("info  " + buffer.toString());
        }

        RetrofitManager.getInstance().createService(ApiService.class)
                .addAgent(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "提交数据成功!");
                        finish();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "提交数据失败" + ex.msg);
                    }
                });
    }
}
