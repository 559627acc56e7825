/*
 * Loads a portfolio's deal history in pages of 50 and publishes each result as a ListUiState.
 * refreshHistoryListData resets page to 1 and loadMoreHistoryListData advances it, and both then
 * call the shared request method. Its success handler uses page to choose between replacing the
 * list and appending to it, and any error emits ErrorState.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.EventFlow
import unnamed.FlowBuilders
import unnamed.FlowFactory
import unnamed.ListUiState
import unnamed.NetRequestHelper
import unnamed.StringUtils
import unnamed.UserSession

class StStrategyOrderHistoryKmpViewModel : BaseViewModel() {
    /**
     * replay = 1 keeps the latest state, so a collector that subscribes after the response arrives
     * still receives it.
     */
    private val _uiListKmpFlow = FlowFactory.mutableEventFlow<ListUiState>(replay = 1)
    val uiListKmpFlow: EventFlow<ListUiState> = FlowBuilders.asEventFlow(_uiListKmpFlow)

    /**
     * The success callback reads page when the response arrives, so the value it sees comes from
     * the most recent refresh or load-more call.
     */
    var page = 1

    private fun emitUiList(listUiState: ListUiState) {
        _uiListKmpFlow.tryEmit(listUiState)
    }

    private fun stTradeListDealHistoryByCollectData(portfolioId: String?, isShowDialog: Boolean) {
        val params = mapOf(
            "accountId" to StringUtils.nonEmptyStringOrDefault(UserSession.instance.copyAccount.accountId),
            "portfolioId" to StringUtils.nonEmptyStringOrDefault(portfolioId),
            "page" to page.toString(),
            "rowsPerPage" to "50"
        )
        NetRequestHelper.runSuspendRequest(
            viewModel = this,
            isShowDialog = isShowDialog,
            request = { NetRequestHelper.getHttpService().getDealsHistoryPage(params) },
            onSuccess = { result, response ->
                val data = response?.listOfPortfolioDeals
                if (page <= 1) {
                    if (data.isNullOrEmpty()) {
                        emitUiList(ListUiState.Empty)
                    } else {
                        emitUiList(ListUiState.SuccessState(data))
                    }
                } else {
                    if (data.isNullOrEmpty()) {
                        emitUiList(ListUiState.AppendEmpty(data))
                    } else {
                        emitUiList(ListUiState.Append(data))
                    }
                }
            },
            onError = { message, code, result, res ->
                emitUiList(ListUiState.ErrorState())
            }
        )
    }

    fun refreshHistoryListData(portfolioId: String?, isShowDialog: Boolean) {
        page = 1
        stTradeListDealHistoryByCollectData(portfolioId, isShowDialog)
    }

    fun loadMoreHistoryListData(portfolioId: String?) {
        page += 1
        stTradeListDealHistoryByCollectData(portfolioId, false)
    }

}
