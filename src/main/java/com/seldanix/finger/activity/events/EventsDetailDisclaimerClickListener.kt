/*
 * Each click builds and shows a fresh disclaimer dialog whose agree callback reaches back to this
 * listener's activity.
 */
package com.seldanix.finger.activity.events

import android.view.View
import com.seldanix.finger.dialog.DisclaimerDialog

internal class EventsDetailDisclaimerClickListener(val activity: EventsDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = DisclaimerDialog(activity, EventsDetailDisclaimerAgreeListener(this))
        dialog.show()
    }
}
