/*
 * Shows a bottom sheet that explains the perpetual funding rate for one symbol: the rate with its
 * settlement cycle, which side pays, the max/min limits and a countdown to the next settlement.
 * The Builder gathers the push data, symbol, next refresh time and a callback, and build() creates
 * the dialog. setContentView fills the views from that data and starts the countdown. Each time
 * the countdown finishes, startCountdown fires the callback and restarts it one cycle ahead, while
 * updateFundingRateData pushes newer data into the open dialog; dismissing cancels the countdown.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.trade.databinding.DialogPerpFundingRateTipBinding
import com.torrovo.ui.R.color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.BaseDialogBuilder
import unnamed.CountdownTimer
import unnamed.DecimalMath
import unnamed.DialogContract
import unnamed.DurationFormatter2
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean
import unnamed.RouterLauncher
import unnamed.TradeHistoryRouter
import unnamed.TradeTracker
import unnamed.UserSession

/**
 * 永续合约 - 资金费率说明弹窗
 *
 * 展示当前资金费率、哪方付费/收费、上下限以及下次结算时间。
 */
@SuppressLint("ViewConstructor")
class PerpFundingRateTipDialog private constructor(
    private val activity: Activity,
    private var rateData: FundingRateBean?,
    private val symbol: String,
    private var nextRefreshTime: Long,
    private val onCollect: (() -> Unit)?
) : BottomDialog<DialogPerpFundingRateTipBinding>(
    activity,
    DialogPerpFundingRateTipBinding::inflate,
    activity.getString(com.quavalor.vau.language.R.string.funding_rate)
) {

    /**
     * Each tick writes the formatted remaining time into the countdown view, and finishing calls
     * startCountdown, so the timer keeps running cycle after cycle while collectCycle stays
     * positive.
     */
    private val countdownTimer =
        CountdownTimer(
            onTick = { timeStr, _ ->
                mContentBinding.tvCountdownValue.text = timeStr
            },
            onFinish = {
                startCountdown()
            }
        )

    /**
     * Colors and strings are lazy, so they resolve from context on first use while the content
     * views are being filled, not at construction.
     */
    private val upColor: Int by lazy {
        ContextCompat.getColor(context, color.updown_up_fill_primary)
    }
    private val downColor: Int by lazy {
        ContextCompat.getColor(context, color.updown_down_fill_primary)
    }
    private val longSide: String by lazy { context.getString(com.quavalor.vau.language.R.string.funding_long_side) }
    private val shortSide: String by lazy { context.getString(com.quavalor.vau.language.R.string.funding_short_side) }
    private val pays: String by lazy { context.getString(com.quavalor.vau.language.R.string.funding_pays) }
    private val fundingRateStr: String by lazy { context.getString(com.quavalor.vau.language.R.string.funding_rate) }

    @SuppressLint("SetTextI18n")
    override fun setContentView() {
        super.setContentView()

        // A missing or non-positive cycle shows STR_UNKNOWN; for example, collectCycle 8 gives
        // fundingRateStr followed by "(8h)".
        val collectCycle = rateData?.collectCycle?.takeIf { it > 0 }
        val cycleText = collectCycle?.let { "${it}h" } ?: STR_UNKNOWN
        mContentBinding.tvFundingRateLabel.text = buildFundingRateLabel(cycleText)

        val ratePercent = rateData?.fundingRate?.trim().orEmpty()
        mContentBinding.tvFundingRateValue.text =
            DurationFormatter2.instance.formatPercent(ratePercent, STR_UNKNOWN)

        // The rate is scaled by 100 before updateDirection, which only compares the result against
        // zero.
        updateDirection(DecimalMath.multiply2(ratePercent,"100"))

        val maxLimit =
            DurationFormatter2.instance.formatPercent(rateData?.maxFundingRate, STR_UNKNOWN)
        val minLimit =
            DurationFormatter2.instance.formatPercent(rateData?.minFundingRate, STR_UNKNOWN)
        // Shown as max / min, each falling back to STR_UNKNOWN when absent.
        mContentBinding.tvCapFloorValue.text = "$maxLimit / $minLimit"

        mContentBinding.tvDesc.text = context.getString(com.quavalor.vau.language.R.string.the_payment_rate_if_pay_longs)

        // Counts down to the refresh time given to the Builder, running in the dialog's lifecycle
        // coroutine scope.
        countdownTimer.start(nextRefreshTime, lifecycle.coroutineScope)
        mContentBinding.btnFundingRateHistory.setOnClickListener {
            val sensorsObj = JSONObject()
            sensorsObj.put("issue_name", "FundingRateHistory")
            TradeTracker.trackFundingRateClick(sensorsObj)
            // The dialog is dismissed before routing, which also cancels the countdown through the
            // dismissDialog override.
            dismissDialog()
            val bundle = Bundle()
            bundle.putString("extra_symbol", symbol)
            RouterLauncher.postOpenWithBundle("/trade/perpFundingRateHistory", bundle)
        }
        mContentBinding.btnViewMyHistory.setOnClickListener {
            val sensorsObj = JSONObject()
            sensorsObj.put("issue_name", "ViewMyHistory")
            TradeTracker.trackFundingRateClick(sensorsObj)
            dismissDialog()
            // Logged-out users go to the login page instead of their own funding history, and the
            // history route is skipped.
            if (!UserSession.isLoggedIn()) {
                RouterLauncher.postOpen("/account/login_pwd")
                return@setOnClickListener // 直接结束，进入登录页，不再往下执行
            }
            TradeHistoryRouter.open(3, symbol, "FUNDING")
        }
    }

    /**
     * Zero shows STR_NEUTRAL. A positive value such as 0.01 reads as longSide pays shortSide, with
     * longs in upColor and shorts in downColor. A negative value swaps payer and payee, while each
     * side keeps its own color.
     */
    private fun updateDirection(ratePercent: String) {
        if (DecimalMath.compare(ratePercent, STR_ZERO) == 0) {
            mContentBinding.tvDirectionValue.text = STR_NEUTRAL
            return
        }

        if (DecimalMath.compare(ratePercent, STR_ZERO) > 0) {
            val text = buildDirectionText(longSide, pays, shortSide)
            mContentBinding.tvDirectionValue.text =
                highlightSides(text, longSide, upColor, shortSide, downColor)
        } else {
            val text = buildDirectionText(shortSide, pays, longSide)
            mContentBinding.tvDirectionValue.text =
                highlightSides(text, shortSide, downColor, longSide, upColor)
        }
    }

    private fun highlightSides(
        fullText: String,
        left: String,
        leftColor: Int,
        right: String,
        rightColor: Int
    ): SpannableString {
        val spannable = SpannableString(fullText)
        // Only the first case-insensitive match of each side is colored, and a side not found in
        // the text is left uncolored.
        val leftStart = fullText.indexOf(left, 0, ignoreCase = true)
        if (leftStart >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(leftColor),
                leftStart,
                leftStart + left.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val rightStart = fullText.indexOf(right, 0, ignoreCase = true)
        if (rightStart >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(rightColor),
                rightStart,
                rightStart + right.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun buildDirectionText(payer: String, pays: String, payee: String): String {
        return "$payer $pays $payee"
    }

    private fun buildFundingRateLabel(cycle: String): String {
        return "$fundingRateStr($cycle)"
    }

    /**
     * Runs when a countdown ends. The callback always fires first, then the next end is set one
     * cycle from now; for example, 8h gives 8 × 3,600,000 = 28,800,000 ms. With no positive cycle,
     * the countdown is not restarted.
     */
    private fun startCountdown() {
        onCollect?.invoke()
        val collectCycle = rateData?.collectCycle?.takeIf { it > 0 } ?: return
        val intervalMillis = collectCycle * 60L * 60L * 1000L
        nextRefreshTime = System.currentTimeMillis() + intervalMillis
        countdownTimer.start(nextRefreshTime, lifecycle.coroutineScope)
    }

    /**
     * 直接覆盖更新数据（不进行差异对比）。
     *
     * - 若传入 null，则不做更新。
     */
    @SuppressLint("SetTextI18n")
    fun updateFundingRateData(newData: FundingRateBean?) {
        val latest = newData ?: return
        rateData = latest

        val ratePercent = latest.fundingRate.trim()
        // Percent formatting runs on Dispatchers.IO, and the views are written only while the
        // coroutine is still active. The direction and label below are set right away, so they can
        // change before the rate text does.
        lifecycle.coroutineScope.launch{
            val rateText = withContext(Dispatchers.IO){
                DurationFormatter2.instance.formatPercent(ratePercent, STR_UNKNOWN)
            }
            if(isActive){
                mContentBinding.tvFundingRateValue.text = rateText
                val maxRate = withContext(Dispatchers.IO){
                    DurationFormatter2.instance.formatPercent(latest.maxFundingRate,STR_UNKNOWN)
                }
                val minRate = withContext(Dispatchers.IO){
                    DurationFormatter2.instance.formatPercent(latest.minFundingRate,STR_UNKNOWN)
                }
                mContentBinding.tvCapFloorValue.setText("$maxRate / $minRate")
            }
        }
        updateDirection(DecimalMath.multiply2(ratePercent,"100"))

        val collectCycle = latest.collectCycle?.takeIf { it > 0 }
        val cycleText = collectCycle?.let { "${it}h" } ?: STR_UNKNOWN
        mContentBinding.tvFundingRateLabel.text = buildFundingRateLabel(cycleText)
    }

    override fun dismissDialog() {
        // Cancelled before the base dismissal so the countdown stops together with the dialog.
        countdownTimer.cancel()
        super.dismissDialog()
    }

    companion object {
        /**
         * STR_NEUTRAL shares the "--" text with STR_UNKNOWN, so a zero rate and missing data look
         * the same.
         */
        private const val STR_UNKNOWN = "--"
        private const val STR_ZERO = "0"
        private const val STR_NEUTRAL = "--"
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var rateData: FundingRateBean? = null
        private var symbol: String = ""
        /**
         * Unless set, the dialog gets no data, an empty symbol and refresh time 0.
         */
        private var refreshTime: Long = 0
        private var callback: (() -> Unit)? = null

        fun setRateData(data: FundingRateBean?) = apply {
            rateData = data
        }

        fun setCallback(callback: (() -> Unit)?) = apply {
            this.callback = callback
        }

        fun setSymbol(symbol: String) = apply {
            this.symbol = symbol
        }

        fun setRefreshTime(refreshTime: Long) = apply {
            this.refreshTime = refreshTime
        }

        override fun createDialog(context: Context): DialogContract {
            return PerpFundingRateTipDialog(activity, rateData, symbol, refreshTime,callback)
        }

        fun build(): PerpFundingRateTipDialog {
            // Marks the dialog to be destroyed on dismiss, then casts what create() returns, which
            // comes from createDialog above.
            setDestroyOnDismiss(true)
            return super.create() as PerpFundingRateTipDialog
        }
    }
}
