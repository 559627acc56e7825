/*
 * Bottom-anchored, full-width dialog that shows a caller-supplied title and text and closes when
 * OK is tapped.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import cn.com.torrovo.R

class NewOrderSuccessDialog(
    val mContext: Context,
    val dialogTitle: String,
    val dialogContent: String,
    val type: Int = 0
) : Dialog(mContext, R.style.commonDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_order_success)
        val params = window!!.attributes
        params.width = LayoutParams.MATCH_PARENT
        params.height = LayoutParams.WRAP_CONTENT
        // BOTTOM gravity with match-parent width and wrap-content height makes the dialog sit as a
        // strip along the bottom edge of the screen.
        params.gravity = Gravity.BOTTOM
        window!!.attributes = params
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvOrderDetailTitle).text = dialogTitle
        findViewById<TextView>(R.id.tvOrderDetail).text = dialogContent
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            try {
                // Dismiss runs only while the dialog is showing, and any exception it throws is
                // printed instead of escaping the click handler.
                if (isShowing) {
                    dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
