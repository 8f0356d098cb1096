/*
 * Shows each AreaAgentBean's area name in an item_agent_name row, with the text color set by the
 * bean's state and a mode flag, and highlights one selected position. Both setters store a value
 * and call notifyDataSetChanged, so every bound row goes back through convert with the new state.
 * The selection is matched against holder.getAdapterPosition(), so a value that matches no row,
 * such as the initial -1, highlights nothing.
 */
package com.seldanix.finger.adapter.agent;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.agent.AreaAgentBean;

public class AreaAgentAdapter extends BaseQuickAdapter<AreaAgentBean, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int mSelectItem = -1;
    /**
     * When true, rows whose state is not 0 get the lighter gray; when false, every unselected row
     * gets the darker gray.
     */
    private boolean isAreagent = true;

    public AreaAgentAdapter() {
        super(R.layout.item_agent_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaAgentBean bean) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(bean.getArea());
        if (isAreagent) {
            if (bean.getState() == 0) {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
            } else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
            }
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
        }

        // Views are recycled, so the unselected branch has to reset both the background and the
        // color. For example, after the selection moves from 2 to 5, row 2 is rebound here with
        // the normal background.
        if (holder.getAdapterPosition() == mSelectItem) {
            holder.setBackgroundRes(R.id.tv_name, R.drawable.agemt_pressed_bg);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundRes(R.id.tv_name, R.drawable.agemt_normal_bg);
            if (isAreagent) {
                if (bean.getState() == 0) {
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
                } else {
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
                }
            } else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
            }
        }
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        notifyDataSetChanged();
    }

    /**
     * Despite its name, this sets the isAreagent flag.
     */
    public void setCityAgent(boolean isAreagent) {
        this.isAreagent = isAreagent;
        notifyDataSetChanged();
    }
}
