/*
 * When the disclaimer is accepted, calls enterActivity on the activity kept by the click listener
 * that opened the dialog.
 */
package com.seldanix.finger.activity.events

import com.seldanix.finger.dialog.DisclaimerDialog

internal class EventsDetailDisclaimerAgreeListener(private val clickListener: EventsDetailDisclaimerClickListener) : DisclaimerDialog.OnAgreeListener {
    override fun onAgreeClick() {
        clickListener.activity.enterActivity()
    }
}
