/*
 * Shows category icons and titles in a grid with at most one highlighted row. setSelectItem stores
 * a position and redraws every row, and convert colours a title green only when its adapter
 * position matches that value; all other titles get the gray6 colour.
 */
package com.seldanix.finger.adapter.home;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CategoryBean;

public class HomeTypeAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    /**
     * Position of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * until setSelectItem runs.
     */
    private int mSelectItem = -1;

    public HomeTypeAdapter() {
        super(R.layout.item_merchant_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_type_name, item.getTitle());
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_type), item.getIcon(), 0);

        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == mSelectItem){
            helper.setTextColor(R.id.tv_type_name, Color.parseColor("#4BC63C"));
        } else {
            helper.setTextColor(R.id.tv_type_name, ContextCompat.getColor(mContext, R.color.gray6));
        }
    }

    public void setSelectItem(int selectItem) {
        // Every row is rebound, so the old highlight is cleared as well as the new one drawn.
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }
}
