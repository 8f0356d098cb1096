/*
 * Binds location names to popup rows, giving the row at the selected position a grey background
 * while the others stay white; setSelectItem changes the selection and redraws all rows.
 */
package com.seldanix.finger.adapter.discount;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class LocationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Defaults to 0, so the first row is shaded before any selection is made, unlike
     * DistanceAdapter, which starts at -1.
     */
    private int mPosition;

    public LocationAdapter() {
        super(R.layout.item_popup_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Bind the row text from the item, then shade the selected row's background.
        helper.setText(R.id.locationTextView, item);
        if (helper.getAdapterPosition() == mPosition) {
            helper.setBackgroundColor(R.id.locationTextView, Color.parseColor("#eeeeee"));
        } else {
            helper.setBackgroundColor(R.id.locationTextView, Color.parseColor("#ffffff"));
        }

    }

    public void setSelectItem(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
