/*
 * Loads, filters, cancels and modifies pending orders for the signed-in account, choosing one of
 * two backends on each call from UserManager.isStAccount(). A load fills originOrderList with the
 * full server list and orderList with either that same list or only the entries whose symbol
 * equals productName. It then posts a timestamp to pendingOrderListLiveData, and observers read
 * orderList themselves. Cancel and modify report through the other observable values: a successful
 * cancel reloads the list, and a successful modify posts an EventBus event. isDataLoading guards
 * only the two load paths against overlapping requests.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ApiClient2
import unnamed.ApiRequest
import org.greenrobot.eventbus.EventBus
import unnamed.ObservableValue
import unnamed.ToastUtil
import unnamed.TradeLogger
import unnamed.UserManager
import unnamed.ifNull

class PendingOrderViewModel : BaseViewModel() {

    //当前产品
    var productName: String = ""

    //是否只看该产品
    var isHideOthers = false

    //请求数据是否完成，避免连续多次请求
    var isDataLoading = false

    //当前的orderData
    var orderData: ShareOrderData? = null

    //全量的pending order list
    private var originOrderList: CopyOnWriteArrayList<ShareOrderData> = CopyOnWriteArrayList()

    //当前显示的pending order list
    var orderList: CopyOnWriteArrayList<ShareOrderData> = CopyOnWriteArrayList()

    //得到订单数据
    val pendingOrderListLiveData = ObservableValue<Any?>()

    //撤销订单返回
    val pendingOrderCancelLiveData = ObservableValue<Any?>()

    //修改订单返回
    val updatePendingOrderSuccessLiveData by lazy {
        ObservableValue<Any?>()
    }

    //修改单子 返回提示弹窗
    val hintDataDialogLiveData by lazy {
        ObservableValue<Any?>()
    }

    //token失效
    val tokenErrorLiveData by lazy {
        ObservableValue<Any?>()
    }

    //按账户类型选择接口
    fun getPendingOrderList() {
        // Both load paths share isDataLoading, so a call made while either load is running returns
        // at once.
        if (!UserManager.isStAccount()) {
            tradeOrderPendingList()
        } else {
            stTradeListOrderV2()
        }
    }

    private fun stTradeListOrderV2() {
        // The flag is reset in both the result callback and the error callback; a call that
        // arrives meanwhile is dropped, not queued.
        if (isDataLoading) {
            return
        }
        isDataLoading = true
        val startTime = System.currentTimeMillis()
        TradeLogger.logRequest("pending order", startTime)
        ApiRequest.requestNet(this, {
            ApiClient2.stTradingService().stTradeListOrder("LIMIT", UserManager.portfolioId())
        }, {
            isDataLoading = false
            if ("200" == it?.code) {
                // Both lists are cleared and refilled in place rather than replaced, so any holder
                // of the orderList reference sees the new contents.
                originOrderList.clear()
                orderList.clear()
                originOrderList.addAll(it?.data?.positionList ?: mutableListOf())
                // With productName "EURUSD" and a server list of EURUSD, GBPUSD, EURUSD, orderList
                // gets the two EURUSD entries while originOrderList keeps all three for a later
                // hideOtherSymbol().
                if (isHideOthers)
                    orderList.addAll((it.data?.positionList ?: mutableListOf()).filter {
                        return@filter it.symbol == productName
                    })
                else orderList.addAll(it?.data?.positionList ?: mutableListOf())
                // The posted value is only the current time; it tells observers to re-read
                // orderList and carries no data.
                this@PendingOrderViewModel.pendingOrderListLiveData.post(System.currentTimeMillis())
                // Builds "#11,#12," for orders 11 and 12, and the substring below drops the
                // trailing comma to log "order:#11,#12"; with no orders it logs "order:".
                val sb = StringBuilder()
                for (o in orderList) {
                    sb.append("#${o.stOrder},")
                }
                val s = sb.toString()
                TradeLogger.logSuccess("order:${s.substring(0, if (s.isNotEmpty()) s.length - 1 else s.length)}", "pending order", startTime)
            } else {
                TradeLogger.logFailure(it?.code ?: "-1", "pending order", startTime)
                ToastUtil.showToast(it?.msg.ifNull())
                // On a failing code the lists keep their previous contents, but observers are
                // still notified so they can finish their refresh.
                pendingOrderListLiveData.post(System.currentTimeMillis())
            }
        }, {
            TradeLogger.logFailure("-1", "pending order", startTime)
            isDataLoading = false
            pendingOrderListLiveData.post(System.currentTimeMillis())
        })
    }

    private fun tradeOrderPendingList() {
        if (isDataLoading) {
            return
        }
        isDataLoading = true
        val startTime = System.currentTimeMillis()
        TradeLogger.logRequest("check pending order", startTime)
        // The map is serialized to a JSON string and nested as the value of a single "data"
        // property, giving a body of the form {"data":"{...}"} rather than a flat object.
        val reqeustBodyMap = hashMapOf<String, Any>()
        reqeustBodyMap["serverId"] = UserManager.serverId()
        reqeustBodyMap["type"] = "0"
        reqeustBodyMap["login"] = UserManager.loginAccount()
        reqeustBodyMap["token"] = UserManager.loginToken()
        val data = JsonObject().apply {
            addProperty("data", Gson().toJson(reqeustBodyMap))
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.requestNet(this, {
            ApiClient2.tradingService().tradeOrderPendingList(data)
        }, {
            isDataLoading = false
            // This code is logged and posted without a toast and leaves both lists untouched.
            if (it?.code == "10100027") {
                TradeLogger.logFailure("${it.code}", "check pending order", startTime)
                pendingOrderListLiveData.post(System.currentTimeMillis())
            } else {
                if ("200" == it?.code) {
                    orderList.clear()
                    originOrderList.clear()
                    originOrderList.addAll(it.obj ?: mutableListOf())
                    if (isHideOthers)
                        orderList.addAll((it.obj ?: mutableListOf()).filter {
                            return@filter it.symbol == productName
                        })
                    else orderList.addAll(it.obj ?: mutableListOf())
                    pendingOrderListLiveData.post(System.currentTimeMillis())
                    val sb = StringBuilder()
                    for (o in orderList) {
                        sb.append("#${o.order},")
                    }
                    val s = sb.toString()
                    TradeLogger.logSuccess("order:${s.substring(0, if (s.isNotEmpty()) s.length - 1 else s.length)}", "check pending order", startTime)
                } else {
                    TradeLogger.logFailure(it?.code ?: "-1", "check pending order", startTime)
                    ToastUtil.showToast(it?.info.ifNull())
                    pendingOrderListLiveData.post(System.currentTimeMillis())
                }
            }
        }, {
            TradeLogger.logFailure("-1", "check pending order", startTime)
            isDataLoading = false
            pendingOrderListLiveData.post(System.currentTimeMillis())
        })
    }

    //当前产品隐藏其他产品的订单
    fun hideOtherSymbol() {
        // Rebuilds orderList from the cached full list without a request; callers set isHideOthers
        // and productName first, and nothing is posted, so the caller refreshes its own view.
        orderList.clear()
        if (isHideOthers)
            orderList.addAll(originOrderList.filter {
                return@filter it.symbol == productName
            })
        else orderList.addAll(originOrderList)
    }

    /**
     * position indexes orderList, the displayed and possibly filtered list, not originOrderList.
     */
    fun pendingOrderCancel(position: Int) {
        if (!UserManager.isStAccount()) {
            tradeOrdersCancel(position)
        } else {
            stTradePositionCancel(position)
        }
    }

    private fun stTradePositionCancel(position: Int) {
        val data = JsonObject().apply {
            addProperty("portfolioId", UserManager.portfolioId())
            // If position is outside orderList, orderId is sent as an empty string.
            addProperty("orderId", orderList.getOrNull(position)?.stOrder ?: "")
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.requestNet(this, {
            ApiClient2.stTradingService().stTradePositionCancel(data)
        }, {
            if ("200" == it?.code) {
                pendingOrderCancelLiveData.post("200")
                // The reload after a cancel is skipped if a load is already in progress, because
                // of the isDataLoading guard.
                getPendingOrderList()
            } else {
                ToastUtil.showToast(it?.msg)
            }
        }, iShowLoading = true)
    }

    private fun tradeOrdersCancel(position: Int) {
        val gson = Gson()
        // An out-of-range position ends the call before any request is built.
        val item = orderList.getOrNull(position) ?: return
        val reqeustBodyMap = hashMapOf<String, Any>()
        reqeustBodyMap["login"] = UserManager.loginAccount()
        reqeustBodyMap["order"] = item.order ?: ""
        reqeustBodyMap["token"] = UserManager.loginToken()
        reqeustBodyMap["symbol"] = item.symbol ?: ""
        reqeustBodyMap["cmd"] = item.cmd
        reqeustBodyMap["serverId"] = UserManager.serverId()

        val data = JsonObject().apply {
            addProperty("data", gson.toJson(reqeustBodyMap))
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.requestNet(this, {
            ApiClient2.tradingService().tradeOrdersCancel(data)
        }, {
            // The server's info text is posted into the same observable that otherwise receives
            // "200", so observers must tell the literal "200" apart from any other string.
            if (it?.code == "10100051") {
                pendingOrderCancelLiveData.post(it.info)
            } else {
                if ("200" == it?.code) {
                    pendingOrderCancelLiveData.post("200")
                    getPendingOrderList()
                } else {
                    ToastUtil.showToast(it?.info.ifNull())
                }
            }
        }, iShowLoading = true)
    }

    /**
     * jsonObject is sent unchanged as the request body, so the caller builds the fields each
     * backend expects.
     */
    fun tradeModifyOrder(jsonObject: JsonObject) {
        if (!UserManager.isStAccount()) {
            tradeOrdersUpdate(jsonObject)
        } else {
            tradeOrderUpdate(jsonObject)
        }
    }

    private fun tradeOrderUpdate(jsonObject: JsonObject) {
        val data = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.requestNet(this, {
            ApiClient2.stTradingService().stTradeOrderUpdate(data)
        }, {
            if ("200" == it.code) {
                updatePendingOrderSuccessLiveData.post(it.info)
                // A successful modify does not reload the list here; it posts a plain string event
                // on the default EventBus instead.
                EventBus.getDefault().post("change_of_pending_order")
            } else {
                ToastUtil.showToast(it.msg)
            }
        }, iShowLoading = true)
    }

    private fun tradeOrdersUpdate(jsonObject: JsonObject) {
        val data = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val startTime = System.currentTimeMillis()
        ApiRequest.requestNet(this, {
            ApiClient2.tradingService().tradeOrdersUpdate(data)
        }, {
            // Codes are checked in order: 10100051 goes to tokenErrorLiveData, 10500173 to
            // hintDataDialogLiveData, 200 to the success value plus the EventBus event, and any
            // other code to a toast. Each log entry renders jsonObject.get("order") directly, so
            // an order of 123 logs as "#123".
            if (it.code == "10100051") {
                TradeLogger.logError("modify order:#${jsonObject.get("order")}", it.code.toString(), "modify", startTime)
                tokenErrorLiveData.post(it.info)
            } else {
                if (it.code == "10500173") {
                    TradeLogger.logError("modify order:#${jsonObject.get("order")}", it.code.toString(), "modify", startTime)
                    hintDataDialogLiveData.post(it.info)
                } else {
                    if ("200" == it.code) {
                        TradeLogger.logSuccess("modify order:#${jsonObject.get("order")}", "modify", startTime)
                        updatePendingOrderSuccessLiveData.post(it.info)
                        EventBus.getDefault().post("change_of_pending_order")
                    } else {
                        TradeLogger.logError("modify order:#${jsonObject.get("order")}", it.code.toString(), "modify", startTime)
                        ToastUtil.showToast(it.info)
                    }
                }
            }
        }, {
            // A request error is only logged; no observable value is posted and no toast is shown.
            TradeLogger.logError("modify order:#${jsonObject.get("order")}", "-1", "modify", startTime)
        }, iShowLoading = true)
    }

}
