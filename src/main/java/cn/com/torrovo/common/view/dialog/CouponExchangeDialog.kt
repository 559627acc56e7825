/*
 * Centred dialog at 70% of the screen width that the back key and outside taps cannot close.
 * Confirm calls onDeposit and dismisses. The cancel image only dismisses.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil

class CouponExchangeDialog(
    val mContext: Context,
    val listener: OnDepositListener
) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coupon_exchange)
        window!!.apply {
            val params = attributes
            // For example, a 1440 px wide screen gives a 1008 px dialog.
            params.width = ((ScreenUtil.getScreenWidth(mContext) * 0.7).toInt())
            attributes = params
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            listener.onDeposit()
            dismiss()
        }
        // The view with this id is looked up as an ImageView. It closes the dialog without any
        // callback.
        findViewById<ImageView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    interface OnDepositListener {
        fun onDeposit()
    }
}
