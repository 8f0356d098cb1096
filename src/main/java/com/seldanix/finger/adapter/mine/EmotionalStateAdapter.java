/*
 * Lists plain strings as choices, with the selected row drawn in purple text on a light grey
 * background. setSelectItem stores the position and redraws every row.
 */
package com.seldanix.finger.adapter.mine;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class EmotionalStateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 leaves every row unselected until setSelectItem is called.
     */
    private int mSelectItem = -1;

    public EmotionalStateAdapter() {
        super(R.layout.item_emotional_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // highlight of its previous position.
        if (mSelectItem == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.textView, Color.parseColor("#8145D3"));
            helper.setBackgroundColor(R.id.root_layout,Color.parseColor("#EDEDED"));
        } else {
            helper.setTextColor(R.id.textView, Color.parseColor("#999999"));
            helper.setBackgroundColor(R.id.root_layout,Color.parseColor("#ffffff"));
        }
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }
}
