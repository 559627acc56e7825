/*
 * Keeps recent public trades for each perpetual symbol, filled by REST refreshes and extended by
 * websocket pushes. refreshDeals replaces a symbol's list and moves status through Loading to
 * Loaded or an error state, and each change of status is reported to dealListener. Pushes put
 * newer trades at the front and forward them to dealListener when the callback says the symbol is
 * subscribed. The lists are copy-on-write inside a concurrent map, so reads from any thread
 * iterate over a stable snapshot.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualDealWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PerpetualPublicDealDataCenterImpl(
    private val client: DepthListener,
    private val scope: CoroutineScope
) : PerpetualPublicDealDataCenter {
    private val dealsBySymbol =
        ConcurrentHashMap<String, CopyOnWriteArrayList<KlinePerpTradeItemBean>>()
    private var refreshJob: Job? = null

    /**
     * The setter calls onStatusChanged only when the value really changes, so repeated Loading
     * assignments notify once.
     */
    private var status: LoadState2 = LoadState2.Idle
        set(value){
            if (field != value){
                field = value
                dealListener.onStatusChanged(field)
            }
        }
    /**
     * Starts as DefaultDealCallback until setDealListener replaces it, because the setter is
     * private to this class.
     */
    var dealListener : KlineTradeItemHandler = DefaultDealCallback()
        private set
    override fun dealsOf(symbol: String): List<KlinePerpTradeItemBean> {
        return getDealsFor(symbol)
    }

    override fun cancelRefresh() {
        refreshJob?.cancel()
    }

    /**
     * Cancels the refresh before clearing, so a running job that checks cancellation won't refill
     * the map.
     */
    override fun reset() {
        cancelRefresh()
        status = LoadState2.Idle
        dealsBySymbol.clear()
    }

    override fun registerPush(registry: PushHandlerRegistry) {
        val key = PerpetualChannelKeyGenerator.getKeyForPush(
            PerpetualChannelType.PerpetualDealChannel
        )
        registry.register(key) { message, _ ->
            scope.launch(
                Dispatchers.Default
            ) {
                val data = GsonUtil.parseStringOrNull(
                    message, PerpetualDealWsResponse::class.java
                ) ?: return@launch

                val dealItem = data.data ?: return@launch
                val sn = data.symbol
                val list = getDealsFor(sn)
                val old = list.firstOrNull()
                // A push is kept only if the list already holds trades and the push is newer than
                // the head. With an empty list, as before the first refresh, it is dropped, and an
                // equal or older timestamp is ignored.
                if (old != null && dealItem.tradeTimestamp > old.tradeTimestamp) {
                    list.add(0, dealItem)
                    if (callback?.isSubscribed(sn) == true) {
                        // 推送数据实时刷新，同步到UI
                        dealListener.handleKlineTradeItem(
                            sn,
                            dealItem
                        )
                    }
                }
            }
        }
    }

    fun getDealsFor(symbol: String): CopyOnWriteArrayList<KlinePerpTradeItemBean> {
        // getOrPut creates an empty list on the first lookup, so dealsOf never returns null, and
        // pushes and refreshes share one list instance.
        return dealsBySymbol.getOrPut(symbol) { CopyOnWriteArrayList() }
    }

    override fun refresh(symbol: String, limit: Int) {
        refreshDeals(symbol, limit)
    }

    fun refreshDeals(symbol: String, limit: Int) {
        logDebug {"refreshInternal: symbol=$symbol, limit=$limit"}

        status =  LoadState2.Loading
        // Cancelling the previous job means only the latest symbol and limit request may write
        // results.
        refreshJob?.cancel()
        refreshJob = scope.launch job@{
            val job = coroutineContext[Job]
            val startTime = System.currentTimeMillis()

            runCatching {
                ApiClient5.perpetualTradeApi()
                    .getDeals(symbol, limit)
            }.onSuccess { responseResult ->
                if (job != null && job.isCancelled) {
                    return@job
                }
                val deals = responseResult.data()
                    ?: run {
                        logDebug {"refreshInternal: 数据为空，symbol=$symbol, limit=$limit"}
                        return@job
                    }
                val list = getDealsFor(symbol)
                // clear followed by addAll replaces the list in place, so anyone holding the
                // instance from getDealsFor sees the new trades.
                list.clear()
                list.addAll(deals)
                status =  LoadState2.Loaded
                logDebug {"refreshInternal: 成功，symbol=$symbol, 数量=${deals.size}, 耗时=${System.currentTimeMillis() - startTime}ms"}
            }.onFailure { e ->
                if (job != null && job.isCancelled) {
                    return@job
                }
                logDebug {"refreshInternal: 异常，symbol=$symbol, ex:${e.message}"}
                // An ApiException is marked as not a network error; any other throwable, such as
                // an I/O failure, is marked isNetError = true.
                status =  LoadState2.ErrorState(
                    null,
                    isNetError = e !is ApiException
                )
            }
        }
    }

    private fun logDebug(message: () -> String) {
        LogModule.PerpetualLogger.debug(TAG) { message() }
    }

    override fun setCallback(callback: SubscriptionListener) {
        super.setCallback(callback)
        this.callback = callback

    }

    private var callback : SubscriptionListener? = null
    private class DefaultDealCallback: KlineTradeItemHandler

    override fun setDealListener(callback: KlineTradeItemHandler) {
        dealListener = callback
    }

    companion object {
        private const val TAG = "PerpetualPublicDealDataCenterImpl"
    }
}
