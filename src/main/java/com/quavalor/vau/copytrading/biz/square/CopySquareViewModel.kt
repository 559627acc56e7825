/*
 * Drives a filterable, paged list of copy-trading strategies and lets the user favorite entries.
 * Filter selections held as public fields are turned into a JSON body on every request, and each
 * page result is pushed as a ListUiState through a flow that replays the latest state. refresh
 * resets to page 1 and marks the first load as done, loadFirstScreen runs only before that, and
 * loadMore advances the page. Favorite toggles update the item locally, go through
 * StrategyFavoriteManager, and only results from this screen's own taps reach
 * followStrategyStatusFlow.
 */
package com.quavalor.vau.copytrading.biz.square

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.biz.discover.OverallSort
import com.quavalor.vau.copytrading.biz.discover.StrategyFilterParams
import com.quavalor.vau.copytrading.biz.strategy.adapter.StSquareFilterBean
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import unnamed.DecimalMath
import unnamed.ListUiState
import unnamed.StrategyFavoriteManager
import unnamed.StringResolver
import unnamed.UserSession
import unnamed.httpService
import unnamed.request

class CopySquareViewModel : BaseViewModel() {
    /**
     * Mapped to months when a request is built: 0 gives 1, 1 gives 3, 2 gives 6, 3 gives 12, and
     * any other value falls back to 1.
     */
    var selectTimeIndex = 0
    var selectRatingIndex = 0
    private var strategyFilterParams = StrategyFilterParams()
    /**
     * Only refresh sets this, so loadFirstScreen sends one request at most, while later refresh
     * calls still run.
     */
    private var isFirstLoadRequested = false
    /**
     * With replay 1, a collector that subscribes later still receives the latest list state.
     */
    private val _uiListKmpUi = MutableSharedFlow<ListUiState<List<StrategyData>>>(
        replay = 1
    )
    val uiListKmpUi: SharedFlow<ListUiState<List<StrategyData>>> = _uiListKmpUi.asSharedFlow()

    /**
     * There is no replay, so a status emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val _followStrategyStatusFlow = MutableSharedFlow<Boolean>()
    val followStrategyStatusFlow: SharedFlow<Boolean> = _followStrategyStatusFlow.asSharedFlow()

    private var pageNum = 1
    val pageSize = 20

    // 评分
    var dataRatingBean: StSquareFilterBean? = StSquareFilterBean(
        3, StringResolver.getString(R.string.old_all), "0", groupId = "1", isSelected = true
    )

    // 回报
    var dataReturnBean: StSquareFilterBean? = null

    // 风险等级
    var dataRiskBandBean: StSquareFilterBean? = null

    // 胜率
    var dataWinRateBean: StSquareFilterBean? = null

    // 交易品类
    var dataTradingBean: StSquareFilterBean? = null

    /**
     * Writes every field of the single shared params object on each call, so no earlier filter
     * values carry over; an unset filter bean becomes null, except rating, which falls back to
     * "1".
     */
    private fun buildStrategyFilterRequestBody(): String {
        strategyFilterParams.showTimePoint = true
        strategyFilterParams.pageSize = pageSize.toString()
        strategyFilterParams.pageNum = pageNum.toString()
        strategyFilterParams.months = when (selectTimeIndex) {
            1 -> "3"
            2 -> "6"
            3 -> "12"
            0 -> "1"
            else -> "1"
        }
        strategyFilterParams.overallSort = when (selectRatingIndex) {
            0 -> OverallSort.RATING_RETURN.value
            1 -> OverallSort.HIGHEST_RETURN.value
            2 -> OverallSort.MOST_COPIED.value
            3 -> OverallSort.HIGHEST_WIN_RATE.value
            4 -> OverallSort.LOW_RISK.value
            else -> OverallSort.RATING_RETURN.value
        }
        // The default rating bean sends "0"; only clearing it to null sends "1".
        strategyFilterParams.rating = dataRatingBean?.requestData ?: "1"
        strategyFilterParams.returnRate = dataReturnBean?.requestData
        strategyFilterParams.riskBandLevel = dataRiskBandBean?.requestData
        strategyFilterParams.winRate = dataWinRateBean?.requestData
        strategyFilterParams.tradingCategories = dataTradingBean?.requestData
        // Read when the request is built, so changing isFavorite takes effect on the next refresh
        // or loadMore.
        strategyFilterParams.favorite = isFavorite
        return GsonUtil.toJson(strategyFilterParams)
    }

    /**
     * Launching in viewModelScope lets the non-suspending request callbacks emit states.
     */
    private fun emitUiListKmpUi(state: ListUiState<List<StrategyData>>) {
        viewModelScope.launch {
            _uiListKmpUi.emit(state)
        }
    }


    var isFavorite = false

    // 是否是当前发起操作
    var isThisClick = false


    /**
     * A non-empty page 1 is sent as SuccessState, an empty later page as EmptyState, a non-empty
     * later page as AppendState, and any failure as ErrorState.
     */
    private fun getCopyStrategyFilterKmp(isShowLoading: Boolean = false) {
        val requestBodyFilter = buildStrategyFilterRequestBody()

        // 执行 API 请求
        request(
            api = {
                // 将 JSON body 传递给 httpService
                httpService.filterSignal(requestBodyFilter)
            },
            onSuccess = { _, response ->
                if (response.isNullOrEmpty() && pageNum == 1) {
                    emitUiListKmpUi(ListUiState.Loading)
                } else if (pageNum == 1) {
                    // 首页加载成功，发送 SuccessState
                    emitUiListKmpUi(ListUiState.SuccessState(data = response))
                } else if (response.isNullOrEmpty()) {
                    // 分页加载为空，发送 EmptyState
                    emitUiListKmpUi(ListUiState.EmptyState(data = response))
                } else {
                    // 分页加载成功，发送 AppendState
                    emitUiListKmpUi(ListUiState.AppendState(data = response))
                }
            },
            onFail = { _, _, _, _ ->
                // 请求失败，发送 ErrorState
                emitUiListKmpUi(ListUiState.ErrorState())
            },
            isShowLoading = isShowLoading
        )
    }

    /**
     * For example, ("forex", "Forex") stores a selected bean in group "22" with request data
     * "forex", while an empty category clears the filter; the next request picks it up.
     */
    fun applyTradingCategory(tradingCategory: String, groupDisplayName: String) {
        // 品类为空时清除交易品类筛选
        dataTradingBean = tradingCategory.takeIf { it.isNotEmpty() }?.let {
            StSquareFilterBean(2, groupDisplayName, it, groupId = "22", isSelected = true)
        }
    }

    fun loadFirstScreen() {
        if (isFirstLoadRequested) {
            return
        }
        refresh()
    }

    /**
     * The page is advanced before the body is built, so that body asks for the next page.
     */
    fun loadMore() {
        pageNum++
        getCopyStrategyFilterKmp()
    }

    fun refresh(isShowLoading: Boolean = false) {
        pageNum = 1
        // 1. 标记已经发起首页请求（只执行一次）
        isFirstLoadRequested = true

        // 2. 执行请求
        getCopyStrategyFilterKmp(isShowLoading)
    }

    /**
     * Exits with no change when strategyId is null; a null isFavorite is treated as not favorited,
     * so the watching count goes up by one and the item becomes favorited.
     */
    fun toggleFavoriteKmp(item: StrategyData) {
        val strategyId = item.strategyId ?: return
        if (item.isFavorite == true) {
            item.totalWatchingCount = DecimalMath.subtract2(item.totalWatchingCount, "1")
            item.isFavorite = false
        } else {
            item.totalWatchingCount = DecimalMath.add2(item.totalWatchingCount, "1")
            item.isFavorite = true
        }

        StrategyFavoriteManager.toggleFavorite(
            strategyId,
            UserSession.userId,
            item.isFavorite ?: false
        )
        // Marks the next toggle result as coming from this screen.
        isThisClick = true
    }

    init {
        // 监听收藏状态变化，仅转发本页面发起的操作结果
        viewModelScope.launch {
            // Only successful results from this screen's own tap reach followStrategyStatusFlow;
            // the flag is cleared after every result, failures included, so one tap forwards one
            // result at most.
            StrategyFavoriteManager.toggleFlow.collect { result ->
                if (result.success) {
                    if (isThisClick) {
                        _followStrategyStatusFlow.emit(result.targetWatched)
                    }
                }
                isThisClick = false
            }
        }
    }
}
