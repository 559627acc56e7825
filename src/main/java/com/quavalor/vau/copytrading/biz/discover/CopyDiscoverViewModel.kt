/*
 * Loads copy-trading strategy rankings for several sort orders, plus the discover page's
 * recommendation data. Each ranking request builds a JSON body and stores the returned list in an
 * in-memory cache keyed by sort value. It then emits a state tagged with that key on a replaying
 * shared flow, so one collector can serve several tabs. initMostRanks and refreshMostRanks request
 * the selected tab first, then request the other sorts after a 200 ms delay. Discover data goes to
 * a separate LiveData, which is set to null whenever the load does not yield data.
 */
package com.quavalor.vau.copytrading.biz.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.copytrading.DiscoverData
import com.quavalor.vau.common.util.GsonUtil
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountHolder
import unnamed.ApiClient5
import unnamed.ListUiState
import unnamed.NetRequestHelper
import unnamed.UserSession
import unnamed.requestNetDefaults

class CopyDiscoverViewModel : BaseViewModel() {

    /**
     * 每次发射携带所属的 [overallSort]。
     */
    data class MostRankUiState(
        val overallSort: String,
        val state: ListUiState,
    )

    /**
     * Index into OverallSort.DISCOVER_MOST_TAB_SORTS; out-of-range values resolve to the
     * most-copied sort. The index is read again after the prefetch delay, so a tab change during
     * the delay changes which sort is skipped.
     */
    var mostSelectedTabIndex = 0
    var copyDiscoverLiveData: MutableLiveData<DiscoverData?> = MutableLiveData()

    /**
     * replay = 1 keeps only the latest emission, which may belong to any sort, so collectors
     * compare overallSort with their own tab before using the state.
     */
    private val _mostRankKmpUi = MutableSharedFlow<MostRankUiState>(replay = 1)
    val mostRankKmpUi: SharedFlow<MostRankUiState> = _mostRankKmpUi.asSharedFlow()

    private fun emitMostRankKmpUi(overallSort: String, state: ListUiState) {
        // Emitting inside a new coroutine lets the non-suspending network callbacks publish states
        // without suspending themselves.
        viewModelScope.launch { _mostRankKmpUi.emit(MostRankUiState(overallSort, state)) }
    }

    /**
     * Holds an empty list after an empty or null response, so hasMostRankCache returns true for
     * sorts that returned nothing. A failed request removes the entry instead.
     */
    private val mostRankCache = mutableMapOf<String, List<StrategyData>>()

    companion object {
        private const val MOST_RANK_PREFETCH_DELAY_MS = 200L
    }

    /**
     * 请求单个排名的策略数据（每页 5 条）
     */
    private fun requestMostRank(overallSort: String) {
        // Only five strategies per sort are loaded for the Most tabs, compared with the default
        // page size of 20.
        getCopyStrategyFilterKmp(overallSort = overallSort, pageSize = "5")
    }

    /**
     * 按排序方式请求策略列表，结果写入缓存并通过 [mostRankKmpUi] 发射。
     */
    fun getCopyStrategyFilterKmp(
        overallSort: String? = OverallSort.HIGHEST_RETURN.value,
        months: String? = "1",
        rating: String? = null,
        pageNum: String? = "1",
        pageSize: String? = "20",
    ) {
        // Null arguments are written as JSON null, not omitted; with the defaults, rating is sent
        // as null.
        val body = buildJsonObject {
            put("overallSort", overallSort)
            put("months", months)
            put("rating", rating)
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        }.toString()
        // A null sort is still sent as null in the body, but the result is cached and emitted
        // under HIGHEST_RETURN's value.
        val sortKey = overallSort ?: OverallSort.HIGHEST_RETURN.value
        NetRequestHelper.requestNet(
            viewModel = this,
            httpCall = { NetRequestHelper.kmpApi().filterSignal(body) },
            onSuccess = { _, data ->
                mostRankCache[sortKey] = data ?: emptyList()
                if (!data.isNullOrEmpty()) {
                    emitMostRankKmpUi(sortKey, ListUiState.SuccessState(data))
                } else {
                    emitMostRankKmpUi(sortKey, ListUiState.Empty)
                }
            },
            onFailed = { _, _, _, _ ->
                mostRankCache.remove(sortKey)
                emitMostRankKmpUi(sortKey, ListUiState.ErrorState())
            },
        )
    }

    /** 获取缓存数据 */
    fun getCachedMostRank(overallSort: String): List<StrategyData>? {
        return mostRankCache[overallSort]
    }

    /** 清除缓存 */
    fun clearMostRankCache(overallSort: String) {
        mostRankCache.remove(overallSort)
    }

    /** 检查是否有缓存 */
    fun hasMostRankCache(overallSort: String): Boolean {
        val cached = mostRankCache.containsKey(overallSort)
        return cached
    }

    /**
     * 初始化请求 - 优先请求当前选中的 tab，再延迟预取其他未缓存的 tab
     */
    fun initMostRanks() {
        // With mostSelectedTabIndex = 2, this requests "3" (HIGHEST_WIN_RATE) at once.
        requestMostRank(OverallSort.sortValueAt(mostSelectedTabIndex))

        viewModelScope.launch {
            delay(MOST_RANK_PREFETCH_DELAY_MS)
            // Skips the selected sort and any sort already cached, including empty results. A sort
            // whose request is still in flight has no entry yet, so it can be requested a second
            // time.
            OverallSort.DISCOVER_MOST_TAB_SORTS
                .filter { it != OverallSort.sortValueAt(mostSelectedTabIndex) && !mostRankCache.containsKey(it) }
                .forEach { requestMostRank(it) }
        }
    }

    /**
     * 下拉刷新 - 请求当前选中的 tab，延迟后刷新其他已缓存的 tab
     */
    fun refreshMostRanks() {
        requestMostRank(OverallSort.sortValueAt(mostSelectedTabIndex))

        viewModelScope.launch {
            delay(MOST_RANK_PREFETCH_DELAY_MS)
            // Only cached sorts are refreshed. A sort whose last request failed was removed from
            // the cache, so it is not retried here.
            mostRankCache.keys
                .filter { it != OverallSort.sortValueAt(mostSelectedTabIndex) }
                .forEach { requestMostRank(it) }
        }
    }


    /**
     * 发现页数据
     */
    fun getBFFCopyDiscoverList() {
        // Serialized with Gson into one body that nests the events request and the strategy
        // request under separate keys.
        val eventsReq = mapOf(
            "userId" to UserSession.userId(),
            "token" to UserSession.token(),
            "mt4AccountId" to UserSession.mt4AccountId(),
            "imgType" to 25,
            "fitModel" to 0,
        )
        val strategyDiscoverReq = mapOf(
            "accountId" to AccountHolder.current().copyAccount.accountId(),
            "smartSize" to "3"
        )
        val map = mapOf(
            "eventsReq" to eventsReq,
            "strategyDiscoverReq" to strategyDiscoverReq
        )
        val body =
            GsonUtil.instance.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        // A non-success response, null data or a failed call all set the LiveData to null, so
        // observers cannot tell these cases apart.
        requestNetDefaults(
            viewModel = this,
            httpCall = { ApiClient5.service().queryDiscoverRecommend(body) },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    val data = response.data()
                    if (data != null) {
                        copyDiscoverLiveData.value = data
                    } else {
                        copyDiscoverLiveData.value = null
                    }
                } else {
                    copyDiscoverLiveData.value = null
                }
            },
            onFailed = {
                copyDiscoverLiveData.value = null
            }
        )
    }
}
