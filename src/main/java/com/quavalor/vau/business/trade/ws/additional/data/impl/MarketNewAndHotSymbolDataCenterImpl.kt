/*
 * Keeps two symbol lists, hot and new, that are loaded over the network and fall back to a JSON
 * cache held by a registered SymbolListCache. Each list has its own job, reconnect manager,
 * remembered perpetual flag, and three states: request, cache and display. The display state is
 * derived from the other two and is pushed to the callback only when it changes. A fetch cancels
 * the previous job and posts the current account as a JSON body on the IO dispatcher; on success
 * it replaces the list and rewrites the cache. On failure with needReconnect, it restores the list
 * from the cache and reports the error, and the reconnect manager is wired to call the refresh
 * methods.
 */
package com.quavalor.vau.business.trade.ws.additional.data.impl

import cn.com.torrovo.data.ApiException
import com.google.gson.reflect.TypeToken
import com.quavalor.vau.business.trade.TradeSymbolInfo
import com.quavalor.vau.common.util.GsonUtil
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.ChannelType
import unnamed.FeatureSwitch
import unnamed.Logger4
import unnamed.ReconnectManager
import unnamed.RequestState
import unnamed.SymbolListCache
import unnamed.TradeSymbolRepository
import unnamed.UserSession

/**
 * 市场热门与新品交易对数据中心。
 */
class MarketNewAndHotSymbolDataCenterImpl(private val scope: CoroutineScope) : TradeSymbolRepository {
    private var hotSymbolsJob: Job? = null
    private var newSymbolsJob: Job? = null
    /**
     * Last flag passed to requestHotSymbols. It is stored even when the feature switch returns
     * early, so refreshHotSymbols repeats the same kind of request.
     */
    private var supportPerpetual: Boolean = false
    /**
     * Same role as supportPerpetual, for the new-symbol list and refreshNewSymbols.
     */
    private var newSupportPerpetual: Boolean = false
    /**
     * Returned by reference from hotSymbolList; copy-on-write lets callers iterate while a job
     * clears and refills it.
     */
    private val hotSymbols: CopyOnWriteArrayList<TradeSymbolInfo> = CopyOnWriteArrayList()
    private val newSymbols: CopyOnWriteArrayList<TradeSymbolInfo> = CopyOnWriteArrayList()
    /**
     * Built once, on the first cache parse, and shared by both cache loaders.
     */
    private val symbolListType: Lazy<Type> = lazy {
        TypeToken.getParameterized(List::class.java, TradeSymbolInfo::class.java).type
    }

    /**
     * Three states per list: request holds the network outcome, cache becomes Loaded only after a
     * cache restore, and display is what the callback last received.
     */
    private var hotRequestState: RequestState = RequestState.Idle
    private var hotCacheState: RequestState = RequestState.Idle
    private var hotDisplayState: RequestState = RequestState.Idle
    private var newRequestState: RequestState = RequestState.Idle
    private var newCacheState: RequestState = RequestState.Idle
    private var newDisplayState: RequestState = RequestState.Idle
    private val defaultCallback: DefaultDataCallback = DefaultDataCallback()
    /**
     * Starts as the empty-bodied default and is replaced by registerCallback; every state push and
     * cache read or write goes to whichever callback is current at that moment.
     */
    var callback: SymbolListCache = defaultCallback
        private set
    /**
     * Given refreshHotSymbols as its refresh action, which always requests again with
     * needReconnect true.
     */
    private val hotSymbolsSource: ReconnectManager = ReconnectManager(scope, ChannelType.AdditionalHotSymbol, ::ignoreHotEvent, ::refreshHotSymbols)

    private val newSymbolsSource: ReconnectManager = ReconnectManager(scope, ChannelType.AdditionalNewSymbol, ::ignoreNewEvent, ::refreshNewSymbols)


    companion object

    /** 根据请求态和缓存态计算热门交易对的展示态。 */
    private fun updateHotDisplayState() {
        val nextState = when {
            // Worked case: a request in ErrorState with the cache Loaded gives Loaded, so restored
            // cached rows are shown instead of the error; with the cache Idle, the error passes
            // through unchanged.
            hotCacheState != RequestState.Loaded -> hotRequestState
            hotRequestState == RequestState.Loaded -> RequestState.Loaded
            else -> RequestState.Loaded
        }
        setHotDisplayState(nextState)
    }

    /** 拉取热门交易对；needReconnect 为 true 时失败后回填缓存并通知重连。 */
    private fun requestHotSymbols(supportPerpetual: Boolean, needReconnect: Boolean) {
        // Stored before the feature check so a later refresh reuses it even if this call does
        // nothing.
        this.supportPerpetual = supportPerpetual
        if (FeatureSwitch.isDisabled()) {
            return
        }
        // Resets the reconnect manager and cancels the running job, so only the newest request can
        // write the list and states.
        hotSymbolsSource.reset()
        setHotRequestState(RequestState.Loading)
        hotSymbolsJob?.cancel()
        hotSymbolsJob = scope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val jsonMap = mapOf(
                        "account" to UserSession.currentAccount(),
                    )
                    val json = GsonUtil.toJson(jsonMap).toRequestBody("application/json".toMediaType())
                    ApiClient.tradeApi().getPopularSymbols(supportPerpetual, json)
                }
            }.run {
                if (isSuccess) {
                    val response = getOrNull()!!
                    val data = response.data()
                    // A response that reports failure or carries no data is treated as a server
                    // error, not a connection error.
                    if (response.isSuccess() && data != null) {
                        hotSymbols.clear()
                        hotSymbols.addAll(data)
                        callback.setHotCache(GsonUtil.toJson(data))
                        // Clearing the cache state lets the display follow the request state
                        // again, which becomes Loaded on the next line.
                        setHotCacheState(RequestState.Idle)
                        setHotRequestState(RequestState.Loaded)
                        hotSymbolsSource.onSuccess()
                        return@run
                    }
                    setHotRequestState(RequestState.ErrorState(message = response.message()))
                    if (needReconnect) {
                        // Restoring before onError puts cached rows in place while reconnection is
                        // pending; false marks a server-side error.
                        loadHotSymbolsFromCache()
                        hotSymbolsSource.onError(response.message(), false)
                    }
                } else {
                    val error = exceptionOrNull()
                    // Any exception other than ApiException, such as an IO failure, is flagged as
                    // a connection error and reported to the reconnect manager with true.
                    setHotRequestState(RequestState.ErrorState(message = null, isConnectionError = error !is ApiException))
                    if (needReconnect) {
                        loadHotSymbolsFromCache()
                        hotSymbolsSource.onError(null, true)
                    }
                }
            }
        }
    }

    /** 根据请求态和缓存态计算新品交易对的展示态。 */
    private fun updateNewDisplayState() {
        val nextState = when {
            // Same derivation as the hot list: a Loaded cache forces Loaded, otherwise the request
            // state is shown.
            newCacheState != RequestState.Loaded -> newRequestState
            newRequestState == RequestState.Loaded -> RequestState.Loaded
            else -> RequestState.Loaded
        }
        setNewDisplayState(nextState)
    }

    /** 拉取新品交易对；needReconnect 为 true 时失败后回填缓存并通知重连。 */
    private fun requestNewSymbols(newSupportPerpetual: Boolean, needReconnect: Boolean) {
        this.newSupportPerpetual = newSupportPerpetual
        if (FeatureSwitch.isDisabled()) {
            return
        }
        newSymbolsSource.reset()
        setNewRequestState(RequestState.Idle)
        newSymbolsJob?.cancel()
        newSymbolsJob = scope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val jsonMap = mapOf(
                        "account" to UserSession.currentAccount(),
                    )
                    val json = GsonUtil.toJson(jsonMap).toRequestBody("application/json".toMediaType())
                    ApiClient.tradeApi().getNewSymbols(newSupportPerpetual, json)
                }
            }.run {
                if (isSuccess) {
                    val response = getOrNull()!!
                    val data = response.data()
                    if (response.isSuccess() && data != null) {
                        newSymbols.clear()
                        newSymbols.addAll(data)
                        callback.setNewCache(GsonUtil.toJson(data))
                        setNewCacheState(RequestState.Idle)
                        setNewRequestState(RequestState.Loaded)
                        newSymbolsSource.onSuccess()
                        return@run
                    }
                    // Failure handling mirrors the hot list: server error with message, cache
                    // restore and onError only when needReconnect is true.
                    setNewRequestState(RequestState.ErrorState(message = response.message()))
                    if (needReconnect) {
                        loadNewSymbolsFromCache()
                        newSymbolsSource.onError(response.message(), false)
                    }
                } else {
                    val error = exceptionOrNull()
                    setNewRequestState(RequestState.ErrorState(message = null, isConnectionError = error !is ApiException))
                    if (needReconnect) {
                        loadNewSymbolsFromCache()
                        newSymbolsSource.onError(null, true)
                    }
                }
            }
        }
    }

    /** 取消请求任务和重连任务。 */
    override fun cancelRequests() {
        // Only stops work; lists and states keep their current values, so a state left in Loading
        // stays there until reset or a later request.
        newSymbolsJob?.cancel()
        hotSymbolsJob?.cancel()
        hotSymbolsSource.cancel()
        newSymbolsSource.cancel()
    }

    /** 请求态变化后同步并重新计算展示态。 */
    private fun setHotRequestState(state: RequestState) {
        hotRequestState = state
        updateHotDisplayState()
    }

    /** 只在展示态变化时同步 UI，避免重复发布相同的数据态。 */
    private fun setHotDisplayState(state: RequestState) {
        // Repeated equal states are not sent to the callback, so several state setters in a row
        // push only actual changes.
        if (hotDisplayState == state) {
            return
        }
        hotDisplayState = state
        callback.setHotDisplayState(state)
    }

    /** 缓存态变化后同步并重新计算展示态。 */
    private fun setHotCacheState(state: RequestState) {
        hotCacheState = state
        updateHotDisplayState()
    }

    /** 取消任务，清空列表并重置所有状态。 */
    override fun reset() {
        // Cancelling first stops an in-flight job from refilling the lists after they are cleared.
        // Cache states go to Idle before request states, so each display state ends as Idle.
        cancelRequests()
        hotSymbols.clear()
        newSymbols.clear()
        setHotCacheState(RequestState.Idle)
        setNewCacheState(RequestState.Idle)
        setHotRequestState(RequestState.Idle)
        setNewRequestState(RequestState.Idle)
    }

    /** 请求状态变化后同步并重新计算展示态。 */
    private fun setNewRequestState(state: RequestState) {
        newRequestState = state
        updateNewDisplayState()
    }

    /** 只在展示态变化时同步 UI，避免重复发布相同的数据态。 */
    private fun setNewDisplayState(state: RequestState) {
        if (newDisplayState == state) {
            return
        }
        newDisplayState = state
        callback.setNewDisplayState(state)
    }

    /** 缓存态变化后同步并重新计算展示态。 */
    private fun setNewCacheState(state: RequestState) {
        newCacheState = state
        updateNewDisplayState()
    }

    /**
     * The same scope runs both fetch jobs and is handed to both reconnect managers.
     */
    override fun getScope(): CoroutineScope {
        return scope
    }





    override fun fetchHotSymbols(supportPerpetual: Boolean, needReconnect: Boolean) {
        requestHotSymbols(supportPerpetual, needReconnect)
    }

    override fun fetchNewSymbols(supportPerpetual: Boolean, needReconnect: Boolean) {
        requestNewSymbols(supportPerpetual, needReconnect)
    }

    /** 同时拉取热门与新品交易对。 */
    override fun fetchAllSymbols(
        supportPerpetual: Boolean,
        needReconnect: Boolean,
    ) {
        // Two independent jobs with the same flag; their results can arrive in either order, and
        // one failing does not affect the other.
        requestHotSymbols(supportPerpetual, needReconnect)
        requestNewSymbols(supportPerpetual, needReconnect)
    }

    /**
     * Returns the live list, so later fetches or cache restores are visible to the caller without
     * calling again.
     */
    override fun hotSymbolList(): List<TradeSymbolInfo> {
        return this.hotSymbols
    }

    override fun newSymbolList(): List<TradeSymbolInfo> {
        return this.newSymbols
    }

    /**
     * The new callback does not receive the current display states until they next change.
     */
    override fun registerCallback(callback: SymbolListCache) {
        this.callback = callback
    }

    private class DefaultDataCallback : SymbolListCache

    private fun ignoreHotEvent() {
    }

    private fun ignoreNewEvent() {
    }

    /** 重连触发后重新拉取热门交易对。 */
    private fun refreshHotSymbols(payload: Any?) {

        // The payload is ignored; the flag stored by the last request is reused.
        requestHotSymbols(supportPerpetual, true)

    }

    /** 重连触发后重新拉取新品交易对。 */
    private fun refreshNewSymbols(payload: Any?) {
        requestNewSymbols(newSupportPerpetual, true)

    }

    /** 热门列表为空且缓存未回填时，从缓存恢复列表。 */
    private fun loadHotSymbolsFromCache() {
        // Never overwrites a non-empty list or repeats a restore, so fetched rows are not replaced
        // by cached ones.
        if (hotCacheState == RequestState.Loaded || hotSymbols.isNotEmpty()) {
            return
        }
        // A null, blank, unparseable or empty cache leaves the list and states unchanged; parse
        // errors are logged.
        val cachedSymbolsJson = callback.getHotCache() ?: return
        if (cachedSymbolsJson.isBlank()) {
            return
        }
        val cachedSymbols = try {
            GsonUtil.parseStringOfType(cachedSymbolsJson, symbolListType.value)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            null
        } as? List<TradeSymbolInfo> ?: return
        if (cachedSymbols.isEmpty()) {
            return
        }
        hotSymbols.clear()
        hotSymbols.addAll(cachedSymbols)
        // Marking the cache Loaded makes the display Loaded even though the request state holds an
        // error.
        setHotCacheState(RequestState.Loaded)
    }

    /** 新品列表为空且缓存未回填时，从缓存恢复列表。 */
    private fun loadNewSymbolsFromCache() {
        // Same rules as the hot cache restore, using the new-list cache and states.
        if (newCacheState == RequestState.Loaded || newSymbols.isNotEmpty()) {
            return
        }
        val cachedSymbolsJson = callback.getNewCache() ?: return
        if (cachedSymbolsJson.isBlank()) {
            return
        }
        val cachedSymbols = try {
            GsonUtil.parseStringOfType(cachedSymbolsJson, symbolListType.value)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            null
        } as? List<TradeSymbolInfo> ?: return
        if (cachedSymbols.isEmpty()) {
            return
        }
        newSymbols.clear()
        newSymbols.addAll(cachedSymbols)
        setNewCacheState(RequestState.Loaded)
    }

}
