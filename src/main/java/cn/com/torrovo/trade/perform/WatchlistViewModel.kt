/*
 * Rebuilds the shared watchlist in TradeDataManager.optionalProducts from the symbols the server
 * returns. requestWatchlist picks the account-based endpoint for logged-in new users and the
 * product-list endpoint otherwise. Each path clears optionalProducts and then, for each returned
 * symbol, scans every product group and adds a matching product. If a logged-in user's match count
 * differs from the returned list size while requestNum is 1, it bumps requestNum and requests once
 * more. Otherwise it posts "optional_product_list_update" on EventBus. Both paths share
 * requestNum.
 */
package cn.com.torrovo.trade.perform

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.ApiClient2
import org.greenrobot.eventbus.EventBus
import unnamed.ListUtils
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.request

class WatchlistViewModel : BaseViewModel(){
    private fun accountProductMyApi(){
        request(
            apiCall = {
                val params = hashMapOf("accountId" to UserManager.accountId)
                ApiClient2.tradeApi.accountProductMy(params)
            },
            onSuccess = { response ->
                if(!response.isSuccess) {
                    // A failed response returns before the clear, so the previous watchlist stays
                    // as it was.
                    return@request
                }
                val list = response.data as List<String>? ?: mutableListOf()
                TradeDataManager.optionalProducts.clear()

                if(TradeDataManager.productGroups.isEmpty()) {
                    // The clear has already run, so with no product groups the watchlist is left
                    // empty and no update event is posted.
                    return@request
                }
                ListUtils.distinct(list)
                for(symbol in list) {
                    // break only leaves the inner loop, so a symbol in two groups adds two
                    // products. For example, 3 symbols with one in two groups gives 4 products
                    // against 3, which triggers the retry.
                    for(group in TradeDataManager.productGroups) {
                        val symbolList = group.symbolList ?: mutableListOf()
                        if(symbolList.isEmpty()) {
                            continue
                        }
                        for(data in symbolList) {
                            // This path only accepts products whose enable value is "2".
                            if(data.symbol == symbol && data.enable == "2") {
                                TradeDataManager.optionalProducts.add(data)
                                break
                            }
                        }
                    }
                }
                // 匹配数量不一致时重新请求一次
                if(UserManager.isLogin() && TradeDataManager.optionalProducts.size != list.size && requestNum == 1) {
                    // requestNum goes from 1 to 2, so the recursive call cannot retry again and
                    // ends by posting the update event.
                    requestNum ++
                    accountProductMyApi()
                }else {
                    EventBus.getDefault().post("optional_product_list_update")
                }
            }
        )
    }
    /**
     * Once this reaches 2, prodListApi sends type "rematch", and neither method retries again for
     * this instance.
     */
    var requestNum = 1
    private fun prodListApi() {
        request(
            apiCall = {
                ApiClient2.apiService.prodList(hashMapOf(
                    "login" to (if (UserManager.isLogin()) UserManager.account else ""),
                    "serverId" to (if (UserManager.isLogin()) UserManager.serverId else ""),
                    "type" to if (requestNum != 1) "rematch" else ""
                ))
            },
            onSuccess = { response ->
                if(!response.isSuccess) {
                    return@request
                }
                val data = response.data
                val list = data?.obj ?: mutableListOf()
                TradeDataManager.optionalProducts.clear()

                if(TradeDataManager.productGroups.isEmpty()) {
                    return@request
                }
                ListUtils.distinct(list)
                for(optional in list) {
                    for(group in TradeDataManager.productGroups) {
                        // Groups with a null symbolList are skipped. An empty list simply adds
                        // nothing.
                        val symbolList = group.symbolList ?: continue
                        for(data in symbolList) {
                            // Matches on prodCode and accepts any enable value except "0".
                            if(data.symbol == optional.prodCode && data.enable != "0") {
                                TradeDataManager.optionalProducts.add(data)
                                break
                            }
                        }
                    }
                }
                // 匹配数量不一致时重新请求一次
                if(UserManager.isLogin() && TradeDataManager.optionalProducts.size != list.size && requestNum == 1) {
                    requestNum ++
                    prodListApi()
                }else {
                    EventBus.getDefault().post("optional_product_list_update")
                }
            }
        )
    }

    /**
     * Logged-out users go to prodListApi, which sends empty login and serverId.
     */
    fun requestWatchlist() {
        if(UserManager.isNewUser() && UserManager.isLogin()) {
            accountProductMyApi()
        }else {
            prodListApi()
        }
    }
}
