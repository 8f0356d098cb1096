/*
 * Shows one package passed in as a serialized CouponBean under "bean": first its two prices, then
 * the items fetched from the server by the package id. Tapping an item opens its detail screen
 * with the item id and title. The buy button opens the purchase screen with the package title, id,
 * total price and type "2". The bean is read once in init and used by every later step, so the
 * intent must carry it.
 */
package com.seldanix.finger.activity.merchant;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.discount.TicketBuyActivtiy;
import com.seldanix.finger.adapter.discount.ExpTicketAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.bean.merchant.CouponSubBean;
import com.seldanix.finger.utils.ZjUtils;

public class PackageItemActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mMarketTextView,mPriceTextView,mWarnTipTextView;
    private StateView mStateView;
    private CouponBean mCouponBean;
    private ExpTicketAdapter mAdapter;
    private Button mBuyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exp_ticket;
    }

    @Override
    protected void init() {
        // A missing extras bundle or "bean" entry fails here or at the first price line below.
        mCouponBean = (CouponBean)getIntent().getExtras().getSerializable("bean");
        initTitleBar("套餐详情", "#4bc63c","",true);
        mRecyclerView = findView(R.id.recyclerView);
        mMarketTextView = findView(R.id.tv_market_price);
        mPriceTextView = findView(R.id.tv_price);
        mStateView = findView(R.id.state_view);
        mBuyButton = findView(R.id.btn_buy);
        mWarnTipTextView = findView(R.id.tv_wran_tip);
        // Both prices go through formatNum with 2 and get a "¥" prefix; the count price is the
        // struck-through one.
        mMarketTextView.setText("¥"+ZjUtils.formatNum(mCouponBean.getCountPrice(),2));
        mPriceTextView.setText("¥"+ZjUtils.formatNum(mCouponBean.getTotalPrice(),2));
        //中间划线
        mMarketTextView.getPaint().setFlags(mMarketTextView.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG) ;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpTicketAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mStateView.setState(StateView.STATE_CONTENT);
        getCouponSubList();
    }

    @Override
    protected void setListeners() {
        mBuyButton.setOnClickListener(view ->{
            Bundle bundle = new Bundle();
            bundle.putString("extras.title",mCouponBean.getTitle());
            bundle.putLong("extras.id",mCouponBean.getId());
            // The type is the fixed string "2", and the price is the package total price.
            bundle.putString("extras.type","2");
            bundle.putDouble("extras.price",mCouponBean.getTotalPrice());
            jumpActivity(TicketBuyActivtiy.class,bundle);
        });

        //点击套餐详情
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            CouponSubBean.ListBean listBean = (CouponSubBean.ListBean) adapter.getItem(i);
            if (listBean!=null){
                Bundle bundle = new Bundle();
                // Both values go through String.valueOf, so a null title arrives as the text
                // "null".
                bundle.putString("extras.id",String.valueOf(listBean.getId()));
                bundle.putString("extras.title",String.valueOf(listBean.getTitle()));
                jumpActivity(PackageItemDetailActivity.class,bundle);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getCouponSubList(){
        // The request key is the package id as a string.
        RetrofitManager.getInstance().createService(ApiService.class).getCouponDetail(String.valueOf(mCouponBean.getId())).compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        CouponSubBean bean = ZjUtils.getDataBean(object,CouponSubBean.class);
                        // Content is shown only when a list with at least one item arrives. A null
                        // bean, a null list or an empty list all end in the error state.
                        if (bean != null && bean.getList() != null && bean.getList().size() > 0){
                            mStateView.setState(StateView.STATE_CONTENT);
                            // The long end date is passed to TimeUtils.longToString with the
                            // pattern yyyy.MM.dd and substituted into the warning string resource.
                            mWarnTipTextView.setText(String.format(getString(R.string.warn_content_label), TimeUtils.longToString(bean.getEndDate(),"yyyy.MM.dd")));
                            mAdapter.setNewData(bean.getList());
                        }else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据数据");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failure shows the error state with the merchant empty image, while the
                        // success path's error branch leaves the image unchanged.
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage("获取数据失败");
                        mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                    }
                });
    }
}
