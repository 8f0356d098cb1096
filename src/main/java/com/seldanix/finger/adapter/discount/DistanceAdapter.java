/*
 * Binds distance filter options as text rows and draws the row at the selected position red, with
 * every other row in grey.
 */
package com.seldanix.finger.adapter.discount;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class DistanceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * -1 highlights no row until setSelectItem stores a position and redraws all rows.
     */
    private int mPosition = -1;

    public DistanceAdapter() {
        super(R.layout.item_nearby_distance);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Position 0 is shown as-is with no unit, while later rows get a 米 suffix, so an item
        // "500" at position 2 shows "500米".
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.distanceTextView, item);
        } else {
            helper.setText(R.id.distanceTextView, item + "米");
        }
        if (helper.getAdapterPosition() == mPosition) {
            helper.setTextColor(R.id.distanceTextView, Color.parseColor("#FF1818"));
        } else {
            helper.setTextColor(R.id.distanceTextView, Color.parseColor("#666666"));
        }
    }

    public void setSelectItem(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
