/*
 * Shows a fixed tip dialog about account types at 70% of the screen width, fills its detail rows
 * from string resources each prefixed with a dash, and closes when the close icon is tapped.
 * onCreate sets the content view first, because the sizing and the findViewById calls in initView
 * depend on the inflated layout.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import cn.com.torrovo.R

import com.luck.picture.lib.tools.ScreenUtils

class OpenAccountTipDialog(val mContext: Context) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_account_tip)
        val layoutParams = window?.attributes
        // The width is 70% of the screen width, truncated to an int; for a 1080-pixel-wide screen
        // this gives 756.
        layoutParams?.width = (ScreenUtils.getScreenWidth(mContext) * 0.7).toInt()
        // The attributes are written back so the window applies the new width.
        window?.setAttributes(layoutParams)

        initView()

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each detail text is a dash followed by the localized string, which gives a bulleted look
     * without list markup.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tvTip1Detail1).text =
            "-" + mContext.getString(R.string.spreads_from)
        findViewById<TextView>(R.id.tvTip1Detail2).text =
            "-" + mContext.getString(R.string.trade_with_commissions)
        findViewById<TextView>(R.id.tvTip1Detail3).text =
            "-" + mContext.getString(R.string.up_to_leverage)
        findViewById<TextView>(R.id.tvTip2Detail1).text =
            "-" + mContext.getString(R.string.spreads_from2)
        findViewById<TextView>(R.id.tvTip2Detail2).text =
            "-" + mContext.getString(R.string.trade_with_commissions_side)
        findViewById<TextView>(R.id.tvTip3Detail3).text =
            "-" + mContext.getString(R.string.up_to_leverage)
        findViewById<TextView>(R.id.tvTip3Detail1).text =
            "-" + mContext.getString(R.string.islamic_stp_islamic_available)
        findViewById<TextView>(R.id.tvTip3Detail2).text =
            "-" + mContext.getString(R.string.shariah_compliant)
        findViewById<TextView>(R.id.tvTip3Detail3).text =
            "-" + mContext.getString(R.string.up_to_leverage)

        findViewById<TextView>(R.id.tvTip4Detail1).text =
            "-" + mContext.getString(R.string.copiers_do_not_need_to_trade)
        findViewById<TextView>(R.id.tvTip4Detail2).text =
            "-" + mContext.getString(R.string.social_trader_have_the_opportunity)
    }
}
