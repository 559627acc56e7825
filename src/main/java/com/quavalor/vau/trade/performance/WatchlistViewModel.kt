/*
 * Loads the user's watchlist from the server and rebuilds MarketDataStore.optionalProductList by
 * matching each returned symbol against enabled products in productGroupList. requestWatchlist
 * starts the request. If a logged-in user's match count falls short on the first try,
 * saProdListApi calls itself once more with type rematch, and after that the update event is
 * posted.
 */
package com.quavalor.vau.trade.performance

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.OptionalObj2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.EventDispatcher
import unnamed.MarketDataStore
import unnamed.UserInfoHolder
import unnamed.launchRequest

class WatchlistViewModel : BaseViewModel() {

    /**
     * 1 marks the first request. The retry raises it to 2, which stops any further retries.
     */
    var requestNum = 1

    private fun saProdListApi() {
        val jsonObject = JsonObject()
        // Logged-out users send a blank account.
        jsonObject.addProperty("account", if (UserInfoHolder.isLoggedIn()) UserInfoHolder.getAccountId() else "")
        jsonObject.addProperty("type", if (requestNum == 1) "" else "rematch")
        val requestBody = jsonObject.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        launchRequest({ ApiClient.getApiService().fetchOptionalProducts(requestBody) }, {
            // A failed response keeps the existing list and posts no event.
            if (!it.isSuccess) {
                return@launchRequest
            }
            // Stays empty unless data.isPopular is exactly false, so a null or popular response
            // matches nothing.
            var infoList: List<OptionalObj2> = mutableListOf()
            if (it.data?.isPopular == false)
                infoList = it.data?.products ?: infoList
            // The old list is cleared before the early return, so an empty productGroupList leaves
            // the watchlist empty and posts no event.
            MarketDataStore.optionalProductList().clear()
            if (MarketDataStore.productGroupList().isEmpty())
                return@launchRequest
            infoList.e0()
            infoList.forEach { configInfo ->
                MarketDataStore.productGroupList().forEach { groupBean ->
                    val prodList = groupBean.symbolList ?: return@forEach
                    // break stops at the first enabled match within one group. A symbol found in
                    // two groups is added twice, so the count can exceed infoList.size.
                    for (prodBean in prodList) {
                        if (prodBean.symbol == configInfo.symbol && prodBean.enable != "0") {
                            MarketDataStore.optionalProductList().add(prodBean)
                            break
                        }
                    }
                }
            }
            // Retry once with "rematch" when not every returned product could be matched
            if (UserInfoHolder.isLoggedIn() && MarketDataStore.optionalProductList().size != infoList.size && requestNum == 1) {
                // Example: 3 symbols are returned and 2 match on the first try, so requestNum
                // becomes 2 and a rematch request is sent. That second result posts the event
                // whatever the counts are.
                requestNum++
                saProdListApi()
            } else {
                EventDispatcher.getInstance().post("change_product_optional_product_list_update")
            }
        })
    }

    fun requestWatchlist() {
        saProdListApi()
    }
}
