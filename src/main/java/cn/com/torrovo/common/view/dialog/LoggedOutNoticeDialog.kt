/*
 * Shows a notice that cannot be dismissed by back or outside touch, and its window is 75% of the
 * default display width. Its two buttons each log an analytics event and dismiss. The contact
 * button also hands the tapped view to the optional clickListener.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.LogEventUtil

class LoggedOutNoticeDialog(mContext: Context,private val clickListener:((view:View) -> Unit)?) : Dialog(mContext, R.style.commonDialog){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_logged_out_notice)
        val dialogWindow: Window = window!!
        val m: WindowManager = dialogWindow.getWindowManager()
        val d: Display = m.getDefaultDisplay()
        val p = dialogWindow.getAttributes()
        // Sets the width from the default display, for example 810 px on a 1080 px wide display.
        p.width = (d.getWidth() * 0.75).toInt()
        dialogWindow.setAttributes(p)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }
    private fun initView() {
        val tvUnderstand = findViewById<TextView>(R.id.tvUnderstand)
        val tvContactCS = findViewById<TextView>(R.id.tvContactCS)
        // Assigning the flags sets the underline so the contact text reads as a link.
        tvContactCS.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUnderstand.setOnClickListener {
            LogEventUtil.getInstance().setLogEvent("account_unbind_confirm_button_click")
            dismiss()
        }
        tvContactCS.setOnClickListener {
            LogEventUtil.getInstance().setLogEvent("account_unbind_contact_cs_button_click")
            dismiss()
            // Runs after dismiss, so the callback can open another screen without the notice still
            // showing.
            clickListener?.invoke(it)
        }
    }
}
