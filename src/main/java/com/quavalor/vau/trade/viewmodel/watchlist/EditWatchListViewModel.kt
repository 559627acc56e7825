/*
 * Backs a watchlist editing screen that lists either CFD or perpetual products, depending on what
 * setEntry chose, and lets the user delete rows and drag them into a new order. getDateList
 * rebuilds mAllDataList from the matching source and also refreshes the order caches that sorting
 * edits. Each drag step moves the row locally, then repeats the move in a cache holding the full
 * watchlist order, and onDragSortComplete saves that cache. CFD deletes finish in a coroutine. A
 * perp delete only sends a request, and it is finished when a matching RemoveWatchList event
 * reaches onPerpWatchListEvent. setEntry must run before getDateList, because both sources are
 * picked by its values.
 */
package com.quavalor.vau.trade.viewmodel.watchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.EventLiveData
import unnamed.LabelFormatter
import unnamed.LoadState2
import unnamed.ProductFilter
import unnamed.SensorsTracker
import unnamed.UserSession
import unnamed.ValueLiveData
import unnamed.WatchListAction
import unnamed.WatchListItem
import unnamed.WatchListViewModel
import unnamed.stringOrDefault

class EditWatchListViewModel : BaseViewModel() {
    private var tabType: String = ""          // "ALL" or a group title
    private var productTypeTab: Int = 0       // 0=CFD, 1=Perp

    /**
     * The first value is true when the rebuilt list is empty, and the second value is always
     * ERROR_2 when set by getDateList.
     */
    private val _isErrorOrEmptyVisible = ValueLiveData<Pair<Boolean, String>>()
    val isErrorOrEmptyVisible: LiveData<Pair<Boolean, String>> = _isErrorOrEmptyVisible

    val showRemovedToastLiveData = EventLiveData<Unit>()

    /**
     * buildCfdEditList fills these with the current tab's query, but syncCfdGlobalSort replaces
     * them with the full watchlist, which is what onDragSortComplete saves.
     */
    private var loginWatchListCache: List<ShareProductData>? = null
    private var noLoginWatchListCache: List<ShareProductData>? = null

    // ---- Perp editing cache ----
    // Perp sort mutates this symbol cache; it is seeded in buildPerpEditList.
    private var perpGlobalSymbolCache: MutableList<String>? = null
    /**
     * An empty string means no perp delete is waiting for its RemoveWatchList event.
     */
    private var pendingPerpDeleteSymbol: String = ""

    /**
     * performDragSort swaps rows inside this same list instance, so the StateFlow emits nothing
     * for a drag and the UI must move the row itself, while getDateList assigns a new list, which
     * does emit.
     */
    private val _mAllDataList = MutableStateFlow(CopyOnWriteArrayList<WatchListItem>())
    val mAllDataList = _mAllDataList.asStateFlow()

    /**
     * The value -1 in both indexes means no drag has been recorded yet.
     */
    data class DragSortData(
        var moveFromIndex: Int = -1,
        var moveToIndex: Int = -1,
        var moveFromSymbol: String = ""
    )

    val dragSortData = DragSortData()

    private val cfdWatchList: ProductFilter
        get() = AppContainer.cfdModule().watchListRepository()

    private val perpWatchList: WatchListViewModel
        get() = AppContainer.perpModule().watchListManager()

    fun setEntry(tabType: String, productTypeTab: Int) {
        this.tabType = tabType
        this.productTypeTab = productTypeTab
    }

    fun isPerpEdit(): Boolean = productTypeTab == 1

    fun getDateList() {
        val newList = if (isPerpEdit()) buildPerpEditList() else buildCfdEditList()

        _mAllDataList.value = newList
        _isErrorOrEmptyVisible.value = newList.isEmpty() to ERROR_2
    }

    private fun buildCfdEditList(): CopyOnWriteArrayList<WatchListItem> {
        val newList = CopyOnWriteArrayList<WatchListItem>()

        if (UserSession.isLoggedIn()) {
            val loginList = cfdWatchList.queryWatchList(true, tabType)
            loginWatchListCache = ArrayList(loginList)

            // When logged in, an item is kept only if the tab is "ALL" or its group title equals
            // the tab; the logged-out branch below keeps every queried item.
            loginList.forEach { item ->
                if (tabType != "ALL" && tabType != item.groupTitle) return@forEach
                newList.add(item.mapCfdItem())
            }
        } else {
            val noLoginList = cfdWatchList.queryWatchList(false, tabType)
            noLoginWatchListCache = noLoginList
            noLoginList.forEach { newList.add(it.mapCfdItem()) }
        }

        return newList
    }

    private fun buildPerpEditList(): CopyOnWriteArrayList<WatchListItem> {
        val newList = CopyOnWriteArrayList<WatchListItem>()

        // Seed perp cache by SYMBOL list (not products)
        perpGlobalSymbolCache =
            perpWatchList.getWatchList(false).toMutableList()

        perpWatchList.getWatchListCached(forceRefresh = true).forEach { item ->
            newList.add(item.mapPerpItem())
        }
        return newList
    }

    fun delItem(position: Int) {
        // A position outside the current list is ignored without any error.
        val item = _mAllDataList.value.getOrNull(position) ?: return
        if (isPerpEdit()) {
            delPerpItem(item.symbol)
        } else {
            delCfdItem(item.symbol)
        }
    }

    private fun delCfdItem(symbol: String) {
        val product = findCfdProduct(symbol) ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val job = coroutineContext[Job]
            val removed = cfdWatchList.editWatchList(
                WatchListAction.Remove, arrayListOf(product)
            ) { isLoading ->
                loadingChange.loadingState.postValue(isLoading)
            }
            if (!removed) return@launch
            // Skips the list rebuild and the toast when the coroutine was cancelled while the
            // removal ran.
            if (job?.isCancelled == true) return@launch

            if (!UserSession.isLoggedIn()) {
                noLoginWatchListCache = cfdWatchList.queryWatchList(false, tabType)
            }

            withContext(Dispatchers.Main) {
                getDateList()
                showRemovedToastLiveData.setValue(Unit)
            }

            sensorsStartDragOrDel(product.symbol, ACTION_DELETE)
        }
    }

    private fun delPerpItem(symbol: String) {
        if (symbol.isEmpty()) return
        // Only one perp delete can be waiting at a time, and further taps are ignored until
        // handlePerpRemoveEvent clears the pending symbol.
        if (pendingPerpDeleteSymbol.isNotEmpty()) return

        pendingPerpDeleteSymbol = symbol
        perpWatchList.addSymbol(symbol)
    }

    // ---- Drag & drop ----
    fun markDragStart(position: Int): Boolean {
        // Returns false when there is no row at position, so no drag data or analytics event is
        // recorded.
        val item = _mAllDataList.value.getOrNull(position) ?: return false
        dragSortData.moveFromSymbol = item.symbol
        dragSortData.moveFromIndex = position
        dragSortData.moveToIndex = position

        sensorsStartDragOrDel(item.symbol, ACTION_SORT)
        return true
    }

    /**
     * Called once for each step of a drag. For [A,B,C,D] with a move from 0 to 2, the local list
     * becomes [B,C,A,D], and A is then placed after C in the global order.
     */
    fun handleDragSort(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return

        dragSortData.moveFromIndex = fromPosition
        dragSortData.moveToIndex = toPosition

        val item = _mAllDataList.value.getOrNull(fromPosition) ?: return
        dragSortData.moveFromSymbol = item.symbol

        // local order changes immediately (UI)
        performDragSort(_mAllDataList.value, fromPosition, toPosition)

        // keep the global order cache in step with every move
        if (isPerpEdit()) {
            syncPerpGlobalSort(_mAllDataList.value, item.symbol, toPosition)
        } else {
            syncCfdGlobalSort(_mAllDataList.value, item.symbol, toPosition)
        }
    }

    fun onDragSortComplete() {
        if (isPerpEdit()) {
            // push the reordered symbol list
            perpGlobalSymbolCache?.let { perpWatchList.updateWatchList(it) }
            return
        }

        // Nothing is saved when the cache for the current login state is still null.
        if (!UserSession.isLoggedIn()) {
            noLoginWatchListCache?.let { list ->
                viewModelScope.launch {
                    cfdWatchList.saveSort(list, tabType, false)
                }
            }
        } else {
            loginWatchListCache?.let { list ->
                viewModelScope.launch {
                    cfdWatchList.saveSort(list, tabType, true)
                }
            }
        }
    }

    private fun syncCfdGlobalSort(
        currentList: CopyOnWriteArrayList<WatchListItem>,
        movedSymbol: String,
        newPosition: Int
    ) {
        // This guard also makes sure currentList[newPosition + 1] exists when the row lands at 0.
        if (currentList.size <= 1) return

        val newOrderList: MutableList<ShareProductData>
        val anchorSymbol: String
        val isAfterAnchor: Boolean

        // Runs on the list after the move. The row is anchored to the neighbour above it and
        // placed after that neighbour, or, at the top, anchored to the row below and placed before
        // it.
        if (newPosition > 0) {
            anchorSymbol = currentList[newPosition - 1].symbol
            isAfterAnchor = true
        } else {
            anchorSymbol = currentList[newPosition + 1].symbol
            isAfterAnchor = false
        }

        if (UserSession.isLoggedIn()) {
            // Uses the watchlist across all groups, so a move inside a filtered tab shifts only
            // the moved symbol relative to its anchor and leaves the rest of the order unchanged.
            newOrderList = cfdWatchList.queryAllWatchList(true).toMutableList()
            relocateBySymbol(newOrderList, { it.symbol }, movedSymbol, anchorSymbol, isAfterAnchor)
            loginWatchListCache = newOrderList
        } else {
            newOrderList = cfdWatchList.queryAllWatchList(false).toMutableList()
            relocateBySymbol(newOrderList, { it.symbol }, movedSymbol, anchorSymbol, isAfterAnchor)
            noLoginWatchListCache = newOrderList
        }
    }

    private fun syncPerpGlobalSort(
        currentList: CopyOnWriteArrayList<WatchListItem>,
        movedSymbol: String,
        newPosition: Int
    ) {
        if (currentList.size <= 1) return

        val anchorSymbol: String
        val isAfterAnchor: Boolean
        if (newPosition > 0) {
            anchorSymbol = currentList[newPosition - 1].symbol
            isAfterAnchor = true
        } else {
            anchorSymbol = currentList[newPosition + 1].symbol
            isAfterAnchor = false
        }

        // Seeds the cache lazily if no rebuild has filled it yet, and the relocation below then
        // changes this cache in place.
        val currentSymbols = perpGlobalSymbolCache ?: perpWatchList.getWatchList(false).toMutableList().also {
            perpGlobalSymbolCache = it
        }

        relocateBySymbol(currentSymbols, { it }, movedSymbol, anchorSymbol, isAfterAnchor)
    }

    private fun performDragSort(
        dataList: CopyOnWriteArrayList<WatchListItem>,
        fromPosition: Int,
        toPosition: Int
    ) {
        // Out-of-range indexes leave the list unchanged.
        if (fromPosition < 0 || toPosition < 0 ||
            fromPosition >= dataList.size || toPosition >= dataList.size
        ) return

        // Adjacent swaps shift the items in between by one place. For example, moving from 3 to 1
        // in [A,B,C,D] swaps (3,2) and then (2,1), giving [A,D,B,C].
        if (fromPosition < toPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(dataList, i, i + 1)
                i++
            }
        } else {
            var i = fromPosition
            while (i > toPosition) {
                Collections.swap(dataList, i, i - 1)
                i--
            }
        }
    }

    private fun <T> relocateBySymbol(
        list: MutableList<T>,
        symbolOf: (T) -> String,
        movedSymbol: String,
        anchorSymbol: String,
        isAfterAnchor: Boolean
    ) {
        // Only the first matching entry is used, and the list is left unchanged if either symbol
        // is missing.
        val movedItem = list.firstOrNull { symbolOf(it) == movedSymbol } ?: return
        val anchorItem = list.firstOrNull { symbolOf(it) == anchorSymbol } ?: return

        // The anchor index is read after the removal so that it matches the shortened list. For
        // [A,B,C,D] with A placed after C, removing A gives [B,C,D], the anchor index is 1, and A
        // is inserted at 2, giving [B,C,A,D].
        list.remove(movedItem)
        val anchorIndex = list.indexOf(anchorItem)
        if (anchorIndex == -1) return

        val insertIndex = if (isAfterAnchor) anchorIndex + 1 else anchorIndex
        list.add(insertIndex, movedItem)
    }

    fun sensorsStartDragOrDel(symbol: String, actionName: String) {
        val properties = JSONObject().apply {
            put("symbol_name", symbol)
            put("action", actionName)
        }
        // Sends one analytics event with the symbol and the action name, Sort or Delete.
        SensorsTracker.trackWithProperties("Markets_WatchlistManage_Action", properties)
    }

    fun hasPerpWatchListItems(): Boolean = perpWatchList.getWatchList(true).isNotEmpty()

    fun onPerpWatchListEvent(event: PerpWatchListEvent) {
        when (event) {
            is PerpWatchListEvent.RemoveWatchList -> {
                handlePerpRemoveEvent(event)
            }
            is PerpWatchListEvent.AddWatchList -> {
                // For add and batch events, only the Loaded state rebuilds the list, and other
                // states are ignored.
                if (event.state == LoadState2.Loaded) {
                    getDateList()
                }
            }
            is PerpWatchListEvent.BatchAddWatchList -> {
                if (event.state == LoadState2.Loaded) {
                    getDateList()
                }
            }
            is PerpWatchListEvent.BatchRemoveWatchList -> {
                if (event.state == LoadState2.Loaded) {
                    getDateList()
                }
            }
        }
    }

    private fun findCfdProduct(symbol: String): ShareProductData? =
        if (UserSession.isLoggedIn()) {
            // Searches only the current tab's query, so a symbol not in that result returns null
            // and delCfdItem does nothing.
            cfdWatchList.queryWatchList(true, tabType).find { it.symbol == symbol }
        } else {
            cfdWatchList.queryWatchList(false, tabType).find { it.symbol == symbol }
        }

    private fun handlePerpRemoveEvent(event: PerpWatchListEvent.RemoveWatchList) {
        // A matching event clears the pending symbol in any state, so a failed removal still lets
        // a new delete start.
        val isPendingDelete = event.symbol == pendingPerpDeleteSymbol
        if (isPendingDelete) {
            pendingPerpDeleteSymbol = ""
        }

        if (event.state == LoadState2.Loaded) {
            getDateList()
            // The toast and the analytics event appear only for the delete this screen started,
            // not for removals started elsewhere.
            if (isPendingDelete) {
                sensorsStartDragOrDel(event.symbol, ACTION_DELETE)
                showRemovedToastLiveData.postValue(Unit)
            }
        }
    }

    private fun ShareProductData.mapCfdItem(): WatchListItem {
        return WatchListItem(
            symbol = symbol,
            label = baseSymbol,
            description = comment.stringOrDefault("--"),
            isPerp = false
        )
    }

    private fun PerpetualProductData.mapPerpItem(): WatchListItem {
        return WatchListItem(
            symbol = symbol,
            label = LabelFormatter.baseSymbolOf(symbol),
            description = dne.stringOrDefault("--"),
            isPerp = true
        )
    }

    companion object {
        private const val ACTION_SORT = "Sort"
        private const val ACTION_DELETE = "Delete"
        const val ERROR_1 = "NETWORK_ERROR"
        const val ERROR_2 = "EMPTY"
    }
}
