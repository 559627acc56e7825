/*
 * Builds a promotion dialog with up to four rows: a credit offer, a deposit bonus, a trade-loss
 * offer and a refer row. Each row's visibility, number, text and button style come from a status
 * string in the WbpStatusData.Obj passed in. onCreate inflates the layout, then initView styles
 * the rows, then initListener wires the clicks. The same status strings decide which button taps
 * are forwarded to the ButtonListener, after which the dialog dismisses itself. The listener is
 * stored by setButtonListener; if none is set, an enabled button still closes the dialog.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.SystemUtil
import cn.com.torrovo.home.bean.WbpStatusData
import cn.com.torrovo.page.html.HtmlActivity

import com.bumptech.glide.Glide

/**
 * backgroundUrl is loaded with Glide as the banner image. dataBean may be null: then every status
 * check below falls to its else branch, so the credit, deposit and trade buttons are hidden and
 * the refer button is drawn grey.
 */
class MainNewComerEventDialog(
    context: Context,
    val backgroundUrl: String,
    private val dataBean: WbpStatusData.Obj?
) :
    Dialog(context, R.style.UpdateDialog) {
    /**
     * Stays null until setButtonListener is called; every click handler calls it with a safe call,
     * so a missing listener only skips the callback.
     */
    private var listener: ButtonListener? = null
    /**
     * setContentView must run before initView and initListener, because both look up views from
     * this layout; without it, every findViewById lookup would fail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_main_event_newcomer)
        initView()
        initListener()
    }
    private fun initView() {
        // 设置宽度 （屏幕的80%）
        val attributes = window?.attributes
        // The dialog width is 80% of the screen width, truncated to an Int, e.g. a 1080 px wide
        // screen gives 864 px.
        attributes?.width = (ScreenUtil.getScreenWidth(context) * 0.8).toInt()
        // The changed attributes are assigned back to the window so that the new width takes
        // effect.
        window?.attributes = attributes
        // 下划线
        findViewById<TextView>(R.id.tvTc).paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        Glide.with(context).load(backgroundUrl).into(findViewById<ImageFilterView>(R.id.ivEvent))
        // The rows are numbered in order, counting only the rows that have data. For example, with
        // only depositBonus and tradeLoss present, deposit gets "1. ", trade gets "2. " and refer
        // gets "3. ".
        var index = 0
        if (dataBean?.creditActivity != null){
            findViewById<ConstraintLayout>(R.id.ctlOpenAccount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOpenAccountNum).text = "${++index}. "
        }
        if (dataBean?.depositBonus != null){
            findViewById<ConstraintLayout>(R.id.ctlDeposit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDepositNum).text = "${++index}. "
        }
        if (dataBean?.tradeLoss != null){
            findViewById<ConstraintLayout>(R.id.ctlTrade).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTradeNum).text = "${++index}. "
        }
        // The refer row is numbered unconditionally, always with the next number after whichever
        // of the three rows above were counted.
        findViewById<TextView>(R.id.tvReferNum).text = "${++index}. "
        // Styles the credit row by status. Every title puts getCredit, or "30" when it is null,
        // followed by "USD" into the format string, e.g. "50" becomes "50USD". A null or unlisted
        // status hides the button.
        when (dataBean?.creditActivity?.status) {
            "-1" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.claim_free_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                findViewById<TextView>(R.id.tvOpenAccountContent).text = context.getText(R.string.open_live_account_now)
                findViewById<TextView>(R.id.tvOpenAccountNext).text = context.getText(R.string.button_live)
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "0" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.claim_free_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                // Only statuses "0" and "5" turn the content text red; the other branches leave
                // its colour as the layout sets it.
                findViewById<TextView>(R.id.tvOpenAccountContent).setTextColor(ContextCompat.getColor(context,R.color.cce0000))
                findViewById<TextView>(R.id.tvOpenAccountContent).text = context.getText(R.string.open_live_account_now)
                findViewById<TextView>(R.id.tvOpenAccountNext).text = context.getText(R.string.button_claim)
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "1" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.claim_free_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                findViewById<TextView>(R.id.tvOpenAccountContent).text = context.getText(R.string.no_deposit_requested)
                findViewById<TextView>(R.id.tvOpenAccountNext).text = context.getText(R.string.button_claim)
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "2" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.trade_with_your_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                // Remaining time is the parsed getCreditTime, minus the current time, plus the
                // zone offset converted from hours to milliseconds. A missing time falls back to
                // "0".
                val creditTime = dataBean?.creditActivity?.getCreditTime?:"0"
                val endTime =
                    StringToNumberUtil.StringToLong(creditTime) -
                            System.currentTimeMillis() +
                            SystemUtil.getTimeZoneRawOffsetToHour()*60*60*1000
                val day: Int
                val hour: Int
                // A result of zero or less shows 0 days 0 hours instead of negative values.
                if (endTime > 0) {
                    day = (endTime / (24 * 60 * 60 * 1000)).toInt()
                    // The hour value is what is left after removing whole days. For example,
                    // endTime = 190,800,000 ms gives day = 2, and 53 total hours minus 48 gives
                    // hour = 5.
                    hour = (endTime / (60 * 60 * 1000) - day * 24).toInt()
                } else {
                    day = 0
                    hour = 0
                }
                findViewById<TextView>(R.id.tvOpenAccountContent).text = String.format(context.getString(
                    R.string.time_Left_x_days_x_hours
                ),day.toString(),hour.toString())
                findViewById<TextView>(R.id.tvOpenAccountNext).text = context.getText(R.string.button_trade)
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "3" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.trade_with_your_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                findViewById<TextView>(R.id.tvOpenAccountContent).text = context.getText(R.string.expired_event_new_comer)
                // Statuses "3" and "4" blank the button text, grey its background and show the
                // icon view over it instead. Neither status reacts to clicks in initListener.
                findViewById<TextView>(R.id.tvOpenAccountNext).text = ""
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
                findViewById<ImageView>(R.id.ivOpenAccountNextSrc).visibility = View.VISIBLE
            }
            "4" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.trade_with_your_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                findViewById<TextView>(R.id.tvOpenAccountContent).text = context.getString(R.string.expired_event_new_comer)
                findViewById<TextView>(R.id.tvOpenAccountNext).text = ""
                // Setting these flags drops the anti-alias flag along with any others, which is
                // why anti-aliasing is switched back on just below.
                findViewById<TextView>(R.id.tvOpenAccountTitle).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                findViewById<TextView>(R.id.tvOpenAccountContent).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                //抗锯齿
                findViewById<TextView>(R.id.tvOpenAccountTitle).paint.isAntiAlias = true
                findViewById<TextView>(R.id.tvOpenAccountContent).paint.isAntiAlias = true
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
                findViewById<ImageView>(R.id.ivOpenAccountNextSrc).visibility = View.VISIBLE
                // Only status "4" swaps the icon image; status "3" keeps whatever image the layout
                // gives ivOpenAccountNextSrc.
                findViewById<ImageView>(R.id.ivOpenAccountNextSrc).setImageResource(R.mipmap.cross_black)
            }
            "5" -> {
                findViewById<TextView>(R.id.tvOpenAccountTitle).text = String.format(context.getString(
                    R.string.claim_free_x_credit
                ),(dataBean?.creditActivity?.getCredit?:"30") + "USD")
                findViewById<TextView>(R.id.tvOpenAccountContent).setTextColor(ContextCompat.getColor(context,R.color.cce0000))
                findViewById<TextView>(R.id.tvOpenAccountContent).text = context.getText(R.string.open_live_account_now)
                findViewById<TextView>(R.id.tvOpenAccountNext).text = context.getText(R.string.button_claim)
                findViewById<TextView>(R.id.tvOpenAccountNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            else -> {
                // The button is hidden here, and the click handler has no branch for these
                // statuses either.
                findViewById<TextView>(R.id.tvOpenAccountNext).visibility = View.GONE
            }
        }
        // Deposit button: "0" and "-1" get white text on the gradient; "-2" gets grey text on
        // grey; "1" and "2" show the icon instead of text. A null or unlisted status hides the
        // button.
        when (dataBean?.depositBonus?.status) {
            "0" -> {
                findViewById<TextView>(R.id.tvDepositNext).text = context.getString(R.string.button_deposit)
                findViewById<TextView>(R.id.tvDepositNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvDepositNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "-2" -> {
                findViewById<TextView>(R.id.tvDepositNext).text = context.getString(R.string.button_deposit)
                findViewById<TextView>(R.id.tvDepositNext).setTextColor(ContextCompat.getColor(context,R.color.c767676))
                findViewById<TextView>(R.id.tvDepositNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
            }
            "1" -> {
                findViewById<TextView>(R.id.tvDepositNext).text = ""
                findViewById<TextView>(R.id.tvDepositNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
                findViewById<ImageView>(R.id.ivDepositNextSrc).visibility = View.VISIBLE
                // Status "1" alone sets the icon to the grey shape drawable; status "2" keeps the
                // layout's image on a gradient background.
                findViewById<ImageView>(R.id.ivDepositNextSrc).setImageResource(R.drawable.shape_c767676_r14_height1)
            }
            "2" -> {
                findViewById<TextView>(R.id.tvDepositNext).text = ""
                findViewById<TextView>(R.id.tvDepositNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
                findViewById<ImageView>(R.id.ivDepositNextSrc).visibility = View.VISIBLE
            }
            "-1" -> {
                findViewById<TextView>(R.id.tvDepositNext).text = context.getString(R.string.button_deposit)
                findViewById<TextView>(R.id.tvDepositNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvDepositNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            else -> {
                findViewById<TextView>(R.id.tvDepositNext).visibility = View.GONE
            }
        }
        // Trade button: "1", "3" and "-1" get the active white-on-gradient look; "0" and "-2" get
        // the grey look; "2" shows the icon on grey. A null or unlisted status hides the button.
        when (dataBean?.tradeLoss?.status) {
            "1" -> {
                findViewById<TextView>(R.id.tvTradeNext).text = context.getString(R.string.button_trade)
                findViewById<TextView>(R.id.tvTradeNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvTradeNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "-2" -> {
                findViewById<TextView>(R.id.tvTradeNext).text = context.getString(R.string.button_trade)
                findViewById<TextView>(R.id.tvTradeNext).setTextColor(ContextCompat.getColor(context,R.color.c767676))
                findViewById<TextView>(R.id.tvTradeNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
            }
            "0" -> {
                findViewById<TextView>(R.id.tvTradeNext).text = context.getString(R.string.button_trade)
                findViewById<TextView>(R.id.tvTradeNext).setTextColor(ContextCompat.getColor(context,R.color.c767676))
                findViewById<TextView>(R.id.tvTradeNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
            }
            "3" -> {
                findViewById<TextView>(R.id.tvTradeNext).text = context.getString(R.string.button_trade)
                findViewById<TextView>(R.id.tvTradeNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvTradeNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "2" -> {
                findViewById<TextView>(R.id.tvTradeNext).text = ""
                findViewById<TextView>(R.id.tvTradeNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
                findViewById<ImageView>(R.id.ivTradeNextSrc).visibility = View.VISIBLE
            }
            "-1" -> {
                findViewById<TextView>(R.id.tvTradeNext).text = context.getString(R.string.button_trade)
                findViewById<TextView>(R.id.tvTradeNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvTradeNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            else -> {
                findViewById<TextView>(R.id.tvTradeNext).visibility = View.GONE
            }
        }
        // Refer button: "0" and "-1" look active. Every other value, including a null dataBean,
        // gets the grey look. This button is never hidden, and its text is left as the layout
        // defines it.
        when (dataBean?.refer?.status){
            "0" -> {
                findViewById<TextView>(R.id.tvReferNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvReferNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "-1" -> {
                findViewById<TextView>(R.id.tvReferNext).setTextColor(ContextCompat.getColor(context,R.color.white))
                findViewById<TextView>(R.id.tvReferNext).setBackgroundResource(R.drawable.shape_gradient_c0b49bf_c10b6ee_r8)
            }
            "-2" -> {
                findViewById<TextView>(R.id.tvReferNext).setTextColor(ContextCompat.getColor(context,R.color.c767676))
                findViewById<TextView>(R.id.tvReferNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
            }
            else -> {
                findViewById<TextView>(R.id.tvReferNext).setTextColor(ContextCompat.getColor(context,R.color.c767676))
                findViewById<TextView>(R.id.tvReferNext).setBackgroundResource(R.drawable.shape_cd6d6d6_r8)
            }
        }
    }
    private fun initListener() {
        // Opens the terms page in HtmlActivity, built from HttpUrl.baseHtmlUrl plus a fixed path,
        // with tradeType 3 and a localized title. The dialog stays open behind it.
        findViewById<TextView>(R.id.tvTc).setOnClickListener {
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra("tradeType", 3)
            intent.putExtra("title", context.resources.getString(R.string.event_terms_and_conditions))
            intent.putExtra("url",
                HttpUrl.baseHtmlUrl + "web/h5/active/coupon/welbundle_22/tc.html")
            context.startActivity(intent)
        }
        // Logs the close event before dismissing, so the event is recorded even though the dialog
        // goes away.
        findViewById<ImageFilterView>(R.id.closeEventView).setOnClickListener {
            LogEventUtil.instance.setLogEvent("promotion_button_click_close")
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpenAccountNext).setOnClickListener {
            // Only statuses "1", "-1", "0", "2" and "5" forward the tap and close the dialog. "3",
            // "4", null and unknown statuses ignore it, matching the grey or hidden styling set in
            // initView.
            when (dataBean?.creditActivity?.status) {
                "1"-> {
                    listener?.onOpenAccountListener()
                    dismiss()
                }
                "-1"-> {
                    listener?.onOpenAccountListener()
                    dismiss()
                }
                "0"-> {
                    listener?.onOpenAccountListener()
                    dismiss()
                }
                "2"-> {
                    listener?.onOpenAccountListener()
                    dismiss()
                }
                "5"-> {
                    listener?.onOpenAccountListener()
                    dismiss()
                }
            }
        }
        // Forwards only for "0", "2" and "-1". For "1" and "-2" the button is visible but does
        // nothing when tapped.
        findViewById<TextView>(R.id.tvDepositNext).setOnClickListener {
            when (dataBean?.depositBonus?.status) {
                "0"-> {
                    listener?.onDepositListener()
                    dismiss()
                }
                "2"-> {
                    listener?.onDepositListener()
                    dismiss()
                }
                "-1"-> {
                    listener?.onDepositListener()
                    dismiss()
                }
            }
        }
        // Forwards only for "1", "3" and "-1". The grey states "0", "-2" and "2" stay visible but
        // inert.
        findViewById<TextView>(R.id.tvTradeNext).setOnClickListener {
            when (dataBean?.tradeLoss?.status) {
                "1"-> {
                    listener?.onTradeListener()
                    dismiss()
                }
                "3"-> {
                    listener?.onTradeListener()
                    dismiss()
                }
                "-1"-> {
                    listener?.onTradeListener()
                    dismiss()
                }
            }
        }
        // Matches the two statuses that initView draws as active. Any other value leaves the tap
        // unanswered and the dialog open.
        findViewById<TextView>(R.id.tvReferNext).setOnClickListener {
            if (dataBean?.refer?.status == "0" || dataBean?.refer?.status == "-1") {
                listener?.onReferListener()
                dismiss()
            }
        }
    }
    /**
     * One callback per row's action button. The dialog calls dismiss itself right after each
     * callback, so implementations need not close it.
     */
    interface ButtonListener {
        fun onOpenAccountListener()
        fun onDepositListener()
        fun onTradeListener()
        fun onReferListener()
    }
    /**
     * Returns the dialog so that creation, listener and show can be chained. Handlers read the
     * field at tap time, so setting the listener after show also works.
     */
    fun setButtonListener(listener: ButtonListener) : MainNewComerEventDialog {
        this.listener = listener
        return this
    }
}
