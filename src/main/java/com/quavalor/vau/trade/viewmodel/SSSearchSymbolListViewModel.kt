/*
 * Keeps search-result selection in step with the spot and perpetual watchlists and sends spot
 * watchlist requests. The sync methods mark items by watchlist membership and emit a single-entry
 * map keyed by group name into _symbolList. toggleOptional emits into _symbolSelectList only after
 * its request completes.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.ProductFilter
import unnamed.WatchListAction
import unnamed.WatchListViewModel

class SSSearchSymbolListViewModel : BaseSymbolWatchlistViewModel() {
    /**
     * 更新订阅状态
     */
    fun syncOptionalInList(
        groupName: String,
        currentList: List<GroupedSymbolItem>
    ) {
        //判断是否在自选中
        val optionalMap = ProductFilter.filter(AppContainer.holder.spot().watchlist()).associateBy { it.symbol }
        val updatedList = updateSelectionStatus(currentList, optionalMap.keys);
        viewModelScope.launch {
            _symbolList.emit(hashMapOf(groupName to updatedList))
        }
    }

    fun syncPerpOptionalInList(
        groupName: String,
        currentList: List<GroupedSymbolItem>
    ) {
        //判断是否在自选中
        val optionalMap = WatchListViewModel.watchlistSymbols(AppContainer.holder.perp().watchlist())
            .toSet()
        val updatedList = arrayListOf<GroupedSymbolItem>().apply {
            currentList.forEach { item ->
                if (!pendingPerpSymbols.contains(item.symbol)) {
                    // Items are changed in place, so the caller's item objects also see the new
                    // state.
                    item.isSelected = optionalMap.contains(item.symbol)
                }
                add(item)
            }
        }
        viewModelScope.launch {
            _symbolList.emit(hashMapOf(groupName to updatedList))
        }
    }

    /**
     * 切换 现货或U本位自选symbol
     */
    fun toggleOptional(
        groupName: String,
        item: GroupedSymbolItem,
        list: List<GroupedSymbolItem>,
        loadCallBack: (isEmpty: Boolean) -> Unit
    ) {
        // isAdd is true when the item is already selected, and that selects the Remove action
        // below.
        val isAdd = item.isSelected
        val updatedList = handleNoOptionalList(item, list)

        val watchListAction = if (isAdd) WatchListAction.Remove else WatchListAction.Add
        // Removal looks in the filtered watchlist and addition looks in all spot symbols. If no
        // product matches, no request is sent and loadCallBack is never called.
        val searchList = if (isAdd) ProductFilter.filter(AppContainer.holder.spot().watchlist())
        else AppContainer.holder.spot().products().allSymbols()
        val addToList =
            searchList.find { it.symbol == item.symbol }
        addToList?.let {
            viewModelScope.launch(Dispatchers.IO) {
                toggleWatchlistRequest(
                    watchListAction,
                    it, loadCallBack
                )
                {
                    // This runs only when toggleWatchlistRequest invokes its trailing lambda. It
                    // emits the list that was prepared before the request.
                    updateListUiState(groupName, updatedList)
                }
            }
        }
    }

    /**
     * 切换 合约symbol
     */
    fun togglePerpOptional(
        groupName: String,
        item: GroupedSymbolItem,
        list: List<GroupedSymbolItem>
    ) {
        // groupName and list are not used here; only the item is passed on.
        togglePerpWatchlist(item)
    }

    /**
     * 切换/更新自选状态
     */
    private fun MutableList<ShareProductData>.toggleSymbol(
        symbol: String?,
        isSelected: Boolean,
        allSymbols: List<ShareProductData>
    ) {
        val getShareProductData = {
            allSymbols.firstOrNull { it.symbol == symbol }?.let(::add)
        }
        // Matches are collected first so the list is not modified while it is iterated.
        val removeShareProductData = {
            filter { it.symbol == symbol }.map {
                remove(it)
                it
            }
        }
        // When the symbol is selected, every matching entry is removed. Otherwise the first match
        // from allSymbols is added, and nothing is added if none matches.
        if (isSelected) removeShareProductData() else getShareProductData()
    }

    /**
     * 更新 ui 数据
     */
    private fun updateListUiState(
        groupName: String,
        updatedList: List<GroupedSymbolItem>
    ) {
        viewModelScope.launch {
            _symbolSelectList.emit(hashMapOf(groupName to updatedList))
        }
    }
}
