/*
 * Landscape drawer dialog that lets the user toggle chart lines (ask, bid, open position, take
 * profit, stop loss) and the inverted view, and ask for a coordinate type change. setContentView
 * seeds each row from data, labels it, and wires click handlers that flip the row and report
 * through lineSelectListener. The open, take profit and stop loss rows are linked, and rows
 * changed as a side effect are reported with false as the third argument. The coordinate row only
 * reports a request, and its label changes only through updateCoordinateTypeSubContent.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.databinding.PopupLandKlineLiteSettingsBinding
import com.quavalor.vau.trade.kchart.tradingview.BaseDrawerTradingViewSettingDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R.attr
import unnamed.ColorResolver
import unnamed.Dimens2
import kotlin.Function3

@SuppressLint("ViewConstructor")
class LandDrawerKChartSettingsDialog(context: Context) : BaseDrawerTradingViewSettingDialog<PopupLandKlineLiteSettingsBinding>(context, PopupLandKlineLiteSettingsBinding::inflate) {

    /**
     * createDialog ignores its context argument and builds from hostContext(); buildDialog returns
     * the result typed as this class.
     */
    class Builder(activity: Activity) : BaseDrawerTradingViewSettingDialog.BaseDrawerSettingBuilder(activity) {

        override fun createDialog(context: Context): LandDrawerKChartSettingsDialog {
            return LandDrawerKChartSettingsDialog(hostContext())
        }

        /**
         * Casts what the base callback() returns, so it throws ClassCastException if that object
         * is not a LandDrawerKChartSettingsDialog.
         */
        fun buildDialog() = super.callback() as LandDrawerKChartSettingsDialog
    }

    /**
     * Receives (row code, new selected state, whether this row was the one clicked); codes here
     * are 0 ask, 1 bid, 2 open position, 3 take profit, 4 stop loss, 6 inverted view, 7 coordinate
     * type. It is null until setOnLineSelect is called, and every invoke is null-safe, so earlier
     * clicks only change the UI.
     */
    private var lineSelectListener: Function3<Int, Boolean, Boolean, Unit>? = null
    /**
     * Both flags are assigned only here, so the two overrides below return false.
     */
    private var needDismissReport3:Boolean = false
    private var needHandleSoftKeyboard3:Boolean = false

    override fun isNeedDismissReport(): Boolean {
        return needDismissReport3
    }

    override fun isNeedHandleSoftKeyboard(): Boolean {
        return needHandleSoftKeyboard3
    }

    /**
     * Rows are seeded from data before any click listener is set, and nothing in this method
     * reports the seeded values to lineSelectListener.
     */
    override fun setContentView() {
        super.setContentView()
        mContentBinding.run {
            cbAsk.updateSelectionUi(data.askLineDisplay)
            cbBid.updateSelectionUi(data.bidLineDisplay)
            cbOpen.updateSelectionUi(data.positionLineDisplay)
            cbTake.updateSelectionUi(data.tpLineDisplay)
            cbStop.updateSelectionUi(data.slLineDisplay)
            cbInvertedView.updateSelectionUi(data.invertedViewDisplay)
            // The coordinate row is always drawn selected, because its click reports code 7
            // instead of toggling; its sub text uses the tertiary content color.
            cbCoordinateType.updateSelectionUi(true)
            cbCoordinateType.setSubContentTextColor(ColorResolver.getColorFromAttr(context, attr.contentTertiary))

            cbAsk.setItemContent(context.getString(string.ask_price_line))
            cbBid.setItemContent(context.getString(string.old_bid_price_line))
            cbTake.setItemContent(context.getString(string.old_take_profit_line))
            cbStop.setItemContent(context.getString(string.stop_loss_line))
            cbOpen.setItemContent(context.getString(string.open_position_line))
            cbInvertedView.setItemContent(context.getString(string.old_inverted_view))
            // If the lookup for data.coordinateType yields null, the linear label is shown
            // instead.
            cbCoordinateType.setItemContent(context.getString(string.old_coordinate_type), context.getString(Dimens2.coordinateLangArr[data.coordinateType] ?: string.linear))
            // Every toggle row passes false here; only the coordinate row passes true.
            cbAsk.setArrowAndIcon(false)
            cbBid.setArrowAndIcon(false)
            cbOpen.setArrowAndIcon(false)
            cbTake.setArrowAndIcon(false)
            cbStop.setArrowAndIcon(false)
            cbInvertedView.setArrowAndIcon(false)
            cbCoordinateType.setArrowAndIcon(true)

           // Each toggle handler treats isSelected as the current state, flips it with
           // updateSelectionUi and reports the new value; for example, a selected ask row becomes
           // unselected and sends (0, false, true).
           cbAsk.setOnClickListener(View.OnClickListener {
               val selected = if (cbAsk.isSelected) {
                    cbAsk.updateSelectionUi(false)
                    false
                }else {
                    cbAsk.updateSelectionUi(true)
                    true
                }
                lineSelectListener?.invoke(0 ,selected,true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            cbBid.setOnClickListener(View.OnClickListener {
                val selected = if (cbBid.isSelected) {
                    cbBid.updateSelectionUi(false)
                    false
                }else {
                    cbBid.updateSelectionUi(true)
                    true
                }
                lineSelectListener?.invoke(1 ,selected,true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            cbOpen.setOnClickListener(View.OnClickListener {
                val selected =if (cbOpen.isSelected) {
                    cbOpen.updateSelectionUi(false)
                    false
                }else {
                    cbOpen.updateSelectionUi(true)
                    true
                }
                lineSelectListener?.invoke(2 ,selected,true)

                // Turning open position off also clears take profit and stop loss and reports each
                // with false as the third argument, so the listener can tell them apart from a
                // click; turning it on leaves them as they are.
                if (!selected) {
                    cbTake.updateSelectionUi(false)
                    lineSelectListener?.invoke(3 ,false,false)

                    cbStop.updateSelectionUi(false)
                    lineSelectListener?.invoke(4 ,false,false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            cbTake.setOnClickListener(View.OnClickListener {
                val selected = if (cbTake.isSelected) {
                    cbTake.updateSelectionUi(false)
                    false
                }else {
                    cbTake.updateSelectionUi(true)
                    true
                }
                lineSelectListener?.invoke(3 ,selected,true)

                // Selecting take profit forces open position on and reports (2, true, false);
                // clearing take profit leaves open position unchanged.
                if (selected) {
                    cbOpen.updateSelectionUi(true)
                    lineSelectListener?.invoke(2 ,true,false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            cbStop.setOnClickListener(View.OnClickListener {
                val selected =   if (cbStop.isSelected) {
                    cbStop.updateSelectionUi(false)
                    false
                }else {
                    cbStop.updateSelectionUi(true)
                     true
                }
                lineSelectListener?.invoke(4 ,selected,true)

                // Same rule as take profit: a selected stop loss turns open position on.
                if (selected) {
                    cbOpen.updateSelectionUi(true)
                    lineSelectListener?.invoke(2 ,true,false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            cbInvertedView.setOnClickListener(View.OnClickListener {
                val selected =  if (cbInvertedView.isSelected) {
                    cbInvertedView.updateSelectionUi(false)
                    false
                }else {
                    cbInvertedView.updateSelectionUi(true)
                    true
                }
                lineSelectListener?.invoke(6 ,selected,true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            // Reports (7, true, true) on every click without changing the row; the label changes
            // only when updateCoordinateTypeSubContent is called.
            cbCoordinateType.setOnClickListener(View.OnClickListener {
                lineSelectListener?.invoke(7, true, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
        }
    }


    /**
     * Replaces any earlier listener; passing null, or no argument, stops the reports.
     */
    fun setOnLineSelect(listener: Function3<Int, Boolean, Boolean, Unit>? = null) {
        this.lineSelectListener = listener
    }

    /**
     * Sets the sub text directly, without touching selection or calling the listener.
     */
    fun updateCoordinateTypeSubContent(selectTitle:String){
        mContentBinding.cbCoordinateType.subContent = selectTitle
    }
}
