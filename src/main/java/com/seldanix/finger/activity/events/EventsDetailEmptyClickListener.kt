/*
 * Click handler that does nothing; as an object, one instance serves all views.
 */
package com.seldanix.finger.activity.events

import android.view.View

internal object EventsDetailEmptyClickListener : View.OnClickListener {
    override fun onClick(view: View) {

    }
}
