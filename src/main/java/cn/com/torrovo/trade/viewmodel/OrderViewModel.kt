/*
 * Backs an order-entry screen: it keeps the chosen product, side, order type and volume unit,
 * derives volume limits, take-profit/stop-loss bounds and margin figures from the product quote
 * and account data, and sends market or pending orders to a regular or an ST backend.
 * setProduceData has to run first, because it fills the digits, volume rules and maximum open
 * volume and amount that the plus/minus, check and format methods compare against. Screen inputs
 * arrive through atPriceInput, stopLimitPriceInput, inputVolume, inputAmount and the
 * take-profit/stop-loss check methods. createApiParam then copies them into the *Param fields that
 * every submit method reads. Outcomes go back to the screen as LiveData posts, toasts and EventBus
 * events.
 */
package cn.com.torrovo.trade.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.com.torrovo.R
import cn.com.torrovo.common.http.ApiService
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.common.storage.ProductCache
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.data.trade.NewOrderBean
import cn.com.torrovo.data.trade.StTradePositionUpdateBean
import cn.com.torrovo.home.bean.StickyEvent
import cn.com.torrovo.profile.adapter.SelectBean
import cn.com.torrovo.trade.data.AccountInfoItemBean
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsTracker2
import org.greenrobot.eventbus.EventBus
import unnamed.Iv3
import unnamed.NumberUtils
import unnamed.OrderCmdUtils
import unnamed.ProductState
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager
import unnamed.floatOrZero
import unnamed.formatAmount
import unnamed.formatDigits
import unnamed.formatDoubleAmount
import unnamed.formatDoubleDigits
import unnamed.intOrDefault
import unnamed.intOrZero
import kotlinx.coroutines.Dispatchers
import unnamed.mathAdd
import unnamed.mathCompTo
import unnamed.mathDiv
import unnamed.mathMul
import unnamed.mathSub
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet
import unnamed.substringCatching
import unnamed.textOrEmpty
import unnamed.toDisplayPrice
import unnamed.toDoubleCatching
import kotlin.math.pow

/**
 * Holds all order-screen state in public mutable fields that the screen and the request callbacks
 * both read and write. Setters on tradeTypeIndex, tradeType, atPriceInput and stopLimitPriceInput
 * post each new value to a matching LiveData, so assigning the field is enough to notify
 * observers.
 */
class OrderViewModel : BaseViewModel() {

    companion object {
        /**
         * The INDEX_* values are positions in tradeTypeList as initTradeTypeList builds it. Index
         * 3 only gets a list entry when the account is MT5.
         */
        const val INDEX_MARKET: Int = 0
        const val INDEX_SELL_LIMIT_BUY_LIMIT: Int = 1
        const val INDEX_SELL_STOP_BUY_STOP: Int = 2
        const val INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT: Int = 3
        /**
         * The side strings are also sent unchanged as the "cmd" field of a market order in
         * submitOrder.
         */
        const val TRADE_SELL: String = "1"
        const val TRADE_BUY: String = "0"
        /**
         * Unit codes. The chosen one is read back from SpManager in init.
         */
        const val UNIT_LOTS: String = "1"
        const val UNIT_AMOUNT: String = "2"

        /**
         * When isRefreshProduct is true and the ST account is currently trading, shows a
         * one-button dialog and opens nothing. Otherwise it hands the order parameters to the
         * order screen through a sticky event. The dialog branch casts context to Activity, so
         * callers that can reach that branch must pass an Activity.
         */
        @JvmStatic
        fun openOrder(context: Context, productSymbol: String?, defaultOrderType: String = "1", defaultVolume: String? = "", isRefreshProduct: Boolean = true) {
            if (isRefreshProduct && UserManager.isStAccount() && UserManager.isAccountTrading()) {
                CenterActionDialog.Builder(context as Activity)
                    .setContent(context.getString(R.string.your_account_is_trade_now))
                    .setSingleButton(true)
                    .setSingleButtonText(context.getString(R.string.confirm).textOrEmpty())
                    .build()
                    .showDialog()
            } else {
                // postSticky keeps the event after delivery, so a subscriber that registers after
                // this call still receives the "open_order" bundle with these three keys.
                val bundle = Bundle()
                bundle.putString("param_order_type", defaultOrderType)
                bundle.putString("param_product_name", productSymbol)
                bundle.putString("param_order_volume", defaultVolume)
                EventBus.getDefault().postSticky(StickyEvent("open_order", bundle))
            }
        }
    }

    var pendingTypeStr: String? = null
    /**
     * Assigning this also posts it. postValue delivers asynchronously, so observers see the latest
     * index, and a quick series of assignments may reach them as one value.
     */
    var tradeTypeIndex = 0
        set(value) {
            field = value
            tradeTypeChangeLiveData.postValue(value)
        }

    val tradeTypeChangeLiveData by lazy { MutableLiveData<Int>() }
    val maxOpenChangeLiveData by lazy { MutableLiveData<String>() }
    /**
     * The first element is true when the volume or amount is out of range, and the second is the
     * message to show. Pair(false, "") means the value is valid. checkVolume sets it.
     */
    val volumeInvalidChangeLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }
    var productData: ShareProductData? = null
    /**
     * Receives each margin figure that getMargin computes, through setRequestMargin.
     */
    val requestMarginChangeLiveData by lazy { MutableLiveData<String>() }

    /**
     * Within this class these flags are read only to fill the is_profit and is_loss analytics
     * properties.
     */
    var stopLossCb = false
    var takeProfitCb = false

    /** tpsl是否已经打开[takeProfit+stopLoss] */
    var tpSlIsCheckEd: Boolean = false

    /**
     * The last formatted margin from getMargin. It starts at "0".
     */
    private var requestMargin = "0"
    var isInputVolumeFromKeyBoard = false
    var isInitAtPrice: Boolean = false
    var isSwitchUnit = false

    val productDataChangeLieData by lazy { MutableLiveData<ShareProductData>() }
    val atPriceChangeLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val stopLimitPriceChangeLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Read once on first access. A currency change after that does not update this value, while
     * the other methods call UserManager.accountCurrency() again each time.
     */
    val currencyType: String by lazy { UserManager.accountCurrency() }

    /**
     * Assigning the pending-order price posts it to atPriceChangeLiveData. getInputPrice and
     * initTpSlRange read this raw field.
     */
    var atPriceInput: String = ""
        set(value) {
            field = value
            atPriceChangeLiveData.postValue(value)
        }

    /**
     * Trigger-limit price for stop-limit orders. getInputPrice uses it in place of atPriceInput
     * when the stop-limit index is selected.
     */
    var stopLimitPriceInput: String = ""
        set(value) {
            field = value
            stopLimitPriceChangeLiveData.postValue(value)
        }
    val submitOrderSuccessLiveData by lazy { MutableLiveData<String?>() }
    val fundLackLiveData by lazy { MutableLiveData<Any?>() }
    val checkDelayLiveData by lazy { MutableLiveData<String?>() }
    val hintDataDialogLiveData by lazy { MutableLiveData<String?>() }
    val tokenErrorLiveData by lazy { MutableLiveData<String?>() }
    val buyOrSellChangeLiveData by lazy { MutableLiveData<String?>() }
    /**
     * Written only through changeAccountInfoItem and exposed through accountInfoItemLiveData.
     */
    private val _accountInfoItemLiveData = MutableLiveData<AccountInfoItemBean>()
    val accountInfoItemLiveData = Iv3.a(_accountInfoItemLiveData)
    /**
     * Written only through changeProductState and exposed through productStateLiveData.
     */
    private val _productStateLiveData = MutableLiveData<ProductState>()
    val productStateLiveData = Iv3.a(_productStateLiveData)
    var isConnected = true
    /**
     * Defaults to sell. Every side-dependent branch in this class compares against TRADE_SELL or
     * TRADE_BUY, and the setter posts each change to buyOrSellChangeLiveData.
     */
    var tradeType = TRADE_SELL
        set(value) {
            field = value
            buyOrSellChangeLiveData.postValue(value)
        }

    var defaultLot = ""
    var productName = ""
    /**
     * Price decimal places taken from the product. Every price result goes through
     * formatDigits(digits).
     */
    var digits = 0
    /**
     * One price tick, which is 10^-digits. For example, digits 3 gives 0.001. It is the step of
     * the take-profit, stop-loss and pending-price plus/minus buttons.
     */
    var minProfit = "0.0"
    /**
     * Minimum distance from the market, in price units. It is the product's stops level divided by
     * 10^digits, so a stops level of 30 with 3 digits gives 0.03.
     */
    var stopLossLevel = "0.0"
    var minVolume = "0.01"
    var maxVolume = "0.0"
    /**
     * A step is accepted only when it has as many decimal places as minVolume. Otherwise minVolume
     * is stored in its place. For example, with minVolume "0.01" the value "0.1" is rejected (2
     * characters from the dot against 3), and the step becomes "0.01". setProduceData therefore
     * has to assign minVolume before stepVolume.
     */
    var stepVolume = "0.01"
        set(value) {
            if (isSameDigits(value)) {
                field = value
            } else {
                field = minVolume
            }
        }

    /**
     * 主动接口参数
     */
    var volumeParam = ""
    /**
     * The *Param fields hold the values actually sent. createApiParam fills them, so editing the
     * input fields after that call does not change a request.
     */
    var tpParam = ""
    var slParam = ""
    var atPriceParam = ""
    var stopLimitPriceParam = ""
    /**
     * The last take-profit and stop-loss text accepted by checkTakeProfit and checkStopLess. It is
     * cleared while tpSlIsCheckEd is false, which makes createApiParam send empty values and the
     * submit methods then send zero.
     */
    var tpInputValue = ""
    var slInputValue = ""
    /**
     * Boundary prices set by initTpSlRange. The plus/minus methods return them when the field is
     * empty, and the check methods compare input against them.
     */
    var takeProfitRange = ""
    var stopLossRange = ""
    val refreshProductDataLiveData by lazy { MutableLiveData<ShareProductData?>() }
    val takeProfitCheckLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val stopLessCheckLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Filled by initTradeTypeList and initUintTypeList. Each entry's position matches the INDEX_*
     * or unit choice.
     */
    var tradeTypeList: MutableList<SelectBean> = ArrayList()
    var unitTypeList: MutableList<SelectBean> = ArrayList()
    var unit = UNIT_LOTS
    /**
     * Copies maxVolume's initial "0.0" at construction and is not tied to later maxVolume changes.
     * Until getMaxOpenVolume runs, addVolume and subVolume return "0.00".
     */
    var maxOpenVolume = maxVolume
    var maxOpenAmount = "0"
    var isFirstSync = true
    var inputVolume: String = ""
    var inputAmount: String = ""

    init {
        // Restores the unit last saved in SpManager, with lots as the default.
        unit = SpManager.getOpenPositionUnit(UNIT_LOTS)
    }

    /***********************TP/SL************************************************/
    private fun computeMarketTakeProfitAndStopLoss() {
        // Without a product the previous ranges are kept. A sell measures from the ask, with take
        // profit below and stop loss above. A buy measures from the bid, the other way round. For
        // example, with ask 1.10500, level 0.00030 and 5 digits, a sell gets TP 1.10470 and SL
        // 1.10530.
        productData ?: return
        if (tradeType == TRADE_SELL) {//卖
            takeProfitRange = productData?.getAsk().toString().mathSub(stopLossLevel).formatDigits(digits)
            stopLossRange = productData?.getAsk().toString().mathAdd(stopLossLevel).formatDigits(digits)
        } else {//买
            takeProfitRange = productData?.getBid().toString().mathAdd(stopLossLevel).formatDigits(digits)
            stopLossRange = productData?.getBid().toString().mathSub(stopLossLevel).formatDigits(digits)
        }
    }

    /**
     * For a buy pending order, stop loss sits one stops level below the reference price and take
     * profit one level above it. The reference price is the stop-limit price for the stop-limit
     * index and the at price otherwise.
     */
    private fun computerBuyTakeProfitStopLossRange(atPriceValue: String, stopLimitPriceValue: String, stopLossLevel: String) {
        val slStrFormat: String
        val tpStrFormat: String

        if (tradeTypeIndex != INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            slStrFormat = atPriceValue.mathSub(stopLossLevel).formatDigits(digits)
            tpStrFormat = atPriceValue.mathAdd(stopLossLevel).formatDigits(digits)
        } else {
            slStrFormat = stopLimitPriceValue.mathSub(stopLossLevel).formatDigits(digits)
            tpStrFormat = stopLimitPriceValue.mathAdd(stopLossLevel).formatDigits(digits)
        }

        takeProfitRange = tpStrFormat
        stopLossRange = slStrFormat
    }

    /**
     * Mirror of the buy case: for a sell, stop loss is above the reference price and take profit
     * below it, with the same choice of reference price.
     */
    private fun computerSellTakeProfitStopLossRange(atPriceValue: String, stopLimitPriceValue: String, stopLossLevel: String) {
        val slStrFormat: String
        val tpStrFormat: String

        if (tradeTypeIndex != INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            slStrFormat = atPriceValue.mathAdd(stopLossLevel).formatDigits(digits)
            tpStrFormat = atPriceValue.mathSub(stopLossLevel).formatDigits(digits)
        } else {
            slStrFormat = stopLimitPriceValue.mathAdd(stopLossLevel).formatDigits(digits)
            tpStrFormat = stopLimitPriceValue.mathSub(stopLossLevel).formatDigits(digits)
        }
        takeProfitRange = tpStrFormat
        stopLossRange = slStrFormat
    }

    /**
     * Asks OrderCmdUtils for the margin of the given volume, using the bid for a sell and the ask
     * for a buy. An empty volume is priced as 0.01. The formatted result is stored, posted and
     * returned.
     */
    fun getMargin(volume: String, inputPrice: String = ""): String {
        val requestPrice = if (TRADE_SELL == tradeType) "bid" else "ask"
        setRequestMargin(
            OrderCmdUtils.calculateMargin(productData, if (TextUtils.isEmpty(volume)) "0.01" else volume, requestPrice, inputPrice)
                .formatAmount()
        )
        return requestMargin
    }

    /**
     * Projects the margin level after this order opens. It takes equity and margin from the ST or
     * regular account, adds the position's profit at the current bid (sell) or ask (buy) to
     * equity, and adds the order's simulated margin to margin. It returns equity × 100 / margin to
     * 2 decimals. For example, equity 1000 with profit −10 and margin 200 plus 50 gives 990 × 100
     * / 250 = 396.00.
     */
    fun getMarginLevelAfterTrading(data: ShareProductData?, volume: String, inputPrice: String = ""): String {
        // A missing product gives "0.0%". This is the only result of the method that carries a
        // percent sign.
        data ?: return "0.0%"
        val isUscService = UserManager.isStAccount()
        val equity = if (isUscService) {
            TradeDataManager.stAccountData().getEquity()
        } else {
            TradeDataManager.accountData().getEquity()
        }
        //保证金
        val margin = if (isUscService) {
            TradeDataManager.stAccountData().getMargin()
        } else {
            TradeDataManager.accountData().getMargin()
        }

        val requestPrice = if (TRADE_SELL == tradeType) "bid" else "ask"

        //这是模拟计算的保证金
        val simulationComputedMargin = OrderCmdUtils.calculateMargin(
            productData,
            if (TextUtils.isEmpty(volume)) "0.01" else volume,
            requestPrice, inputPrice
        )
        /**-----------计算净值 ---------------*/

        val price = if (TRADE_SELL == tradeType) data.getBid() else data.getAsk()
        val positionProfit = TradeDataManager.positionProfit(data, price.toString(), volume, tradeType)
        val nowEquity = equity.toString().mathAdd(positionProfit.toString())
        val nowRatioMargin = margin.toString().mathAdd(simulationComputedMargin)
        return nowEquity.mathMul("100").mathDiv(nowRatioMargin, 2)
    }

    /**
     * The product's minimum lots (0.01 when the product or its minimum is missing), converted into
     * an account-currency amount at inputPrice for the current side.
     */
    fun getMinAmount(inputPrice: String = ""): String {
        return OrderCmdUtils.volumeToAmount(productData, productData?.getMinvolume() ?: "0.01", tradeType, inputPrice)
    }

    /**
     * One volume step, converted into an account-currency amount. The amount-mode plus/minus
     * arithmetic uses it as its step.
     */
    fun getMinStepAmount(inputPrice: String = ""): String {
        return OrderCmdUtils.volumeToAmount(productData, stepVolume, tradeType, inputPrice)
    }

    /**
     * Label used only for analytics. The market index, and any index not listed, keeps "Market
     * Execution".
     */
    private fun getTradeMode(): String {
        var tradeMode = "Market Execution"
        if (tradeType == TRADE_SELL) {
            when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> tradeMode = "Sell Limit"
                INDEX_SELL_STOP_BUY_STOP -> tradeMode = "Sell Stop"
                INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> tradeMode = "Sell Stop Limit"
            }
        } else {
            when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> tradeMode = "Buy Limit"
                INDEX_SELL_STOP_BUY_STOP -> tradeMode = "Buy Stop"
                INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> tradeMode = "Buy Stop Limit"
            }
        }
        return tradeMode
    }

    /**
     * Sends the pending-order ranges to the buy or sell calculation, passing the current
     * stopLossLevel.
     */
    private fun initAtPriceTakeProfitStopLoss(atPriceValue: String, stopLimitPriceValue: String) {
        if (tradeType == TRADE_SELL) {//卖
            computerSellTakeProfitStopLossRange(atPriceValue, stopLimitPriceValue, stopLossLevel)
        } else {//买
            computerBuyTakeProfitStopLossRange(atPriceValue, stopLimitPriceValue, stopLossLevel)
        }
    }

    /**
     * Counts the characters from the decimal point to the end, the point included, or 0 when there
     * is none. So "0.01" gives 3 and "0.1" gives 2. Both sides are counted the same way, so the
     * comparison is fair.
     */
    private fun isSameDigits(stepVolumeField: String): Boolean {//需要 判断 输入的 值 小数点位数是否相同
        val digitsOfOne = if (minVolume.contains(".")) minVolume.length - minVolume.indexOf(".") else 0
        val digitsOfTwo = if (stepVolumeField.contains(".")) stepVolumeField.length - stepVolumeField.indexOf(".") else 0
        return digitsOfOne == digitsOfTwo
    }

    /**
     * Publishes the limit in the unit the screen is using: lots or account-currency amount.
     */
    private fun refreshMaxOpen() {
        if (unit == UNIT_LOTS) {
            maxOpenChangeLiveData.postValue(maxOpenVolume)
        } else {
            maxOpenChangeLiveData.postValue(maxOpenAmount)
        }
    }

    /**
     * Stores the value before notifying, so getMargin can return requestMargin right after this
     * call.
     */
    private fun setRequestMargin(value: String) {
        requestMargin = value
        requestMarginChangeLiveData.n(value)
    }

    /**
     * Reloads the product by productName on a background dispatcher. If the cache has no entry it
     * keeps the current object, then posts the result. It does not run setProduceData again, so
     * digits, volume rules, limits and ranges stay as they were.
     */
    fun refreshProduce() {
        productData ?: return
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                productData = ProductCache.find(productName) ?: productData
            }
            refreshProductDataLiveData.postValue(productData)
        }
    }

    /**
     * Saves the order-confirmation preference on the server under item code "us0019" as 1 or 0.
     * Only a successful response updates the local copy. A failure shows the server message and
     * leaves the local value unchanged.
     */
    fun setOrderConfirmation(checked: Boolean) {
        val map = HashMap<String, Any?>()
        map["userToken"] = UserManager.userToken()
        map["code"] = "us0019"
        map["value"] = if (checked) 1 else 0
        requestNet(
            { ApiService.userSetItemSet(map) },
            { response: ApiResponse ->
                if (response.isSuccess()) {
                    UserManager.saveOrderConfirmation(if (checked) "1" else "0")
                } else {
                    ToastUtil.showToast(response.message())
                }
            },
            showLoading = false
        )
    }

    /**
     * Opens a market order on the regular backend with the values frozen by createApiParam.
     * checkDelay is passed through to the request unchanged.
     */
    fun submitOrder(checkDelay: Int = 1) {
        // Volume is sent as lots × 10000 for MT5 and lots × 100 otherwise. For example, 0.05 lots
        // becomes 500 or 5.
        var volume = volumeParam.mathMul(if (UserManager.isMt5()) {
            "10000"
        } else {
            "100"
        })
        // Any fractional part left after scaling is dropped, so only the integer text is sent.
        if (volume.contains(".")) {//百分号后位不需要小数点
            volume = volume.split(".").getOrNull(0) ?: ""
        }

        // Uses the ask for a buy and the bid for a sell. With no product this is null, and the
        // request's price field gets the text "null".
        val price = if (tradeType == TRADE_BUY) {
            productData?.getAsk()
        } else {
            productData?.getBid()
        }
        // The same start time is passed to the failure and success log calls, which pair them with
        // this start entry.
        val submitStartTime = System.currentTimeMillis()
        TradeLogger.logStart(
            "open order:" + (if (tradeType == TRADE_BUY) "buy" else "sell") +
                    "  volume:" + volumeParam + "  symbol:" + (productData?.getSymbol()
                ?: "") + "  take profit:" + (if (TextUtils.isEmpty(
                    tpParam
                )
            ) "0" else tpParam) + "  stop loss:" + (if (TextUtils.isEmpty(
                    slParam
                )
            ) "0" else slParam), submitStartTime
        )

        // The order fields are serialised to a string and wrapped as the "data" property of an
        // outer JSON object, which forms the request body.
        val json = JsonObject()
        json.addProperty("login", UserManager.accountLogin())
        json.addProperty("symbol", productData?.getSymbol() ?: "")
        json.addProperty("cmd", tradeType)
        json.addProperty("volume", volume)
        json.addProperty("price", price.toString())
        // Empty take-profit or stop-loss values are sent as "0".
        json.addProperty("tp", if (TextUtils.isEmpty(tpParam)) "0" else tpParam)
        json.addProperty("sl", if (TextUtils.isEmpty(slParam)) "0" else slParam)
        json.addProperty("maxOffset", 999999999)
        json.addProperty("checkDelay", checkDelay)
        json.addProperty("lasttime", productData?.getLasttime() ?: "")
        json.addProperty("comment", "")
        json.addProperty("token", UserManager.tradeToken())
        json.addProperty("serverId", UserManager.serverId())
        json.addProperty("st", TradeDataManager.stParam())
        val jsonObject = JsonObject()
        jsonObject.addProperty("data", json.toString())
        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The loading indicator is shown. The response goes to submitOrderResult.
        requestNet(
            { ApiService.tradeOrdersOpen(requestBody) },
            { bean: NewOrderBean -> submitOrderResult(this, submitStartTime, bean) },
            showLoading = true
        )
    }

    /**
     * Sends each of four specific response codes to its own LiveData (token error, fund shortage,
     * delay check, hint dialog). Any other code except "200" becomes a toast, and "200" posts
     * success. The specific codes have to be tested before the generic "200" check, or they would
     * all become toasts. Every branch logs the outcome against submitStartTime.
     */
    private fun submitOrderResult(model: OrderViewModel, submitStartTime: Long, bean: NewOrderBean) {
        if ("10100051" == bean.getCode()) {
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
            model.tokenErrorLiveData.postValue(bean.getInfo())
        } else if ("10500070" == bean.getCode()) {
            model.fundLackLiveData.postValue(bean.getInfo())
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
        } else if ("10500181" == bean.getCode()) {
            model.checkDelayLiveData.postValue(bean.getInfo())
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
        } else if ("10500173" == bean.getCode()) {
            model.hintDataDialogLiveData.postValue(bean.getInfo() ?: "")
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
        } else if ("200" != bean.getCode()) {
            ToastUtil.showToast(bean.getInfo() ?: "")
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
        } else {
            model.submitOrderSuccessLiveData.postValue(bean.getInfo())
            val data = bean.getObj()
            TradeLogger.logSuccess(
                "open order:#" + (data?.getOrder()), "open order",
                submitStartTime
            )
        }
    }

    /**
     * Places a pending order on the regular backend, scaling and truncating the volume the same
     * way as submitOrder. It must only be called with a pending index: INDEX_MARKET falls into the
     * else branches and would be sent as stop-limit.
     */
    fun submitPendingOrder(checkDelay: Int = 1) {
        var volume = volumeParam.mathMul(if (UserManager.isMt5()) {
            "10000"
        } else {
            "100"
        })
        if (volume.contains(".")) {//百分号后位不需要小数点
            val temp = volume.split(".")
            volume = if (temp.isNotEmpty()) temp[0] else ""
        }
        // cmd values used: buy limit 2, buy stop 4, buy stop-limit 6, sell limit 3, sell stop 5,
        // sell stop-limit 7.
        val cmd = if (tradeType == TRADE_BUY) {//买
            when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> {//buy limit
                    2
                }

                INDEX_SELL_STOP_BUY_STOP -> {//buy stop
                    4
                }

                else -> {
                    //buy stop limit
                    6
                }
            }
        } else {
            when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> {//sell limit
                    3
                }

                INDEX_SELL_STOP_BUY_STOP -> {//sell stop
                    5
                }

                else -> {
                    //sell stop limit
                    7
                }
            }
        }

        // This text form of cmd is used only in the start log.
        val cmdStr = when (cmd) {
            2 -> {
                "buylimit"
            }

            3 -> {
                "selllimit"
            }

            4 -> {
                "buystop"
            }

            5 -> {
                "sellstop"
            }

            6 -> {
                "buystoplimit"
            }

            else -> {
                //sell stop limit
                "sellstoplimit"
            }
        }

        val submitStartTime = System.currentTimeMillis()
        TradeLogger.logStart(
            "open order:" + cmdStr + "  volume:" + volumeParam + "  symbol:" +
                    (productData?.getSymbol() ?: "") + "  at price:" + atPriceParam +
                    "  take profit:" + (if (TextUtils.isEmpty(tpParam)) "0" else tpParam) + "  stop loss:" +
                    (if (TextUtils.isEmpty(slParam)) "0" else slParam), submitStartTime
        )

        val json = JsonObject()
        json.addProperty("login", UserManager.accountLogin())
        json.addProperty("symbol", productData?.getSymbol() ?: "")
        json.addProperty("cmd", cmd)
        json.addProperty("volume", volume)
        // "price" carries the at price, and "slPrice" carries the stop-limit trigger price. The
        // latter is empty unless the stop-limit price was entered before createApiParam.
        json.addProperty("price", atPriceParam)
        json.addProperty("sl", if (TextUtils.isEmpty(slParam)) "0" else slParam)
        json.addProperty("tp", if (TextUtils.isEmpty(tpParam)) "0" else tpParam)
        json.addProperty("token", UserManager.tradeToken())
        json.addProperty("maxOffset", 999999999)
        json.addProperty("lasttime", productData?.getLasttime() ?: "")
        json.addProperty("serverId", UserManager.serverId())
        json.addProperty("comment", "")
        json.addProperty("st", TradeDataManager.stParam())
        json.addProperty("checkDelay", checkDelay)
        json.addProperty("slPrice", stopLimitPriceParam)
        val jsonObject = JsonObject()
        jsonObject.addProperty("data", json.toString())
        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        requestNet(
            { ApiService.tradeOrdersPending(requestBody) },
            { bean: NewOrderBean -> submitPendingOrderResult(submitStartTime, this, bean) },
            showLoading = true
        )
    }

    /**
     * Uses the same code-to-LiveData mapping as submitOrderResult. On success it also posts the
     * "change_of_pending_order" EventBus event before posting success, so subscribers of that
     * event can react to the new pending order.
     */
    private fun submitPendingOrderResult(submitStartTime: Long, model: OrderViewModel, bean: NewOrderBean) {
        if ("10100051" == bean.getCode()) {
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
            model.tokenErrorLiveData.postValue(bean.getInfo())
        } else if ("10500070" == bean.getCode()) {
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
            model.fundLackLiveData.postValue(bean.getInfo())
        } else if ("10500181" == bean.getCode()) {
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
            model.checkDelayLiveData.postValue(bean.getInfo())
        } else if ("10500173" == bean.getCode()) {
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
            model.hintDataDialogLiveData.postValue(bean.getInfo())
        } else if ("200" != bean.getCode()) {
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
            ToastUtil.showToast(bean.getInfo())
        } else {
            val data = bean.getObj()
            TradeLogger.logSuccess(
                "open order:#" + (data?.getOrder()), "open order",
                submitStartTime
            )
            EventBus
                .getDefault().post("change_of_pending_order")
            model.submitOrderSuccessLiveData.postValue(bean.getInfo())
        }
    }

    /**
     * An empty field starts from defaultAtPrice. Otherwise it adds one tick, so "1.23" with 2
     * digits becomes "1.24".
     */
    fun addPendingPrice(currentCount: String, defaultAtPrice: String): String {
        return if (currentCount.isEmpty()) {
            defaultAtPrice
        } else currentCount.mathAdd(minProfit).formatDigits(digits)
    }

    /**
     * An empty field starts at stopLossRange and records no click. Otherwise it adds one tick and
     * tracks a Stop Loss Plus click.
     */
    fun addStopLoss(currentCount: String): String {
        if (currentCount.isEmpty())
            return stopLossRange
        val value = currentCount.mathAdd(minProfit)
        tradePagePlusMinusBtnClick("Stop Loss","Plus")
        return value.formatDigits(digits, false)
    }

    /**
     * An empty field starts at takeProfitRange and records no click. Otherwise it adds one tick
     * and tracks a Take Profit Plus click.
     */
    fun addTakeProfit(currentCount: String): String {
        if (currentCount.isEmpty())
            return takeProfitRange
        val value = currentCount.mathAdd(minProfit)
        tradePagePlusMinusBtnClick("Take Profit","Plus")
        return value.formatDigits(digits, false)
    }

    /**
     * Returns the next volume for the plus button. It returns "0.00" whenever the stored maximum
     * lots is not above zero.
     */
    fun addVolume(currentCount: String, inputPrice: String): String {
        // This check uses maxOpenVolume from the previous calculation, because the branches below
        // recompute the maximum only after it.
        if (maxOpenVolume.mathCompTo("0") != 1) {
            return "0.00"
        }
        // In lots mode, an empty field starts from initVolume and a value at or above the maximum
        // returns the maximum. Otherwise it adds one step. For example, step 0.01 and max 1.00
        // turn 0.50 into 0.51 and keep 1.00 at 1.00.
        if (unit == UNIT_LOTS) {
            getMaxOpenVolume(inputPrice)
            if (currentCount.isEmpty()) {
                return initVolume().formatDoubleDigits(2, false)
            }
            if (currentCount.mathCompTo(maxOpenVolume) != -1) {
                return maxOpenVolume.formatDigits(2, false)
            }
            return currentCount.mathAdd(stepVolume).formatDigits(
                2,
                false
            )
        } else {
            // In amount mode the value is first clamped to the range from the minimum amount to
            // the maximum amount. A value already at the maximum is returned unchanged.
            getMaxOpenAmount(inputPrice)
            if (currentCount.mathCompTo(getMinAmount(inputPrice)) == -1) {
                return getMinAmount(inputPrice)
            }
            if (currentCount.mathCompTo(maxOpenAmount) == 1) {
                return maxOpenAmount
            }
            if (currentCount.mathCompTo(maxOpenAmount) != -1) {
                return currentCount
            }
            // Adds one step amount, then divides by the step to 0 decimals and multiplies back,
            // which aligns the result to the step grid. With a step of 10, 20 becomes 30 / 10 = 3,
            // then 3 × 10 = 30. The result is capped at maxOpenAmount.
            val addInputCurrencyStr = currentCount
                .mathAdd(getMinStepAmount(inputPrice))
                .mathDiv(getMinStepAmount(inputPrice), 0)
                .mathMul(getMinStepAmount(inputPrice))
            if (addInputCurrencyStr.mathCompTo(maxOpenAmount) == 1) {
                return maxOpenAmount.formatAmount()
            }
            return addInputCurrencyStr.formatAmount()
        }
    }

    fun changeAccountInfoItem(bean: AccountInfoItemBean) {
        _accountInfoItemLiveData.postValue(bean)
    }

    fun changeProductState(state: ProductState) {
        _productStateLiveData.postValue(state)
    }

    /**
     * Checks the minimum for the current unit, then the step multiple. A toast explains the first
     * failure found. The step check always uses inputVolume, so inputVolume must hold the lots
     * value even in amount mode.
     */
    fun checkInputVolumeValid(context: Context): Boolean {
        if (unit == UNIT_LOTS && inputVolume.mathCompTo(minVolume) == -1) {
            ToastUtil.showToast(context.getString(R.string.the_minimum_value_volume_is, minVolume) + " " + getString(R.string.lots) + " ")
            return false
        } else if (unit == UNIT_AMOUNT && inputAmount.mathCompTo(getMinAmount(getInputPrice())) == -1) {
            ToastUtil.showToast(context.getString(R.string.the_minimum_value_volume_is, getMinAmount(getInputPrice())) + " " + UserManager.accountCurrency() + " ")
            return false
        }

        val minEight = inputVolume.toDoubleCatching()
        val minStepEight = stepVolume.toDoubleCatching()

        if (!NumberUtils.isMultipleOf(minEight, minStepEight)) {
            ToastUtil.showToast(getString(R.string.number_of_lots_re_enter))
            return false
        }
        return true
    }

    /**
     * Returns false with no product, when the enable flag is "0" or "1", or when the market is
     * closed. Every other case returns true.
     */
    fun checkProduceCanTrade(): Boolean {
        productData ?: return false
        if (productData!!.getEnable() == "0") {
            return false
        }
        if (productData!!.getEnable() == "1") {
            return false
        }
        if (productData!!.getMarketClose()) {
            return false
        }
        return true
    }

    /**
     * While take-profit/stop-loss is off, it clears the stored value without posting. An empty
     * entry clears it and posts an empty hint. Otherwise it stores the entry and posts a hint only
     * when the entry is on the wrong side of stopLossRange. A buy above the bound gets "≤ bound"
     * and a sell below it gets "≥ bound". An entry equal to the bound passes. For example, a buy
     * bound of 1.10470 with an entry of 1.10500 compares as 1, so "Price ≤ 1.10470" is posted.
     */
    fun checkStopLess(stopLess: String) {
        if (!tpSlIsCheckEd) {
            slInputValue = ""
            return
        }
        if (stopLess.isEmpty()) {
            slInputValue = ""
            stopLessCheckLiveData.postValue("")
            return
        }

        slInputValue = stopLess
        val tpType = if (tradeType == TRADE_BUY) {
            1
        } else {
            -1
        }
        stopLessCheckLiveData.postValue(
            when (stopLess.mathCompTo(stopLossRange)) {
                tpType -> {
                    if (tpType == 1) {
                        "${getString(R.string.price)} ≤ ${stopLossRange.toDisplayPrice(digits)}"
                    } else {
                        "${getString(R.string.price)} ≥ ${stopLossRange.toDisplayPrice(digits)}"
                    }
                }

                else -> {
                    ""
                }
            }
        )
    }

    /**
     * Same flow as checkStopLess against takeProfitRange, with the sides reversed. A buy entry
     * below the bound gets "≥ bound" and a sell entry above it gets "≤ bound". An empty or
     * in-range entry posts an empty hint.
     */
    fun checkTakeProfit(takeProfit: String) {
        if (!tpSlIsCheckEd) {
            tpInputValue = ""
            return
        }
        if (takeProfit.isEmpty()) {
            tpInputValue = ""
            takeProfitCheckLiveData.postValue("")
            return
        }

        tpInputValue = takeProfit
        val tpType = if (tradeType == TRADE_BUY) {
            -1
        } else {
            1
        }
        takeProfitCheckLiveData.postValue(
            when (takeProfit.mathCompTo(takeProfitRange)) {
                tpType -> {
                    if (tpType == 1) {
                        "${getString(R.string.price)} ≤ ${takeProfitRange.toDisplayPrice(digits)}"
                    } else {
                        "${getString(R.string.price)} ≥ ${takeProfitRange.toDisplayPrice(digits)}"
                    }
                }

                else -> ""
            }
        )
    }

    /**
     * Posts whether the current lots or amount is inside the range from the minimum to the maximum
     * open value, with a message naming the violated limit. The maximum used is the stored
     * maxOpenVolume or maxOpenAmount, so it is only as fresh as the last getMaxOpen* call.
     */
    @SuppressLint("SetTextI18n")
    fun checkVolume() {
        if (unit == UNIT_LOTS) {
            if (inputVolume.mathCompTo(minVolume) == -1) {
                val errorMsg = "${getString(R.string.min_value)}:$minVolume ${getString(R.string.lots)}"
                this.volumeInvalidChangeLiveData.p(Pair(true, errorMsg))
                return
            }
            if (inputVolume.mathCompTo(maxOpenVolume) == 1) {
                val errorMsg = "${getString(R.string.max_value)}:$maxOpenVolume ${getString(R.string.lots)}"
                this.volumeInvalidChangeLiveData.p(Pair(true, errorMsg))
                return
            }
            this.volumeInvalidChangeLiveData.p(Pair(false, ""))
        } else {
            if (inputAmount.mathCompTo(getMinAmount(getInputPrice())) == -1) {
                val errorMsg = "${getString(R.string.min_value)}:${getMinAmount(getInputPrice())} ${UserManager.accountCurrency()}"
                this.volumeInvalidChangeLiveData.p(Pair(true, errorMsg))
                return
            }
            if (inputAmount.mathCompTo(maxOpenAmount) == 1) {
                val errorMsg =
                    "${getString(R.string.max_value)}:${maxOpenAmount.formatAmount()} ${UserManager.accountCurrency()}"
                this.volumeInvalidChangeLiveData.p(Pair(true, errorMsg))
                return
            }
            this.volumeInvalidChangeLiveData.p(Pair(false, ""))
        }
    }

    /**
     * Freezes the current inputs for the submit methods. Each submit path reads only the *Param
     * fields, so this must run after the last input change and before submitting.
     */
    fun createApiParam() {
        volumeParam = inputVolume
        tpParam = tpInputValue
        slParam = slInputValue
        atPriceParam = atPriceInput
        stopLimitPriceParam = stopLimitPriceInput
    }

    /**
     * An empty text is returned as is. Otherwise the text is formatted to the product's price
     * digits.
     */
    fun formatTpSl(currentCount: String): String {
        if (currentCount.isEmpty()) {
            return currentCount
        }
        return currentCount.formatDigits(digits, false)
    }

    /**
     * Formats to 2 decimals in lots mode and as a currency amount in amount mode. An empty text is
     * returned unchanged.
     */
    fun formatVolume(etVolumeStr: String): String {
        if (etVolumeStr.isEmpty()) {
            return etVolumeStr
        }
        if (unit == UNIT_LOTS) {
            return etVolumeStr.formatDigits(2, false)
        } else {
            return etVolumeStr.formatAmount()
        }
    }

    /**
     * Decimal places for amounts in the account currency: 0 for USC and JPY, 8 for BTC and ETH,
     * and 2 for any other currency.
     */
    fun getCurrencyDigits(): Int = when (UserManager.accountCurrency()) {
        "USC", "JPY" -> 0
        "BTC" -> 8
        "ETH" -> 8
        else -> 2
    }

    /**
     * Suggests a starting pending price one stops level from the market. A sell limit uses bid +
     * level and a sell stop bid − level. A buy limit uses ask − level and a buy stop ask + level.
     * The market and stop-limit indexes take the stop branch. With no product the quote counts as
     * 0.
     */
    fun getDefaultAtPrice(): String {
        val atPrice = when (tradeType) {
            TRADE_SELL -> {
                if (tradeTypeIndex == INDEX_SELL_LIMIT_BUY_LIMIT) {
                    productData?.getBid().floatOrZero().toString().mathAdd(
                        stopLossLevel
                    )
                } else {
                    productData?.getBid().floatOrZero().toString().mathSub(
                        stopLossLevel
                    )
                }
            }

            else -> {
                if (tradeTypeIndex == INDEX_SELL_LIMIT_BUY_LIMIT) {
                    productData?.getAsk().floatOrZero().toString().mathSub(
                        stopLossLevel
                    )
                } else {
                    productData?.getAsk().floatOrZero().toString().mathAdd(
                        stopLossLevel
                    )
                }
            }
        }
        return atPrice.formatDigits(digits, false)
    }

    /**
     * Free margin from the ST account or the regular account, whichever UserManager reports as
     * active, formatted as an amount.
     */
    fun getFreeMargin(): String {
        return if (UserManager.isStAccount()) {
            TradeDataManager.stAccountData().getFreeMargin().formatDoubleAmount()
        } else {
            TradeDataManager.accountData().getFreeMargin().formatDoubleAmount()
        }
    }

    /**
     * The price the volume, amount and margin figures use. Market orders use the live ask (buy) or
     * bid (sell). Stop-limit uses stopLimitPriceInput and other pending types use atPriceInput. An
     * empty input becomes "0".
     */
    fun getInputPrice(): String {
        val price = when (tradeTypeIndex) {
            INDEX_MARKET -> {
                if (tradeType == TRADE_BUY) {
                    productData?.getAsk()
                } else {
                    productData?.getBid()
                }
            }

            INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> {
                if (stopLimitPriceInput.isNotEmpty()) stopLimitPriceInput else "0"
            }

            else -> {
                if (atPriceInput.isNotEmpty()) atPriceInput else "0"
            }
        }
        return price.toString()
    }

    /**
     * Suggests a stop-limit price one stops level beyond the at price: above it for a sell and
     * below it for a buy.
     */
    fun getStopLimitPrice(atPrice: String): String {
        return (if (tradeType == TRADE_SELL) atPrice.mathAdd(stopLossLevel) else atPrice.mathSub(stopLossLevel))
            .formatDigits(digits, false)
    }

    /**
     * Estimated profit if the position closes at tpPrice, using the current input price, lots and
     * side. With no product it returns an empty string.
     */
    fun getTpEstimated(tpPrice: String): String {
        productData ?: return ""
        return TradeDataManager.estimatedProfit(
            productData ?: ShareProductData(),
            getInputPrice(),
            inputVolume,
            tradeType,
            tpPrice
        ).toString().formatAmount()
    }

    /**
     * Refreshes the maximum lots first, caps it at the product's maxVolume, and converts it into
     * an amount at price. The result is stored in maxOpenAmount and published. In amount mode
     * observers may receive two posts, the older amount from getMaxOpenVolume and then this one.
     */
    fun getMaxOpenAmount(price: String): String {
        val maxOpenVolume = getMaxOpenVolume(price)
        val volumeStr = if (maxOpenVolume.mathCompTo(maxVolume) == 1) {
            maxVolume
        } else {
            maxOpenVolume
        }
        maxOpenAmount = OrderCmdUtils.volumeToAmount(productData, volumeStr, tradeType, price)
        val result = maxOpenAmount
        refreshMaxOpen()
        return result
    }

    /**
     * Takes the largest volume the account can open, cuts it down to a whole number of steps, and
     * caps it at maxVolume. For example, 1.237 lots with step 0.01 gives a ratio of 123.7, which
     * keeps 123 and yields 1.23. The result is stored in maxOpenVolume and published.
     */
    fun getMaxOpenVolume(price: String): String {
        val addEightStr = OrderCmdUtils.calculateMaxVolume(tradeType, productData, price)
        val volumeRatio = addEightStr.mathDiv(stepVolume, 1)

        // 取整数部分，按步长对齐
        val integerOfRatio = volumeRatio.substringCatching(0, volumeRatio.indexOf("."), volumeRatio)
        var addEightStr2 = integerOfRatio.mathMul(stepVolume)
        addEightStr2 = addEightStr2.formatDigits(2)
        if (addEightStr2.mathCompTo(maxVolume) == 1) {
            addEightStr2 = maxVolume
        }
        // Lots are held to 2 decimals, so steps finer than 0.01 are rounded here.
        maxOpenVolume = addEightStr2.formatDigits(2)
        refreshMaxOpen()
        return addEightStr2
    }

    /**
     * 从缓存中获取 手数
     */
    fun readStorageProductLots(): String {
        // Returns "0" when even the minimum is above the maximum open lots. Otherwise it reads the
        // lots last saved for this product (defaulting to minVolume) and clamps them to the range
        // from minVolume to maxOpenVolume.
        if (minVolume.mathCompTo(maxOpenVolume) == 1) {
            return "0"
        }
        val storageLot = SpManager.getStoredValue(productName, minVolume)
        if (storageLot.mathCompTo(minVolume) >= 0 && storageLot.mathCompTo(maxOpenVolume) == 1) {
            return maxOpenVolume
        } else if (storageLot.mathCompTo(minVolume) == -1) {
            return minVolume
        }
        return storageLot
    }

    /**
     * Picks the market-quote ranges for the market index and the pending-price ranges for every
     * other index. It should be called again after the side, index or entered prices change,
     * because the check methods read the stored ranges.
     */
    fun initTpSlRange() {
        if (tradeTypeIndex == INDEX_MARKET) {
            computeMarketTakeProfitAndStopLoss()
        } else {
            initAtPriceTakeProfitStopLoss(atPriceInput, stopLimitPriceInput)
        }
    }

    /**
     * Builds 3 entries, or 4 on MT5 where stop-limit is added, in INDEX_* order.
     * isNeedResetTradeType compares the selection against this list's size.
     */
    fun initTradeTypeList(context: Context) {
        tradeTypeList.clear()
        tradeTypeList.add(SelectBean(context.getString(R.string.market)))
        tradeTypeList.add(SelectBean(context.getString(R.string.limit)))
        tradeTypeList.add(SelectBean(context.getString(R.string.stop)))
        if (UserManager.isMt5()) {
            tradeTypeList.add(SelectBean(context.getString(R.string.stop_limit)))
        }
    }

    /**
     * Index 0 is lots and index 1 is the account currency, which matches UNIT_LOTS and UNIT_AMOUNT
     * in order.
     */
    fun initUintTypeList(context: Context) {
        unitTypeList.clear()
        unitTypeList.add(SelectBean(context.getString(R.string.lots)))
        unitTypeList.add(SelectBean(UserManager.accountCurrency()))
    }

    /**
     * 初始化手数
     */
    fun initVolume(): Double {
        // Uses defaultLot when it is set, and the stored or clamped lots otherwise. A value "0"
        // from storage means nothing can be opened. A value that is not a step multiple is rounded
        // up to the next step.
        if (defaultLot.isEmpty()) {
            val lots = readStorageProductLots()
            if (lots == "0") {
                return 0.0
            }
            if (NumberUtils.isMultipleOf(lots.toDoubleCatching(), stepVolume.toDoubleCatching())) {
                return lots.toDoubleCatching()
            }
            // This formula rounds up. For example, 0.025 lots with step 0.01 gives 0.01 + 2 × 0.01
            // = 0.03.
            return stepVolume.toDoubleCatching() +
                    (lots.toDoubleCatching() / stepVolume.toDoubleCatching()).toInt() * stepVolume.toDoubleCatching()
        }

        if (NumberUtils.isMultipleOf(defaultLot.toDoubleCatching(), stepVolume.toDoubleCatching())) {
            return defaultLot.toDoubleCatching()
        }
        return stepVolume.toDoubleCatching() +
                (defaultLot.toDoubleCatching() / stepVolume.toDoubleCatching()).toInt() * stepVolume.toDoubleCatching()
    }

    /**
     * True when the selected index no longer exists in the list. For example, index 3 is selected
     * but the list has only 3 entries because the account is not MT5.
     */
    fun isNeedResetTradeType(): Boolean {
        return tradeTypeIndex >= tradeTypeList.size
    }

    /**
     * Sends the submit analytics event with side, unit, mode and the take-profit/stop-loss flags.
     * product_group is always sent empty.
     */
    fun sensorsTrack() {
        val sensorsJson = JSONObject().apply {
            put("trade_type", TradeTypeProvider.currentTradeType())
            put("product_group", "")
            put("product_symbol", productName.textOrEmpty())
            put("button_name", if (tradeType == TRADE_SELL) "Sell" else "Buy")
            put("is_profit", if (takeProfitCb) 1 else 0)
            put("is_loss", if (stopLossCb) 1 else 0)
            put("order_unit", if (unit == UNIT_AMOUNT) "Value" else "Lots")
            put("trade_mode", getTradeMode())
            put("account_currency", UserManager.accountCurrency())
        }
        AnalyticsTracker2.track("TradeOpen_Submit", sensorsJson)
    }

    /**
     * Loads a product's trading rules and then recomputes the maximum lots and amount. minVolume
     * is set before stepVolume because the stepVolume setter compares against it. productData is
     * assigned before the limits are computed because getInputPrice and the calculators read it. A
     * null product leaves everything unchanged.
     */
    fun setProduceData(shareProductData: ShareProductData?) {
        shareProductData ?: return
        productName = shareProductData.getSymbol()
        digits = shareProductData.getDigits().intOrZero()
        minVolume = shareProductData.getMinvolume() ?: "0.01"
        maxVolume = shareProductData.getMaxvolume()
        stepVolume = shareProductData.getStepvolume()
        // One tick as a decimal text. For example, 3 digits gives 0.001.
        minProfit = (1 / 10.0.pow(digits.intOrDefault(0).toDouble())).toString()
        stopLossLevel = shareProductData.getStopslevel().mathDiv(
            10.0.pow(shareProductData.getDigits().toDouble()).toString(),
            8
        )
        productData = shareProductData
        getMaxOpenVolume(getInputPrice())
        getMaxOpenAmount(getInputPrice())
        productDataChangeLieData.postValue(shareProductData)
    }

    /**
     * Opens a market order on the ST backend. Unlike the regular path, the volume is sent in plain
     * lots with no scaling, and an empty take-profit or stop-loss is sent as "0.0". The response
     * goes to submitOrderFromStSubmit.
     */
    fun stSubmitOrder() {
        val jsonObject = JsonObject().apply {
            addProperty("portfolioId", UserManager.portfolioId())
            addProperty("priceOrder", if (tradeType == TRADE_BUY) productData?.getBid() else productData?.getAsk())
            addProperty("symbol", productData?.getSymbol() ?: "")
            addProperty("takeProfit", if (TextUtils.isEmpty(tpParam)) "0.0" else tpParam)
            addProperty("stopLoss", if (TextUtils.isEmpty(slParam)) "0.0" else slParam)
            addProperty("tradeAction", if (tradeType == TRADE_BUY) "BUY" else "SELL")
            addProperty("volume", volumeParam)
        }
        val submitStartTime = System.currentTimeMillis()
        TradeLogger.logStart(
            "open order:" + (if (tradeType == TRADE_BUY) "buy" else "sell") +
                    "  volume:" + volumeParam + "  symbol:" + (productData?.getSymbol() ?: "") +
                    "  take profit:" + (if (TextUtils.isEmpty(tpParam)) "0" else tpParam) +
                    "  stop loss:" + (if (TextUtils.isEmpty(slParam)) "0" else slParam),
            submitStartTime
        )

        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        requestNet(
            { ApiService.stTradeOrderOpen(requestBody) },
            { response: ApiResponse -> submitOrderFromStSubmit(this, submitStartTime, response) },
            showLoading = true
        )
    }

    /**
     * The ST fund-shortage code posts the response data to fundLackLiveData. Any other code except
     * "200" becomes a toast, and "200" posts success with the data, which is also logged as the
     * order reference.
     */
    private fun submitOrderFromStSubmit(model: OrderViewModel,submitStartTime: Long, bean: ApiResponse) {
        if ("10019" == bean.code()) {
            model.fundLackLiveData.postValue(bean.getData())
            TradeLogger.logFailure(
                bean.code(), "open order",
                submitStartTime
            )
        } else if ("200" != bean.code()) {
            ToastUtil.showToast(bean.message())
            TradeLogger.logFailure(
                bean.code(), "open order",
                submitStartTime
            )
        } else {
            model.submitOrderSuccessLiveData.postValue(bean.getData())
            TradeLogger.logSuccess(
                "open order:#" + bean.getData(), "open order",
                submitStartTime
            )
        }
    }

    /**
     * Places a pending order on the ST backend. The tradeAction text is Buy or Sell joined to Stop
     * for the stop index and to Limit for every other index. The trigger price and expiration are
     * always sent as 0.
     */
    fun stSubmitPendingOrder() {
        val json = JsonObject().apply {
            addProperty("portfolioId", UserManager.portfolioId())
            addProperty("comment", "")
            addProperty("symbol", productData?.getSymbol() ?: "")
            addProperty("volume", volumeParam)
            addProperty("priceTrigger", 0.00)
            addProperty("timeExpiration", 0)
            addProperty("priceOrder", atPriceParam)
            addProperty("stopLoss", if (TextUtils.isEmpty(slParam)) "0.0" else slParam)
            addProperty("takeProfit", if (TextUtils.isEmpty(tpParam)) "0.0" else tpParam)

            val buyOrSell = if (tradeType == TRADE_SELL) "Sell" else "Buy"
            val stopOrLimit = if (tradeTypeIndex == INDEX_SELL_STOP_BUY_STOP) "Stop" else "Limit"
            addProperty("tradeAction", "${buyOrSell}_$stopOrLimit")
        }

        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val submitStartTime = System.currentTimeMillis()
        // These labels repeat the ones built inside the request block, for the log line. Both
        // places must change together.
        val buyOrSell = if (tradeType == TRADE_SELL) "Sell" else "Buy"
        val stopOrLimit = if (tradeTypeIndex == INDEX_SELL_STOP_BUY_STOP) "Stop" else "Limit"
        TradeLogger.logStart(
            "open order:${buyOrSell}_${stopOrLimit}" +
                    "  volume:" + volumeParam + "  symbol:" + (productData?.getSymbol() ?: "") +
                    "  at price:" + atPriceParam + "  take profit:" + (if (TextUtils.isEmpty(tpParam)) "0" else tpParam) + "  stop loss:" + (if (TextUtils.isEmpty(
                slParam
            )
            ) "0" else slParam),
            submitStartTime
        )
        requestNet(
            { ApiService.stTradeOrderPending(requestBody) },
            { bean: StTradePositionUpdateBean -> submitPendingFromStSubmit(submitStartTime, this, bean) },
            showLoading = true
        )
    }

    /**
     * On "200" it posts the "change_of_pending_order" event, posts success and logs the returned
     * id. Any other code shows the server message.
     */
    private fun submitPendingFromStSubmit(submitStartTime: Long, model: OrderViewModel,bean: StTradePositionUpdateBean) {
        if ("200" != bean.getCode()) {
            ToastUtil.showToast(bean.getMsg())
            TradeLogger.logFailure(
                bean.getCode().toString(), "open order",
                submitStartTime
            )
        } else {
            EventBus
                .getDefault().post("change_of_pending_order")
            model.submitOrderSuccessLiveData.postValue(bean.getInfo())
            TradeLogger.logSuccess(
                "open order:#" + bean.getData()?.getId(), "open order",
                submitStartTime
            )
        }
    }

    /**
     * Saves lots under the product name, the same key that readStorageProductLots reads.
     */
    fun storageProduceLots(lot: String) {
        SpManager.putStoredValue(productName, lot)
    }

    /**
     * An empty field starts from defaultAtPrice. A price at or below zero is returned unchanged.
     * Otherwise it subtracts one tick, so with 2 digits 0.01 becomes 0.00.
     */
    fun subPendingPrice(currentCount: String, defaultAtPrice: String): String {
        return if (currentCount.isEmpty()) {
            defaultAtPrice
        } else {
            if (currentCount.mathCompTo("0") != 1) {
                currentCount
            } else {
                currentCount.mathSub(minProfit).formatDigits(digits)
            }
        }
    }

    /**
     * 减少 止损
     */
    fun subStopLoss(currentCount: String): String {
        // An empty field starts at stopLossRange. A value at or below zero is returned unchanged
        // with no click recorded. Otherwise it subtracts one tick and tracks a Stop Loss Minus
        // click.
        if (currentCount.isEmpty())
            return stopLossRange

        if (currentCount.mathCompTo("0") != 1) {
            return currentCount
        }
        val value = currentCount.mathSub(minProfit)
        tradePagePlusMinusBtnClick("Stop Loss","Minus")
        return value.formatDigits(digits, false)
    }

    /**
     * 减少止盈
     * @param currentCount String
     * @return String
     */
    fun subTakeProfit(currentCount: String): String {
        // Same flow as subStopLoss against takeProfitRange, tracking a Take Profit Minus click.
        if (currentCount.isEmpty())
            return takeProfitRange

        if (currentCount.mathCompTo("0") != 1) {
            return currentCount
        }
        val value = currentCount.mathSub(minProfit)
        tradePagePlusMinusBtnClick("Take Profit","Minus")
        return value.formatDigits(digits)
    }

    /**
     * Returns the next volume for the minus button, and "0.00" when the stored maximum lots is not
     * above zero. In lots mode a value at or below minVolume returns minVolume. Otherwise it
     * subtracts one step: with min and step 0.01, 0.05 becomes 0.04 and 0.01 stays 0.01.
     */
    fun subVolume(currentCount: String, inputPrice: String): String {
        if (maxOpenVolume.mathCompTo("0") != 1) {
            return "0.00"
        }

        if (unit == UNIT_LOTS) {
            getMaxOpenVolume(inputPrice)
            if (currentCount.isEmpty()) {
                return initVolume().formatDoubleDigits(2, false)
            }
            val subInputStr = currentCount.mathSub(stepVolume)
            if (currentCount.mathCompTo(minVolume) != 1) {
                return minVolume.formatDigits(2, false)
            }
            return subInputStr.formatDigits(2, false)
        } else {
            // In amount mode the value is clamped to the range from the minimum amount to the
            // maximum amount, and a value equal to the minimum is returned unchanged.
            getMaxOpenAmount(inputPrice)

            if (currentCount.mathCompTo(getMinAmount(inputPrice)) == -1) {
                return getMinAmount(inputPrice)
            }

            if (currentCount.mathCompTo(maxOpenAmount) == 1) {
                return maxOpenAmount
            }
            if (currentCount.mathCompTo(getMinAmount(inputPrice)) != 1) {
                return currentCount
            }
            // Subtracts one step amount and aligns the result to the step grid by dividing to 0
            // decimals and multiplying back. A result below one step falls back to the minimum
            // amount.
            val subInputCurrencyStr = currentCount
                .mathSub(getMinStepAmount(inputPrice))
                .mathDiv(getMinStepAmount(inputPrice), 0)
                .mathMul(getMinStepAmount(inputPrice))
            if (subInputCurrencyStr.mathCompTo(getMinStepAmount(inputPrice)) == -1) {
                return getMinAmount(inputPrice).formatAmount()
            }
            return subInputCurrencyStr.formatAmount()
        }
    }

    /**
     * Sends the confirm-dialog analytics event. It has the same properties as sensorsTrack, except
     * trade_type and product_group.
     */
    fun tradeOpenConfirm() {
        val sensorsJson = JSONObject().apply {
            put("product_symbol", productName.textOrEmpty())
            put("button_name", if (tradeType == TRADE_SELL) "Sell" else "Buy")
            put("is_profit", if (takeProfitCb) 1 else 0)
            put("is_loss", if (stopLossCb) 1 else 0)
            put("order_unit", if (unit == UNIT_AMOUNT) "Value" else "Lots")
            put("trade_mode", getTradeMode())
            put("account_currency", UserManager.accountCurrency())
        }
        AnalyticsTracker2.track("TradeOpen_Confirm", sensorsJson)
    }

    /**
     * Each of the following methods sends a single named analytics event with no properties unless
     * shown.
     */
    fun tradePageKChartBtnClick() {
        AnalyticsTracker2.track("TradePage_KchartBtn_Click")
    }

    fun tradePageMarginAnnotationClick() {
        AnalyticsTracker2.track("TradePage_MarginAnnotation_Click")
    }

    fun tradePageOrderTypesAnnotationClick() {
        AnalyticsTracker2.track("TradePage_OrderTypesAnnotation_Click")
    }

    /**
     * The fileName argument is sent as the field_name property.
     */
    fun tradePagePlusMinusBtnClick(fileName: String, buttonName: String) {
        val sensorsJson = JSONObject().apply {
            put("field_name", fileName)
            put("button_name", buttonName)
        }
        AnalyticsTracker2.track("TradePage_PlusMinusBtn_Click", sensorsJson)
    }

    fun tradePageProductClick() {
        AnalyticsTracker2.track("TradePage_Product_Click")
    }

    /**
     * The page-view event carries only the account currency.
     */
    fun tradePageView() {
        val sensorsJson = JSONObject().apply {
            put("account_currency", UserManager.accountCurrency())
        }
        AnalyticsTracker2.track("TradePage_View", sensorsJson)
    }

    fun tradePageVolumeControlClick() {
        AnalyticsTracker2.track("TradePage_VolumeControl_Click")
    }
}
