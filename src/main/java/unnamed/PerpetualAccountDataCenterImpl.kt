/*
 * Keeps a perpetual account's asset list in memory and keeps it current. refreshAssets fetches
 * every asset through the trade API, replaces assetList and assetMap, applies currency digits from
 * dataSource and reports progress through the listener. Single-currency REST refreshes, websocket
 * pushes and profit recalculations then change the existing asset objects in place and call
 * onAssetUpdated. Currencies not already in assetMap are ignored, so a full load must happen
 * first. A ReconnectManager runs refreshAssets as its load action, and showStatus passes messages
 * and errors to it.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualAssetsWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PerpetualAccountDataCenterImpl(
    private val dataSource: DepthListener,
    private val scope: CoroutineScope,
) : PerpetualAccountDataCenter {
    /**
     * Holds the full asset load; each new load cancels the previous one so only the latest
     * response writes the collections.
     */
    private var refreshJob: Job? = null
    private var currencyRefreshJob: Job? = null
    /**
     * Its doLoad calls refreshAssets, so the manager can trigger a full reload itself.
     */
    private val refresher = ReconnectManager(
        scope = scope,
        channelType = ChannelType.PerpetualAccount,
        onLoadStateChanged = { },
        doLoad = { refreshAssets() },
    )

    /** 账户下的资产列表。 */
    private val assetList = CopyOnWriteArrayList<PerpAccountAssetData>()

    /** currency -> asset. */
    private val assetMap = ConcurrentHashMap<String, PerpAccountAssetData>()

    /**
     * Until setListener is called, callbacks go to this object and use AccountListener's own
     * method bodies.
     */
    private var listener: AccountListener = object : AccountListener {}

    /**
     * setState compares against this, so listeners hear only real changes.
     */
    private var state: LoadState2 = LoadState2.Idle

    private fun logLazy(message: () -> String) {
        Logger3.debug(
            LogCategory.PerpetualLogger,
            "PerpetualAccountDataCenterImpl",
            null,
            message,
        )
    }

    /**
     * When the config is disabled, the state goes to Idle and no request is sent.
     */
    private fun refreshAssets() {
        // get config at first
        if (!PerpetualConfigProvider.getInstance().config.isEnabled()) {
            setState(LoadState2.Idle)
            return
        }
        setState(LoadState2.Loading)
        logLazy { "refreshInternal" }
        // Cancels pending work in refresher before the new load starts.
        refresher.cancel()
        refreshJob?.cancel()
        refreshJob = scope.launch jl@{
            // Captured so the callbacks can drop a result that arrives after stop, reset or a
            // newer refresh cancelled this job.
            val job = coroutineContext[Job]
            runCatching {
                ApiClient5.getPerpetualTradeApi().getAccountAssets()
            }.onSuccess { response ->
                if (job?.isCancelled == true) {
                    return@jl
                }
                logLazy { "refreshInternal response:${response.data()}" }
                if (response.isSuccess) {
                    val list = response.data()
                    if (list != null) {
                        // Clear and refill are separate steps on two collections, so a reader
                        // running at the same time can briefly see them empty.
                        assetList.clear()
                        assetMap.clear()
                        assetList.addAll(list)
                        list.forEach { asset ->
                            assetMap[asset.currency] = asset
                            // When dataSource has no digit for the currency, the asset keeps its
                            // current one.
                            val digit = dataSource.getCurrencyDigit(asset.currency)
                            if (digit != null) {
                                asset.updateUserCurrencyDigit(digit.toInt())
                            }
                        }
                        listener.onAssetsLoaded(assetList)
                        setState(LoadState2.Loaded)
                    } else {
                        // data=null
                        setState(LoadState2.ErrorState(response.message()))
                        showStatus(response.message(), false)
                    }
                } else {
                    // The state is not changed on this path, so it stays Loading.
                    showStatus(response.message(), false)
                }
            }.onFailure { error ->
                if (job?.isCancelled == true) {
                    return@jl
                }
                logLazy { "refreshInternal error:${error.message}" }
                // The second argument is true only when the failure is not an ApiException.
                setState(LoadState2.ErrorState(null, error !is ApiException))
                showStatus(null, true)
            }
        }
    }

    private fun setState(newState: LoadState2) {
        if (state != newState) {
            state = newState
            listener.onStateChanged(state)
        }
    }

    override fun setListener(listener: AccountListener) {
        this.listener = listener
    }

    /**
     * Recomputes profit only for the asset stored under the product's sc value; an unknown symbol
     * does nothing.
     */
    fun refreshProduct(symbol: String) {
        scope.launch {
            val product = dataSource.getProduct(symbol) ?: return@launch
            updateAssets(product.sc)
        }
    }

    override fun stop() {
        refreshJob?.cancel()
        refresher.cancel()
    }

    fun refreshAllAssets() {
        scope.launch {
            updateAssets(null)
        }
    }

    /**
     * Applies the latest digits to the loaded assets, then recomputes every profit.
     */
    fun applyCurrencyDigits() {
        scope.launch {
            assetList.forEach { asset ->
                val digit = dataSource.getCurrencyDigit(asset.currency)
                if (digit != null) {
                    asset.updateUserCurrencyDigit(digit.toInt())
                }
            }
            updateAssets(null)
        }
    }

    fun showStatus(status: String?, reset: Boolean) {
        refresher.setStatus(status, reset)
    }

    /**
     * onAssetUpdated fires only when updateProfit reports a change.
     */
    fun updateProfit(asset: PerpAccountAssetData) {
        val profit = dataSource.getProfit(asset.currency)
        if (asset.updateProfit(profit)) {
            listener.onAssetUpdated(asset)
        }
    }

    /**
     * A null code means every asset in assetList; any other value selects the assetMap entry with
     * that key.
     */
    suspend fun updateAssets(prodCode: String?) {
        if (prodCode == null) {
            assetList.forEach { asset -> updateProfit(asset) }
        } else {
            val asset = getAsset(prodCode)
            asset?.let { updateProfit(it) }
        }
    }

    override fun start() {
        refresher.reset()
        refreshAssets()
    }

    override fun reset() {
        // Stopping first makes an in-flight load see its job cancelled and return without
        // refilling the cleared collections.
        stop()
        setState(LoadState2.Idle)
        assetList.clear()
        assetMap.clear()
    }

    override fun refreshCurrency(currency: String) {
        // The earlier per-currency job is cancelled even when the config turns out to be disabled.
        currencyRefreshJob?.cancel()
        // get config at first
        if (!PerpetualConfigProvider.getInstance().config.isEnabled()) {
            setState(LoadState2.Idle)
            return
        }
        currencyRefreshJob = scope.launch {
            val job = coroutineContext[Job]
            runCatching {
                ApiClient5.getPerpetualTradeApi().getAccountAsset(currency)
            }.onSuccess {
                if (job?.isCancelled == true) {
                    return@launch
                }
                val data = it.data() ?: return@launch
                // The lookup uses the currency in the response, not the argument; an asset missing
                // from the last full load is skipped.
                val asset = assetMap[data.currency] ?: return@launch
                asset.refreshAsset(data)
                listener.onAssetUpdated(asset)
                logLazy { "refresh($currency) success $data" }
            }.onFailure {
                if (job?.isCancelled == true) {
                    return@launch
                }
                logLazy { "refresh($currency) failed" }
            }
        }
    }

    /**
     * Each push is handled on scope; unparsable content, null data and unknown currencies are
     * dropped.
     */
    override fun subscribe(handler: PushHandlerRegistry) {
        handler.register(
            PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualAssetChannel),
        ) { content, _ ->
            scope.launch {
                DebugLog2.logPerpetualAssets(save = true) { "ws_perp_receive_message, personal.asset, message: $content" }
                val result =
                    GsonUtil.instance.parseStringOrNull(content, PerpetualAssetsWsResponse::class.java)
                        ?: return@launch
                val data = result.data
                if (data != null) {
                    assetMap[data.currency]?.let {
                        it.syncWsInfo(data)
                        listener.onAssetUpdated(it)
                    }
                }
            }
        }
    }

    /**
     * Returns null until a full load has included that currency.
     */
    override fun getAsset(currency: String): PerpAccountAssetData? {
        return assetMap[currency]
    }

    companion object
}
