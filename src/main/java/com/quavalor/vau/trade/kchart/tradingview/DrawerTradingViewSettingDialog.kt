/*
 * Builds a side-drawer settings dialog whose five selectable rows switch the ask, bid,
 * take-profit, stop-loss and open-position chart lines on and off. Each row's state lives in the
 * inherited data object. setContentView first draws every row from those flags, then attaches
 * click handlers. Each handler flips a flag, redraws its row, pushes all five flags to the
 * optional TradingViewBridge and logs two analytics events. The take-profit, stop-loss and
 * open-position rows are linked, so one click can change another row too.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogDrawerTradingViewSettingBinding
import com.quavalor.vau.trade.widget.SelectableItemView
import unnamed.AccountHolder
import unnamed.AnalyticsTracker
import unnamed.TradeAnalyticsTracker
import unnamed.TradingViewBridge

/**
 * The listener may be null; toggles then still update the stored flags and analytics, but nothing
 * reaches the chart.
 */
@SuppressLint("ViewConstructor")
internal class DrawerTradingViewSettingDialog(
    context: Context,
    private val listener: TradingViewBridge?,
) :
    BaseDrawerTradingViewSettingDialog<DialogDrawerTradingViewSettingBinding>(
        context,
        DialogDrawerTradingViewSettingBinding::inflate
    ) {

    override fun setContentView() {
        super.setContentView()
        val binding: DialogDrawerTradingViewSettingBinding =
            this.mContentBinding
        // Rows are filled from the stored flags before click handlers exist, so the first state
        // shown matches the saved one.
        this.setLine(binding = binding)
        this.setItemIcon(binding = binding)
        this.setClickListener(binding)
    }

    private fun setClickListener(binding: DialogDrawerTradingViewSettingBinding) {
        binding.cbAsk.setOnClickListener {
            // Handlers invert the stored flag rather than reading the row's view, so data stays
            // the single source of truth.
            val check = !data.askLineDisplay
            data.askLineDisplay = check
            binding.cbAsk.updateSelectionUi(check)
            notifyLinesChanged()
            // When check is true the label is On; when false, takeIf yields null, orEmpty turns it
            // into an empty string and ifEmpty swaps that for Off.
            trackLineToggle("Ask", "On".takeIf { check }.orEmpty().ifEmpty { "Off" })
            TradeAnalyticsTracker.trackTradingViewOption(3, false, check)
        }
        binding.cbBid.setOnClickListener {
            val check = !data.bidLineDisplay
            data.bidLineDisplay = check
            binding.cbBid.updateSelectionUi(check)
            notifyLinesChanged()
            trackLineToggle("Bid", "On".takeIf { check }.orEmpty().ifEmpty { "Off" })
            TradeAnalyticsTracker.trackTradingViewOption(4, false, check)
        }
        binding.cbTake.setOnClickListener {
            val check = !data.tpLineDisplay
            data.tpLineDisplay = check
            // Turning take-profit on also forces the open-position line on, in data and on its
            // row; turning it off leaves open-position as it is.
            if (check) {
                binding.cbOpen.updateSelectionUi(true)
                data.positionLineDisplay = true
            }
            binding.cbTake.updateSelectionUi(check)
            notifyLinesChanged()
            trackLineToggle("Open", "On".takeIf { check }.orEmpty().ifEmpty { "Off" })
            TradeAnalyticsTracker.trackTradingViewOption(6, false, check)
        }
        binding.cbStop.setOnClickListener {
            val check = !data.slLineDisplay
            data.slLineDisplay = check
            // Same rule as take-profit: enabling stop-loss also enables the open-position line.
            if (check) {
                binding.cbOpen.updateSelectionUi(true)
                data.positionLineDisplay = true
            }
            binding.cbStop.updateSelectionUi(check)
            notifyLinesChanged()
            trackLineToggle("TP", "On".takeIf { check }.orEmpty().ifEmpty { "Off" })
            TradeAnalyticsTracker.trackTradingViewOption(7, false, check)
        }
        binding.cbOpen.setOnClickListener {
            val check = !data.positionLineDisplay
            data.positionLineDisplay = check
            // Turning open-position off clears take-profit and stop-loss as well, so neither stays
            // shown without it; turning it on leaves them unchanged.
            if (!check){
                binding.cbTake.updateSelectionUi(false)
                data.tpLineDisplay = false
                binding.cbStop.updateSelectionUi(false)
                data.slLineDisplay = false
            }
            binding.cbOpen.updateSelectionUi(check)
            notifyLinesChanged()
            trackLineToggle("SL", "On".takeIf { check }.orEmpty().ifEmpty { "Off" })
            TradeAnalyticsTracker.trackTradingViewOption(5, false, check)
        }
    }

    private fun setItemIcon(binding: DialogDrawerTradingViewSettingBinding) {
        binding.cbAsk.setArrowAndIcon(false)
        binding.cbBid.setArrowAndIcon(false)
        binding.cbOpen.setArrowAndIcon(false)
        binding.cbTake.setArrowAndIcon(false)
        binding.cbStop.setArrowAndIcon(false)
    }

    private fun setLine(binding: DialogDrawerTradingViewSettingBinding) {
        binding.cbAsk.setItemContent(context.getString(R.string.ask_price_line))
        val ask = data.askLineDisplay
        binding.cbAsk.updateSelectionUi(ask)
        binding.cbBid.setItemContent(context.getString(R.string.old_bid_price_line))
        val bid = data.bidLineDisplay
        binding.cbBid.updateSelectionUi(bid)
        binding.cbTake.setItemContent(context.getString(R.string.old_take_profit_line))
        val tpLine = data.tpLineDisplay
        binding.cbTake.updateSelectionUi(tpLine)
        binding.cbStop.setItemContent(context.getString(R.string.stop_loss_line))
        val slLine = data.slLineDisplay
        binding.cbStop.updateSelectionUi(slLine)
        binding.cbOpen.setItemContent(context.getString(R.string.open_position_line))
        val open = data.positionLineDisplay
        binding.cbOpen.updateSelectionUi(open)
    }

    /**
     * Sends all five flags, not just the changed one, so the chart also gets linked changes made
     * to other rows in the same click; agent trading is always passed as false.
     */
    private fun notifyLinesChanged() {
        listener?.setAssistToolsVisibility(
            positionDisplay = data.positionLineDisplay,
            tpDisplay = data.tpLineDisplay,
            slDisplay = data.slLineDisplay,
            askDisplay = data.askLineDisplay,
            bidDisplay = data.bidLineDisplay,
            enableAgentTrading = false
        )
    }

    private fun trackLineToggle(line: String, toggle: String) {
        val trackData = Bundle().apply {
            putString("Account_type", AccountHolder.instance.accountType())
            putString("Mode", "Pro-horizontal")
            putString("Line", line)
            putString("Toggle", toggle)
        }
        AnalyticsTracker.trackEvent("trade_kline_settings_line_button_click", trackData)
    }

    class Builder(activity: Activity) :
        BaseDrawerTradingViewSettingDialog.BaseDrawerSettingBuilder(activity) {

        /**
         * Uses the builder's own context and callback; the context argument is not read.
         */
        override fun createDialog(context: Context): DrawerTradingViewSettingDialog {
            return DrawerTradingViewSettingDialog(
                this.context,
                this.callback
            )
        }

        /**
         * Casts the base build() result, which throws ClassCastException if build returns anything
         * but a DrawerTradingViewSettingDialog.
         */
        fun buildDialog(): DrawerTradingViewSettingDialog {
            return super.build() as DrawerTradingViewSettingDialog
        }

    }

}
