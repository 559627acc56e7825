/*
 * Closes all or part of an open trading position for the current account, then reports the result
 * to the screen and to tracking. quickClosePosition and againQuickClosePosition both call
 * tradeOrdersClose, which builds a JSON body, posts it through the trade service and branches on
 * the response code. Codes 400503, 201010 and 10500173 go to a token refresh with a toast, the
 * check-delay LiveData or the hint LiveData. Other failures show a message. A success updates
 * review counters, adds the position's profit to the cached balance, fires a refresh event and
 * posts whether the whole position was closed.
 */
package com.quavalor.vau.trade.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.ApiClient5
import unnamed.AppContainer
import unnamed.DataType
import unnamed.DecimalMath
import unnamed.EventIdHelper
import unnamed.MarginCalculator
import androidx.lifecycle.MutableLiveData
import unnamed.ProductType
import unnamed.RateFormatHelper
import unnamed.ReviewUtil
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.TradeEventLogger
import unnamed.TradingModeHelper
import unnamed.UserSession
import unnamed.floatOrDefault
import unnamed.refresh
import unnamed.requestNet
import unnamed.stringOrDefault

class PositionControlViewModel : BaseViewModel() {

    /**
     * Set to Pair(position, requested volume) on code 201010; the pair holds what
     * againQuickClosePosition needs to resend the same close with checkDelay 0.
     */
    private var tradeOrdersCloseCheckDelayLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Set to the whole response object when the server answers 10500173.
     */
    private var tradeOrdersCloseHintLiveData: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Posts true only when the requested volume equals the position's full volume, compared as
     * floats; for example, position "1.00" closed with "1" posts true and closed with "0.5" posts
     * false.
     */
    var finishCurrentPageLiveData: MutableLiveData<Any?> = MutableLiveData()


    /**
     * 处理余额
     */
    private fun handleBalance(shareOrderData: PositionOrderData?) {
        // Adds the position's profit to the locally cached balance without waiting for a server
        // refresh; a null order adds 0.
        AppContainer.dataCenter().accountViewModel().accountInfo.let { shareAccountInfoData ->
            shareAccountInfoData.balance =
                DecimalMath.addAsDouble(shareAccountInfoData.balance, shareOrderData?.profit ?: 0)
        }
    }

    private fun tradeOrdersClose(
        shareOrderData: PositionOrderData,
        volume: String?,
        checkDelay:Int,
        productType: ProductType,
        isBuy: Boolean = false,
        isAgain:Boolean = false,
    ) {
        val jsonObject = JsonObject().apply {
            // Joins the account id and the current millis, so two closes for one account in the
            // same millisecond share a referenceId.
            addProperty("referenceId", UserSession.accountId() + System.currentTimeMillis())
            addProperty("account",UserSession.accountId())
            addProperty("positionId", shareOrderData.orderId)
            addProperty("volume",volume)
            addProperty("price", RateFormatHelper.toSafeRate(shareOrderData.closePrice))
            // quickClosePosition sends 1 and againQuickClosePosition sends 0.
            addProperty("checkDelay", checkDelay)
            addProperty("lastTime", shareOrderData.lasttime)
            addProperty("source", 101)

        }
        // One event id per attempt links the request, the AnalyticsLogger entries and the
        // TradeEventLogger entries; operationTime is passed to every outcome log of this attempt.
        val event_id = EventIdHelper.generateEventId()
        val operationTime = System.currentTimeMillis()
        // A retry skips TradeEventLogger, so one user action records a single start and outcome
        // pair, while AnalyticsLogger still logs every attempt.
        if(!isAgain){
            TradeEventLogger.trackOrderCloseStart(event_id,isBuy,productType, shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"")
        }
        AnalyticsLogger.logStart("eventid:$event_id", "close order:${shareOrderData.orderId}" + "  volume:#$volume", operationTime)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())

        requestNet<Any>(
            api = {
                ApiClient5.tradeService().closePosition(UserSession.sessionToken(), event_id, body)
            },
            success = {
                if(it.code() == "400503") {
                    AnalyticsLogger.logFailure("eventid:$event_id close order:#${shareOrderData.orderId}", it.code(), "close", operationTime)
                    // Code 400503 refreshes the Token data before the server message is shown; the
                    // position is left as it was.
                    AppContainer.dataCenter().refresh(DataType.Token)
                    ToastHelper.show(it.message())
                    if(!isAgain) TradeEventLogger.trackOrderCloseFailed(event_id,isBuy,productType, shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"",operationTime,"400503",it.message())
                } else if(it.code() == "201010") {
                    AnalyticsLogger.logFailure("eventid:$event_id close order:#${shareOrderData.orderId}", it.code(), "close", operationTime)
                    // Assigning .value requires the main thread, unlike the postValue used on
                    // success.
                    tradeOrdersCloseCheckDelayLiveData.value = Pair(shareOrderData, volume)
                    if(!isAgain) TradeEventLogger.trackOrderCloseFailed(event_id,isBuy,productType, shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"",operationTime,"201010",it.message())
                } else if(it.code()=="10500173"){
                    AnalyticsLogger.logFailure("eventid:$event_id close order:#${shareOrderData.orderId}", it.code(), "close", operationTime)
                    tradeOrdersCloseHintLiveData.value = it
                    if(!isAgain) TradeEventLogger.trackOrderCloseFailed(event_id,isBuy,productType,shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"",operationTime,"10500173",it.message())
                }
                else {
                  // Any other non-success code ends here with a generic failure message.
                  if (!it.isSuccess()) {
                      AnalyticsLogger.logFailure("eventid:$event_id close order:#${shareOrderData.orderId}", it.code(), "close", operationTime)
                      showFailedMessage(it.message())
                      if(!isAgain) TradeEventLogger.trackOrderCloseFailed(event_id,isBuy,productType,shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"",operationTime,null,it.message())
                      // Returning here skips the balance change and the finish signal, so the
                      // cached balance changes only after a confirmed close.
                      return@requestNet
                  }
                    AnalyticsLogger.logSuccess("eventid:$event_id close order:#${shareOrderData.orderId}", "close", operationTime)
                    ReviewUtil.incrementTradeCount()
                    ReviewUtil.markTradeCompleted()
                    // Profit strictly above 0.0 counts as a profitable trade.
                    ReviewUtil.updateTradeProfitState(shareOrderData.profit>0.0)
                    showSuccessMessage(it.message())
                    // The refresh event is sent before the local balance update; the later server
                    // data is what finally corrects the cache.
                    sendEvent("delay_refresh_position")
                    handleBalance(shareOrderData)
                  if(!isAgain) {
                      TradeEventLogger.trackOrderCloseSuccess(event_id,isBuy,productType,shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"",operationTime)
                  }
                  finishCurrentPageLiveData.postValue( shareOrderData.volume.floatOrDefault() == volume.floatOrDefault())
              }
            },
            failed = {
                if(!isAgain){
                    // A transport failure is only tracked here, and no message is shown from this
                    // method.
                    TradeEventLogger.trackOrderCloseFailed(event_id,isBuy,productType,shareOrderData.symbol?:"",shareOrderData.orderId?:"",shareOrderData.closePrice?:"",volume?:"",operationTime,null,it.message)
                }
            },
            isCancelable = true
        )
        // Runs once for every call, after requestNet is invoked, whichever branch the response
        // later takes.
        sensorsTrack(shareOrderData)
    }



    /**
     * ProductType.UNKNOWN and isBuy false reach only TradeEventLogger, which is skipped because
     * isAgain is true.
     */
    fun againQuickClosePosition(shareOrderData: PositionOrderData, closeVolume: String?) {
        tradeOrdersClose(shareOrderData, closeVolume,0, ProductType.UNKNOWN,false,true)
    }

    /**
     * Sends checkDelay 1; if the server answers 201010, the check-delay LiveData fires and a retry
     * goes through againQuickClosePosition.
     */
    fun quickClosePosition(shareOrderData: PositionOrderData, volume: String?, productType: ProductType,isBuy:Boolean=false) {
        tradeOrdersClose(shareOrderData, volume,1, productType,isBuy)
    }



    fun getTradeOrdersCloseCheckDelayLiveData(): MutableLiveData<Any?> {
        return tradeOrdersCloseCheckDelayLiveData
    }

    fun getTradeOrdersCloseHintLiveData(): MutableLiveData<Any?> {
        return tradeOrdersCloseHintLiveData
    }

    /**
     * Replaces the instance, so observers attached to the previous LiveData receive no further
     * close results.
     */
    fun setTradeOrdersCloseCheckDelayLiveData(tradeOrdersCloseCheckDelayLiveData: MutableLiveData<Any?>) {
        this.tradeOrdersCloseCheckDelayLiveData = tradeOrdersCloseCheckDelayLiveData
    }

    fun setTradeOrdersCloseHintLiveData(tradeOrdersCloseHintLiveData: MutableLiveData<Any?>) {
        this.tradeOrdersCloseHintLiveData = tradeOrdersCloseHintLiveData
    }

    /**
     * Sends a PositionCard_EditBtn_Click event with the button name as its only property.
     */
    fun traceEditButClick(butName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("button_name", butName)
        SensorsTracker.trackWithProperties("PositionCard_EditBtn_Click", jsonObject)
    }

    /*平仓点击上报*/
    fun tradeCloseButtonClickSensorsTrack(buttonName: String) {
       val jsonObject = JSONObject()
        jsonObject.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("TradeCloseButton_Click", jsonObject)
    }

    private fun sensorsTrack(shareOrderData: PositionOrderData) {
        // The direction comes from the order's own type, not from the isBuy argument given to
        // tradeOrdersClose.
        val isBuy = MarginCalculator.isBuyOrderType(shareOrderData.orderType)
        val jsonObject = JSONObject()
        jsonObject.put("trade_type", TradingModeHelper.getEnvironmentName())
        jsonObject.put("product_group", "")
        jsonObject.put("product_symbol", shareOrderData.symbol.stringOrDefault())
        jsonObject.put("trade_direction", if (isBuy) "Buy" else "Sell")
        jsonObject.put("button_name", "Close")
        jsonObject.put("order_id", shareOrderData.orderId.stringOrDefault())
        // is_profit and is_loss are 1 only when tp or sl compares strictly greater than "0"; for
        // example, tp "1.2" gives 1 and tp "0" gives 0.
        jsonObject.put("is_profit",if(DecimalMath.compare(shareOrderData.tp, "0") == 1) 1 else 0)
        jsonObject.put("is_loss",if(DecimalMath.compare(shareOrderData.sl, "0") == 1) 1 else 0)
        // trade_mode holds the text form of the order type, while trade_type holds the environment
        // name.
        jsonObject.put("trade_mode", TradingModeHelper.describeOrderType(shareOrderData.orderType))
        jsonObject.put("account_currency", UserSession.accountCurrency())
        SensorsTracker.trackWithProperties("TradeClose_Submit", jsonObject)

    }
}
