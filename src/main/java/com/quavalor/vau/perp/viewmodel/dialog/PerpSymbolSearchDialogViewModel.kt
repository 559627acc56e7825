/*
 * Drives a symbol-picker dialog. An Init event takes a snapshot of the showable perpetual products
 * as base rows, optionally headed by an ALL row. Each later search event rebuilds the visible list
 * from that snapshot and marks the selected row. A row click looks up the item at that position in
 * the visible list and publishes it as an effect, which the view clears with consumeEffect. Init
 * must come first, because searches and clicks before it work on an empty list.
 */
package com.quavalor.vau.perp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.perp.dialog.DialogEffect
import com.quavalor.vau.perp.dialog.DialogEvent
import com.quavalor.vau.trade.history.data.ItemSymbolData
import unnamed.AppContainer
import unnamed.SymbolSearchState

class PerpSymbolSearchDialogViewModel : BaseViewModel() {

    private val _uiState = MutableLiveData(SymbolSearchState())
    val uiState: LiveData<SymbolSearchState> get() = _uiState

    private val _effect = MutableLiveData<DialogEffect?>()
    val effect: LiveData<DialogEffect?> get() = _effect

    private var showAllOption: Boolean = true
    private var selectedContractSymbol: String? = null
    /**
     * Rows are read from the market only on Init. Later searches filter this cached list.
     */
    private var originRows: List<ItemSymbolData> = emptyList()

    fun onIntent(intent: DialogEvent) {
        when (intent) {
            is DialogEvent.Init -> init(intent.contractSymbolOrNull, intent.showAll)
            is DialogEvent.SearchQueryChanged -> applySearchQuery(intent.query)
            is DialogEvent.RowClicked -> handleRowClick(intent.position)
        }
    }

    fun consumeEffect() {
        _effect.value = null
    }

    private fun init(contractSymbolOrNull: String?, showAll: Boolean = true) {
        selectedContractSymbol = contractSymbolOrNull
        showAllOption = showAll
        originRows = buildOriginRowsFromMarket()
        // An empty query right after rebuilding publishes the full list, with selection marks, at
        // once.
        applySearchQuery("")
    }

    private fun handleRowClick(position: Int) {
        // The position indexes the list currently shown. Position 0 is the ALL row only when no
        // query is active and showAllOption is true. A position out of range is ignored.
        val item = _uiState.value?.items?.getOrNull(position) ?: return
        _effect.value = DialogEffect.SymbolSelected(item)
    }

    private fun applySearchQuery(rawQuery: String) {
        // After trimming, a query of only spaces acts like no query.
        val q = rawQuery.trim()
        val filtered: List<ItemSymbolData> =
            if (q.isEmpty()) {
                originRows.map { it.copy(selected = isRowSelected(it), keyword = "") }
            } else {
                // Any real query drops the ALL row. For example, "btc" keeps only product rows
                // whose symbol or display name contains it, in any case.
                originRows
                    .filter { row -> !row.allTag && matchesSearchQuery(row, q) }
                    .map { it.copy(selected = isRowSelected(it), keyword = q) }
            }
        _uiState.value = SymbolSearchState(items = filtered)
    }

    private fun buildOriginRowsFromMarket(): List<ItemSymbolData> {
        val products = AppContainer.instance()
            .perpetualMarketViewModel()
            .getProducts()
            .filter { it.canShow() }
            .map { p ->
                ItemSymbolData(
                    symbol = p.symbol,
                    baseSymbol = p.showSymbolName,
                    selected = false,
                    allTag = false
                )
            }

        val result = mutableListOf<ItemSymbolData>()
        // ALL is added first, so it sits at position 0.
        if (showAllOption) {
            result += ItemSymbolData(
                symbol = "ALL",
                baseSymbol = "ALL",
                selected = false,
                allTag = true
            )
        }

        result += products
        return result.toList()
    }

    private fun isRowSelected(row: ItemSymbolData): Boolean {
        val selectedContract = selectedContractSymbol
        // With no selected contract, only the ALL row is marked.
        if (selectedContract == null) {
            return row.allTag
        }

        // With a selected contract, only the product row with an equal symbol is marked. If no
        // symbol matches, no row is marked.
        return !row.allTag && row.symbol == selectedContract
    }

    private fun matchesSearchQuery(row: ItemSymbolData, query: String): Boolean {
        return row.symbol.contains(query, ignoreCase = true) ||
            row.baseSymbol.contains(query, ignoreCase = true)
    }
}
