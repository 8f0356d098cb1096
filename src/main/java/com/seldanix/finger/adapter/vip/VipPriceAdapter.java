/*
 * Binds VipPriceBean offers to item_vip_price rows. Each row shows the goods name, the goods money
 * as a ¥ price, and an info line picked by position. Rows after the first also show a market
 * price, computed as goodsNum times mPrice. setSelectItem and setPrice each change shared state
 * and rebind every row, so the highlight and market prices always follow the latest calls.
 */
package com.seldanix.finger.adapter.vip;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.vip.VipPriceBean;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.seldanix.finger.utils.ZjUtils;

/**
 * VIP专区修改价格适配器
 */
public class VipPriceAdapter extends BaseQuickAdapter<VipPriceBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted offer; it starts at 0, so the first row is highlighted
     * until setSelectItem is called.
     */
    private int mSelectItem = 0;

    /**
     * Unit price used in the market-price product; it stays 0 until setPrice is called.
     */
    private double mPrice = 0;


    public VipPriceAdapter() {
        super(R.layout.item_vip_price);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipPriceBean bean) {
        LinearLayout layout = holder.getView(R.id.info_layout);
        TextView tvMarketPrice = holder.getView(R.id.tv_vip_market_price);
        holder.setText(R.id.tv_vip_name, bean.getGoodsName());
        // INVISIBLE rather than GONE keeps the space for the market price in row 0, so that row
        // keeps the same layout as the others.
        if (holder.getAdapterPosition() == 0) {
            tvMarketPrice.setVisibility(View.INVISIBLE);
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
            // For example, goodsNum 3 and mPrice 9.9 give 29.7, which goes through
            // ZjUtils.formatNum with 2 and is shown after a "¥" prefix.
            DatabindingAdapters.setTextPrefixOrSuffix(tvMarketPrice, "¥", ZjUtils.formatNum(bean.getGoodsNum() * mPrice, 2), "", true);
        }

        holder.setText(R.id.tv_vip_price, "¥" + ZjUtils.formatNum(bean.getGoodsMoney(), 2));
        // The info text depends only on position (0, 1, 2 or more), not on the bean, so reordering
        // the data changes which offer gets which text.
        if (holder.getAdapterPosition() == 0) {
            holder.setText(R.id.tv_vip_info, "有身份 享特权");
        } else if (holder.getAdapterPosition() == 1) {
            holder.setText(R.id.tv_vip_info, "立减5元");
        } else {
            holder.setText(R.id.tv_vip_info, "超低价 最划算");
        }
        // Selected rows use the vip_select_bg drawable with dark gold text. All others use a flat
        // #474747 background with light text, and both branches set every colour so reused rows
        // lose their old style.
        if (holder.getAdapterPosition() == mSelectItem) {
            layout.setBackgroundResource(R.drawable.vip_select_bg);
            holder.setTextColor(R.id.tv_vip_name, Color.parseColor("#8E660D"));
            holder.setTextColor(R.id.tv_vip_price, Color.parseColor("#8E660D"));
            holder.setTextColor(R.id.tv_vip_info, Color.parseColor("#8E660D"));
        } else {
            layout.setBackgroundColor(Color.parseColor("#474747"));
            holder.setTextColor(R.id.tv_vip_name, Color.parseColor("#F8DDAD"));
            holder.setTextColor(R.id.tv_vip_price, Color.parseColor("#F8DDAD"));
            holder.setTextColor(R.id.tv_vip_info, Color.parseColor("#F8DDAD"));
        }
    }

    public void setSelectItem(int mSelectItem) {
        this.mSelectItem = mSelectItem;
        this.notifyDataSetChanged();
    }

    /**
     * Every row is rebound because each market price shown after row 0 depends on this value.
     */
    public void setPrice(double price) {
        this.mPrice = price;
        this.notifyDataSetChanged();
    }
}
