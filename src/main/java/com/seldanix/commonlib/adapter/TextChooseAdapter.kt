/*
 * Shows a list of strings, each row with its text and a tick view, and marks at most one row as
 * chosen; setSelectItem stores the position and redraws every row.
 */
package com.seldanix.commonlib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.R

class TextChooseAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_list) {
    /*私有数据变量*/
    //记录当前选择项
    private var mSelectItem: Int = -1

    override fun convert(holder: BaseViewHolder?, item: String?) {
        // Any negative selection, including the starting -1, passes false for the tick on all
        // rows, so nothing is marked.
        if (mSelectItem > -1) {
            if (null != holder && mSelectItem == holder.adapterPosition) {
                holder.setGone(R.id.iv_tick, true)
            } else
                holder?.setGone(R.id.iv_tick, false)
        } else
            holder?.setGone(R.id.iv_tick, false)
        holder?.setText(R.id.tv_content, item)
    }

    /**
     * 设置选择项
     *
     * @param position int
     */
    fun setSelectItem(position: Int) {
        this.mSelectItem = position
        notifyDataSetChanged()
    }
}
