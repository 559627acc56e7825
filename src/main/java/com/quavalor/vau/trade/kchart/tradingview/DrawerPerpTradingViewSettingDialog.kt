/*
 * Right or left drawer for the perpetual chart with a single Countdown toggle that writes to the
 * shared K-line settings. Each tap flips the flag in the settings object and updates the row. It
 * then sends all six line and label visibility flags to the callback, so the chart redraws from
 * the full current state.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.trade.databinding.DialogDrawerPerpTradingViewSettingBinding
import com.quavalor.vau.trade.widget.SelectableItemView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.TradingViewBridge

@SuppressLint("ViewConstructor")
class DrawerPerpTradingViewSettingDialog private constructor(
    context: Context,
    private val callback: TradingViewBridge?
) :
    BaseDrawerTradingViewSettingDialog<DialogDrawerPerpTradingViewSettingBinding>(
        context, DialogDrawerPerpTradingViewSettingBinding::inflate
    ) {

    /**
     * All six flags are sent together even though only one changed, so the callback always
     * receives a complete, consistent set.
     */
    fun onSettingChanged() {
        val settings = data
        callback?.setAssistToolsVisibility(
            settings.positionLineDisplay,
            settings.tpLineDisplay,
            settings.slLineDisplay,
            settings.askLineDisplay,
            settings.bidLineDisplay,
            settings.countdownDisplay,
        )
    }

    fun initCountDownItem(binding: DialogDrawerPerpTradingViewSettingBinding) {
        binding.cbCountDown.run {
            // The arrow and icon are turned off because this row toggles in place and does not
            // open another screen.
            setArrowAndIcon(false)
            setItemContent(
                this@DrawerPerpTradingViewSettingDialog.context.getString(com.quavalor.vau.language.R.string.countdown)
            )
            val countDownDisplay = data.countdownDisplay
            updateSelectionUi(countDownDisplay)
            setOnClickListener {
                // Reads the current value again on each click rather than capturing it, so
                // repeated taps alternate correctly.
                val newValue = !data.countdownDisplay
                data.countdownDisplay = newValue
                updateSelectionUi(newValue)
                onSettingChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun setContentView() {
        super.setContentView()
        // Runs after the base setup, which has already applied the side inset padding.
        initCountDownItem(mContentBinding)
    }

    class DrawerPerpSettingBuilder(activity: Activity) : BaseDrawerSettingBuilder(activity) {

        fun buildDialog(): DrawerPerpTradingViewSettingDialog {
            return super.build() as DrawerPerpTradingViewSettingDialog
        }

        override fun newDialog(context: Context): DrawerPerpTradingViewSettingDialog {
            // Uses the activity and the callback stored on the base builder, so setCallback must
            // be called before build.
            return DrawerPerpTradingViewSettingDialog(getActivity(), callback)
        }
    }
}
