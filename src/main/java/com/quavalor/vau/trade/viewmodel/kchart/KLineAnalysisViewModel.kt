/*
 * Loads a cursor-paged list of analysis items for one product, attaches matching product data to
 * each item and publishes list UI states through uiListLiveData. A refresh starts with no cursor.
 * Later loads send the cursor that the previous response returned, and an unsuccessful response or
 * a thrown error clears it.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisItemBean
import unnamed.AppContainer
import unnamed.ListUiState
import unnamed.UiStateLiveData
import unnamed.requestNetDefaults
import unnamed.tradeApi

/**
 * KChart 行情分析 ViewModel。
 */
class KLineAnalysisViewModel : BaseViewModel() {

    private var nameEn: String = ""
    private var nextCursor: String? = null

    private val _uiListLiveData = UiStateLiveData<ListUiState>()
    val uiListLiveData: LiveData<ListUiState> = _uiListLiveData

    /**
     * Stores nameEn before loading, so the private overload uses whichever product name was last
     * passed here.
     */
    fun loadData(nameEn: String, isRefresh: Boolean) {
        this.nameEn = nameEn
        loadData(isRefresh)
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            nextCursor = null
        }

        requestNetDefaults({
            tradeApi().listProductAnalysis(nameEn, nextCursor)
        }, { resp ->
            if (!resp.isSuccess) {
                nextCursor = null
                _uiListLiveData.setValue(ListUiState.ErrorState())
                return@requestNetDefaults
            }

            val page = resp.data()
            val contents = page?.getContent()
            val hasMore = page?.getHasMore() == true
            nextCursor = page?.getNextCursor()

            // On a refresh with no further page, Loaded(null) is set right after Success or Empty,
            // so an active observer sees two states in a row, and the second one carries no items.
            if (isRefresh) {
                if (!contents.isNullOrEmpty()) {
                    fillSymbolData(contents)
                    _uiListLiveData.setValue(ListUiState.SuccessState(contents))
                } else {
                    _uiListLiveData.setValue(ListUiState.Empty)
                }

                if (!hasMore) {
                    _uiListLiveData.setValue(ListUiState.Loaded(null))
                }
            } else {
                // An appended page publishes even when its contents are empty or null: Partial
                // when more pages remain, otherwise Loaded.
                fillSymbolData(contents)
                if (hasMore) {
                    _uiListLiveData.setValue(ListUiState.Partial(contents))
                } else {
                    _uiListLiveData.setValue(ListUiState.Loaded(contents))
                }
            }
        }, { throwable ->
            nextCursor = null
            _uiListLiveData.setValue(ListUiState.ErrorState())
        }, isComputeScope = true)
    }

    fun fillSymbolData(items: List<AiNewsAnalysisItemBean>?) {
        if (items.isNullOrEmpty()) return
        for (item in items) {
            val symbol = item.getProduct()
            // Items whose product symbol finds no visible match keep whatever product data they
            // already had.
            val product = findProduct(symbol) ?: continue
            item.setProductData(product)
        }
    }

    private fun findProduct(productName: String?): ShareProductData? {
        // Picks the first product whose base symbol equals the name and for which canShow returns
        // true.
        if (productName.isNullOrBlank()) return null
        return AppContainer.container().productManager().products().firstOrNull { item ->
            item.getBaseSymbol() == productName && item.canShow()
        }
    }
}
