/*
 * Loads one coupon item by the id extra and shows its validity dates, usage hours, scope,
 * description, rules, tips and message, plus an image list behind a show-more toggle. The status
 * extra sent by OrderDetailActivity controls the code section. Status 2 shows the redemption code
 * and a QR image built by CreateQRCodeTask. Status 4 shows the same, adds strike-through to the
 * code text and reveals a used label. Any other status leaves that section as the layout defines
 * it. The request runs once from init, so the screen does not refresh when it resumes.
 */
package com.seldanix.finger.activity.comm;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.CreateQRCodeTask;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.discount.PackageImageAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.OrderItemDetailBean;
import com.seldanix.finger.utils.ZjUtils;

public class OrderItemDetailActivity extends BaseActivity {

    /**
     * OrderDetailActivity.gotoOrderItem sets all three keys; the id arrives as a string even
     * though it is an int there.
     */
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_TITLE = "extras.title";
    public static final String EXTRAS_STATUS = "extras.status";

    private TextView mTitleTextView;
    private StateView mStateView;
    /**
     * Toggles the expanded image list; setValues hides it when there is exactly one image.
     */
    private TextView mMoreTextView;

    private TextView mTvNum;
    private TextView mTvValid;
    private TextView mTvUseTime;
    private TextView mTvScope;
    private TextView mTvInfo;
    private TextView mTvRule;
    private TextView mTvTip;
    private TextView mTvCouponCode;

    private RecyclerView mRecyclerView;

    private PackageImageAdapter mAdapter;
    private ImageView mIvQrcode;
    private LinearLayout mCodeLayout;
    private TextView mUsedTextView;
    private TextView mMsgTextView;

    /**
     * Compared against 2 and 4, the same values OrderDetailActivity uses for orders pending use
     * and orders already used.
     */
    private int mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_item_detail;
    }

    @Override
    protected void init() {
        initTitleBar(getIntent().getExtras().getString(EXTRAS_TITLE), true);
        mStatus = getIntent().getExtras().getInt(EXTRAS_STATUS);
        mTitleTextView = (TextView) findView(R.id.tv_pk_title);
        mStateView = (StateView) findView(R.id.state_view);
        mMoreTextView = (TextView) findView(R.id.tv_more);

        mTvNum = (TextView) findView(R.id.tv_num);
        mTvValid = (TextView) findView(R.id.tv_valid);
        mTvUseTime = (TextView) findView(R.id.tv_use_time);
        mTvScope = (TextView) findView(R.id.tv_scope);
        mTvInfo = (TextView) findView(R.id.tv_info);
        mTvRule = (TextView) findView(R.id.tv_rule);
        mTvTip = (TextView) findView(R.id.tv_tip);
        mTvCouponCode = (TextView) findView(R.id.tv_coupon_code);

        mIvQrcode = (ImageView) findView(R.id.iv_qrcode);
        mCodeLayout = (LinearLayout) findView(R.id.code_ll);
        mUsedTextView = (TextView) findView(R.id.tv_used);
        mMsgTextView = (TextView) findView(R.id.tv_msg);

        // This view id is taken from the imgsel library's R class rather than the app's own.
        mRecyclerView = (RecyclerView) findView(com.yuyh.library.imgsel.R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The same title extra fills both the title bar and the package title view.
        mTitleTextView.setText(getIntent().getExtras().getString(EXTRAS_TITLE));

        getItemDetail();
    }

    @Override
    protected void setListeners() {
        mMoreTextView.setOnClickListener(v -> {
            // mAdapter is null until the first successful load, so taps made earlier are ignored.
            if (mAdapter != null) {
                // getMore reports the current expanded state; the adapter flag, the label and the
                // arrow icon are switched together so they stay consistent.
                if(!mAdapter.getMore()){
                    Utils.setTextRightDrawable(mMoreTextView,R.drawable.ic_yellow_coll);
                    mMoreTextView.setText("收起");
                    mAdapter.setShowMore(true);
                } else {
                    mAdapter.setShowMore(false);
                    Utils.setTextRightDrawable(mMoreTextView,R.drawable.ic_yellow_expend);
                    mMoreTextView.setText("查看更多图文介绍");
                }
            }
        });
    }

    private void getItemDetail() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getOrderItemDetail(ZjUtils.getToken(), getIntent().getExtras().getString(EXTRAS_ID))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Only the "data" node is parsed into the bean, whereas the order list
                        // screen passes the whole response object.
                        OrderItemDetailBean bean = JSONUtils.parseDataToBean(object.getJSONObject("data").toJSONString(), OrderItemDetailBean.class);
                        if (bean != null) {
                            setValues(bean);
                        } else {
                            mStateView.setMessage("获取信息失败");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setValues(OrderItemDetailBean bean) {
        // Only a count of exactly one hides the toggle; an empty image list leaves it visible.
        if(bean.getImages().size() == 1){
            mMoreTextView.setVisibility(View.GONE);
        }
        mAdapter = new PackageImageAdapter();
        mAdapter.setNewData(bean.getImages());
        mRecyclerView.setAdapter(mAdapter);
        String start = TimeUtils.longToString(bean.getStartDate(), "yyyy-MM-dd");
        String end = TimeUtils.longToString(bean.getEndDate(), "yyyy-MM-dd");
        // Both dates use yyyy-MM-dd and are joined by "至", with a leading dash as on the other
        // rows.
        mTvValid.setText("-" + start + "至" + end);
        // The work-hour values are shown exactly as the server sends them, joined by a dash.
        mTvUseTime.setText("-" + bean.getStartWorkDate() + "-" + bean.getEndWorkDate());
        mTvScope.setText("-" + bean.getUseInfo());
        mTvInfo.setText("-" + bean.getSubscribe());
        mTvRule.setText("-" + bean.getRule());
        mTvTip.setText("-" + bean.getTips());
        mMsgTextView.setText(StringUtils.isEmpty(bean.getMsg()) ? "暂无内容" : bean.getMsg());
        // Lets a long message scroll inside its own TextView instead of growing the layout.
        mMsgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Status 2 means the coupon is still usable, so the code and its QR image are shown
        // without any used markers.
        if (mStatus == 2) {
            mCodeLayout.setVisibility(View.VISIBLE);
            mIvQrcode.setVisibility(View.VISIBLE);
            mTvCouponCode.setText(bean.getWroteCode());
            CreateQRCodeTask task = new CreateQRCodeTask(this, null);
            task.execute(bean.getWroteCode());
            task.setCodeListener(bitmap -> mIvQrcode.setImageBitmap(bitmap));

        } else if (mStatus == 4) {
            mCodeLayout.setVisibility(View.VISIBLE);
            mIvQrcode.setVisibility(View.VISIBLE);
            mTvCouponCode.setText(bean.getWroteCode());
            CreateQRCodeTask task = new CreateQRCodeTask(this, null);
            task.execute(bean.getWroteCode());
            // 中划线
            mTvCouponCode.getPaint().setFlags(mTvCouponCode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The setFlags call above adds strike-through to the paint's existing flags, so
            // flags such as anti-alias are kept.
            task.setCodeListener(bitmap -> mIvQrcode.setImageBitmap(bitmap));
            // The used label appears only for status 4.
            mUsedTextView.setVisibility(View.VISIBLE);
        }
    }
}
