/*
 * Checks a user's take-profit and stop-loss prices for an open position and sends them to the
 * trade API as a position update. submitOrder checks the prices against takeProfitRange and
 * stopLossRange, which come from productData and the buy/sell direction. It then hands off to
 * tradeOrdersUpdate, which builds the JSON body, logs the start and routes each response code to
 * its own event LiveData. productData, orderBean and orderBean.orderId must all be set first, or
 * the call returns without a request or any message.
 */
package com.quavalor.vau.trade.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AnalyticsLogger
import unnamed.ApiClient5
import unnamed.CommaTextSetter
import unnamed.DecimalMath
import unnamed.EventLiveData
import unnamed.FlowCache
import unnamed.OrderTypeFormatter
import unnamed.PositionUpdateEvent
import unnamed.ProductType
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.TradeEventLogger
import unnamed.UserSession
import unnamed.requestNet

class TakeProfitStopLossViewModel : BaseViewModel() {

    @Volatile
    var orderBean: PositionOrderData? = null

    var digits = 0

    var minProfit = "0.0"

    /**
     * Required by submitOrder and by both range getters; while null, submitOrder does nothing and
     * both ranges are "".
     */
    var productData: ShareProductData? = null

    private fun isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }

    val tokenErrorLiveData = EventLiveData<String>()
    val hintDataLiveData = EventLiveData<String>()
    val dealSuccessLiveData = EventLiveData<String>()
    val dismissDialog = EventLiveData<Boolean>()

    /**
     * Evaluated once, on first access, from orderBean at that moment, so orderBean must be set
     * before any range is read; later changes to orderBean do not change isBuy.
     */
    val isBuy by lazy { OrderTypeFormatter.isBuyOrderType(orderBean?.orderType) }

    /**
     * Only type 0 runs the range checks and dismisses the dialog on success; any other type skips
     * both. productType is passed only to event tracking.
     */
    fun submitOrder(tp: String, sl: String, type: Int = 0, productType: ProductType = ProductType.UNKNOWN) {
        productData ?: return
        if (type == 0) {
            val tpRange = takeProfitRange
            val slRange = stopLossRange
            // "1" is a buy order: prices must stay on the correct side of the allowed range
            val rollFactor = if ("1" == orderBean?.orderType) {
                1
            } else {
                -1
            }

            // With rollFactor 1 (orderType "1"), tp is rejected when compare(tp, tpRange) returns
            // 1 and sl when compare(sl, slRange) returns -1; with -1 the signs flip. An equal
            // value (0) passes, and an empty field skips its check.
            if (!TextUtils.isEmpty(tp) && DecimalMath.compare(tp, tpRange) == rollFactor) {
                ToastHelper.show(getString(R.string.the_proposed_take_please_adjust_it))
                return
            } else if (!TextUtils.isEmpty(sl) && DecimalMath.compare(sl, slRange) == -rollFactor) {
                ToastHelper.show(getString(R.string.the_proposed_stop_please_adjust_it))
                return
            }
        }

        tradeOrdersUpdate(tp, sl , type, productType)
    }

    private fun tradeOrdersUpdate(tp: String, sl: String, type: Int = 0, productType: ProductType) {
        // Returns silently, with no toast or LiveData event.
        if (orderBean == null || orderBean!!.orderId == null) {
            return
        }
        // An empty field is sent as "0", and the tracking calls below also receive "0" rather than
        // the empty string.
        val stopLossPrice: String = if (isEmpty(sl)) {
            "0"
        } else {
            sl
        }
        val takeProfitPrice: String = if (isEmpty(tp)) {
            "0"
        } else {
            tp
        }
        val jsonData = JsonObject()
        // Account and current millis are joined with no separator, so two submits in the same
        // millisecond give the same id.
        jsonData.addProperty("referenceId", UserSession.getAccount() + System.currentTimeMillis().toString())
        jsonData.addProperty("account", UserSession.getAccount())
        jsonData.addProperty("positionId", orderBean?.orderId)
        jsonData.addProperty("sl", stopLossPrice)
        jsonData.addProperty("tp", takeProfitPrice)
        jsonData.addProperty("source", 101)

        // The same tranId goes to the API call and to every log and tracking entry, so they can be
        // matched up.
        val tranId = ThemeUtils.getEventId()
        val startTime = System.currentTimeMillis()
        TradeEventLogger.instance.trackTpSlStart(
            tranId,
            productType,
            orderBean?.symbol.orEmpty(),
            orderBean?.orderId.orEmpty(),
            takeProfitPrice,
            stopLossPrice,
        )
        AnalyticsLogger.logStart("eventid:$tranId modify order:#${orderBean?.orderId}" + "  take profit:" + takeProfitPrice + "  stop loss:" + stopLossPrice, "modify", startTime)

        val body = jsonData.toString().toRequestBody("application/json".toMediaType())

        requestNet(
            { ApiClient5.getTradeApi().updatePosition(tranId, body) },
            success@{
                // This code only logs and posts to tokenErrorLiveData; unlike the other failures,
                // no trackTpSlFailed is recorded.
                if ("400503" == it.code()) {
                    AnalyticsLogger.logFailure("eventid:$tranId modify order:#${orderBean?.orderId}", it.code(), "modify", startTime)
                    tokenErrorLiveData.value = it.message()
                    return@success
                } else if ("400001" == it.code()) {
                    AnalyticsLogger.logFailure("eventid:$tranId modify order:#${orderBean?.orderId}", it.code(), "modify", startTime)
                    hintDataLiveData.value = it.message()
                    TradeEventLogger.instance.trackTpSlFailed(
                        tranId,
                        productType,
                        orderBean?.symbol.orEmpty(),
                        orderBean?.orderId.orEmpty(),
                        takeProfitPrice,
                        stopLossPrice,
                        startTime,
                        errorCode = "400001",
                        errorMessage = it.message()
                    )
                    return@success;
                } else if (!it.isSuccess()) {
                    AnalyticsLogger.logFailure("eventid:$tranId modify order:#${orderBean?.orderId}", it.code(), "modify", startTime)
                    showFailedMessage(it.message())
                    TradeEventLogger.instance.trackTpSlFailed(
                        tranId,
                        productType,
                        orderBean?.symbol.orEmpty(),
                        orderBean?.orderId.orEmpty(),
                        takeProfitPrice,
                        stopLossPrice,
                        startTime,
                        errorCode = null,
                        errorMessage = it.message()
                    )
                    return@success
                } else {
                    AnalyticsLogger.logSuccess("eventid:$tranId modify order:#${orderBean?.orderId}", "modify", startTime)
                    TradeEventLogger.instance.trackTpSlSuccess(
                        tranId,
                        productType,
                        orderBean?.symbol.orEmpty(),
                        orderBean?.orderId.orEmpty(),
                        takeProfitPrice,
                        stopLossPrice,
                        startTime,
                    )
                }
                // Reached only on success, because every failure branch above returns first.
                dealSuccessLiveData.value = it.message()
                if (type == 0) {
                    dismissDialog.value = true
                }
                // Emitted after the success LiveData events, whatever the type.
                FlowCache.instance.tryEmit(PositionUpdateEvent)
            },
            error@{
                // Request failures are logged with code "-1" and tracked with the exception text,
                // but no LiveData is posted, so observers get no message.
                AnalyticsLogger.logFailure("eventid:$tranId modify order:#${orderBean?.orderId}", "-1", "modify", startTime)
                TradeEventLogger.instance.trackTpSlFailed(
                    tranId,
                    productType,
                    orderBean?.symbol.orEmpty(),
                    orderBean?.orderId.orEmpty(),
                    takeProfitPrice,
                    stopLossPrice,
                    startTime,
                    errorCode = null,
                    errorMessage = it.toString()
                )
            },
            true
        )
    }

    /**
     * Recomputed on every read from productData and isBuy; "" when productData is null.
     */
    val stopLossRange: String
        get() {
            val f = productData ?: return ""
            return CommaTextSetter.stopLossRange(
                f,
                CommaTextSetter.direction(isBuy),
                CommaTextSetter.precision(f)
            )
        }

    val takeProfitRange: String
        get() {
            val f = productData ?: return ""
            return CommaTextSetter.takeProfitRange(
                f,
                CommaTextSetter.direction(isBuy),
                CommaTextSetter.precision(f)
            )
        }

    private val _showToastEvent = MutableLiveData<String>()
    val showToastEvent: LiveData<String> = _showToastEvent

}
