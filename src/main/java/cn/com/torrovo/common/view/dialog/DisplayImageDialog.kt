/*
 * Shows a centered popup that loads an image from imgUrl with Glide and sizes the window to its
 * content. Tapping the image sends the confirm callback, and tapping the close icon sends the
 * cancel callback when the listener supports it. Either tap dismisses the dialog. With no listener
 * set, taps only dismiss.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView

import cn.com.torrovo.R

import com.bumptech.glide.Glide

class DisplayImageDialog(context: Context,private val imgUrl:String?) : Dialog(context, R.style.UpdateDialog) {
    private var positiveListener: ConfirmButtonListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_main_display_image)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
        initListener()
    }

    private fun initView() {

        Glide.with(context).load(imgUrl).into(findViewById<ImageView>(R.id.ivEvent))

    }

    private fun initListener() {
        // The image itself works as the confirm button. It notifies the optional listener before
        // the dialog closes.
        findViewById<ImageFilterView>(R.id.ivEvent).setOnClickListener {
            positiveListener?.onConfirmButtonListener()
            dismiss()
        }
        findViewById<ImageFilterView>(R.id.closeEventView).setOnClickListener {
            // The cancel callback fires only when the listener also implements
            // CancelButtonListener.
            if (positiveListener is CancelButtonListener){
                (positiveListener as CancelButtonListener).onCancelButtonListener()
            }
            dismiss()
        }
    }
    /**
     * Must be called before the user taps for the taps to reach it. Returns this for chaining.
     */
    fun setButtonListener(listener: ConfirmButtonListener): DisplayImageDialog {
        positiveListener = listener
        return this
    }

    interface ConfirmButtonListener {
        fun onConfirmButtonListener()
    }

    interface CancelButtonListener: ConfirmButtonListener {
        fun onCancelButtonListener()
    }

}
