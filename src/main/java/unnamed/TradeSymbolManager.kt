/*
 * Wraps a TradeSymbolRepository to keep hot and new symbol data in a cache from MmkvCaches and to
 * publish their load states through MutableLiveState holders. The listener set in the first init
 * block writes saved strings to the cache. It serves cached strings back only while the
 * repository's lists are empty, and it posts state changes. The second init block runs on the
 * repository's scope and switches to Main to observe the app load state, refreshing symbols and
 * progress info when that state is Loaded or an error. clear empties the repository and both cache
 * keys.
 */
package unnamed

import com.quavalor.vau.common.storage.SpManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers

class TradeSymbolManager(private val symbolStore: TradeSymbolRepository) : PositionSession {
    companion object

    private val cache: SymbolCache = MmkvCaches.getSwitchAccountClearData()

    init {
        symbolStore.setSymbolDataListener(object : SymbolDataListener {
            override fun saveNewSymbolData(str: String) {
                cache.putString("trade_new_symbol_data_cache", str)
            }

            override fun loadHotSymbolData(): String? {
                // Returns the cached string only while the repository has no hot symbols, and null
                // otherwise. A missing key yields the empty string.
                return if (symbolStore.getHotSymbols().isEmpty()) {
                    cache.getString("trade_hot_symbol_data_cache", "")
                } else null
            }

            override fun onHotStateChanged(state: LoadState2) {
                // Runs the interface default first, then posts only when the state actually
                // differs, so a repeated identical state does not notify observers again.
                super<SymbolDataListener>.onHotStateChanged(state)
                if (hotState.get() != state) {
                    hotState.set(state)
                    hotSymbolsData.postValue(state)
                }
            }

            override fun onNewStateChanged(state: LoadState2) {
                super<SymbolDataListener>.onNewStateChanged(state)
                // Follows the same rule as onHotStateChanged, for the new-symbol state and its
                // holder.
                if (newState.get() != state) {
                    newState.set(state)
                    newSymbolsData.postValue(state)
                }
            }

            override fun saveHotSymbolData(str: String) {
                cache.putString("trade_hot_symbol_data_cache", str)
            }

            override fun loadNewSymbolData(): String? {
                // Follows the same cache fallback rule as loadHotSymbolData, applied to the
                // new-symbol list.
                return if (symbolStore.getNewSymbols().isEmpty()) {
                    cache.getString("trade_new_symbol_data_cache", "")
                } else null
            }

        })
    }

    private val hotState = AtomicReference<LoadState2>(LoadState2.Idle)
    private val hotSymbolsData = MutableLiveState(LoadState2.Idle)
    /**
     * Refers to the same object as hotSymbolsData.
     */
    val hotSymbolsView = hotSymbolsData

    private val newState = AtomicReference<LoadState2>(LoadState2.Idle)
    private val newSymbolsData = MutableLiveState(LoadState2.Idle)
    val newSymbolsView = newSymbolsData

    init {
        CoroutineLauncher.launch(symbolStore.getScope()) {
            // The observer is registered on Main and is not removed anywhere in this class.
            CoroutineLauncher.withContext(Dispatchers.Main) {
                // Requests the symbols again once the observed state is loaded or has failed.
                AppContainer.holder.stateManager().loadState().observeForever { state ->
                    when {
                        // Loaded passes the current gray-rule flag, while any ErrorState forces
                        // status false. Other states, such as Idle, trigger nothing.
                        state == LoadState2.Loaded -> {
                            symbolStore.refreshSymbols(SpManager.isPerpTabGrayRuleEnabled(), isRequestPerp = true)
                            val progressInfoManager = AppContainer.holder.progressInfoManager()
                            progressInfoManager.progressInfo().refresh()
                        }

                        state is LoadState2.ErrorState -> {
                            symbolStore.refreshSymbols(status = false, isRequestPerp = true)
                            val progressInfoManager = AppContainer.holder.progressInfoManager()
                            progressInfoManager.progressInfo().refresh()
                        }
                    }
                }
            }



        }
    }

    /**
     * Each refresh reads SpManager.isPerpTabGrayRuleEnabled at call time, so a changed flag takes
     * effect on the next call.
     */
    fun refreshSymbols(isRequestPerp: Boolean) =
        symbolStore.refreshSymbols(SpManager.isPerpTabGrayRuleEnabled(), isRequestPerp)

    /**
     * fromPolling defaults to false and is passed to the repository unchanged.
     */
    fun refreshHotSymbols(fromPolling: Boolean = false) =
        symbolStore.refreshHotSymbols(SpManager.isPerpTabGrayRuleEnabled(), fromPolling)

    fun refreshNewSymbols(fromPolling: Boolean = false) =
        symbolStore.refreshNewSymbols(SpManager.isPerpTabGrayRuleEnabled(), fromPolling)

    fun getHotSymbolList(): List<String?>? {
        return symbolStore.getHotSymbols()
    }

    fun getNewSymbolList(): List<String?>? {
        return symbolStore.getNewSymbols()
    }

    override fun reload() = symbolStore.reload()

    /**
     * Clears the repository first, then removes both cached strings, so later cache fallbacks
     * return the empty string.
     */
    override fun clear() {
        symbolStore.clear()
        cache.remove("trade_hot_symbol_data_cache")
        cache.remove("trade_new_symbol_data_cache")
    }
}
