/*
 * Shows a bottom sheet of K-line chart settings and reports every tap to the host through
 * `onItemClickListener` as a numeric menu code plus an optional show flag. `setContentView` calls
 * `initView` after the base setup, and `initView` wires four sections: top actions, ask/bid line
 * toggles, order line toggles and chart version buttons. The toggles read and flip fields on one
 * `data` settings object that is resolved lazily from `KLineSettingsHolder`, and they repaint
 * their borders to match. A `hostType` of "PERP" hides the chart-display and order-display
 * sections, so codes 3 to 7 are never sent for that host.
 */
package com.quavalor.vau.trade.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.resources.R
import com.quavalor.vau.trade.bean.kchart.KLineSettingData
import com.quavalor.vau.trade.databinding.DialogBottomTradingKlineSettingsBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.DrawableHelper
import unnamed.KLineSettingsHolder
import unnamed.TradeTracker

class BottomTradingViewSettingsDialog private constructor(
    context: Context,
    private val hostType: String
) : BottomDialog<DialogBottomTradingKlineSettingsBinding>(
    context, DialogBottomTradingKlineSettingsBinding::inflate, "TradingView", contentPaddingTop = 20
) {
    /**
     * Border drawables that mark a toggle or version button as on (`bgSelect`) or off
     * (`bgUnSelect`); each is loaded once and shared by every button.
     */
    private val bgSelect by lazy {
        DrawableHelper.getDrawable(
            context,
            R.drawable.shape_border1_content_primary_r10
        )
    }
    private val bgUnSelect by lazy {
        DrawableHelper.getDrawable(
            context,
            R.drawable.shape_border1_neutral_border_r10
        )
    }
    /**
     * Settings object shared by all toggles for the dialog's lifetime. If the holder has none yet,
     * a default object is created and stored back so later reads of the holder get the same
     * values.
     */
    private val data by lazy {
        KLineSettingsHolder.getSettings() ?: KLineSettingData.createDefault().also {
            KLineSettingsHolder.setSettings(it)
        }
    }

    /**
     * 点击事件回调
     * 参数1：点击类型 0:设置 1:图表类型 2:横屏 3:ASK线显示 4:BID线显示
     * 5:持仓线显示 6:止盈线显示 7:止损线显示 8:基础版本 9:TradingView
     * 参数2：true 显示，false 隐藏
     */
    var onItemClickListener: ((menuType: Int?, isShow: Boolean?) -> Unit)? = null

    private fun initView() {
        mContentBinding.let {
            bindTopActions(it)
            bindChartDisplay(it)
            bindOrderDisplay(it)
            bindVersionButtons(it)
        }
    }

    /**
     * Each top action sends code 0, 1 or 2 with a null flag and closes the sheet before recording
     * the click for analytics.
     */
    fun bindTopActions(b: DialogBottomTradingKlineSettingsBinding) {
        b.siSetting.setOnClickListener {
            onItemClickListener?.invoke(0, null)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        b.siChartType.setOnClickListener {
            onItemClickListener?.invoke(1, null)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        b.siLandscape.setOnClickListener {
            onItemClickListener?.invoke(2, null)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bindChartDisplay(b: DialogBottomTradingKlineSettingsBinding) {
        // For PERP the method returns before reading `data` or setting listeners, so the ask and
        // bid buttons stay hidden and unwired.
        if (hostType == "PERP") {
            b.tvChartDisplayTitle.visibility = View.GONE
            b.cbAsk.visibility = View.GONE
            b.cbBid.visibility = View.GONE
            b.cbCountdown.visibility = View.GONE
            return
        }
        b.tvChartDisplayTitle.visibility = View.VISIBLE
        b.cbAsk.visibility = View.VISIBLE
        b.cbBid.visibility = View.VISIBLE
        // The countdown toggle is hidden for every host type.
        b.cbCountdown.visibility = View.GONE
        b.cbAsk.background = if (data.askLineDisplay) bgSelect else bgUnSelect
        b.cbBid.background = if (data.bidLineDisplay) bgSelect else bgUnSelect
        // Each tap inverts the stored flag, repaints, and reports the new value without closing
        // the sheet. For example, askLineDisplay true becomes false, the button gets `bgUnSelect`,
        // and the callback receives (3, false).
        b.cbAsk.setOnClickListener {
            val newShow = !data.askLineDisplay
            data.askLineDisplay = newShow
            b.cbAsk.background = if (newShow) bgSelect else bgUnSelect
            onItemClickListener?.invoke(3, newShow)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        b.cbBid.setOnClickListener {
            val newShow = !data.bidLineDisplay
            data.bidLineDisplay = newShow
            b.cbBid.background = if (newShow) bgSelect else bgUnSelect
            onItemClickListener?.invoke(4, newShow)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The borders are fixed and do not depend on `data`: TradingView is always marked as current
     * and Basic as not. Each button logs its mode name, sends code 8 or 9 and then dismisses.
     */
    fun bindVersionButtons(b: DialogBottomTradingKlineSettingsBinding) {
        b.siBasicVersion.background = bgUnSelect
        b.siTradingView.background = bgSelect
        b.siBasicVersion.setOnClickListener {
            TradeTracker.trackPerpetualKlineChartModeClick("Basicversion")
            onItemClickListener?.invoke(8, null)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        b.siTradingView.setOnClickListener {
            TradeTracker.trackPerpetualKlineChartModeClick("TradingView")
            onItemClickListener?.invoke(9, null)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bindOrderDisplay(b: DialogBottomTradingKlineSettingsBinding) {
        if (hostType == "PERP") {
            b.gpOrderDisplay.visibility = View.GONE
            return
        }
        b.gpOrderDisplay.visibility = View.VISIBLE
        b.cbTake.background = if (data.tpLineDisplay) bgSelect else bgUnSelect
        b.cbStop.background = if (data.slLineDisplay) bgSelect else bgUnSelect
        b.cbOpen.background = if (data.positionLineDisplay) bgSelect else bgUnSelect
        // Turning take-profit on also turns the position line on (flag and border), but only code
        // 6 is reported, so listeners must infer the position change themselves. Turning
        // take-profit off leaves the position line unchanged.
        b.cbTake.setOnClickListener {
            val newShow = !data.tpLineDisplay
            data.tpLineDisplay = newShow
            if (newShow) {
                b.cbOpen.background = bgSelect
                data.positionLineDisplay = true
            }
            b.cbTake.background = if (newShow) bgSelect else bgUnSelect
            onItemClickListener?.invoke(6, newShow)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Same coupling as take-profit: enabling stop-loss forces the position line on, and only
        // code 7 is sent.
        b.cbStop.setOnClickListener {
            val newShow = !data.slLineDisplay
            data.slLineDisplay = newShow
            if (newShow) {
                b.cbOpen.background = bgSelect
                data.positionLineDisplay = true
            }
            b.cbStop.background = if (newShow) bgSelect else bgUnSelect
            onItemClickListener?.invoke(7, newShow)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Turning the position line off also clears take-profit and stop-loss, which keeps the
        // rule that TP or SL shown implies position shown. Only code 5 is reported for this
        // cascade.
        b.cbOpen.setOnClickListener {
            val newShow = !data.positionLineDisplay
            data.positionLineDisplay = newShow
            if (!newShow) {
                b.cbTake.background = bgUnSelect
                data.tpLineDisplay = false
                b.cbStop.background = bgUnSelect
                data.slLineDisplay = false
            }
            b.cbOpen.background = if (newShow) bgSelect else bgUnSelect
            onItemClickListener?.invoke(5, newShow)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setContentView() {
        super.setContentView()
        // Runs after the base `setContentView`, so the binding used by the four bind methods is
        // already in place.
        initView()
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        /**
         * Defaults to "CFDS"; any value other than "PERP" shows every section.
         */
        private var hostType = "CFDS"

        fun setHostType(hostType: String): Builder {
            this.hostType = hostType
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            // Builds the dialog with the builder's activity context rather than the `context`
            // argument.
            return BottomTradingViewSettingsDialog(getActivityContext(), hostType)
        }

        /**
         * This cast holds because `createDialog` above always returns this class.
         */
        fun buildDialog() = build() as BottomTradingViewSettingsDialog
    }
}
