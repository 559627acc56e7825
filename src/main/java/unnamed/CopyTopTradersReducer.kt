/*
 * Reduces account actions into per-category top trader state and starts the network loads behind
 * them. A Load action starts a request and marks the category as Loading unless loaded data is
 * already cached. The request callbacks dispatch TopTradersLoaded or TopTradersFailed back through
 * process, which writes the outcome into the map under the same category key. The jobs map is
 * shared between refreshTopTraders and ResetAll, which cancels all jobs and returns a fresh state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CopyTopTradersReducer(scope: CoroutineScope) :
    CopyStrategyBaseProcessor<CopyTopTradersState, AccountAction>(
        tag = "CopyTopTraders",
        initialState = CopyTopTradersState(),
        externalScope = scope
    ) {
    /**
     * Holds at most one request job per trading category. A new refresh for a category cancels
     * that category's earlier job first.
     */
    private val jobs = mutableMapOf<String, Job>()
    override suspend fun process(
        state: CopyTopTradersState,
        action: AccountAction
    ): CopyTopTradersState {
        return when (action) {
            is AccountAction.Load -> {
                // The request starts before the state update, and its result only arrives later as
                // a dispatched action. Cached loaded data stays visible meanwhile instead of
                // flashing back to Loading.
                refreshTopTraders(action.accountId, action.tradingCategory)
                val cached = state.topTradersByCategory[action.tradingCategory]
                val existing = cached?.takeIf { it.isLoaded }?.data()
                    ?: LoadState.Loading
                state.copy(
                    tradingCategory = action.tradingCategory,
                    topTradersByCategory = state.topTradersByCategory.plus(action.tradingCategory to existing)
                )
            }

            is TopTradersLoaded -> {
                state.copy(topTradersByCategory = state.topTradersByCategory.plus(action.key to action.value))
            }

            is TopTradersFailed -> {
                // A failure for a category with no entry yet starts from Loading before the error
                // message is attached.
                val existing = state.topTradersByCategory[action.key] ?: LoadState.Loading
                val updated = existing.withError(action.message)
                state.copy(topTradersByCategory = state.topTradersByCategory.plus(action.key to updated))
            }

            AccountAction.ResetAll -> {
                jobs.values.forEach { it.cancel() }
                jobs.clear()
                CopyTopTradersState()
            }
        }
    }

    fun refreshTopTraders(accountId: String, tradingCategory: String) {
        jobs[tradingCategory]?.cancel()
        // A null or empty trader list becomes LoadState.Empty rather than Success, and a null or
        // empty error message becomes "request failed".
        jobs[tradingCategory] = launchRequest(
            request = {
                copyTradingService().getSpDiscoverList(accountId, 5, tradingCategory)
            },
            onSuccess = { _, data ->
                val topTraders = data?.topTraders
                dispatch(
                    TopTradersLoaded(
                        tradingCategory,
                        if (!topTraders.isNullOrEmpty()) LoadState.Success(topTraders) else LoadState.Empty
                    )
                )
            },
            onError = { message, _, _, _ ->
                dispatch(TopTradersFailed(tradingCategory, (message ?: "").ifEmpty { "request failed" }))
            },
            tag = "CopyTopTraders"
        )
    }

    companion object
}
