/*
 * Each click opens a new one-entry list dialog; the item listener receives this listener, for its
 * activity, and the dialog, so that it can close it.
 */
package com.seldanix.finger.activity.events

import android.view.View
import com.seldanix.commonlib.dialog.ListDialog

internal class EventsDetailValuesClickListener(val activity: EventsDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = mutableListOf<String>("投诉")
        val dialog = ListDialog(activity, list, -1)
        dialog.setOnItemListener(EventsDetailValuesItemListener(this, dialog))
        dialog.show()
    }
}
