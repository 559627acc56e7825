/*
 * Shows a message dialog at 80% of the screen width with optional custom text and image, closed
 * only by its ivDelete icon. setContentText and setImageResource just store values, and initView
 * reads them once during onCreate. They therefore have to be called before the dialog is first
 * shown, and later calls leave the views unchanged. Closing dismisses first, then calls the
 * optional DeleteButtonListener.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil

class SuccessfulDialog(val mContext: Context): Dialog(mContext, R.style.UpdateDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_successful)
        //设置窗口宽度为屏幕的0.8
        window?.let {
            val lp = it.attributes
            lp.width = (ScreenUtil.getScreenWidth(mContext) * 0.8).toInt()
            it.attributes = lp
        }
        // Outside touches and back are ignored, so the delete icon is the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initListener()
    }

    private var msgStr = ""
    fun setContentText(msgStr: String): SuccessfulDialog {
        this.msgStr = msgStr
        return this
    }

    private var resourceId = 0
    fun setImageResource(resourceId: Int): SuccessfulDialog {
        this.resourceId = resourceId
        return this
    }

    private fun initView() {
        // An empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(msgStr)){
            findViewById<TextView>(R.id.mTextView).text = msgStr
        }
        // Zero means no image was set, so the layout's own image stays.
        if (resourceId != 0){
            findViewById<android.widget.ImageView>(R.id.mImageView).setImageResource(resourceId)
        }
    }

    private fun initListener() {
        findViewById<android.widget.ImageView>(R.id.ivDelete).setOnClickListener {
            dismiss()
            // The callback runs after dismiss, and a null listener just closes the dialog.
            buttonListener?.onDismiss()
        }
    }

    // 弹窗消失
    open interface DeleteButtonListener {
        fun onDismiss()
    }
    private var buttonListener: DeleteButtonListener? = null
    fun setButtonListener(listener: DeleteButtonListener?): SuccessfulDialog {
        this.buttonListener = listener
        return this
    }
}
