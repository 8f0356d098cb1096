/*
 * Shows store information taken from a merchant detail bean passed in as a serializable extra:
 * open status, consumption type, store area, free text and a four-column grid of service badges.
 * Everything comes from that bean; no request is made. init assumes the extras, the bean and its
 * data are all non-null.
 */
package com.seldanix.finger.activity.merchant;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.home.ShopSericeAdapter;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;
import com.seldanix.finger.bean.merchant.ShopServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceInfoActivity extends BaseActivity {

    /**
     * ShopDetailActivity puts its loaded detail bean under this key.
     */
    public static final String EXTRAS_MERCHANT = "extras.merchant";
    private MerchantDetailBean mDetailBean;
    private TextView mStatusTextView;
    private TextView mTypeTextView;
    private TextView mAreaTextView;
    private TextView mExtraTextView;
    private RecyclerView mRecyclerView;
    private ShopSericeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_service_info;
    }

    @Override
    protected void init() {
        initTitleBar("店铺信息", "#4BC63C", "", true);
        mDetailBean = (MerchantDetailBean) getIntent().getExtras().getSerializable(EXTRAS_MERCHANT);

        mStatusTextView = findView(R.id.tv_status);
        mTypeTextView = findView(R.id.tv_cons_type);
        mAreaTextView = findView(R.id.tv_area);
        mExtraTextView = findView(R.id.tv_extra);
        mRecyclerView = findView(R.id.recyclerView);

        // Stats value 1 shows "营业中"; any other value shows "未营业".
        mStatusTextView.setText(mDetailBean.getData().getStats() == 1 ? "营业中" : "未营业");
        // Consume type 1 shows "线上", 2 shows "线下", and any other value shows "通用".
        if (mDetailBean.getData().getConsumeType() == 1) {
            mTypeTextView.setText("线上");
        } else if (mDetailBean.getData().getConsumeType() == 2) {
            mTypeTextView.setText("线下");
        } else {
            mTypeTextView.setText("通用");
        }
        mAreaTextView.setText(mDetailBean.getData().getStoreArea());
        mExtraTextView.setText(mDetailBean.getData().getInfo());
        // Four badges per row, so all eight services fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ShopSericeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // setNewData replaces the adapter's contents with the computed list.
        mAdapter.setNewData(getServiceList());
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 值为0的服务不显示，值为1时用灰色图标，其他值用白色图标
     */

    private List<ShopServiceBean> getServiceList() {
        // Services are checked in a fixed order: car, meal, wifi, box, smoke, birthday, baby,
        // film. Each item also keeps the raw value. For example, car=2, wifi=1 and all others 0
        // give two items: parking with the white icon, then WIFI with the gray icon.
        MerchantDetailBean.DataBean data = mDetailBean.getData();
        List<ShopServiceBean> datas = new ArrayList<>();
        if (data.getCar() != 0)
            datas.add(new ShopServiceBean("停车位", data.getCar(), data.getCar() == 1 ? R.drawable.ic_car_gray : R.drawable.ic_car_white));
        if (data.getMeal() != 0)
            datas.add(new ShopServiceBean("餐饮服务", data.getMeal(), data.getMeal() == 1 ? R.drawable.ic_food_gray : R.drawable.ic_food_white));
        if (data.getWifi() != 0)
            datas.add(new ShopServiceBean("WIFI", data.getWifi(), data.getWifi() == 1 ? R.drawable.ic_wifi_gray : R.drawable.ic_wifi_white));
        if (data.getBox() != 0)
            datas.add(new ShopServiceBean("包间", data.getBox(), data.getBox() == 1 ? R.drawable.ic_room_gray : R.drawable.ic_room_white));
        if (data.getSmoke() != 0)
            datas.add(new ShopServiceBean("无烟区", data.getSmoke(), data.getSmoke() == 1 ? R.drawable.ic_smoke_gray : R.drawable.ic_smoke_white));
        if (data.getBirthday() != 0)
            datas.add(new ShopServiceBean("生日服务", data.getBirthday(), data.getBirthday() == 1 ? R.drawable.ic_briday_gray : R.drawable.ic_briday_white));
        if (data.getBaby() != 0)
            datas.add(new ShopServiceBean("宝宝椅", data.getBaby(), data.getBaby() == 1 ? R.drawable.ic_bady_gray : R.drawable.ic_bady_white));
        if (data.getFilm() != 0)
            datas.add(new ShopServiceBean("电影房", data.getFilm(), data.getFilm() == 1 ? R.drawable.ic_film_gray : R.drawable.ic_film_white));
        return datas;
    }
}
