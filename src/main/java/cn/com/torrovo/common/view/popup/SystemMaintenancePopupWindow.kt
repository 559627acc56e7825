/*
 * Covers the whole screen with a maintenance notice whose single action reports a switch-account
 * request to an optional listener and then dismisses the popup. It sets no animation or
 * focusability here and asks the window to resize when the soft keyboard opens.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.torrovo.R

class SystemMaintenancePopupWindow(val context: Context) : PopupWindow() {
    private var mOnPopClickListener: OnPopClickListener? = null
    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.popup_system_maintenance, null)

    init {
        initParam()
        initView()
    }

    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun initView() {
        // With no listener set, tapping tvNext still dismisses the popup.
        popView?.findViewById<TextView>(R.id.tvNext)?.setOnClickListener {
            mOnPopClickListener?.onSwitchAccount()
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener): SystemMaintenancePopupWindow {
        this.mOnPopClickListener = mOnPopClickListener
        return this
    }

    interface OnPopClickListener {
        fun onSwitchAccount()
    }
}
