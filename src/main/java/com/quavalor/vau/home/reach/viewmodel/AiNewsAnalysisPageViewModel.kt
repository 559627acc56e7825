/*
 * Pages through AI news analysis items for one category using a server-supplied cursor. Each
 * result is posted to uiListLiveData as a ListUiState. initFirstPage seeds the cursor once from a
 * first page loaded elsewhere. After that, loadData either restarts with no cursor on refresh or
 * continues from the stored cursor. Before items are posted, each one gets its matching cached
 * share product attached. Any failure clears the cursor.
 */
package com.quavalor.vau.home.reach.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisItemBean
import unnamed.AppContainer
import unnamed.ListUiState
import unnamed.UserSession
import unnamed.ApiClient
import unnamed.requestNetDefaults

class AiNewsAnalysisPageViewModel : BaseViewModel() {
    /**
     * This is set only by the public loadData. The private overload reuses it for the request.
     */
    private var category: String? = null
    /**
     * This makes initFirstPage take effect once per view model instance.
     */
    private var isInitialized = false
    private var nextCursor: String?=null
    private val _uiListLiveData = MutableLiveData<ListUiState>()
    val uiListLiveData: LiveData<ListUiState> = _uiListLiveData

    /**
     * Returns the first cached product whose baseSymbol equals the name exactly and whose canShow
     * is true. A null or blank name returns null without reading the cache.
     */
    private fun findProduct(productName: String?): ShareProductData? {
        if (productName.isNullOrBlank()) return null
        return AppContainer.holder.container().cache().shareProducts()
            .firstOrNull { it.baseSymbol == productName && it.canShow() }
    }


    /**
     * Items are changed in place. An item with no matching product keeps whatever productData it
     * already had.
     */
    fun fillSymbolData(items: List<AiNewsAnalysisItemBean>?) {
        if (!items.isNullOrEmpty()) {
            for (e in items) {
                val s = findProduct(e.product) ?: continue
                e.productData = s
            }
        }
    }

    /**
     * Later calls are ignored, even with a different cursor. When there are no further pages, it
     * posts NoMore(null), which marks the end without adding items.
     */
    fun initFirstPage(cursor: String?, hasMore: Boolean) {
        if (isInitialized) return
        isInitialized = true
        this.nextCursor = cursor
        if (!hasMore) _uiListLiveData.value = ListUiState.NoMore(null)
    }



    fun loadData(category: String?, isRefresh: Boolean) {
        this.category = category
        loadData(isRefresh)

    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            nextCursor = null
        }

        // Logged-out users send empty strings for the server id and login. The cursor is read when
        // the request block runs.
        requestNetDefaults(
            requestBlock = {
                ApiClient.tradeApi().listAiNewsAnalysis(
                    category,
                    if (UserSession.isLoggedIn()) UserSession.serverId() else "",
                    if (UserSession.isLoggedIn()) UserSession.login() else "",
                    nextCursor
                )
            },
            onSuccess = { result ->
                if (result.isSuccess()) {
                    val range = result.data()
                    val datas = range?.content
                    val hasMore = range?.hasMore == true
                    // The cursor is replaced before any state is posted. A response without
                    // nextCursor makes the next load request with no cursor.
                    nextCursor = range?.nextCursor

                    if (isRefresh) {
                        if (datas.isNullOrEmpty()) {
                            _uiListLiveData.value = ListUiState.Empty
                        } else {
                            fillSymbolData(datas)
                            _uiListLiveData.value = ListUiState.SuccessState(datas)
                        }
                        // A refresh with no further pages posts two values in a row, Success or
                        // Empty and then NoMore(null). An observer that is inactive at that moment
                        // only receives NoMore.
                        if (!hasMore) _uiListLiveData.value = ListUiState.NoMore(null)
                    } else {
                        // A load-more page with null content still posts HasMore or NoMore,
                        // carrying a null list.
                        fillSymbolData(datas)
                        if (hasMore) _uiListLiveData.value = ListUiState.HasMore(datas)
                        else _uiListLiveData.value = ListUiState.NoMore(datas)
                    }
                } else {
                    // After a failed page, a following non-refresh load sends no cursor.
                    nextCursor = null
                    _uiListLiveData.value = ListUiState.ErrorState()
                }

            },
            onError = {
                nextCursor = null
                _uiListLiveData.value = ListUiState.ErrorState()
            },
            ignoreEmpty = true
        )
    }

}
