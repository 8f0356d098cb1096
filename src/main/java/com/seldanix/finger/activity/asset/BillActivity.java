/*
 * Shows the user's bills for one calendar month in a paged list of 15 per page, optionally
 * filtered by type. Changing the month or the type, pull-to-refresh, load-more and the error retry
 * all call getUserBill, which reads the shared mPage, mCurrentYear, mCurrentMonth and mType.
 * Callers that start over set mPage to 1 first. Each response page goes to setData, which replaces
 * or appends adapter rows and advances mPage while more bills remain. Swiping a row opens a delete
 * confirmation whose confirm button calls deleteBill.
 */
package com.seldanix.finger.activity.asset;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.asset.BillAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.asset.UserBillBean;
import com.seldanix.finger.databinding.ActivityBillBinding;
import com.seldanix.finger.dialog.BillDatePickDialog;
import com.seldanix.finger.dialog.BillFilterDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>Package:</b> com.seldanix.finger.activity.asset <br>
 * <b>ClassName:</b> BillActivity <br>
 * <b>Description:</b> 账单 <br>
 */
public class BillActivity extends BaseDatabingActivity<ActivityBillBinding> {

    private SmartRefreshLayout mRefreshLayout;
    private BillAdapter mAdapter;
    /**
     * Kept in a field so that deleteBill's success handler can dismiss the confirmation that
     * started the delete.
     */
    private NormalDialog mDeleteDialog;

    /**
     * Next page to request; 1 means the response replaces the list.
     */
    private int mPage = 1;
    /**
     * Server-reported total for the current month and filter. setData compares it with the row
     * count to decide whether more pages exist.
     */
    private int mTotal;
    /**
     * Placeholder values; init overwrites the year and month with today's date before the first
     * request.
     */
    private int mCurrentYear = 2019;
    private int mCurrentMonth = 8;
    /**
     * Bill type filter; 0 sends no style parameter, so the list is unfiltered.
     */
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init() {
        initTitleBar("账单", true);
        mRefreshLayout = mViewBinding.refreshLayout;
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);

        // The label and the fields set below both come from the current time, so they show the
        // same month.
        mViewBinding.tvTime.setText(TimeUtils.dateToString(new Date(), "yyyy年M月"));

        Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so August gives 7 and the +1 stores 8, matching the
        // 1-based months parsed from the date picker.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;

        getUserBill();
    }

    @Override
    protected void setListeners() {
        addRightImageView(R.drawable.ic_asset_more, v -> jumpActivity(CommonProblemActivity.class));

        mViewBinding.tvCate.setOnClickListener(v -> {
            BillFilterDialog billFilterDialog = new BillFilterDialog(this, mType);
            billFilterDialog.show();

            // Choosing a type resets to page 1, so the filtered result replaces the list.
            billFilterDialog.setOnItemClickListener((type, cateName) -> {
                mPage = 1;
                mType = type;
                mViewBinding.tvCate.setText(cateName);
                getUserBill();
            });
        });

        // Retry reuses the current mPage. The error view only appears for page 1, and mPage is not
        // advanced on error, so the retry requests page 1 again.
        mViewBinding.stateView.setOnRetryListener(v -> getUserBill());

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            // Load-more stays off during a refresh and is turned back on when page 1 succeeds.
            mRefreshLayout.setEnableLoadMore(false);
            getUserBill();
        });

        // Load-more requests the page that setData advanced mPage to after the previous response.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getUserBill());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBillBean userBillBean = (UserBillBean) adapter.getItem(position);
            // Only taps on the row's root_layout child open the detail screen, passing the bill
            // id.
            if (view.getId() == R.id.root_layout) {
                if (userBillBean != null) {
                    Bundle args = new Bundle();
                    args.putInt("extras.billId", userBillBean.getUserBillId());
                    jumpActivity(BillDetailActivity.class, args);
                }
            }
        });

        mAdapter.setOnSwipeListener((userBillBean, position) -> {
            // A new dialog is built for each swipe and replaces the previous one in the field.
            mDeleteDialog = new NormalDialog(this);
            mDeleteDialog.isTitleShow(false);
            mDeleteDialog.setCanceledOnTouchOutside(false);
            mDeleteDialog.titleLineColor(Color.parseColor("#666666"));

            mDeleteDialog.content("删除后，该条账单记录将从列\n表移除并无法找回");

            mDeleteDialog.contentGravity(Gravity.CENTER);
            mDeleteDialog.contentTextColor(Color.parseColor("#666666"));
            mDeleteDialog.contentTextSize(14f);

            mDeleteDialog.cornerRadius(8f);
            mDeleteDialog.btnText("取消", "删除");
            mDeleteDialog.btnNum(2);
            mDeleteDialog.btnTextColor(Color.parseColor("#666666"), Color.parseColor("#FF6565"));
            mDeleteDialog.btnTextSize(16f, 16f);

            // The first callback only closes the dialog. The second shows a loading dialog and
            // starts the delete, leaving the confirmation open until deleteBill succeeds.
            mDeleteDialog.setOnBtnClickL(() -> mDeleteDialog.dismiss(), () -> {
                showLoadingDialog("正在删除...");
                deleteBill(userBillBean.getUserBillId() + "");
            });

            mDeleteDialog.show();
        });

        mViewBinding.tvTime.setOnClickListener(v -> {
            BillDatePickDialog billDatePickDialog = new BillDatePickDialog(this, date -> {
                // Year and month are read back by formatting the picked date. "M" gives 1 to 12
                // with no leading zero, so a date in March 2020 gives 2020 and 3.
                mCurrentYear = Integer.parseInt(TimeUtils.dateToString(date, "yyyy"));
                mCurrentMonth = Integer.parseInt(TimeUtils.dateToString(date, "M"));
                mViewBinding.tvTime.setText(TimeUtils.dateToString(date, "yyyy年M月"));
                mPage = 1;
                getUserBill();
            });

            billDatePickDialog.show();
        });
    }

    private void getUserBill() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(15));
        // The month bounds are sent as whole seconds since the epoch, taken from the Calendar
        // values TimeUtils returns for the first and last day of the month.
        params.put("addTimeBegin", String.valueOf(TimeUtils.getFirstDayOfMonth(mCurrentYear, mCurrentMonth).getTimeInMillis() / 1000));
        params.put("addTimeEnd", String.valueOf(TimeUtils.getLastDayOfMonth(mCurrentYear, mCurrentMonth).getTimeInMillis() / 1000));
        if (mType > 0)
            params.put("style", String.valueOf(mType));
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserBill(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        List<UserBillBean> list = ZjUtils.getListData(result, UserBillBean.class);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        mTotal = ZjUtils.getTotal(result);

                        // On page 1, load-more is re-enabled and any earlier no-more-data state is
                        // cleared, because the list is starting over.
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.resetNoMoreData();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a failed first page switches to the error view. A failed later page
                        // just stops the spinners and keeps the rows already shown.
                        if (mPage == 1) {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(e.msg);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * The count compared with mTotal includes this page. For example, with mTotal 20, a first
     * page of 15 gives 15 < 20, moves mPage to 2, and leaves load-more open.
     */
    private void setData(boolean isRefresh, List<UserBillBean> data) {
        // A null list counts as an empty page.
        final int size = data == null ? 0 : data.size();
        // When appending, rows already shown are counted too: 15 shown plus 5 new against a total
        // of 20 gives 20, which ends paging.
        final int loaded = isRefresh ? size : mAdapter.getData().size() + size;
        if (loaded < mTotal) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                // An empty first page shows the empty state with a no-data message and does not
                // pass the list to the adapter.
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无数据");
            }
        } else {
            mAdapter.addData(data);
        }
    }

    private void deleteBill(String userBillId) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteUserBill(ZjUtils.getToken(), userBillId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // On success, both the loading dialog and the confirmation close. On
                        // failure, only the loading dialog closes and the confirmation stays up.
                        dismissDialog();
                        ToastUtils.toastMessage(0, "删除成功");

                        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }
                        // Reloads from page 1, which replaces the list.
                        mPage = 1;
                        getUserBill();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "" + e.msg);
                    }
                });
    }
}
