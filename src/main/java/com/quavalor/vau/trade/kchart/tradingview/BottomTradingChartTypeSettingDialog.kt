/*
 * Bottom sheet that shows eight chart styles in a three-column grid and lets the user pick one.
 * The list is built once per dialog, with the selection taken from the chart type saved in
 * SpManager. It is re-synced with that saved value each time the dialog is about to show. Tapping
 * a style makes it the only selected item and passes its type code to the callback. The tap also
 * saves the type code and closes the sheet. The saved value is therefore both the source of the
 * checked state and the record of the user's choice.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.bean.TradingViewChartTypeBean
import com.quavalor.vau.trade.databinding.DialogBottomTradingChartTypeSettingBinding
import unnamed.BaseDialogBuilder
import unnamed.ChartTypeAdapter
import unnamed.DensityUtils
import unnamed.GridSpacingItemDecoration2
import unnamed.TradingViewBridge
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.ui.R as UiR

/**
 * 类介绍：K线图表样式
 */
@SuppressLint("ViewConstructor")
class BottomTradingChartTypeSettingDialog private constructor(
    context: Context,
    private val callback: TradingViewBridge?
) : BottomDialog<DialogBottomTradingChartTypeSettingBinding>(
    context, DialogBottomTradingChartTypeSettingBinding::inflate,
    title = context.getString(com.quavalor.vau.language.R.string.chart_type),
    type = 20,
) {

    /**
     * Lazy, so the list is created on first use (from initView) and the same bean objects are
     * reused and mutated on every later show.
     */
    private val typeList: ArrayList<TradingViewChartTypeBean> by lazy { createChartTypes(context) }
    private var adapter: ChartTypeAdapter? = null

    private fun initView() {
        mContentBinding.rvChartType.apply {
            // Three columns with the same large inset used for horizontal and vertical spacing;
            // includeEdge false keeps that spacing off the outer edges of the grid.
            addItemDecoration(
                GridSpacingItemDecoration2(
                    3,
                    DensityUtils.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg),
                    DensityUtils.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg),
                    includeEdge = false
                )
            )
            layoutManager = GridLayoutManager(this@BottomTradingChartTypeSettingDialog.context, 3)
        }
        adapter = ChartTypeAdapter().apply {
            setItems(typeList)
            // Clearing first keeps exactly one item selected after a tap.
            setOnItemClickListener { _, _, position ->
                clearSelection()
                (getItem(position) as TradingViewChartTypeBean).apply {
                    isSelected = true
                    // Refers to the dialog's adapter field, which is already assigned because the
                    // listener only runs after setup finishes.
                    adapter?.notifyDataSetChanged()
                    // The chart is updated through the callback before the choice is saved; with a
                    // null callback the choice is still saved.
                    callback?.setChartType(type)
                    SpManager.saveTradingViewChartType(type)
                    dismiss()
                }
            }
        }
        mContentBinding.rvChartType.adapter = adapter
    }

    /**
     * A full refresh is needed because syncSelection may change the selected flag on any row.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun beforeShow() {
        super.beforeShow()
        // Re-reads the saved type so a choice made elsewhere since the list was built is shown
        // when the sheet opens again.
        syncSelection()
        adapter?.notifyDataSetChanged()
    }

    override fun setContentView() {
        super.setContentView()
        initView()
    }

    /**
     * Only changes the model flags; the caller is responsible for notifying the adapter.
     */
    fun clearSelection() {
        typeList.forEach { it.isSelected = false }
    }

    /**
     * If the saved type matches none of the listed codes, no item is shown as selected.
     */
    fun syncSelection() {
        val type = SpManager.getTradingViewChartType()
        typeList.forEach {
            it.isSelected = it.type == type
        }
    }

    class BottomChartTypeSettingBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        var callback: TradingViewBridge? = null
            private set

        fun setCallback(callback: TradingViewBridge?): BottomChartTypeSettingBuilder {
            this.callback = callback
            return this
        }

        override fun createDialog(context: Context): BottomTradingChartTypeSettingDialog {
            // Builds from the builder's activity rather than the context argument, and passes in
            // the callback set through setCallback.
            return BottomTradingChartTypeSettingDialog(activity, callback)
        }

        fun buildDialog(): BottomTradingChartTypeSettingDialog {
            // The cast holds because createDialog above returns this dialog type.
            return super.create() as BottomTradingChartTypeSettingDialog
        }
    }
}

/**
 * The order of this list is the display order in the grid, and the type codes are not in ascending
 * order. Each item starts selected only if its code equals the saved type, so for a saved type of
 * 9 only the third entry is checked.
 */
private fun createChartTypes(context: Context): ArrayList<TradingViewChartTypeBean> {
    val chartType = SpManager.getTradingViewChartType()
    return arrayListOf<TradingViewChartTypeBean>(
        TradingViewChartTypeBean(
            type = 0,
            typeName = context.getString(com.quavalor.vau.language.R.string.bars),
            typeIcon = ResourcesR.drawable.ic_bars,
            isSelected = chartType == 0,
        ),
        TradingViewChartTypeBean(
            type = 1,
            typeName = context.getString(com.quavalor.vau.language.R.string.candles),
            typeIcon = ResourcesR.drawable.ic_candles,
            isSelected = chartType == 1,
        ),
        TradingViewChartTypeBean(
            type = 9,
            typeName = context.getString(com.quavalor.vau.language.R.string.hollow_candles),
            typeIcon = ResourcesR.drawable.ic_hollow_candles,
            isSelected = chartType == 9,
        ),
        TradingViewChartTypeBean(
            type = 8,
            typeName = context.getString(com.quavalor.vau.language.R.string.heikin_ashi),
            typeIcon = ResourcesR.drawable.ic_heikin_ashi,
            isSelected = chartType == 8,
        ),
        TradingViewChartTypeBean(
            type = 2,
            typeName = context.getString(com.quavalor.vau.language.R.string.line),
            typeIcon = ResourcesR.drawable.ic_line,
            isSelected = chartType == 2,
        ),
        TradingViewChartTypeBean(
            type = 3,
            typeName = context.getString(com.quavalor.vau.language.R.string.area),
            typeIcon = ResourcesR.drawable.ic_area,
            isSelected = chartType == 3,
        ),
        TradingViewChartTypeBean(
            type = 10,
            typeName = context.getString(com.quavalor.vau.language.R.string.baseline),
            typeIcon = ResourcesR.drawable.ic_baseline,
            isSelected = chartType == 10,
        ),
        TradingViewChartTypeBean(
            type = 12,
            typeName = context.getString(com.quavalor.vau.language.R.string.high_low),
            typeIcon = ResourcesR.drawable.ic_hilo,
            isSelected = chartType == 12,
        ),
    )
}
