/*
 * Handles a pick in the values list dialog: whatever position is tapped, it closes the dialog and
 * opens the complaint page with the event's id.
 */
package com.seldanix.finger.activity.events

import android.os.Bundle
import com.seldanix.commonlib.dialog.ListDialog

internal class EventsDetailValuesItemListener(private val clickListener: EventsDetailValuesClickListener, private val dialog: ListDialog) : ListDialog.OnItemListener {
    override fun onItemClick(position: Int) {
        dialog.dismiss()
        val bundle = Bundle()
        //跳转到  新增投诉
        bundle.putString("extras_id", clickListener.activity.mDetail!!.activity!!.id.toString())
        clickListener.activity.jumpActivity(EventsComplaintActivity::class.java, bundle)
    }
}
