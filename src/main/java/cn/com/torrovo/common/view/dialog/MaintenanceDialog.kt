/*
 * Full-screen PopupWindow announcing system maintenance, set up entirely in the constructor: it
 * inflates the layout, sets a match-parent size and fills the title and body at once. The body is
 * two string resources joined by a newline. If setInfo supplies a note, the body is rebuilt with
 * the note between the two parts, tinted with the colorMaintenanceMsg theme attribute.
 */
package cn.com.torrovo.common.view.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil

class MaintenanceDialog : PopupWindow {
    val context: Context
    private var popView: View? = null
    private var tvTitle:TextView? = null
    private var tvContent:TextView? = null
    /**
     * Stays null until setInfo is called, and initView reads it on every rebuild.
     */
    private var updateContent:String? = null

    constructor(context: Context): super() {
        this.context = context
        popView = LayoutInflater.from(context).inflate(R.layout.dialog_maintenance, null);
        tvContent = popView?.findViewById(R.id.tvSubTitle)
        tvTitle = popView?.findViewById(R.id.tvTitle)
        initParam()
        initView()
    }

    private fun initParam() {
        setContentView(popView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun initView() {
        tvTitle?.text = context.resources.getText(R.string.system_maintaining)
        // With no note this is a single newline between the two parts. With the note "abc" it
        // becomes "\nabc\n", five characters long.
        val defaultContent = if (updateContent.isNullOrEmpty()) "\n" else "\n${updateContent}\n"
        val updateContentStr = context.resources.getText(R.string.maintenance_dialog_content_1).toString() + defaultContent + context.resources.getText(R.string.maintenance_dialog_content_2).toString()
        val update = SpannableString(updateContentStr)
        if (!updateContent.isNullOrEmpty()) {
            val start: Int =
                context.resources.getText(R.string.maintenance_dialog_content_1).toString().length
            // Example: if the first part has 10 characters and the note is "abc", the span covers
            // indices 10 to 15, which colors the note and the newlines around it.
            val end: Int = start + defaultContent.length
            update.setSpan(
                ForegroundColorSpan(
                    AttrResourceUtil.getInstance().getColor(context,R.attr.colorMaintenanceMsg )
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvContent?.text = update
    }

    /**
     *
     * @param updateContent 备注信息
     */
    fun setInfo(updateContent: String?): MaintenanceDialog {
        // A null argument keeps any earlier note and skips the rebuild. An empty string is stored,
        // and the text is rebuilt without color.
        updateContent?.let {
            this.updateContent = updateContent.toString()
            initView()
        }
        return this
    }
}
