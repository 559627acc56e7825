/*
 * Selects open positions to close in bulk from the shared CloseConfig settings, then sends one
 * batch-close request for the chosen orders. On first access, filterSymbols keeps the positions
 * whose symbol appears in configOrders and whose direction and profit sign match the configured
 * modes. It sorts them by symbol, marks each one selected and appends it to
 * CloseConfig.selectedOrders. tradeOrdersBatchCloseV2 reads selectedOrders to build the request
 * body, logs the start and result through TradeEventLogger, and posts a successful response to
 * batchCloseLiveData. filterSymbols must therefore be read before the close is sent.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.trade.bean.BatchCloseBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.trade.bean.CloseConfigSymbolBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.AppContainer
import unnamed.CloseConfig
import unnamed.OrderTypeUtil
import unnamed.RateFormatHelper
import unnamed.SensorsTracker
import unnamed.ThemeUtils
import unnamed.TradeEventLogger
import unnamed.TradingModeHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

class ModifiedCloseConfigurationEndViewModel : BaseViewModel() {

    /**
     * Set only when the response reports success; a failure shows a message instead.
     */
    val batchCloseLiveData by lazy { MutableLiveData<Any>() }

    /**
     * Mode 3 passes all positions, an odd mode such as 1 keeps profit above 0.0, and any other
     * mode such as 2 keeps profit below 0.0, so a position at exactly 0.0 passes only under mode
     * 3.
     */
    private fun checkConfigProfit(data: PositionOrderData): Boolean {
        return CloseConfig.run {
            when {
                profitMode == 3 -> true
                // The infix and binds tighter than ==, so this reads 1 == (profitMode and 1).
                1 == profitMode and 1 -> data.profit > 0.0
                else -> data.profit < 0.0
            }
        }
    }

    /**
     * Same bit scheme as the profit check, applied to buy versus non-buy order types.
     */
    private fun checkOrderType(data: PositionOrderData): Boolean {
        return CloseConfig.run {
            when {
                orderTypeMode == 3 -> true
                orderTypeMode and 1 == 1 -> OrderTypeUtil.isBuyOrderType(data.orderType)
                else -> !OrderTypeUtil.isBuyOrderType(data.orderType)
            }
        }
    }

    /**
     * One map per selectedOrders entry, in list order, with the safeRate-formatted close price and
     * the order id as positionId; an empty selection gives an empty list.
     */
    private fun getParamOrders2(): ArrayList<Map<String, String>> {
        return CloseConfig.run {
            arrayListOf<Map<String, String>>().also {
                for (order in selectedOrders) {
                    it.add(
                        mapOf(
                            "price" to RateFormatHelper.safeRate(order.closePrice),
                            "positionId" to order.orderId
                        )
                    )
                }
            }
        }
    }

    /**
     * Same walk as getParamOrders2 but keyed symbol, price and order.
     */
    private fun getSelectedOrders(): ArrayList<Map<String, String>> {
        return CloseConfig.run {
            arrayListOf<Map<String, String>>().also {
                for (order in selectedOrders) {
                    it.add(
                        mapOf(
                            "symbol" to order.symbol,
                            "price" to RateFormatHelper.safeRate(order.closePrice),
                            "order" to order.orderId
                        )
                    )
                }
            }
        }
    }

    /**
     * paramOrders is the caller's list, which its callbacks also read; it is cleared and refilled
     * with exactly the maps sent, so every later log reports the real payload.
     */
    suspend fun apiTradePositionBatchCloseApi(
        sessionEventId: String,
        paramOrders: ArrayList<Map<String, String>>
    ): ApiResponse<BatchCloseBean> {
        paramOrders.clear()
        // referenceId joins account id and epoch milliseconds with no separator, e.g. account
        // 12345 at 987 ms gives 12345987.
        val params: Map<String, Any?> = mapOf(
            "referenceId" to "${UserSession.accountId()}${System.currentTimeMillis()}",
            "account" to UserSession.accountId(),
            "positionIdList" to getParamOrders2().also { paramOrders.addAll(it) },
            "source" to 101,
        )
        // 交易流程开始
        TradeEventLogger.trackCloseSelectStart(
            eventId = sessionEventId,
            params = paramOrders.toString()
        )
        return ApiClient.service().batchClosePosition(
            GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
        )
    }

    /**
     * One event id and start time are captured per attempt, so all logs for it share the id and
     * measure elapsed time from this call.
     */
    fun tradeOrdersBatchCloseV2() {
        val sessionEventId = ThemeUtils.currentEventId()
        val startTime = System.currentTimeMillis()
        val paramOrders = arrayListOf<Map<String, String>>()
        requestNetDefaults(
            block = {
                apiTradePositionBatchCloseApi(sessionEventId, paramOrders)
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    batchCloseLiveData.value = response
                    TradeEventLogger.trackCloseSelectSuccess(
                        eventId = sessionEventId,
                        params = paramOrders.toString(),
                        startTime = startTime
                    )
                } else {
                    showFailedMessage(response.message())
                    TradeEventLogger.trackCloseSelectFailed(
                        eventId = sessionEventId,
                        params = paramOrders.toString(),
                        startTime = startTime,
                        throwable = null,
                        errorMessage = response.message()
                    )
                }
            },
            onError = { throwable ->
                TradeEventLogger.trackCloseSelectFailed(
                    eventId = sessionEventId,
                    params = paramOrders.toString(),
                    startTime = startTime,
                    throwable = null,
                    errorMessage = throwable.message
                )
            },
            enableLoading = true
        )
        // Called outside the callbacks, so the submit event is tracked whatever the request
        // outcome.
        closeSelectPositionsSensorsTrack()
    }

    /**
     * compareValues orders by symbol and puts null before non-null; sortedWith is stable, so
     * positions with the same symbol keep their original order.
     */
    class SymbolOrderComparator : Comparator<PositionOrderData> {

        override fun compare(o1: PositionOrderData, o2: PositionOrderData): Int {
            return compareValues(o1.symbol, o2.symbol)
        }
    }


    // 判断该持仓的产品是否在配置的产品中
    private fun isInConfig(shareOrderData: PositionOrderData): Boolean {
        // Linear scan where return@breaking leaves at the first symbol match; an empty
        // configOrders yields false, so no position passes.
        return CloseConfig.run {
            var result = false
            run breaking@{
                for (order in configOrders) {
                    if (order.symbol == shareOrderData.symbol) {
                        result = true
                        return@breaking
                    }
                }

            }
            result
        }
    }

    /**
     * 按配置筛选持仓，按产品排序并默认全部选中
     */
    val filterSymbols: MutableList<CloseConfigSymbolBean> by lazy {
        // Runs once per instance and appends to the shared selectedOrders without clearing it, so
        // any earlier entries stay alongside the new ones.
        mutableListOf<CloseConfigSymbolBean>().apply {
            for (order in AppContainer.instance().positionManager().positionOrders()
                .filter { isInConfig(it) && checkOrderType(it) && checkConfigProfit(it) }
                .sortedWith(SymbolOrderComparator())) {
                CloseConfigSymbolBean().let {
                    it.isSelected = true
                    it.shareOrderData = order
                    add(it)
                    CloseConfig.selectedOrders.add(order)
                }
            }
        }
    }

    fun closeSelectPositionsSensorsTrack() {
        SensorsTracker.run {
            JSONObject().apply {
                put("trade_type", TradingModeHelper.getEnvironmentName())
                put("product_group", "")
                put("product_symbol", "")
                put("trade_direction", "")
                put("button_name", "Close Selected Positions")
                put("order_id", "")
                put("is_profit", "")
                put("is_loss", "")
                put("trade_mode", "")
                put("account_currency", UserSession.accountCurrency())
            }.let {
                trackWithProperties("TradeClose_Submit", it)
            }
        }
    }

    /**
     * Swaps each bean's order for the position manager's current copy by order id; the objects in
     * CloseConfig.selectedOrders, which supply the request's close prices, are not replaced.
     */
    fun refreshProducts() {
        filterSymbols.forEach { symbolBean ->
            symbolBean.shareOrderData = AppContainer.instance().positionManager().refreshOrder(symbolBean.shareOrderData?.orderId)
        }
    }

    fun tradeCloseConfirmSensorsTrack(buttonName: String, isShowNotAgain: Boolean, isConfirm: Int) {
        JSONObject().apply {
            put("button_name", buttonName)
            put("is_confirmed", isConfirm)
            put("switch_status", if (isShowNotAgain) "Open" else "Close")
        }.let {
            SensorsTracker.trackWithProperties("TradeClose_Confirm", it)
        }
    }
}
