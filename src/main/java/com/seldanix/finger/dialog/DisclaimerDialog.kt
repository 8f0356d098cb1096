/*
 * Shows a scrollable disclaimer at a width scale of 0.8, with cancel and agree buttons.
 * onCreateView inflates the layout and fills the three lateinit text views, and setUiBeforShow
 * reads them. It therefore must run after onCreateView, or the fields are still uninitialized.
 * Both buttons close the dialog, but only agree reaches the caller's OnAgreeListener.
 */
package com.seldanix.finger.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.flyco.dialog.widget.base.BaseDialog
import com.seldanix.finger.R

//免责声明
class DisclaimerDialog(context: Context, private val listener: OnAgreeListener) : BaseDialog<DisclaimerDialog>(context) {
    private lateinit var mTvContent: TextView
    private lateinit var mTvCancel: TextView
    private lateinit var mTvAgree: TextView

    override fun onCreateView(): View {
        widthScale(0.8f)
        val view = View.inflate(mContext, R.layout.dialog_disclaimer, null)
        mTvContent = view.findViewById(R.id.tv_content)
        mTvCancel = view.findViewById(R.id.tv_cancel)
        mTvAgree = view.findViewById(R.id.tv_agree)

        return view
    }

    override fun setUiBeforShow() {
        // Lets long disclaimer text scroll inside the TextView's own bounds instead of being cut
        // off.
        mTvContent.movementMethod = ScrollingMovementMethod.getInstance()

        mTvCancel.setOnClickListener {
            // Cancel never calls the listener, so the caller learns nothing when the user
            // declines.
            dismiss()
        }

        mTvAgree.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still open.
            listener.onAgreeClick()
            dismiss()
        }
    }

    interface OnAgreeListener {
        fun onAgreeClick()
    }
}
