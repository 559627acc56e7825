/*
 * Shows a fixed title and description, both passed to the constructor, in a dialog at 70% of the
 * screen width that cannot be cancelled by touching outside or pressing back. Its single OK button
 * calls OnConfirmListener.onConfirm and then dismisses, and that is the only way to close it.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import cn.com.torrovo.R

import com.luck.picture.lib.tools.ScreenUtils

class TransferSuccessDialog(
    val mContext: Context,
    val dialogTitle : String,
    val dialogContent:String,
    val listener:OnConfirmListener
) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_transfer_success)
        //设置窗口宽度为屏幕的0.7
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        // For example, a 1080 px screen gives a 756 px width. The size comes from the picture
        // library's ScreenUtils rather than the app's ScreenUtil.
        lp.width = (ScreenUtils.getScreenWidth(mContext) * 0.7).toInt()

        window!!.attributes = lp
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            // The listener runs before dismiss, so it fires while the dialog is still visible.
            listener.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tvDialogTitle).text = dialogTitle
        findViewById<TextView>(R.id.tvDialogDesc).text = dialogContent
    }

    interface OnConfirmListener{
        fun onConfirm()
    }
}
