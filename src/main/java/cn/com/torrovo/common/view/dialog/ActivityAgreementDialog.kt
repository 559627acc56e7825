/*
 * Shows a centred agreement prompt at 70% of the screen width that the back key and outside taps
 * cannot close. Each of its two text buttons calls its own OnConfirmListener method and then
 * dismisses the dialog.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil
import kotlinx.android.synthetic.main.dialog_activity_agreement.*

class ActivityAgreementDialog(
    val mContext: Context,
    val listener: OnConfirmListener
) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_activity_agreement)
        window!!.apply {
            val params = attributes
            // Width is 70% of the screen width, truncated to an int, so a 1080 px screen gives 756
            // px.
            params.width = ((ScreenUtil.getScreenWidth(mContext) * 0.7).toInt())
            attributes = params
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        tvLookAgreement.setOnClickListener {
            listener.lookAgreement()
            dismiss()
        }
        tvAgree.setOnClickListener {
            listener.onAgree()
            dismiss()
        }
        // Rebuilds the label as HTML from the text the layout gave it, wrapped in underline tags.
        tvLookAgreement.setText(Html.fromHtml("<u>" + tvLookAgreement.text + "<u/>"))
    }

    interface OnConfirmListener {
        fun onAgree()
        fun lookAgreement()
    }
}
