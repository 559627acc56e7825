/*
 * Shows a static coupon exchange rule layout at 70% of the screen width. It can be closed by
 * touching outside the dialog, by pressing back, or by tapping the close icon.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil

class ExchangeCouponRuleDialog(val mContext: Context) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exchange_coupon_rule)
        initView()
        initListener()
    }

    private fun initView() {
        // The window attributes are changed after setContentView in onCreate, so the width
        // override applies to the inflated layout.
        val dialogWindow = getWindow()
        val lp = dialogWindow!!.getAttributes()
        lp.width = (ScreenUtil.getScreenWidth(mContext) * 0.7).toInt()
        dialogWindow.setAttributes(lp)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun initListener() {
        this.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
