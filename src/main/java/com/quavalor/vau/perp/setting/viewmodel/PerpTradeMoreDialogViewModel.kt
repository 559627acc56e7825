/*
 * Backs a more-actions dialog for one perpetual symbol by publishing action items built from its
 * watchlist state and one-shot watchlist effects. init must run first: it stores the cleaned
 * symbol, refreshes the account-balance module, reads the current watch state and starts
 * collecting watchlist events. toggleWatchlist checks the symbol, marks that the user acted and
 * asks the module to add or remove it. The collector then updates isInWatchlist, republishes the
 * items and posts an effect, but only for matching events after a toggle. consumeEffect clears the
 * effect once the UI has shown it.
 */
package com.quavalor.vau.perp.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.FuturesActionItems
import unnamed.LoadState
import unnamed.SymbolSearcher
import unnamed.WatchlistEffect
import unnamed.perpetualProducts

class PerpTradeMoreDialogViewModel : BaseViewModel() {

    val futuresActionItemsLiveData = MutableLiveData<FuturesActionItems?>()
    val effectLiveData = MutableLiveData<WatchlistEffect?>()


    /**
     * Null when the raw symbol was null or blank.
     */
    private var symbol: String? = null
    private var isInWatchlist: Boolean = false

    // 用户点击了操作后，才处理自选事件的结果
    private var isUserToggled: Boolean = false

    fun consumeEffect() {
        // Resetting to null keeps a re-attached observer from replaying the last effect.
        effectLiveData.value = null
    }

    fun init(symbol: String?) {
        this.symbol = normalizeSymbol(symbol)
        AppContainer.perpetual().getAccountBalanceModule().refresh()
        syncWatchlistStateFromProduct() // 同步标为状态
        observeWatchlistEvent()
    }

    fun toggleWatchlist() {
        // Stops and posts NotFound when the symbol is missing or absent from the product list.
        val targetSymbol = requireWatchlistSymbol() ?: return
        val watchListModel = AppContainer.perpetual().getAccountBalanceModule()
        isUserToggled = true
        // The direction follows the local flag, which changes only when a Loaded result arrives,
        // so a second tap before then repeats the same request.
        if (isInWatchlist) {
            watchListModel.removeSymbol(targetSymbol)
        } else {
            watchListModel.addSymbol(targetSymbol)
        }
    }

    /**
     * 处理自选结果事件，只监听本地变化触发的状态
     */
    private fun handleWatchlistResult(state: LoadState, message: String?, inWatchlist: Boolean) {
        when (state) {
            LoadState.Loaded -> {
                // Membership comes from the event type (add or remove), not from a value in the
                // event.
                isInWatchlist = inWatchlist
                publishFuturesActionItems()
                postEffect(
                    if (inWatchlist) WatchlistEffect.Added(message)
                    else WatchlistEffect.Removed(message)
                )
            }

            else -> {
                // Non-Loaded states without a message are ignored, so no effect is posted for
                // them.
                if (!message.isNullOrEmpty()) {
                    // 请求失败
                    postEffect(WatchlistEffect.Error(message))
                }
            }
        }
    }


    private fun publishFuturesActionItems() {
        futuresActionItemsLiveData.value = FuturesActionItems.create(isInWatchlist)
    }

    private fun postEffect(effect: WatchlistEffect) {
        effectLiveData.value = effect
    }

    private fun requireWatchlistSymbol(): String? {
        val curSymbol = symbol
        // For example, a symbol "ABC" that no entry of getProducts() has posts NotFound.
        if (curSymbol.isNullOrEmpty() || !isSymbolProductExists(curSymbol)) {
            postEffect(WatchlistEffect.NotFound)
            return null
        }
        return curSymbol
    }

    private fun normalizeSymbol(raw: String?): String? {
        // "  ETH " becomes "ETH"; "   " becomes null.
        return raw?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun syncWatchlistStateFromProduct() {
        val value = symbol
        // A null symbol counts as not watched.
        isInWatchlist = if (!value.isNullOrEmpty()) {
            SymbolSearcher.isPerpetualWatched(
                value
            )
        } else false
        publishFuturesActionItems()
    }

    private fun isSymbolProductExists(symbol: String): Boolean {
        val products: List<PerpetualProductData> =
            AppContainer.perpetual().getTradeModule().getProducts()
        return products.any { it.symbol == symbol }
    }

    private fun observeWatchlistEvent() {
        viewModelScope.launch {
            AppContainer.perpetual().getAccountBalanceModule().state.collect { event: PerpWatchListEvent ->
                if (!isUserToggled) return@collect
                val symbol = symbol ?: return@collect
                when (event) {
                    is PerpWatchListEvent.AddWatchList -> {
                        // Results for other symbols on the shared stream are ignored.
                        if (event.symbol != symbol) return@collect
                        handleWatchlistResult(
                            state = event.state,
                            message = event.message,
                            inWatchlist = true
                        )
                    }

                    is PerpWatchListEvent.RemoveWatchList -> {
                        if (event.symbol != symbol) return@collect
                        handleWatchlistResult(
                            state = event.state,
                            message = event.message,
                            inWatchlist = false
                        )
                    }
                }
            }
        }
    }
}
