/*
 * Holds the filter state of an open-orders screen: the current order-type inner page, the contract
 * symbol used as a filter, and the chip text shown for that symbol. The caller's initial filters
 * are applied once. Later symbol picks arrive as ItemSymbolData from the search dialog, where the
 * ALL row clears the filter. buildFilterTabSpecs turns this state into a symbol text tab and an
 * order-type option tab. buildOrderTypeChipText labels the current type with its order count,
 * capped at 99+ and shown as 0 when logged out.
 */
package com.quavalor.vau.perp.viewmodel.history

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.history.data.ItemSymbolData
import unnamed.FilterOption
import unnamed.FilterTabSpec
import unnamed.InnerPage
import unnamed.OrderCounts
import unnamed.PerpetualUnitResolver
import unnamed.StringResourceLookup
import unnamed.UserSession
import unnamed.asLiveData

class PerpOpenOrdersOuterViewModel : BaseViewModel() {

    /**
     * The limit-order page is current until a type is applied.
     */
    private val _currentInnerPage = MutableLiveData(InnerPage.LIMIT_ORDER)

    /**
     * Only the first applyInitialFilters call takes effect, so later calls cannot overwrite
     * choices made since then.
     */
    private var hasAppliedInitialFilters = false
    private val _symbolFilterChipText = MutableLiveData<String?>()
    val symbolFilterChipText = _symbolFilterChipText.asLiveData()

    init {
        // The generic symbols label means no symbol filter is active.
        _symbolFilterChipText.value = StringResourceLookup.get(R.string.symbols)
    }

    private var filterSymbolContract: String? = null

    fun innerPageValue(): InnerPage =
        _currentInnerPage.value ?: InnerPage.LIMIT_ORDER

    fun applyInitialFilters(contractSymbol: String?, typeValue: String?) {
        if (hasAppliedInitialFilters) return
        hasAppliedInitialFilters = true

        // A null or blank contract leaves the filter unset and keeps the generic label.
        contractSymbol?.takeIf { it.isNotBlank() }?.let { contract ->
            filterSymbolContract = contract
            _symbolFilterChipText.value = PerpetualUnitResolver.displayName(contract)
        }

        // When fromValue gives null, the current page stays as it is.
        InnerPage.fromValue(typeValue)?.let { applyInnerPage(it) }
    }

    fun currentFilterSymbolContract(): String? = filterSymbolContract

    fun applySymbolPickFromSearch(picked: ItemSymbolData) {
        if (picked.allTag) {
            // Picking the ALL row removes the symbol filter and restores the generic label.
            filterSymbolContract = null
            _symbolFilterChipText.value = StringResourceLookup.get(R.string.symbols)
        } else {
            filterSymbolContract = picked.symbol
            // The display name is preferred. A blank one falls back to the contract symbol.
            _symbolFilterChipText.value = picked.baseSymbol.takeIf { it.isNotBlank() } ?: picked.symbol
        }
    }

    fun applyInnerPage(page: InnerPage) {
        _currentInnerPage.value = page
    }

    private fun currentSymbolChipText(): String {
        return _symbolFilterChipText.value ?: StringResourceLookup.get(R.string.symbols)
    }

    private fun innerPagesForTypeFilter(): List<InnerPage> {
        return InnerPage.all()
    }

    private fun orderTypeLabel(page: InnerPage): String {
        return when (page) {
            InnerPage.LIMIT_ORDER -> StringResourceLookup.get(R.string.limit_order_type)
            InnerPage.TP_SL_ORDER -> StringResourceLookup.get(R.string.tp_sl)
            InnerPage.TRIGGER_ORDER -> StringResourceLookup.get(R.string.trigger_order_type)
            else -> StringResourceLookup.get(R.string.limit)
        }
    }

    private fun openOrderTypeFilterOptions(): List<FilterOption> {
        return innerPagesForTypeFilter().map { page ->
            FilterOption(page, orderTypeLabel(page))
        }
    }

    fun buildFilterTabSpecs(): List<FilterTabSpec> {
        val typeOptions = openOrderTypeFilterOptions()
        // If the current page is missing from the options, indexOfFirst gives -1. coerceAtLeast
        // turns this into the first option, so the label lookup below never uses -1.
        val selectedTypeIndex = typeOptions.indexOfFirst { it.value == innerPageValue() }
            .coerceAtLeast(0)
        return listOf(
            FilterTabSpec.textSpec(
                key = "perp_trade_filter_symbol",
                title = StringResourceLookup.get(R.string.symbols),
                subtitle = currentSymbolChipText()
            ),
            FilterTabSpec.optionSpec(
                key = "perp_trade_filter_order_type",
                title = StringResourceLookup.get(R.string.order_type),
                options = typeOptions,
                selectedIndex = selectedTypeIndex,
                selectedLabel = typeOptions[selectedTypeIndex].label
            )
        )
    }

    /** 条目数写入按钮文案。 */
    fun buildOrderTypeChipText(counts: OrderCounts): String {
        val page = innerPageValue()
        val amount = when (page) {
            InnerPage.LIMIT_ORDER -> counts.limit
            InnerPage.TP_SL_ORDER -> counts.tpSl
            InnerPage.TRIGGER_ORDER -> counts.trigger
            else -> counts.limit
        }
        // For example, the limit page with 120 orders shows the limit label followed by (99+).
        return "${orderTypeLabel(page)}(${resolveDisplayCountText(amount)})"
    }

    private fun resolveDisplayCountText(count: Int): String {
        // Logged-out users always see 0, whatever counts are passed in.
        if (!UserSession.isLoggedIn()) return "0"
        return when {
            // Negative counts are shown as 0, and anything from 100 up is shown as 99+.
            count <= 0 -> "0"
            count > 99 -> "99+"
            else -> count.toString()
        }
    }
}
