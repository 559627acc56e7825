/*
 * Loads a portfolio's deal history one page at a time and publishes each result as a list state on
 * uiListLiveData. A refresh sets the shared page counter back to 1, and a load-more raises it;
 * both then run the same request. The reply handler reads page again to choose between first-page
 * states (Empty or RefreshSuccess) and later-page states (LoadEnd or LoadMoreSuccess). A
 * server-side failure and a thrown error both end in an Error state.
 */
package cn.com.torrovo.trade.st.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.trade.StTradeHistoryOrdersBean
import unnamed.ApiClient2
import unnamed.LoadState3 as ListUIState
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class StStrategyOrderHistoryViewModel : BaseViewModel() {
    /**
     * Written before each request is built and read again when the reply arrives, so each reply is
     * matched against the page number current at that moment.
     */
    var page = 1
    var uiListLiveData = MutableLiveData<ListUIState<StTradeHistoryOrdersBean.Data.ListOfPortfolioDeals>>()
    fun refreshHistoryListData(portfolioId: String?, isShowDialog : Boolean) {
        page = 1
        stTradeListDealHistoryByCollectData(portfolioId, isShowDialog)
    }
    fun loadMoreHistoryListData(portfolioId: String?) {
        // For example, after a refresh (page 1), one load-more asks for page 2 with 50 rows per
        // page.
        page += 1
        stTradeListDealHistoryByCollectData(portfolioId, false)
    }
    private fun stTradeListDealHistoryByCollectData(portfolioId: String?, isShowDialog: Boolean) {
        requestNet({
            val requestMap = hashMapOf(
                "accountId" to UserManager.getStAccountId(),
                "portfolioId" to StringUtils2.ifNull(portfolioId),
                "page" to page,
                "rowsPerPage" to 50
            )
            ApiClient2.getStHttpService().stTradeListDealHistoryByCollect(requestMap)
        }, { response ->
            hideLoading()
            if (response.isSuccess()) {
                val data = (response.data as? StTradeHistoryOrdersBean.Data)
                val historyList = data?.listOfPortfolioDeals
                // On page 1, no rows means there is nothing to show. On a later page, no rows
                // marks the end of the list.
                if (page <= 1) {
                    if (historyList.isNullOrEmpty()) {
                        uiListLiveData.postValue(ListUIState.Empty)
                    } else {
                        uiListLiveData.postValue(ListUIState.RefreshSuccess(historyList))
                    }
                } else {
                    if (historyList.isNullOrEmpty()) {
                        uiListLiveData.postValue(ListUIState.LoadEnd(historyList))
                    } else {
                        uiListLiveData.postValue(ListUIState.LoadMoreSuccess(historyList))
                    }
                }
            } else {
                // The server message is shown as a toast and is also carried in the Error state.
                ToastUtil.showToast(response.message())
                uiListLiveData.postValue(ListUIState.Error(response.message()))
            }
        },{
            uiListLiveData.postValue(ListUIState.Error())
        }, isShowDialog)
    }
}
