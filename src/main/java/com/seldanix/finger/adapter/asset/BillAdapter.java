/*
 * Binds UserBillBean items into swipeable item_my_bill rows showing an icon, a name, the add time
 * and a signed amount. Clicks on root_layout go through the adapter's child-click handling. The
 * swipe-revealed delete view reports the bean and its current position to the OnSwipeListener,
 * then closes the menu.
 */
package com.seldanix.finger.adapter.asset;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.UserBillBean;
import com.seldanix.finger.utils.ZjUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class BillAdapter extends BaseQuickAdapter<UserBillBean, BaseViewHolder> {

    private OnSwipeListener mOnSwipeListener;

    /**
     * Callback for the delete button; nothing is reported while no listener is set.
     */
    public interface OnSwipeListener {
        void onDel(UserBillBean bean, int position);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public BillAdapter() {
        super(R.layout.item_my_bill);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBillBean bean) {
        ImageView ivIcon = holder.getView(R.id.iv_bill);
        TextView deleteView = holder.getView(R.id.deleteView);
        SwipeMenuLayout swipeLayout = holder.getView(R.id.swipeLayout);
        holder.setText(R.id.tv_name, bean.getName());
        ImageUtils.loadImage(ivIcon, bean.getIcon(), 1);
        //添加时间
        holder.setText(R.id.tv_time, TimeUtils.longToString(bean.getAddTime(), "MM月dd日 HH:mm"));
        //风格
        if (bean.getStyle() == 2 || bean.getStyle() == 3 || bean.getStyle() == 4) {
            // Styles 2, 3 and 4 get a plus sign and every other style a minus. For example, style
            // 3 with getFree 12.5 shows "+" followed by ZjUtils.formatNum(12.5, 2).
            holder.setText(R.id.tv_money, "+" + ZjUtils.formatNum(bean.getFree(), 2));
        } else {
            holder.setText(R.id.tv_money, "-" + ZjUtils.formatNum(bean.getFree(), 2));
        }
        // Registers root_layout so that its clicks reach the adapter's item-child click listener.
        holder.addOnClickListener(R.id.root_layout);

        // The listener is replaced on every bind, so a recycled view always deletes the bean it
        // currently shows.
        deleteView.setOnClickListener(view -> {
            if (mOnSwipeListener != null) {
                // The position is read at click time, not bind time, so it reflects any rows moved
                // since this one was bound.
                mOnSwipeListener.onDel(bean, holder.getAdapterPosition());
            }
            //关闭菜单
            swipeLayout.quickClose();
        });

    }
}
