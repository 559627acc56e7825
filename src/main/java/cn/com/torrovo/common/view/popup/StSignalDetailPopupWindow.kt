/*
 * Shows a full-width, focusable popup that slides from the bottom with a title and body text, and
 * closes when its close icon is tapped. setData only writes the two text views, so it can be
 * called before or after showing, and calling it again replaces the text.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.torrovo.R

class StSignalDetailPopupWindow(val context: Context) : PopupWindow() {
    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.signal_detail_bottom_pop, null)

    init {
        initParam()
        initListener()
    }

    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initListener() {
        popView?.findViewById<ImageView>(R.id.ivDetailClose)?.setOnClickListener {
            dismiss()
        }
    }

    fun setData(title: String, content: String) {
        popView?.findViewById<TextView>(R.id.tvTitle)?.text = title
        popView?.findViewById<TextView>(R.id.tvContent)?.text = content
    }
}
