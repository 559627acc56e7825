/*
 * Keeps perpetual depth snapshots per symbol and step, fetching them over HTTP and merging
 * WebSocket pushes into them. subscribe or switchSymbol records the wanted symbol+step, then
 * refresh cancels any running fetch and launches a new one on the named scope. Results go into
 * depthMap, the store and the listener through publishDataItem. Failed or empty fetches are handed
 * to the ReconnectManager, whose fetchInner calls refresh again with the same pair. dataStatus
 * mirrors the request state into the store, and reset clears both the map and the store entries.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.BasePerpetualWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualDepthWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 永续合约深度数据中心
 *
 * - 持有 symbol -> step -> data Map，提供按 symbol+step 查询
 * - 按 symbol+step 发起深度请求
 * - 响应中若有 data，则更新到 step -> data Map
 */
class PerpetualDepthDataCenter(
    private val listener: DepthListener
) : PerpetualDepthService {

    companion object

    private var refreshJob: Job? = null
    
    /**
     * Written from the caller's thread and read inside refresh and retry; when set, refresh only
     * fetches for the matching symbol+step.
     */
    @Volatile
    private var pendingSymbolStep:Pair<String,String>? = null

    private val scope = NamedThreadScope("PerpDepthScope")

    private fun logDebug(function: () -> String) {
        Logger3.d(CfdLogger.PerpetualLogger, "PerpetualDepthDataCenterImpl", fun_string = function)
    }

    /**
     * Replaced via setStore; every publish and status change goes to whichever store is current at
     * that moment.
     */
    private var store:DepthStore = object : DepthStore(){}

    private var dataStatus: RequestState = RequestState.Idle

    private val depthMap:ConcurrentHashMap<String, ConcurrentHashMap<String, DepthData>> = ConcurrentHashMap()
    /**
     * fetchInner is the retry path: onError hands it the symbol+step pair and it calls refresh; a
     * null pair does nothing.
     */
    private val refresher =
        ReconnectManager(scope,
            ChannelType.PerpetualDepth,
            depthInner = { },
            fetchInner = { pair -> pair?.let { refresh(it.first,it.second) }  }
        )

    fun cancelRefresh() {
        stopRefreshing()
    }

    override fun getStore(): DepthStore {
        return store
    }

    override fun setStore(store: DepthStore) {
        this.store = store
    }

    override fun retry() {
        pendingSymbolStep?.let { refresh(it.first, it.second) }
    }

    private fun publishDataItem(depthData: DepthData) {
        store.put(depthData.symbol,depthData.step,depthData)
        listener.onDepthData(depthData)
    }
    /**
     * 停止所有深度刷新
     */
    override fun stopRefreshing() {
        refreshJob?.cancel()
        refreshJob = null
        refresher.cancel()
    }

    private fun setDataStatus(dataStatus: RequestState) {
        // Equal states are dropped, so the store is only told about changes.
        if(this.dataStatus == dataStatus) return
        this.dataStatus = dataStatus
        store.setStatus(this.dataStatus)
    }

    private fun scheduleRefresh(errorMsg: String?, isException: Boolean,symbol:String,step:String) {
        refresher.onError(errorMsg,isException,Pair(symbol,step))
    }

    private fun clearDepthMap() {
        // Each cached entry is written as null into the store before the map is cleared, so the
        // store does not keep showing old depth.
        depthMap.forEach { (symbol, map) ->
            map.forEach { (s, depthData) ->
                store.put(symbol, s, null)
            }
        }
        depthMap.clear()
    }

    /**
     * 刷新指定 symbol 的深度数据（内部方法）
     *
     * @param symbol 合约标识符
     * @param step   价格精度
     */
    private fun refresh(symbol: String, step: String) {
        if (step.isEmpty()) return
        logDebug { "refreshInternal: symbol=$symbol, step=$step" }
        // Passing through Idle first makes the Loading below always differ from the current state,
        // so the store is told about Loading on every refresh, even one that directly follows
        // another.
        setDataStatus(RequestState.Idle)
        refreshJob?.cancel()
        refresher.cancel()
        setDataStatus(RequestState.Loading)
        // 仅当与当前订阅的 symbol+step 一致时才发起请求
        pendingSymbolStep?.let {
            // A mismatch returns after Loading has been set and the old job cancelled, so no fetch
            // runs.
            if(it.first != symbol || it.second != step) return
        }
        refreshJob = scope.launch {
            val coroutineJob = coroutineContext[Job]
            val start = System.currentTimeMillis()
            val resp = try {
                ApiClient.perpetualTradeApi().getDepthStep(symbol, step)
            } catch (e: Throwable) {
                // Cancellation can also arrive here as an exception; a cancelled job exits without
                // touching the status or scheduling a retry.
                if (coroutineJob?.isCancelled == true) return@launch
                logDebug {
                    "refreshInternal: 异常，symbol=$symbol, step=$step, ex:${e.message}"
                }
                // isException is true for anything that is not an ApiException, such as a network
                // error, and false for an ApiException.
                setDataStatus(RequestState.ErrorState(msg = null, isException = e !is ApiException))
                scheduleRefresh(
                    null,
                    true,
                    symbol,
                    step
                )
                return@launch
            }
            if (coroutineJob?.isCancelled == true) return@launch

            if (!resp.isSuccess()) {
                logDebug {
                    "refreshInternal: 失败，symbol=$symbol, step=$step, code=${resp.code()}, msg=${resp.message()}"
                }
                setDataStatus(RequestState.ErrorState(msg = resp.message()))
                scheduleRefresh(
                    resp.message(),
                    false,
                    symbol,
                    step
                )
                return@launch
            }

            val data = resp.data()
            // An empty body schedules a retry but leaves the status at Loading.
            if (data == null) {
                logDebug { "refreshInternal: 数据为空，symbol=$symbol, step=$step" }
                scheduleRefresh(
                    resp.message(),
                    false,
                    symbol,
                    step
                )
                return@launch
            }
            // The outer key is the symbol reported in the response, while the inner key is the
            // requested step.
            val map = depthMap.getOrPut(data.symbol) { ConcurrentHashMap()  }
            map[step] = data
            publishDataItem(data)
            setDataStatus(RequestState.Loaded)

            logDebug {
                val cost = System.currentTimeMillis() - start
                "refreshInternal: 成功，symbol=$symbol, step=$step, 耗时=${cost}ms"
            }
        }
    }

    override fun reset() {
        stopRefreshing()
        clearDepthMap()
        // With the pair cleared, a later retry does nothing until subscribe or switchSymbol sets
        // it again.
        pendingSymbolStep = null
        setDataStatus(RequestState.Idle)
    }
    override fun subscribe(symbol: String, step: String) {
        pendingSymbolStep = Pair(symbol, step)
        cancelRefresh()
        refresher.reset()
        refresh(symbol, step)
    }

    override fun switchSymbol(symbol: String, step: String) {
        pendingSymbolStep = Pair(symbol, step)
        // reset clears the pendingSymbolStep set just above, so the refresh below runs without the
        // match check and no pair is kept for retry.
        reset()
        refresher.reset()
        refresh(symbol, step)
    }

    override fun registerPushListener(pushListener: PushHandlerRegistry) {
        pushListener.register(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualDepthStepChannel)){ message, response ->
            onPushDepth(message,response)
        }
    }

    private fun onPushDepth(
        text: String,
        currentResponse: BasePerpetualWsResponse
    ) {
        scope.launch {
            val data = GsonUtil.instance.parseStringOrNull(text,
                PerpetualDepthWsResponse::class.java)
            // Text that does not parse, or a message without data, is ignored.
            val item = data?.data ?: return@launch
            val depthData = getDepth(
                symbol = data.symbol,
                step = item.step,
            )
            // The first push for a symbol+step stores the pushed item itself after initSymbol;
            // later pushes merge into the existing object with syncFromWs and republish that same
            // instance.
            if (depthData == null) {
                item.initSymbol(data.symbol)
                val map = depthMap.getOrPut(data.symbol) { ConcurrentHashMap()  }
                map[item.step] = item
                publishDataItem(item)
            } else {
                depthData.syncFromWs(item)
                publishDataItem(depthData)
            }
        }
    }


    override fun getDepth(symbol: String, step: String): DepthData? {
        // Returns null when either the symbol or the step has no entry.
        return depthMap[symbol]?.get(step)
    }
}
