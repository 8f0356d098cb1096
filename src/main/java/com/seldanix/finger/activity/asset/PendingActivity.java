/*
 * Shows pending earnings on two tabs, promotion income and platform reward, each backed by a
 * fragment in a ViewPager. After the data arrives, each tab title is rewritten to carry its
 * fetched total. init reads the title and status extras and picks the state value for each
 * fragment and each total request. It then wires the adapter and fires both requests, while
 * setListeners keeps the tab strip and pager in step. The two requests share one StateView, so
 * whichever response arrives last decides whether content or an error is shown.
 */
package com.seldanix.finger.activity.asset;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.databinding.ActivityUserPendingBinding;
import com.seldanix.finger.fragment.asset.PlatformRewardFragment;
import com.seldanix.finger.fragment.asset.PromotionIncomeFragment;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待收收益
 */
public class PendingActivity extends BaseDatabingActivity<ActivityUserPendingBinding> {

    /**
     * Intent extra keys, both read from the intent extras in init.
     */
    public static final String EXTRAS_STATUS = "extras.status";
    public static final String EXTRAS_TITLE = "extras.title";

    /**
     * Status extra; only the exact string "2" selects the first state pairing in init, and any
     * other value takes the second.
     */
    private String mStatus;
    //推广收益待收
    private String mType1;
    //平台奖励待收
    private String mType2;

    @Override
    protected void init() {

        String title = getIntent().getExtras().getString(EXTRAS_TITLE);
        initTitleBar(title, true);
        mStatus = getIntent().getExtras().getString(EXTRAS_STATUS);

        List<String> titles = new ArrayList<>();
        titles.add("推广收益");
        titles.add("平台奖励");

        List<Fragment> fragments = new ArrayList<>();
        // The two tabs get opposite state values: status "2" gives promotion "2" and reward "1",
        // anything else gives promotion "1" and reward "2". mType1 and mType2 repeat these so each
        // total request sends the same value as its matching fragment.
        if (mStatus.equals("2")){
            fragments.add(PromotionIncomeFragment.getInstance("2"));
            mType1 = "2";
            fragments.add(PlatformRewardFragment.getInstance("1"));
            mType2 = "1";
        }else {
            fragments.add(PromotionIncomeFragment.getInstance("1"));
            mType1 = "1";
            fragments.add(PlatformRewardFragment.getInstance("2"));
            mType2 = "2";
        }

        // The tab strip takes an array and the adapter takes the list, both built from titles.
        // Index 0 is therefore promotion and index 1 is reward, matching the fragment order and
        // the getTitleView indexes used by the requests.
        String[] result = new String[titles.size()];
        titles.toArray(result);
        HeadTabAdapter adapter = new HeadTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewBinding.tabLayout.setTabData(result);
        mViewBinding.viewPager.setAdapter(adapter);

        // These run only after mType1 and mType2 are assigned, because each request puts its type
        // into the "state" parameter.
        getUserPendData();
        queryTerraceAwardBalanceSumMoney();
    }

    @Override
    protected void setListeners() {

        // Tab clicks move the pager and page swipes move the tab strip, so the two listeners
        // together keep both in step; reselecting a tab does nothing.
        mViewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 推广收益数据
     */
    private void getUserPendData() {

        // The request body has a single "state" entry taken from mType1.
        Map<String, String> map = new HashMap();
        map.put("state", mType1);

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getUserPromotion(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // Reads the top-level "data" field as a primitive double. The tab text
                        // becomes the label plus that number, passed through ZjUtils.formatNum
                        // with 2.
                        double money = response.getDoubleValue("data");
                        mViewBinding.tabLayout.getTitleView(0).setText("推广收益:" + ZjUtils.formatNum(money, 2));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // If either request fails, the shared StateView switches to its error
                        // state with the server message, even when the other request already
                        // succeeded.
                        mViewBinding.stateView.setMessage("" + e.msg);
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    /**
     * 平台奖励数据
     */
    private void queryTerraceAwardBalanceSumMoney() {

        Map<String, String> map = new HashMap();
        map.put("state", mType2);

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .queryTerraceAwardBalanceSumMoney(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // Unlike the promotion total, this amount sits in a nested object and is
                        // read as data.money.
                        double money = response.getJSONObject("data").getDouble("money");
                        mViewBinding.tabLayout.getTitleView(1).setText("平台奖励:" + ZjUtils.formatNum(money, 2));
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewBinding.stateView.setMessage("" + e.msg);
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_pending;
    }
}
