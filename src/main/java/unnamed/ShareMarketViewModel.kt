/*
 * Wraps a share repository for the market screen. Its listener posts load, trade and symbol states
 * to LiveData, refreshes a per-symbol quote cache, and stores or reads an error text in a
 * key-value cache. The quote cache resolves symbols through the repository and is started with the
 * repository's scope, and quoteLoader reads from it. Callers drive the repository through start,
 * stop, refresh and clearCache.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.init.bean.ShareProductData
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow

class ShareMarketViewModel constructor(
    private val repository: ShareRepository,
    lifecycle: CallbackInterface
) {

    companion object

    /**
     * Holds the last error under trade_init_market_data_cache; getShareText reads it only while no
     * products exist, and clearCache removes it.
     */
    private val cache: SymbolCache = MmkvCaches.getSwitchAccountClearData()

    /**
     * Kotlin runs initializers in declaration order, so the LiveData fields and quoteCache used by
     * these callbacks are still null while this block runs; a callback delivered during
     * setProductListener or attach would hit them uninitialized.
     */
    init {
        repository.setProductListener(object : ShareProductListener {

            override fun onSymbolsStatusChanged(loadState: ConnectionState3) {
                super.onSymbolsStatusChanged(loadState)
                marketDataSymbolsMutable.postValue(loadState)
            }

            override fun onListLoaded(
                dataList: List<ShareProductData>,
                dataMap: Map<String, ShareProductData>
            ) {
                super.onListLoaded(dataList, dataMap)
            }

            override fun onMarketStatusChanged(loadState: ConnectionState3) {
                super.onMarketStatusChanged(loadState)
                // Also kept in an AtomicReference so isLoaded can read the latest state at once,
                // since postValue delivers later on the main thread.
                loadStatus.set(loadState)
                loadStatusMutable.postValue(loadState)
            }

            override fun onTradeStatusChanged(loadState: LoadState2?) {
                super.onTradeStatusChanged(loadState)
                marketDataMutable.postValue(loadState)
            }

            override fun onProductChange(item: ShareProductData?, isShowFour: Boolean) {
                super.onProductChange(item, isShowFour)
                val symbol = item!!.symbol
                quoteCache.update(symbol, item)
            }

            override fun getShareText(): String? {
                // Falls back to the stored error only while the repository has no products;
                // otherwise returns null.
                return if (getSymbols().isEmpty()) {
                    cache.getString("trade_init_market_data_cache", "")
                } else null
            }

            override fun onError(error: String?) {
                cache.putString("trade_init_market_data_cache", error)
            }

            override fun onShareDismissed() {
                AppContainer.dataCenter().refresh(DataType.MarketData)
            }

            override fun onShareAction(loadState: LoadState2?) {
                tradingStateSource.postValue(loadState)
                // Symbols the repository no longer returns keep their cached entry here.
                for (symbol in quoteCache.keys()) {
                    val item = getQuote(symbol)
                    if (item != null) {
                        quoteCache.update(symbol, item)
                    }
                }
            }

            override fun onListChanged(
                dataList: List<ShareProductData>,
                dataMap: Map<String, ShareProductData>
            ) {
                super.onListChanged(dataList, dataMap)
                // Unlike onShareAction, symbols missing from the new map are set to null, so stale
                // quotes are cleared.
                for (symbol in quoteCache.keys()) {
                    val item = dataMap[symbol]
                    if (item != null) {
                        quoteCache.update(symbol, item)
                    } else {
                        quoteCache.update(symbol, null)
                    }
                }
            }

            override suspend fun shareSuspend(input: String): Any? {
                return scope.emit(input)
            }

        })
        repository.attach(lifecycle)
    }


    private val marketDataMutable = MutableLiveState<Any?>(LoadState2.Idle)
    private val marketData: LiveData<Any?> = marketDataMutable

    private val loadStatus = AtomicReference(ConnectionState3.None)
    private val loadStatusMutable = MutableLiveState(ConnectionState3.None)
    private val loadStatusData: LiveData<ConnectionState3> = loadStatusMutable


    private val marketDataSymbolsMutable = MutableLiveState<Any?>()
    private val marketDataSymbols: LiveData<Any?> = marketDataSymbolsMutable


    private val tradingStateMutable = MutableLiveState<Any?>()

    private val tradingState: LiveData<Any?> = tradingStateMutable

    private val tradingStateSource = MutableLiveState<LoadState2>(LoadState2.Idle)
    private val tradingStateLive: LiveData<LoadState2> = tradingStateSource

    private val scope: StateStore2 = createStateStore()
    /**
     * Built on the first getSearchFlow call and keyed by the input itself.
     */
    private val searchFlow: Flow by lazy {
        keyedBy(
            scope
        ) { input ->
            input
        }
    }

    private val quoteCache = PairLookup(object : PairLookup.PairLookupCallback {
        override fun lookup(symbol: String): ShareProductData? = repository.getProduct(symbol)
    })

    /**
     * Must stay below quoteCache's declaration, or start would be called on a null field.
     */
    init {
        quoteCache.start(repository.getScope(), 200L)
    }

    private val quoteLoader = PositionCacheReader(quoteCache)


    fun getSearchFlow(): Flow = searchFlow

    fun getMarketData() = marketData

    fun getQuoteLoader() = quoteLoader

    fun getMarketDataSymbols() = marketDataSymbols

    fun getQuoteCache() = quoteCache

    fun getTradingState() = tradingState

    fun getLoadStatus(): LiveData<ConnectionState3> = loadStatusData
    /**
     * Posts only changes, and ignores false while nothing has been set, so the first posted value
     * is always true; for example false, true, true, false posts true and then false.
     */
    fun setTradingEnabled(enabled: Boolean) {
        val old = tradingStateMutable.value as? Boolean
        if (old == enabled) return
        if (old == null && !enabled) return
        tradingStateMutable.postValue(enabled)
    }

    fun setQuoteTimeout(timeoutMillis: Long) {
        quoteCache.setTimeout(timeoutMillis)
    }


    fun getTradingStates(): List<ShareProductData?> {
        return repository.getTradeProducts()
    }

    fun getSymbols(): List<ShareProductData> {
        return repository.getProducts()
    }

    fun getQuote(symbol: String?): ShareProductData? {
        return symbol?.let { repository.getProduct(it) }
    }

    /**
     * Starts as None, so this is true only after onMarketStatusChanged has reported Success.
     */
    fun isLoaded() = loadStatus.get() == ConnectionState3.Success


    fun refresh() {
        repository.refresh()
    }


    fun start() {
        repository.start()
    }

    fun stop() {
        repository.stop()

    }

    fun clearCache() {
        repository.clearData()
        cache.remove("trade_init_market_data_cache")
    }
}
