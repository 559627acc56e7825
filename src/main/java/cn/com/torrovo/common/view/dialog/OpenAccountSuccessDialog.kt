/*
 * Non-cancelable dialog, 70% of the screen width, showing a given title and description. Both the
 * OK text and the delete icon call onConfirm before dismissing, so the caller gets the same
 * callback whichever one is tapped.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil

//****************************** 开户/真实账户申请提交成功 ******************************
class OpenAccountSuccessDialog(
    val mContext: Context,
    val dialogTitle: String,
    val dialogContent: String,
    val listener: OnConfirmListener
) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_account_success)
        val params = window!!.attributes
        params.width = (ScreenUtil.getScreenWidth(mContext) * 0.7).toInt()
        window!!.attributes = params
        // Outside touches and back presses are ignored, so the two clickable views are the only
        // ways to close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tvDialogTitle).text = dialogTitle
        findViewById<TextView>(R.id.tvDialogDesc).text = dialogContent
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
    }

    /**
     * Supplied as a non-null constructor argument, so it is always present when either view is
     * tapped.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
}
