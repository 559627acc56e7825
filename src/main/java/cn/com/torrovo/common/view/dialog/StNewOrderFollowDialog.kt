/*
 * Shows a terms-confirmation dialog at 80% of the screen width that cannot be closed by touching
 * outside it or by pressing back. In its agreement text, the first "T&C" is a tappable, underlined
 * link that opens HtmlActivity on the copy-trading protocol page. onCreate sets the layout and
 * window size, then initView builds the link and initListener wires the two buttons. Confirm only
 * works once the checkbox is ticked. The listener given to setButtonListener is read when a button
 * is clicked, so it can be set or replaced after the dialog is shown.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.util.MMKVUtil

class StNewOrderFollowDialog(context: Context) : Dialog(context, R.style.UpdateDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_follow_new_order_st)
        //设置窗口宽度为屏幕的0.8
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        // The width is derived from the screen width, e.g. 1080 px gives 864 px.
        lp?.width = (ScreenUtil.getScreenWidth(context) * 0.8).toInt()

        window?.attributes = lp
        // With both of these disabled, only the confirm and cancel buttons close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initListener()
    }

    private fun initView() {
        // 需要显示的字符串
        val string: String = context.getString(R.string.find_more_in_t_c)
        //创建一个 SpannableString对象
        val sp  = SpannableString(string)
        //设置超链接
        val strs = string.split("T&C")
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val mIntent = Intent(context, HtmlActivity::class.java)
                mIntent.putExtra("tradeType", -2)
                // The theme query value is 1 when the stored style_state is non-zero and 0
                // otherwise; an unset value counts as 0.
                val styleState = MMKVUtil.getInstance().getInt("style_state", 0)
                mIntent.putExtra("url", "${HttpUrl.baseHtmlUrl}/web/h5/support/protocol/copyTrading.html?theme=${if (styleState != 0){1}else{0}}")
                mIntent.putExtra("title","T&C")
                context.startActivity(mIntent)

            }
            override fun updateDrawState(ds: TextPaint){
                super.updateDrawState(ds)
                //设置颜色
                ds.color = ContextCompat.getColor(context, R.color.ce35728)
                //设置下划线
                ds.isUnderlineText = true
            }
        }, strs?.getOrNull(0)?.length ?: (string.length - 3), (strs?.getOrNull(0)?.length ?: 0) + 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
//将次SpannableString赋值给TextView
        findViewById<TextView>(R.id.tvAgreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvAgreement).text = sp

    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // While the box is unticked, the dialog only shows a toast and stays open, and the
            // confirm callback is not called.
            if (!findViewById<CheckBox>(R.id.mCheckBox).isChecked){
                // 请先同意条款
                ToastUtils.showToast(context.getString(R.string.please_accept_the_terms_conditions))
                return@setOnClickListener
            }
            // With no listener set, confirm just dismisses.
            buttonListener?.onConfirmButtonListener()
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            val onButtonListener = buttonListener
            // A listener gets the cancel callback only if it also implements CancelButtonListener.
            // A plain ConfirmButtonListener is skipped, and the dialog still closes.
            if (onButtonListener is CancelButtonListener){
                onButtonListener.onCancelButtonListener()
            }
            dismiss()
        }
    }


    open interface ConfirmButtonListener {
        fun onConfirmButtonListener()
    }
    /**
     * Extending ConfirmButtonListener lets one object receive both callbacks through the single
     * setButtonListener slot.
     */
    interface CancelButtonListener : ConfirmButtonListener {
        fun onCancelButtonListener()
    }

    private var buttonListener: ConfirmButtonListener? = null
    /**
     * Returns the dialog itself so calls can be chained before show().
     */
    fun setButtonListener(listener: ConfirmButtonListener?): StNewOrderFollowDialog {
        buttonListener = listener
        return this
    }
}
