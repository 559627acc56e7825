/*
 * Loads the user's watch-list symbols from one of two endpoints and rebuilds the shared optional
 * list in TradeDataManager from the loaded product groups. Each response's symbols are matched
 * against every group's enabled products, and a refresh event tells the adapter to redraw. When a
 * logged-in user's match count differs from the symbol count, the same request is repeated once.
 * requestNum decides whether that repeat happens and is shared by both loaders. A separate method
 * sends a product-click analytics event.
 */
package cn.com.torrovo.trade.fragment.deal

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareProductData
import org.json.JSONObject
import unnamed.ApiClient2
import unnamed.EQ
import unnamed.AnalyticsTracker2
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.requestNet

class DealItemViewModel : BaseViewModel() {

    /**
     * Plain flags held here for the owning screen; nothing in this class reads them.
     */
    var isViewCreated = false
    var isUIVisible = false

    val dataList = ArrayList<ShareProductData>()
    /**
     * Set to 1 for the first attempt and raised to 2 before the single repeat. Because both
     * loaders read it, once it passes 1 neither loader repeats again.
     */
    var requestNum = 1

    /**
     * 我的/默认自选列表API
     */
    fun accountProductMyApi() {
        requestNet(
            request = { hashMapOf("accountId" to UserManager.getAccountId()).let { ApiClient2.accountService().accountProductMy(it) } },
            onSuccess = {
                if (it.isSuccess()) {
                    val obj = it.getData() ?: arrayListOf()
                    // The list is cleared before the group check, so an empty product group list
                    // leaves the watch list empty with no final refresh event.
                    TradeDataManager.getOptionalList().clear()
                    // With no symbols and loaded groups, this event fires here and again at the
                    // end.
                    if (obj.isEmpty()) sendEvent(DataEvent("event_tag_refresh_optional_adapter", true))
                    if (TradeDataManager.getProductGroupList().isEmpty()) return@requestNet
                    EQ.b0(obj)
                    // The break leaves only the inner loop, so a symbol found in two groups is
                    // added once per group.
                    obj.forEach { objItem ->
                        TradeDataManager.getProductGroupList().forEach { shareSymbolGroupData ->
                            for (product in shareSymbolGroupData.getSymbolList() ?: arrayListOf()) {
                                if (product.getSymbol() == objItem && product.getEnable() != "0") {
                                    TradeDataManager.getOptionalList().add(product)
                                    break
                                }
                            }
                        }
                    }
                    if (UserManager.isLogin()) {
                        // Example: 5 symbols with one disabled or unknown give 4 matches, so a
                        // logged-in user triggers one repeat with requestNum 2.
                        if (TradeDataManager.getOptionalList().size != obj.size && requestNum == 1) {
                            requestNum++
                            accountProductMyApi()
                        }
                    }
                    // Sent even when a repeat has just been issued, so the partial list is shown
                    // until the repeat answers.
                    sendEvent(DataEvent("event_tag_refresh_optional_adapter", true))
                }
            }
        )
    }

    /**
     * 默认自选列表API
     */
    fun prodListApi() {
        // Unlike the account endpoint, the repeat here is marked with type "rematch". Logged-out
        // users send empty login and serverId.
        requestNet(
            request = { hashMapOf(
                "login" to (if (UserManager.isLogin()) UserManager.getLoginAccount() else ""),
                "serverId" to (if (UserManager.isLogin()) UserManager.getServerId() else ""),
                "type" to (if (requestNum == 1) "" else "rematch")
            ).let { ApiClient2.tradeService().prodList(it) } },
            onSuccess = {
                if (it.isSuccess()) {
                    val data = it.getData()
                    val obj = data?.obj ?: arrayListOf()
                    TradeDataManager.getOptionalList().clear()
                    if (obj.isEmpty()) sendEvent(DataEvent("event_tag_refresh_optional_adapter", true))
                    if (TradeDataManager.getProductGroupList().isEmpty()) return@requestNet
                    EQ.b0(obj)
                    obj.forEach { objItem ->
                        TradeDataManager.getProductGroupList().forEach {
                            // A group with a null symbol list is skipped rather than ending the
                            // search.
                            for (product in it.getSymbolList() ?: return@forEach) {
                                // Matches on the item's product code against the product symbol. A
                                // product whose enable flag is "0" is never added.
                                if (product.getSymbol() == objItem.getProdCode() && product.getEnable() != "0") {
                                    TradeDataManager.getOptionalList().add(product)
                                    break
                                }
                            }
                        }
                    }
                    if (UserManager.isLogin()) {
                        if (TradeDataManager.getOptionalList().size != obj.size && requestNum == 1) {
                            requestNum++
                            prodListApi()
                        }
                    }
                    sendEvent(DataEvent("event_tag_refresh_optional_adapter", true))
                }
            }
        )
    }

    //Trades-Product-Click
    fun sensorsTradesProductClick(
        symbolName: String,
        position: Int,
        buttonName: String,
    ) {
        val sensorsData = JSONObject()
        sensorsData.put("module_id", "")
        sensorsData.put("module_name", "")
        sensorsData.put("module_rank", "")
        sensorsData.put("symbol_id", symbolName)
        sensorsData.put("symbol_name", symbolName)
        // Rank is 1-based, so list position 0 is sent as 1. Symbol id and name both carry the same
        // value.
        sensorsData.put("symbol_rank", position + 1)
        sensorsData.put("button_name", buttonName)

        AnalyticsTracker2.track("App_TradesProduct_Click", sensorsData)
    }

}
