/*
 * Shows a bottom sheet that sells a membership plan, with a horizontal list of plans passed in by
 * the caller, a looping banner of perks and a buy button. onCreateView builds the views and
 * preselects the first plan. setUiBeforShow then wires the plan taps and the buy button, so it
 * relies on those views already existing. mPriceBean holds the chosen plan and is read when the
 * order is created. Buying shows a loading dialog and asks the server for an order number; on
 * success it opens PayOrderActivity and closes the sheet, and on failure it hides the loading
 * dialog and shows the error in a toast.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.commonlib.dialog.LoadingDialog;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.adapter.AccessRecordBannerHolder;
import com.seldanix.finger.adapter.vip.VipPriceAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.AccessRecordBean;
import com.seldanix.finger.bean.vip.VipPriceBean;
import com.seldanix.finger.utils.ZjUtils;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 清除访问记录
 */
public class ClearAccessRecordDialog extends BottomBaseDialog<ClearAccessRecordDialog> {

    private RecyclerView mRecyclerView;//会员套餐列表
    private VipPriceAdapter mPriceAdapter;//会员套餐适配器
    /**
     * Plans supplied to the constructor; onCreateView reads index 0, so the list must hold at
     * least one entry or get(0) throws IndexOutOfBoundsException.
     */
    private List<VipPriceBean> mList;//会员套餐数据

    private Banner mBanner;//权益Banner
    private Button mBuyBtn;//购买按钮
    private LoadingDialog mLoadingDialog;//加载框
    /**
     * Index of the tapped plan; starts at 0 to match the preselection done in onCreateView.
     */
    private int mSelectPosition = 0;
    /**
     * Plan that the order is created for; set to the first plan when the view is built and
     * replaced on each plan tap.
     */
    private VipPriceBean mPriceBean;

    public ClearAccessRecordDialog(Context context, List<VipPriceBean> list) {
        super(context);
        mList = list;
        // Created up front so the buy button can show it and both network callbacks can dismiss
        // the same instance.
        mLoadingDialog = new LoadingDialog(mContext);
    }

    @Override
    public View onCreateView() {
        View v = View.inflate(mContext, R.layout.dialog_clear_access_record, null);
        mBanner = v.findViewById(R.id.banner);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        mBuyBtn = v.findViewById(R.id.btn_buy);
        // 会员套餐列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mPriceAdapter = new VipPriceAdapter();
        mRecyclerView.setAdapter(mPriceAdapter);
        // Preselects the first plan: the adapter highlights index 0 and shows its price, and
        // mPriceBean points at it, so tapping buy without choosing still orders a plan.
        mPriceAdapter.setNewData(mList);
        mPriceAdapter.setPrice(mList.get(0).getGoodsMoney());
        mPriceBean = mList.get(0);
        mPriceAdapter.setSelectItem(0);

        // 权益Banner
        mBanner.setAutoPlay(true)
                .setLoop(true)
                .setBannerStyle(1)
                .setPages(getList(), new AccessRecordBannerHolder())
                .start();
        return  v;
    }

    @Override
    public void setUiBeforShow() {

        // 套餐点击事件
        mPriceAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectPosition = position;
            mPriceAdapter.setSelectItem(mSelectPosition);
            // Keeps the chosen plan in step with the highlight, because createVipGoodsOrder reads
            // mPriceBean rather than the adapter.
            mPriceBean = mPriceAdapter.getItem(position);
        });

        mBuyBtn.setOnClickListener(v -> {
            // The loading dialog is shown before the request and dismissed in both onSuccess and
            // onError.
            mLoadingDialog.showDialog("正在创建订单...");
            createVipGoodsOrder();
        });
    }

    /**
     * Fixed banner pages, each with a background image, an icon, a title and a line of text; the
     * list is built anew each time the view is created.
     */
    private List<AccessRecordBean> getList() {
        List<AccessRecordBean> list = new ArrayList<>();
        list.add(new AccessRecordBean(R.drawable.access_record_bg_1, R.drawable.ic_access_record_1, "专属名片", "享有SVIP专属醒目红名，尊贵奢华"));
        list.add(new AccessRecordBean(R.drawable.access_record_bg_2, R.drawable.ic_access_record_2, "清除访问脚印", "一键清除访问痕迹，安全便捷"));
        list.add(new AccessRecordBean(R.drawable.access_record_bg_3, R.drawable.ic_access_record_3, "清除访问脚印", "一键清除访问痕迹，安全便捷"));
        return list;
    }


    /**
     * 创建套餐订单
     */
    private void createVipGoodsOrder() {
        Map<String, String> map = new HashMap<>();
        // The request body carries only the selected plan's id, converted to a string.
        map.put("memberGoodsId", String.valueOf(mPriceBean.getMemberGoodsId()));

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .createVipOrder(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismissDialog();
                        // The order number is the string under the response's data key.
                        String orderNo = response.getString("data");
                        // 创建套餐订单成功
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.orderNo", orderNo);
                        bundle.putDouble("extras.price", mPriceBean.getGoodsMoney());
                        bundle.putInt("extras.from", 3);
                        bundle.putString("extras.title", mPriceBean.getGoodsName());

                        Intent intent = new Intent(mContext, PayOrderActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        // The sheet closes only after the payment screen has been started; on
                        // error it stays open so the user can tap buy again.
                        dismiss();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mLoadingDialog.dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                    }
                });
    }
}
