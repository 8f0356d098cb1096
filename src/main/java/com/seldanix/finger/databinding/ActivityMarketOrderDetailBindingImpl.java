/*
 * Binds a MarketOrderDetailBean to the order detail screen. The constructor collects 29 views into
 * slots, stores them and requests a first full pass. setInfo and invalidateAll set bits in
 * mDirtyFlags under a lock and ask for a rebind. executeBindings then takes and clears those bits,
 * reads the bean once and writes order number, time, goods, prices, gold, status and receiver
 * fields into the views. The refund button is shown only when status equals 2. The bean is never
 * observed, so changes to it reach the screen only through another setInfo or invalidateAll.
 */
package com.seldanix.finger.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ActivityMarketOrderDetailBindingImpl extends ActivityMarketOrderDetailBinding  {

    /**
     * Null, because no included layouts are mapped to their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that carries no binding expression to its slot, covering slots 14 to
        // 28. Slots 0 to 13 hold the expression-bound views. For example, R.id.state_view goes to
        // slot 28, which the constructor casts to StateView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_info_layout, 22);
        sViewsWithIds.put(R.id.tv_market_name, 16);
        sViewsWithIds.put(R.id.state_view, 28);
        sViewsWithIds.put(R.id.tv_delivery_way, 18);
        sViewsWithIds.put(R.id.btn_logistics, 26);
        sViewsWithIds.put(R.id.tv_fee, 19);
        sViewsWithIds.put(R.id.btn_contact_seller1, 25);
        sViewsWithIds.put(R.id.iv_address, 14);
        sViewsWithIds.put(R.id.tv3, 23);
        sViewsWithIds.put(R.id.iv_market, 15);
        sViewsWithIds.put(R.id.bottom_layout, 24);
        sViewsWithIds.put(R.id.tv2, 21);
        sViewsWithIds.put(R.id.tv1, 20);
        sViewsWithIds.put(R.id.btn_receipt, 27);
        sViewsWithIds.put(R.id.tv, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * The base class has no public field for these two views; they are filled only by
     * executeBindings, from slots 12 and 13.
     */
    @NonNull
    private final android.widget.TextView tvOrderNumber;
    @NonNull
    private final android.widget.TextView tvOrderTime;

    /**
     * mapBindings walks the root view tree once and fills an array of 29 slots, one more than the
     * highest slot index 28. Any slot number used here must stay below 29.
     */
    public ActivityMarketOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityMarketOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by slot number, in the order the base constructor declares its
        // parameters. For example, bottomLayout comes from slot 24 and btnRefund from slot 9. Zero
        // local observable fields are passed because the bean is not observed.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (com.seldanix.commonlib.widget.StateView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to find each expression-bound view, including the
        // private root and the two order-line TextViews.
        this.btnRefund.setTag(null);
        this.ivGoodsPic.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOrderNumber = (android.widget.TextView) bindings[12];
        this.tvOrderNumber.setTag(null);
        this.tvOrderTime = (android.widget.TextView) bindings[13];
        this.tvOrderTime.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsNum.setTag(null);
        this.tvGoodsPrice.setTag(null);
        this.tvOrderGold.setTag(null);
        this.tvOrderStatus.setTag(null);
        this.tvOrderTotal.setTag(null);
        this.tvReceiverAddress.setTag(null);
        this.tvReceiverMobile.setTag(null);
        this.tvReceiverName.setTag(null);
        // Links the root view back to this instance so that a later lookup from the root finds it.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view even if setInfo is never
        // called.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them, setting bit 0x2, which executeBindings
     * handles like an info change through its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the all-ones starting value, until
     * executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable by numeric id. Any other id is ignored and reported as false, so the
     * caller learns this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the generated id of the "info" variable
        if (4 == variableId) {
            setInfo((com.seldanix.finger.bean.market.MarketOrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean is stored before bit 0x1 is set, so a pass triggered by that bit reads the new
     * value. notifyPropertyChanged(4) informs property listeners, and requestRebind schedules
     * executeBindings instead of running it at once.
     */
    public void setInfo(@Nullable com.seldanix.finger.bean.market.MarketOrderDetailBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A setInfo that arrives during this pass sets
        // 0x1 again and causes one more pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.seldanix.finger.bean.market.MarketOrderDetailBean info = mInfo;
        // These defaults are what the views receive when info is null: status 0, count 0, total
        // 0.0 and null strings.
        java.lang.String infoGetPicUrl = null;
        java.lang.String tvOrderTimeAndroidStringOrderTimeLabelInfoCreateTime = null;
        java.lang.String infoReName = null;
        int infoCount = 0;
        java.lang.String infoCreateTime = null;
        java.lang.String infoOrderNo = null;
        java.lang.String infoName = null;
        int infoGetScoreGold = 0;
        java.lang.String infoOrderStatusMsg = null;
        java.lang.String infoReAddress = null;
        java.lang.String tvOrderNumberAndroidStringOrderNumberLabelInfoOrderNo = null;
        java.lang.String countString = null;
        java.lang.String infoGetTotalPriceZjUtilsFormatNumInfoGetTotalPrice2 = null;
        java.lang.String priceString = null;
        boolean boolean1 = false;
        int infoStatus = 0;
        int btnRefundVISIBLEBtnRefundGONE = 0;
        double infoGetTotalPrice = 0.0;
        java.lang.String scoreGoldString = null;
        java.lang.String infoRePhone = null;

        // The mask 0x3 covers both setInfo (0x1) and invalidateAll (0x2), and either one
        // recomputes every value. With info null, string concatenation gives the label followed by
        // "null" for order number and time, and countString becomes "x0".
        if ((dirtyFlags & 0x3L) != 0) {



                // read info
                if (info != null) {
                    // read info.reName
                    infoReName = info.getReName();
                    // read info.count
                    infoCount = info.getCount();
                    // read info.createTime
                    infoCreateTime = info.getCreateTime();
                    // read info.orderNo
                    infoOrderNo = info.getOrderNo();
                    // read info.name
                    infoName = info.getName();
                    // read info.totalPrice
                    infoGetTotalPrice = info.getTotalPrice();
                    // read info.scoreGold
                    infoGetScoreGold = info.getScoreGold();
                    // read info.orderStatusMsg
                    infoOrderStatusMsg = info.getOrderStatusMsg();
                    // read info.reAddress
                    infoReAddress = info.getReAddress();
                    // read info.picUrl
                    infoGetPicUrl = info.getPicUrl();
                    // read info.status
                    infoStatus = info.getStatus();
                    // read info.rePhone
                    infoRePhone = info.getRePhone();
                }


                // read "x" + info.count
                countString = "x" + infoCount;
                // read @string/order_time_label + info.createTime
                tvOrderTimeAndroidStringOrderTimeLabelInfoCreateTime = tvOrderTime.getResources().getString(R.string.order_time_label) + infoCreateTime;
                // read @string/order_number_label + info.orderNo
                tvOrderNumberAndroidStringOrderNumberLabelInfoOrderNo = tvOrderNumber.getResources().getString(R.string.order_number_label) + infoOrderNo;
                // read com.seldanix.finger.utils.ZjUtils.formatNum(info.totalPrice, 2)
                infoGetTotalPriceZjUtilsFormatNumInfoGetTotalPrice2 = com.seldanix.finger.utils.ZjUtils.formatNum(infoGetTotalPrice, 2);
                // read String.valueOf(info.scoreGold)
                scoreGoldString = java.lang.String.valueOf(infoGetScoreGold);
                // read info.status == 2
                boolean1 = (infoStatus) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(boolean1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read "¥" + com.seldanix.finger.utils.ZjUtils.formatNum(info.totalPrice, 2)
                priceString = "¥" + infoGetTotalPriceZjUtilsFormatNumInfoGetTotalPrice2;
        }

        // Status 2 shows the refund button. Any other status, including the 0 left when info is
        // null, hides it with GONE so it takes no space; for example, status 3 gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // read (info.status == 2) ? View.VISIBLE : View.GONE
            btnRefundVISIBLEBtnRefundGONE = ((boolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view below is written on each pass through this block, whether or not its own
            // value changed.
            this.btnRefund.setVisibility(btnRefundVISIBLEBtnRefundGONE);
            // The image URL and the fixed argument 8 go to the app's loadImage adapter; with a
            // null info the URL is null.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivGoodsPic, infoGetPicUrl, 8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNumber, tvOrderNumberAndroidStringOrderNumberLabelInfoOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTime, tvOrderTimeAndroidStringOrderTimeLabelInfoCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, infoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsNum, countString);
            // tvGoodsPrice gets the "¥" prefix added here. tvOrderTotal gets the same formatted
            // number without it and leaves any prefix to setPricePrifex.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, priceString);
            // String.valueOf on the int gold value means a null info shows "0" rather than an
            // empty field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderGold, scoreGoldString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderStatus, infoOrderStatusMsg);
            com.seldanix.finger.utils.DatabindingAdapters.setPricePrifex(this.tvOrderTotal, infoGetTotalPriceZjUtilsFormatNumInfoGetTotalPrice2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverAddress, infoReAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverMobile, infoRePhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, infoReName);
        }
    }

    /**
     * Returns false for every field because no observable fields are registered. Edits made inside
     * the bean after setInfo stay off screen until setInfo or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag 2 (0x4L): info.status == 2 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): info.status == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
