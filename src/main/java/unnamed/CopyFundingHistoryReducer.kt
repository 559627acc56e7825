/*
 * Drives a paged funding history list and its summary statistics from intents. reduceState returns
 * the next state at once, and Refresh and LoadMore also start two network requests through
 * launchRequest. Those requests' callbacks emit FundHistoryLoaded, FundHistoryFailed or
 * FundStatisticsLoaded, which come back through reduceState as the cases that merge results into
 * the state. historyJob and statisticsJob hold the running requests, so a new load, Reset or Clear
 * cancels both first. Filters set by SelectType and SelectDateRange take effect only on the next
 * load.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.CopyFundStatisticsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CopyFundingHistoryReducer(scope: CoroutineScope) :
    CopyStrategyBaseProcessor<CopyFundingHistoryState, CopyFundingHistoryIntent>(
        initialState = CopyFundingHistoryState(),
        scope = scope,
        tag = "CopyFundingHistory",
        timeoutMs = 5_000L
    ) {

    /**
     * Handles for the requests in flight; loadHistory cancels both before replacing them, so a new
     * page load stops any older history or statistics request.
     */
    private var historyJob: Job? = null
    private var statisticsJob: Job? = null

    override suspend fun reduceState(
        state: CopyFundingHistoryState,
        action: CopyFundingHistoryIntent
    ): CopyFundingHistoryState {
        return when (action) {
            is CopyFundingHistoryIntent.Refresh -> {
                // Always reloads from page 1 with an empty base list, so the results replace the
                // current rows rather than extending them.
                loadHistory(
                    state = state,
                    pageNum = 1,
                    currentList = emptyList(),
                    login = action.login,
                    serverId = action.serverId,
                    stToken = action.stToken,
                    zoneTimeHour = action.zoneTimeHour
                )
                // A first-time load uses the state's refreshLoading form; any later refresh
                // switches to plain LoadState.Loading.
                state.copy(
                    historyState = if (state.historyState.isFirstLoading()) state.historyState.refreshLoading() else LoadState.Loading
                )
            }

            is CopyFundingHistoryIntent.LoadMore -> {
                // Asks for another page only while hasDataWithoutEnd() holds; otherwise the state
                // is returned as is and no request starts.
                if (state.historyState.hasDataWithoutEnd()) {
                    // Example: with pageNum 2 stored, page 3 is requested, and the rows shown so
                    // far are passed along so the callback can append to them.
                    val nextPage = state.pageNum + 1
                    val currentList = state.historyState.getCurrentDataList()
                    loadHistory(
                        state = state,
                        pageNum = nextPage,
                        currentList = currentList,
                        login = action.login,
                        serverId = action.serverId,
                        stToken = action.stToken,
                        zoneTimeHour = action.zoneTimeHour
                    )
                    state.copy(
                        historyState = state.historyState.loadMoreLoading()
                    )
                } else {
                    state
                }
            }

            is CopyFundingHistoryIntent.SelectType -> {
                // Filter changes do not reload; the next Refresh or LoadMore reads the new values.
                state.copy(typeFilter = action.selectType)
            }

            is CopyFundingHistoryIntent.SelectDateRange -> {
                state.copy(
                    startTime = action.startTime,
                    startDataStr = action.startDataStr,
                    endDataStr = action.endDataStr
                )
            }

            CopyFundingHistoryIntent.Reset, CopyFundingHistoryIntent.Clear -> {
                // Stops any running requests and drops their handles before the state goes back to
                // its defaults.
                cancelJobs()
                historyJob = null
                statisticsJob = null
                CopyFundingHistoryState()
            }

            is FundHistoryLoaded -> {
                // A null newPageNum keeps the stored pageNum. For example, if page 3 comes back
                // empty, pageNum stays at 2.
                val updatedPageNum = action.newPageNum ?: state.pageNum
                state.copy(
                    historyState = action.loadState,
                    pageNum = updatedPageNum
                )
            }

            is FundHistoryFailed -> {
                // withError folds the error into the current load state, using the text built in
                // onHistoryError.
                state.copy(
                    historyState = state.historyState.withError(action.message)
                )
            }

            is FundStatisticsLoaded -> {
                state.copy(fundStatistics = action.statistics)
            }
        }
    }

    /**
     * Starts the history and statistics requests together. The state here is the one from before
     * this intent's update, so its filter, dates and pageSize are what the requests use.
     */
    private fun loadHistory(
        state: CopyFundingHistoryState,
        pageNum: Int,
        currentList: List<FundHistoryItem>,
        login: String,
        serverId: String,
        stToken: String,
        zoneTimeHour: Int
    ) {
        // Cancelling first means that two quick Refreshes leave only the newest pair of requests
        // running.
        cancelJobs()

        historyJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider().getFundHistory(
                    encodeHistoryParams(
                        selectType = state.typeFilter,
                        from = state.startDataStr,
                        to = state.endDataStr,
                        pageNum = pageNum,
                        pageSize = state.pageSize,
                        login = login,
                        serverId = serverId,
                        stToken = stToken,
                        zoneTimeHour = zoneTimeHour
                    )
                )
            },
            onSuccess = { _, newList ->
                onHistoryResult(
                    pageNum = pageNum,
                    currentList = currentList,
                    newList = newList
                )
            },
            onError = { code, msg, _, _ ->
                onHistoryError(msg, code)
            },
            tag = "CopyFundingHistory.history"
        )

        // Statistics are fetched again on every page load, including LoadMore, with the same
        // filter and dates.
        statisticsJob = launchRequest(
            request = {
                ProviderFactory.getSecondaryProvider().getSummerFundStatistics(
                    encodeStatisticsParams(
                        selectType = state.typeFilter,
                        from = state.startDataStr,
                        to = state.endDataStr,
                        login = login,
                        serverId = serverId,
                        stToken = stToken,
                        zoneTimeHour = zoneTimeHour
                    )
                )
            },
            onSuccess = { _, statistics ->
                onStatisticsResult(statistics)
            },
            onError = { code, msg, _, _ ->
                onStatisticsError(msg, code)
            },
            tag = "CopyFundingHistory.statistics"
        )
    }

    /**
     * Serializes the request into a JSON string; stToken goes under the key token and zoneTimeHour
     * under zoneTime.
     */
    private fun encodeHistoryParams(
        selectType: String,
        from: String,
        to: String,
        pageNum: Int,
        pageSize: Int,
        login: String,
        serverId: String,
        stToken: String,
        zoneTimeHour: Int
    ): String {
        return buildJsonObject {
            put("selectType", selectType)
            put("from", from)
            put("to", to)
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("login", login)
            put("serverId", serverId)
            put("token", stToken)
            put("zoneTime", zoneTimeHour)
        }.toString()
    }

    /**
     * Same fields as the history body, except that pageNum is fixed at 1 and no pageSize is sent.
     */
    private fun encodeStatisticsParams(
        selectType: String,
        from: String,
        to: String,
        login: String,
        serverId: String,
        stToken: String,
        zoneTimeHour: Int
    ): String {
        return buildJsonObject {
            put("selectType", selectType)
            put("from", from)
            put("to", to)
            put("pageNum", 1)
            put("login", login)
            put("serverId", serverId)
            put("token", stToken)
            put("zoneTime", zoneTimeHour)
        }.toString()
    }

    private fun onHistoryResult(
        pageNum: Int,
        currentList: List<FundHistoryItem>,
        newList: List<FundHistoryItem>?
    ) {
        // Page 1 with null or empty rows gives Empty, and page 1 with rows gives RefreshSuccess. A
        // later empty page gives LoadEnd with the rows already shown. A later page with rows gives
        // LoadMoreSuccess with them appended, for example 20 old rows plus 5 new make 25.
        val newLoadState = when {
            pageNum == 1 && (newList.isNullOrEmpty()) -> LoadState.Empty
            pageNum == 1 -> LoadState.RefreshSuccess(newList)
            else ->
                if (newList.isNullOrEmpty()) {
                    LoadState.LoadEnd(currentList)
                } else {
                    LoadState.LoadMoreSuccess(currentList + newList)
                }
        }

        // a finished list keeps the page number already stored in the state
        emitEvent(
            FundHistoryLoaded(
                loadState = newLoadState,
                newPageNum = if (newLoadState is LoadState.LoadEnd) null else pageNum
            )
        )
    }

    private fun onHistoryError(msg: String?, code: String?) {
        // formatErrorMessage builds text from code and msg, and FundHistoryFailed carries that
        // text as its error.
        emitEvent(FundHistoryFailed(formatErrorMessage(code, msg)))
    }

    private fun onStatisticsResult(statistics: CopyFundStatisticsBean?) {
        emitEvent(FundStatisticsLoaded(statistics))
    }

    private fun onStatisticsError(msg: String?, code: String?) {
        // A failed statistics request emits null, so the stored statistics are cleared rather than
        // kept from the previous load.
        emitEvent(FundStatisticsLoaded(null))
    }

    /**
     * The ?. calls skip a handle that is still null before the first load.
     */
    private fun cancelJobs() {
        historyJob?.cancel()
        statisticsJob?.cancel()
    }

    companion object
}
