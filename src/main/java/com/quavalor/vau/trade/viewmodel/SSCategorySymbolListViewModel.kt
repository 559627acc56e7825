package com.quavalor.vau.trade.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.trade.fragment.search.SearchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.WatchListAction
import unnamed.filterProducts

/**
 * ViewModel for managing the symbol list in Categories Page.
 *
 * This ViewModel handles core logic such as filtering symbols
 * and syncing Share and Perpetual watchlist states.
 */
class SSCategorySymbolListViewModel : BaseSymbolWatchlistViewModel() {

    companion object {
        private const val ORIGIN_GROUP_PERP_WATCHLIST = "PERP_WATCHLIST"
    }

    // UI state for the symbol list page
    private val _symbolListState = MutableStateFlow<SearchState>(SearchState.NotEmpty)
    val symbolListState = _symbolListState.asStateFlow()

    /**
     * Builds a new symbol list after a watchlist update.
     *
     * @param originGroupName The origin group name (e.g. "Watchlist").
     * @param item The symbol item that has been added or removed.
     * @param list The current symbol list.
     * @return A new symbol list reflecting the updated watchlist selection state.
     */
    private fun buildUpdatedSymbolList(
        originGroupName: String,
        item: GroupedSymbolItem,
        list: List<GroupedSymbolItem>
    ): List<GroupedSymbolItem> {
        val updatedList = if (originGroupName == "Watchlist") {
            handleOptionalList(item, list)
        } else{
            handleNoOptionalList(item, list)
        }
        return updatedList
    }

    private fun getPerpWatchListSymbols(): Set<String> {
        return AppContainer.perpetualManager.watchlist.getSymbols().toSet()
    }

    private fun handleOptionalList(
        item: GroupedSymbolItem,
        list: List<GroupedSymbolItem>
    ): List<GroupedSymbolItem> {
        if (item.isSelected) {
            // Removal: the symbol leaves the Watchlist page list entirely instead of being
            // unchecked.
            return list.filter { it.symbol != item.symbol }
        }

        // Add: the matching entries are changed in place, so the returned list shares objects with
        // the input.
        return list.map { existing ->
            if (existing.symbol == item.symbol) {
                existing.isSelected = true
            }
            existing
        }
    }

    /**
     * Rebuilds the Perp Watchlist page list from the locally stored perp watchlist.
     * Keeps only symbols contained in [productSymbols] whose product data can be shown.
     *
     * @param list The current product list.
     * @param productSymbols Set of perp watchlist symbols.
     * @return A new list that reflects the synced watchlist state.
     */
    private fun syncPerpWatchlist(
        list: List<GroupedSymbolItem>,
        productSymbols: Set<String>
    ): List<GroupedSymbolItem> {
        val watchSymbols = AppContainer.perpetualManager.watchlist.getSymbols()

        // The result follows the stored watchlist order. Symbols with no cache entry, or whose
        // data cannot be shown, are dropped.
        val watchlistData = watchSymbols
            .filter { productSymbols.contains(it) }
            .mapNotNull {  symbol -> AppContainer.perpetual().getTradeModule().productCache[symbol] }
            .filter { data -> data.canShow() }
            .map { data -> SymbolPerpItemBean(data, true) }

        return watchlistData
    }

    /**
     * Merges the latest watchlist state into the current Watchlist page list.
     * Removes non-watchlist symbols and puts newly added ones at the front.
     *
     * @param list The current product list.
     * @param productSymbols Set of active product symbols.
     * @return A new list that reflects the synced watchlist state.
     */
    private fun syncWatchlist(
        list: List<GroupedSymbolItem>,
        productSymbols: Set<String>
    ): List<GroupedSymbolItem> {

        // Drops entries whose symbol is no longer among the active share products.
        val filtered = list.filter { (it.symbol)  in productSymbols }.toMutableList()

        // A product counts as new only when its symbol is absent from the incoming list. Each new
        // product is created as selected.
        val added = AppContainer.shareManager.shareProducts.filterProducts().filter { data ->
            list.none { item -> item.symbol == data.symbol }
        }.map { data ->
            SymbolItemBean(data, true)
        }

        // Symbols that are new to the list go at the front. For example, with added [C, D] and
        // filtered [A, B], the result is [C, D, A, B].
        filtered.addAll(0, added)

        return filtered
    }

    /**
     * Updates the ViewModel state for the provided symbol list.
     */
    private fun updateListUiState(
        originGroupName: String,
        pageKey: String,
        updatedList: List<GroupedSymbolItem>
    ) {
        viewModelScope.launch {
            // This emits to _symbolSelectList, while the sync methods emit to _symbolList.
            this@SSCategorySymbolListViewModel._symbolSelectList.emit(hashMapOf(pageKey to updatedList))
            if (originGroupName == "Watchlist") {
                // Empty or not-empty state changes only for the Watchlist group. Other groups keep
                // their current state.
                _symbolListState.emit(if (updatedList.isEmpty()) SearchState.Empty else SearchState.NotEmpty)
            }
        }
    }

    /**
     * Updates the symbol list UI state.
     */
    fun setSymbolListState(state: SearchState) {
        viewModelScope.launch {
            _symbolListState.emit(state)
        }
    }

    /**
     * Synchronizes the current symbol list with the latest Share product
     * and watchlist data.
     */
    fun syncOptionalInList(
        context: Context,
        originGroupName: String,
        pageKey: String,
        currentList: List<GroupedSymbolItem>
    ) {
        val isWatchlistGroup = originGroupName == "Watchlist"

        // These are the symbols of the filtered share products. A symbol that appears more than
        // once counts once.
        val productSymbols = AppContainer.shareManager.shareProducts.filterProducts()
            .associateBy { data -> data.symbol }
            .keys

        val updatedList = if (isWatchlistGroup) {
            syncWatchlist(currentList, productSymbols)
        } else {
            updateSelectionStatus(currentList, productSymbols)
        }

        viewModelScope.launch {
            _symbolList.emit(hashMapOf(pageKey to updatedList))
            _symbolListState.emit(if (updatedList.isEmpty()) SearchState.Empty else SearchState.NotEmpty)
        }
    }

    /**
     * Synchronizes perpetual watchlist state into the related list.
     */
    fun syncPerpOptionalInList(
        originGroupName: String,
        pageKey: String,
        currentList: List<GroupedSymbolItem>
    ) {
        val perpWatchlistSymbols = getPerpWatchListSymbols()

        val updatedList = if (originGroupName == ORIGIN_GROUP_PERP_WATCHLIST) {
            syncPerpWatchlist(currentList, perpWatchlistSymbols)
        } else {
            currentList.map { item ->
                // 如果当前 item 在待处理的变动名单中，【完全忽略】它的状态更新，保留 UI 上的打勾/不打勾
                // 只有不在变动名单里的正常 item，才允许根据最新的本地缓存去校准它的状态
                if (!getPendingPerpSymbols().contains(item.symbol)) {
                    // Symbols with a pending perp change keep their on-screen check state. Only
                    // the others are reset from the locally stored watchlist, and the item objects
                    // are changed in place.
                    item.isSelected = perpWatchlistSymbols.contains(item.symbol)
                }
                item
            }
        }

        viewModelScope.launch {
            _symbolList.emit(hashMapOf(pageKey to updatedList))
            _symbolListState.emit(if (updatedList.isEmpty()) SearchState.Empty else SearchState.NotEmpty)
        }
    }

    /**
     * Toggles watchlist state of a symbol and syncs the latest UI list to ViewModel.
     */
    fun toggleOptional(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        originGroupName: String,
        currentGroupName: String,
        item: GroupedSymbolItem,
        currentList: List<GroupedSymbolItem>,
        loadCallBack: (Boolean) -> Unit
    ) {
        // Read before buildUpdatedSymbolList, because handleOptionalList can set isSelected to
        // true on this same object when it is in the list.
        val isSelected = item.isSelected

        val updatedList = buildUpdatedSymbolList(originGroupName, item, currentList)
        val action = if (isSelected) { WatchListAction.Remove } else { WatchListAction.Add }
        // A removal looks the symbol up among the filtered share products, while an add looks it
        // up among all tradable products.
        val dataSource = if (isSelected) { AppContainer.shareManager.shareProducts.filterProducts() }
            else { AppContainer.shareManager.productRepository.tradableProducts }
        val targetData = dataSource.firstOrNull { data ->
            data.symbol == item.symbol
        } ?: return

        // This is tied to lifecycleOwner, so the request is cancelled when that owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            toggleWatchlistRequest(action, targetData, loadCallBack) {
                // The list built above is published only from this block, not right after it is
                // built.
                updateListUiState(originGroupName, currentGroupName, updatedList)
            }
        }
    }

    /**
     * Toggles the perpetual watchlist symbol selection state.
     */
    fun togglePerpOptional(
        originGroupName: String,
        currentGroupName: String,
        item: GroupedSymbolItem,
        currentList: List<GroupedSymbolItem>
    ) {
        togglePerpWatchlist(item)
    }

}
