/*
 * Shows a centered, content-sized popup whose image is loaded from imgUrl with Glide, and closes
 * when the image or the close view is tapped. The listener given to setButtonListener is read only
 * at click time, so it can be set before or after show. Tapping the image calls
 * onConfirmButtonListener. Tapping the close view calls onCancelButtonListener, but only when that
 * listener also implements CancelButtonListener.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.LogUtil
import com.bumptech.glide.Glide

class MainEventDialog(context: Context, private val imgUrl: String?) :
    Dialog(context, R.style.UpdateDialog) {
    //确定按钮的监听
    private var positiveListener: ConfirmButtonListener? = null
    //确定按钮的监听
    interface ConfirmButtonListener {
        fun onConfirmButtonListener()
    }
    //取消按钮的监听
    interface CancelButtonListener : ConfirmButtonListener {
        fun onCancelButtonListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_main_event)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        initView()
        initListener()
    }

    private fun initView() {
        try {
            // Any exception thrown while starting the load is logged and swallowed, so the dialog
            // still shows and the image view stays empty.
            Glide.with(context).load(imgUrl).into(findViewById<ImageFilterView>(R.id.ivEvent))
        }catch (e:Exception){
            LogUtil.i("MainEventDialog --- initView --- Exception: ${e.message}")
        }
    }

    private fun initListener() {
        findViewById<ImageFilterView>(R.id.ivEvent).setOnClickListener {
            positiveListener?.onConfirmButtonListener()
            dismiss()
        }
        findViewById<ImageFilterView>(R.id.closeEventView).setOnClickListener {
            if (positiveListener is CancelButtonListener) {
                (positiveListener as CancelButtonListener).onCancelButtonListener()
            }
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    fun setButtonListener(listener:ConfirmButtonListener) :MainEventDialog {
        this.positiveListener = listener
        return this
    }
}
