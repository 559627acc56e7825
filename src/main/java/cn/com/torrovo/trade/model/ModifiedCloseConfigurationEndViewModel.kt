/*
 * Builds the list of open orders that match a saved close configuration and sends them to a
 * batch-close endpoint. On its first read, filterSymbols keeps each order from
 * TradeDataManager.orderList() whose symbol is in configOrders() and whose direction and profit
 * sign pass the configured filters. It sorts the kept orders by symbol, wraps each as a selected
 * bean and adds each order to CloseConfigSelection.selectedOrders(). tradeOrdersBatchCloseV2 then
 * sends whatever selectedOrders() holds at call time, and reports a successful response through
 * batchCloseLiveData.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.data.init.ShareOrderData
import com.quavalor.vau.trade.bean.CloseConfigSymbolBean
import com.quavalor.vau.common.util.GsonUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.CloseConfigSelection
import unnamed.ListUtils
import unnamed.MapUtils
import unnamed.OrderCmdUtils
import unnamed.PairUtils
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData

class ModifiedCloseConfigurationEndViewModel : BaseViewModel() {

    /**
     * Computed once because of lazy, so orders are added to selectedOrders() only on the first
     * read, and later order changes are not reflected.
     */
    val filterSymbols by lazy {
        ListUtils.sortWith(
            TradeDataManager.orderList().filter {
                // All three filters must pass, and an empty configOrders() makes the list empty.
                isInConfig(it) && checkOrderType(it) && checkConfigProfit(it)
            }, SymbolSortComparator()
        ).map {
            CloseConfigSymbolBean().apply { selected = true; shareOrderData = it }
        }.also { bean ->
            bean.forEach {
                CloseConfigSelection.selectedOrders().add(it.shareOrderData)
            }
        }
    }

    /**
     * Config 3 accepts every order; otherwise bit 1 picks the sign, e.g. 1 keeps profit > 0 and 2
     * keeps profit < 0, so zero profit is kept only by 3.
     */
    private fun checkConfigProfit(shareOrderData: ShareOrderData): Boolean {
        return when (CloseConfigSelection.profitConfig()) {
            3 -> true
            else -> {
                // Infix `and` binds tighter than `==`, so this tests whether the lowest bit of the
                // config is set.
                if (1 == CloseConfigSelection.profitConfig() and 1) {
                    shareOrderData.profit > 0.0
                } else {
                    shareOrderData.profit < 0.0
                }
            }
        }
    }

    /**
     * Same scheme as the profit check: 3 keeps all orders, an odd value keeps buy commands, and an
     * even value keeps every non-buy command.
     */
    private fun checkOrderType(shareOrderData: ShareOrderData): Boolean {
        return when (CloseConfigSelection.orderTypeConfig()) {
            3 -> true
            else ->
                if (CloseConfigSelection.orderTypeConfig() and 1 == 1) {
                    OrderCmdUtils.isBuyCmd(shareOrderData.cmd)
                } else {
                    !OrderCmdUtils.isBuyCmd(shareOrderData.cmd)
                }
        }
    }

    fun tradeOrdersBatchCloseV2() {
        ApiRequest.requestNet(this, {
            // Copy-trading logins close by portfolio and position ids; other logins close by a
            // nested order list.
            if (UserManager.isStLogin()) {
                ApiClient2.stService().positionBatchClose(
                    GsonUtil.toJson(
                        MapUtils.of(
                            PairUtils.of("portfolioId", UserManager.stPortfolioId()),
                            PairUtils.of("positionIds", getSelectedOrderIdList())
                        )
                    ).toRequestBody("application/json".toMediaTypeOrNull())
                )
            } else {
                // The "data" property holds the map serialized as a JSON string, not as a nested
                // object, so the body is JSON inside a string.
                ApiClient2.tradingService().tradeOrdersBatchCloseV2(JsonObject().apply {
                    addProperty(
                        "data", GsonUtil.toJson(
                            MapUtils.mutableOf(
                                PairUtils.of("token", UserManager.tradeToken()),
                                PairUtils.of("login", UserManager.login()),
                                PairUtils.of("serverId", UserManager.serverId()),
                                PairUtils.of("orders", getSelectedOrders())
                            )
                        )
                    )
                }.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            }
        }, {
            // Failures only show the server message; only successful responses reach
            // batchCloseLiveData.
            if (it.isSuccess) {
                batchCloseLiveData.p(it)
            } else {
                ToastUtil.show(it.message())
            }
        }, showLoading = true)
    }

    private fun getSelectedOrderIdList(): ArrayList<String> {
        // A null stOrder becomes an empty string, so the id list has one entry per selected order.
        return ArrayList<String>().also {
            CloseConfigSelection.selectedOrders().forEach { data ->
                it.add(data.stOrder ?: "")
            }
        }
    }

    private fun getSelectedOrders(): ArrayList<Map<String, String?>> {
        return ArrayList<Map<String, String?>>().also {
            // Each entry sends closePrice under the "price" key together with symbol and order
            // number.
            CloseConfigSelection.selectedOrders().forEach { data ->
                it.add(
                    MapUtils.mutableOf(
                        PairUtils.of("symbol", data.symbol),
                        PairUtils.of("price", data.closePrice),
                        PairUtils.of("order", data.order)
                    )
                )
            }
        }
    }

    private fun isInConfig(shareOrderData: ShareOrderData): Boolean {
        // Linear scan that returns on the first symbol match, so it costs O(configOrders) per
        // order.
        CloseConfigSelection.configOrders().forEach {
            if (it.symbol == shareOrderData.symbol) {
                return true
            }
        }
        return false
    }

    val batchCloseLiveData by lazy { MutableLiveData<ApiResponse>() }
}
