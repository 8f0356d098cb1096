/*
 * Builds and shows a confirmation dialog with no title, centered content and two buttons. The left
 * button has a fixed cancel label and the right one takes the caller's label. Each call creates a
 * new NormalDialog, and the click lambdas capture it so they can dismiss it. Only the right button
 * calls OnOperateListener.
 */
package com.seldanix.finger.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog

//两个按钮的对话框
object NormalBtnDialog {

    fun showTwoBtnDialog(context: Context, btnTxt: String, content: String, listener: OnOperateListener) {
        val dialog = NormalDialog(context)
        dialog.isTitleShow(false).content(content).contentGravity(Gravity.CENTER).btnNum(2)
                .btnText("取消", btnTxt)
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"))
                .setOnBtnClickL(
                        OnBtnClickL {
                            // The cancel button only closes the dialog and never calls the
                            // listener.
                            dialog.dismiss()
                        },
                        OnBtnClickL {
                            // The caller's action runs first, and the dialog closes afterward.
                            listener.onOperateClick()
                            dialog.dismiss()
                        })
        dialog.show()
    }

    interface OnOperateListener {
        fun onOperateClick()
    }
}
