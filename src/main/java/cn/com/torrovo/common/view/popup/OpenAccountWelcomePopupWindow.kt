/*
 * Shows a full-screen welcome overlay that slides in from the right. It inflates its layout, sizes
 * a spacer to the status bar height, and wires two buttons. The Next button dismisses the overlay
 * itself. The close button only notifies the optional OnPopClickListener.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil

class OpenAccountWelcomePopupWindow(val context: Context) : PopupWindow() {

    private val popView =
        LayoutInflater.from(context).inflate(R.layout.popup_open_account_welcome, null)

    init {
        initParam()
        initView()
    }

    private fun initParam() {
        contentView = popView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        // Clipping is turned off so the full-screen popup can extend behind the status bar.
        isClippingEnabled = false
        // Not focusable, so the window below keeps input focus while the overlay is shown.
        isFocusable = false
        animationStyle = R.style.popupAnimStyleRight
    }

    private fun initView() {
        // The spacer is given the status bar's height so content below it clears the bar despite
        // the unclipped window.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ScreenUtil.getStatusHeight(context)
        )
        popView?.findViewById<View>(R.id.mPopStatusBarView)?.layoutParams = params
        // Close does not dismiss the popup. It only calls onClose, leaving the caller to decide
        // what happens next.
        popView?.findViewById<ImageFilterView>(R.id.ivPopClose)?.setOnClickListener {
            mOnPopClickListener?.onClose()
        }
        popView?.findViewById<TextView>(R.id.tvPopNext)?.setOnClickListener {
            dismiss()
        }
    }

    private var mOnPopClickListener: OnPopClickListener? = null

    interface OnPopClickListener {
        fun onClose()
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): OpenAccountWelcomePopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

}
