/*
 * Adds a batch of products to the watchlist and records click analytics for home and markets
 * screens. addCfdToWatchList sends every product in one Add request from the IO dispatcher. It
 * posts loading state through the update's callback and shows a success toast on the main thread.
 * On failure nothing is shown. The data center is looked up once when the view model is created
 * and reused by each call.
 */
package com.quavalor.vau.trade.viewmodel.watchlist

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.SensorsTracker
import unnamed.ToastHelper2
import unnamed.WatchListAction

class MyWatchListViewModel : BaseViewModel() {

    companion object {
        const val SUCCESS = "SUCCESS"
        const val ERROR_1 = "ERROR"
        const val POP = "POP"
        const val NODATA = "NODATA"
    }

    /**
     * Resolved at construction, so every batch add goes through the same instance.
     */
    private val cfdDataCenter = AppContainer.getInstance().getCfdDataCenter()

    fun addCfdToWatchList(addList: ArrayList<ShareProductData>) {
        viewModelScope.launch(Dispatchers.IO) {
            val isSuccess =
                cfdDataCenter.updateWatchList(
                    action = WatchListAction.Add,
                    products = addList,
                ) {
                    // Posted because the callback runs on the IO dispatcher.
                    loadingChange.loadingState.postValue(it)
                }
            if (isSuccess) {
                withContext(Dispatchers.Main) {
                    ToastHelper2.showText(
                        getString(R.string.old_added_to_watchlist),
                        icon = drawable.ic_inset_success,
                    )
                }
            }
        }
    }

    fun sensorsHomepageWatchlistAddClick(symbols: String) {
        SensorsTracker.trackWithProperties(
            "Homepage_Watchlist_AddClick",
            JSONObject().apply {
                put("current_page_name", "Home")
                // The string is sent as given, so the caller decides how several symbols are
                // joined.
                put("symbol_name", symbols)
            },
        )
    }

    fun sensorsMarketsFilterClick() {
        // This event carries no properties.
        SensorsTracker.trackWithProperties("Markets_Filter_Click")
    }
}
