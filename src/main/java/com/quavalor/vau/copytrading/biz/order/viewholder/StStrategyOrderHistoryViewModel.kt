/*
 * Loads one portfolio's deal history for the current copy account a page at a time and reports it
 * to the UI as ViewState values. refreshHistoryListData resets page to 1, and
 * loadMoreHistoryListData raises it by one. Both go through a single private loader that asks for
 * 50 rows of that page. The shared page field decides whether a result becomes a first-page state
 * (Success or Empty) or a load-more state (LoadMoreSuccess or LoadMoreEmpty).
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.AccountManager
import unnamed.RequestLauncher
import unnamed.ToastUtil
import unnamed.ViewState
import unnamed.orEmpty
import unnamed.tradeApi
import androidx.lifecycle.MutableLiveData

/**
 * 收藏跟单（历史记录）
 */
class StStrategyOrderHistoryViewModel : BaseViewModel() {

    /** Ui层的监听 */
    var uiListLiveData = MutableLiveData<ViewState>()

    /**
     * One-based page number, changed only by the refresh and load-more methods just before each
     * request.
     */
    var page = 1

    /**
     * 历史成交列表
     */
    private fun stTradeListDealHistoryByCollectData(portfolioId: String?, isShowDialog: Boolean) {
        RequestLauncher.launch(viewModel = this, request = {
            tradeApi().listDealHistory(hashMapOf(
                "accountId" to AccountManager.current().copyAccount.accountId,
                "portfolioId" to orEmpty(portfolioId),
                "page" to page,
                "rowsPerPage" to 50
            ))
        }, onSuccess = { result ->
            hideLoading()
            if (!result.isSuccess()) {
                ToastUtil.show(result.message())
                // A failed response gives both a toast and an Error carrying its message, while
                // onError below posts an Error with no message.
                uiListLiveData.value = ViewState.Error(result.message())
            } else {
                val list = result.data?.listOfPortfolioDeals
                // Page 1 or below replaces the list, for example an empty first page gives Empty,
                // while page 3 with rows gives LoadMoreSuccess.
                if (page <= 1) {
                    if (list.isNullOrEmpty()) {
                        uiListLiveData.value = ViewState.Empty
                    } else {
                        uiListLiveData.value = ViewState.Success(list)
                    }
                } else {
                    if (list.isNullOrEmpty()) {
                        // LoadMoreEmpty is still handed the list, which here is null or empty.
                        uiListLiveData.value = ViewState.LoadMoreEmpty(list)
                    } else {
                        uiListLiveData.value = ViewState.LoadMoreSuccess(list)
                    }
                }
            }
        }, onError = {
            uiListLiveData.value = ViewState.Error()
        }, isShowDialog = isShowDialog)
    }

    /** 刷新历史列表数据 */
    fun refreshHistoryListData(portfolioId: String?, isShowDialog: Boolean) {
        page = 1
        stTradeListDealHistoryByCollectData(portfolioId, isShowDialog)
    }

    /**
     * 加载更多数据
     */
    fun loadMoreHistoryListData(portfolioId: String?) {
        // The page is raised before the request and stays raised whatever the request's outcome.
        page += 1
        stTradeListDealHistoryByCollectData(portfolioId, false)
    }

}
