/*
 * Shows up to eight labelled price and amount rows for an order or position, each a value text
 * with an optional unit text inside its own row container. All rows start hidden. Callers pick
 * which rows to show with setVisibleRows, then fill values and units through the per-row setters
 * and may recolour rows with the colour setters. A value of "--" or an empty unit hides that row's
 * unit text, and setting the estimated liquidation price also resets its colour to the theme
 * warning colour.
 */
package com.quavalor.vau.perp.widget.field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.perp.constant.PriceInfoRow
import com.quavalor.vau.trade.databinding.LayoutPerpFieldPriceInfoBinding
import com.torrovo.ui.R
import unnamed.ColorResolver
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

/**
 * 订单、仓位关联价格与数量展示视图
 *
 * 内部包含委托价、仓位数量、开仓均价、最新价、标记价格、预估强平价、数量、触发价格等字段。
 * 支持通过 [PriceInfoRow] 控制可见行。
 */
class PerpFieldPriceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding = LayoutPerpFieldPriceInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Maps each row kind to its container. Only rows listed here can be shown or hidden, and
     * hideAllRows walks exactly these eight containers.
     */
    private val rowContainers: Map<PriceInfoRow, ConstraintLayout> = mapOf(
        PriceInfoRow.ORDER_PRICE to binding.llOrderPriceRow,
        PriceInfoRow.POSITION_AMOUNT to binding.llPositionAmountRow,
        PriceInfoRow.ENTRY_PRICE to binding.llEntryPriceRow,
        PriceInfoRow.LAST_PRICE to binding.llLastPriceRow,
        PriceInfoRow.MARK_PRICE to binding.llMarkPriceRow,
        PriceInfoRow.EST_LIQ_PRICE to binding.llEstLiqPriceRow,
        PriceInfoRow.AMOUNT to binding.llInfoAmountRow,
        PriceInfoRow.TRIGGER_PRICE to binding.llTriggerPriceRow
    )

    /**
     * Stacks the rows vertically and hides every row, so nothing is visible until setVisibleRows
     * is called.
     */
    init {
        orientation = VERTICAL
        hideAllRows()
    }

    // ================== 私有方法 ==================

    private fun hideAllRows() {
        rowContainers.values.forEach { it.setVisibilityIfChanged(GONE) }
    }

    /** 值有效且单位非空时显示单位，否则隐藏单位视图 */
    private fun updateValueView(view: View, price: String, unit: String) {
        // "--" marks a missing value, so its unit stays hidden even when one is given. For
        // example, price "--" with unit "USD" hides the unit, price "12.5" with "USD" shows "
        // USD", and any price with an empty unit hides it. A view that is not a TextView only has
        // its visibility changed.
        if (price != "--" && unit.isNotEmpty()) {
            (view as? TextView)?.setTextIfChanged(" $unit")
            view.setVisibilityIfChanged(VISIBLE)
        } else {
            view.setVisibilityIfChanged(GONE)
        }
    }

    // ================== 公开方法 ==================

    /** 设置价格数据 */
    fun setPriceData(block: PerpFieldPriceInfoView.() -> Unit) = block()

    /** 设置可见行 */
    fun setLayoutType(type: Set<PriceInfoRow>) = setVisibleRows(type)

    /** 根据字段是否显示，可控制显示字段 */
    fun setVisibleRows(visibleRows: Set<PriceInfoRow>) {
        // Hiding first means rows left out of the new set end up hidden, so each call replaces the
        // visible set rather than adding to it. An empty set hides every row.
        hideAllRows()
        for (row in visibleRows) {
            // Rows that have no container in rowContainers are skipped.
            rowContainers[row]?.setVisibilityIfChanged(VISIBLE)
        }
    }

    /**
     * Setting a value does not change the row's visibility; the row shows only if it was in the
     * set last passed to setVisibleRows. The same holds for every value setter below.
     */
    fun setOrderPrice(price: String, unit: String = "") {
        binding.tvOrderPriceValue.setTextIfChanged(price)
        updateValueView(binding.tvOrderPriceUnit, price, unit)
    }

    fun setPositionAmount(amount: String, unit: String = "") {
        binding.tvPositionAmountValue.setTextIfChanged(amount)
        updateValueView(binding.tvPositionAmountUnit, amount, unit)
    }

    fun setEntryPrice(price: String, unit: String = "") {
        binding.tvEntryPriceValue.setTextIfChanged(price)
        updateValueView(binding.tvEntryPriceUnit, price, unit)
    }

    fun setLastPrice(price: String, unit: String = "") {
        binding.tvLastPriceValue.setTextIfChanged(price)
        updateValueView(binding.tvLastPriceUnit, price, unit)
    }

    fun setMarkPrice(price: String, unit: String = "") {
        binding.tvMarkPriceValue.setTextIfChanged(price)
        updateValueView(binding.tvMarkPriceUnit, price, unit)
    }

    fun setEstLiqPrice(price: String, unit: String = "") {
        binding.tvEstLiqPriceValue.setTextIfChanged(price)
        updateValueView(binding.tvEstLiqPriceUnit, price, unit)
        // Runs after the text update on every call, so any colour set earlier with
        // setEstLiqPriceColor is replaced by the theme warning colour. To use a custom colour,
        // call setEstLiqPriceColor after this setter.
        setEstLiqPriceColor(ColorResolver.resolveColor(context, R.attr.functionWarningContent))
    }

    fun setAmount(amount: String, unit: String = "") {
        binding.tvInfoAmountValue.setTextIfChanged(amount)
        updateValueView(binding.tvInfoAmountUnit, amount, unit)
    }

    fun setTriggerPrice(price: String, unit: String = "") {
        binding.tvTriggerPriceValue.setTextIfChanged(price)
        updateValueView(binding.tvTriggerPricetUnit, price, unit)
    }

    /**
     * Each colour setter tints the value and its unit text together, so a row always shows one
     * colour.
     */
    fun setOrderPriceColor(color: Int) {
        binding.tvOrderPriceValue.setTextColorIfChanged(color)
        binding.tvOrderPriceUnit.setTextColorIfChanged(color)
    }

    fun setPositionAmountColor(color: Int) {
        binding.tvPositionAmountValue.setTextColorIfChanged(color)
        binding.tvPositionAmountUnit.setTextColorIfChanged(color)
    }

    fun setEntryPriceColor(color: Int) {
        binding.tvEntryPriceValue.setTextColorIfChanged(color)
        binding.tvEntryPriceUnit.setTextColorIfChanged(color)
    }

    fun setLastPriceColor(color: Int) {
        binding.tvLastPriceValue.setTextColorIfChanged(color)
        binding.tvLastPriceUnit.setTextColorIfChanged(color)
    }

    fun setMarkPriceColor(color: Int) {
        binding.tvMarkPriceValue.setTextColorIfChanged(color)
        binding.tvMarkPriceUnit.setTextColorIfChanged(color)
    }

    fun setEstLiqPriceColor(color: Int) {
        binding.tvEstLiqPriceValue.setTextColorIfChanged(color)
        binding.tvEstLiqPriceUnit.setTextColorIfChanged(color)
    }

    fun setAmountColor(color: Int) {
        binding.tvInfoAmountValue.setTextColorIfChanged(color)
        binding.tvInfoAmountUnit.setTextColorIfChanged(color)
    }

    fun setTriggerPriceColor(color: Int) {
        binding.tvTriggerPriceValue.setTextColorIfChanged(color)
        binding.tvTriggerPricetUnit.setTextColorIfChanged(color)
    }
}
