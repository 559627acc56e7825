/*
 * Keeps the shared watchlist logic for symbol screens: it exposes symbol list streams and adds or
 * removes symbols from a watchlist, either for perpetual products or for standard products. For a
 * perpetual symbol, togglePerpWatchlist marks the symbol pending and asks the account balance
 * module to add or remove it. observePerpWatchListEvent must already be running so that the result
 * event clears that mark, emits any message, and then emits the symbol on perpWatchListSync.
 * Standard products go through toggleWatchlistRequest, which calls the watchlist repository and
 * posts "add" or "remove" when the update succeeds.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlin.coroutines.coroutineContext
import unnamed.*

abstract class BaseSymbolWatchlistViewModel : BaseViewModel() {
    val _symbolList = FlowFactory.createEventFlow<List<GroupedSymbolItem>>()
    val symbolList = _symbolList.asItemCollector()

    val _symbolSelectList = FlowFactory.createEventFlow<List<GroupedSymbolItem>>()
    val symbolSelectList = _symbolSelectList.asItemCollector()

    // Only ever receives "add" or "remove", posted by toggleWatchlistRequest after a successful
    // update.
    val _watchlistLiveData = PostableLiveData<String>()
    val watchlistLiveData: LiveData<String> = _watchlistLiveData

    // Symbols whose perpetual watchlist change is still awaiting a result event
    val pendingPerpSymbols: MutableSet<String> = linkedSetOf()

    val _perpWatchListSync = FlowFactory.createEventFlow<String>()
    val perpWatchListSync = _perpWatchListSync.asItemCollector()

    // Carries the success flag with the event's message, and is emitted only when that message is
    // non-empty.
    private val _watchlistPerpEvent = FlowFactory.createEventFlow<Pair<Boolean, String?>>()
    val watchlistPerpEvent = _watchlistPerpEvent.asItemCollector()

    fun addSearchRecord(token: String, code: String, type: String?) {
        val productRecordRequest = HashMap<String, Any>()
        // The token is sent only when it is non-empty, and the response is discarded by the empty
        // success block.
        if (token != "") {
            productRecordRequest["token"] = token
        }
        productRecordRequest["code"] = code
        requestNetDefaults({
            ApiClient5.service().addProductRecord(productRecordRequest)
        }) {
        }
    }

    private suspend fun handlePerpWatchListResult(
        symbol: String,
        message: String?,
        isSuccess: Boolean,
    ) {
        // The pending mark is cleared before anything is emitted, so collectors of either stream
        // already see the symbol as settled.
        pendingPerpSymbols.remove(symbol)
        if (!message.isNullOrEmpty()) {
            _watchlistPerpEvent.emit(isSuccess to message)
        }
        // Emitted even when there is no message, so the symbol's row can refresh either way.
        _perpWatchListSync.emit(symbol)
    }



    // Items are changed in place and returned in a new list; any item whose symbol matches st gets
    // the opposite of st's flag, so if st is selected, the matching item becomes unselected.
    fun handleNoOptionalList(
        st: GroupedSymbolItem,
        list: List<GroupedSymbolItem>
    ): List<GroupedSymbolItem> {
        return list.map {
            if (it.symbol == st.symbol) {
                it.isSelected = !st.isSelected
            }
            it
        }
    }

    fun observePerpWatchListEvent() {
        AppContainer.perpetual().getAccountBalanceModule().state
            .onEachEvent { event ->
                when (event) {
                    is PerpWatchListEvent.AddWatchList -> {
                        // Only the Loaded and ErrorState states report a result; in any other
                        // state the symbol stays in pendingPerpSymbols.
                        if (event.state == LoadState2.Loaded) handlePerpWatchListResult(
                            symbol = event.symbol,
                            message = event.message,
                            isSuccess =true
                        )
                        else if (event.state is LoadState2.ErrorState) handlePerpWatchListResult(
                            symbol = event.symbol,
                            message = event.message,
                            isSuccess = false
                        )
                    }

                    is PerpWatchListEvent.RemoveWatchList -> {
                        if (event.state == LoadState2.Loaded) handlePerpWatchListResult(
                            symbol = event.symbol,
                            message = event.message,
                            isSuccess = false
                        )
                        else if (event.state is LoadState2.ErrorState) handlePerpWatchListResult(
                            symbol = event.symbol,
                            message = event.message,
                            isSuccess = false
                        )
                    }
                }
            }.launchInScope(ViewModelScopes.getViewModelCoroutineScope(this))
    }

    // Selected symbols are removed, others added; the outcome arrives through observePerpWatchListEvent
    fun togglePerpWatchlist(st: GroupedSymbolItem) {
        // Items that are not perpetual are ignored, and nothing is marked pending for them.
        if (st !is SymbolPerpItemBean) return

        val isSelect = st.isSelected
        // The symbol is marked pending before the request is made, so a result event that arrives
        // quickly still finds the mark to clear.
        pendingPerpSymbols.add(st.symbol)
        if (isSelect) {
            AppContainer.perpetual().getAccountBalanceModule().removeSymbol(st.symbol)
        } else {
            AppContainer.perpetual().getAccountBalanceModule().addSymbol(st.symbol)
        }
    }


    suspend fun toggleWatchlistRequest(
        type: WatchListAction,
        product: ShareProductData,
        checkCb: (Boolean) -> Unit,
        onOptSuc: () -> Unit,
    ) {
        // The job is read before the suspending call so that it can be checked for cancellation
        // once the call returns.
        val job = coroutineContext[CancellableJob]
        val result = AppContainer.watchListModule().repository().updateWatchList(type, arrayListOf(product)) { checked ->
            checkCb(checked)
        }
        // Skip the UI updates when the calling job was cancelled in the meantime
        if (job == null || !job.isCancelled) {
            if (result) {
                if (type == WatchListAction.Add) _watchlistLiveData.postValue("add")
                else  _watchlistLiveData.postValue("remove")
                onOptSuc()
            }
        }
    }
    // Each item is changed in place and is selected exactly when its symbol is in productLookup;
    // with the set {"BTC"}, BTC becomes selected and ETH unselected.
    fun updateSelectionStatus(
        currentList: List<GroupedSymbolItem>,
        productLookup: Set<String>
    ): List<GroupedSymbolItem> {
        return currentList.map { st ->
            val isSelected = productLookup.contains(st.symbol)
            st.apply {
                this.isSelected = isSelected
            }
        }
    }
}
