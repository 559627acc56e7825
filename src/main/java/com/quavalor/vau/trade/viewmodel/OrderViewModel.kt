/*
 * Holds the state and arithmetic behind an open-order form: the current product, the buy or sell
 * side, the order kind, volume or amount input, pending and stop-limit prices, take-profit and
 * stop-loss ranges, leverage, margin, fees and the maximum openable size. Each change is published
 * through StateLiveData fields that the screen observes. setProduceData must run first, because it
 * copies the product limits that almost every other calculation reads. For products where
 * is724Symbol holds, tier-leverage and exposure lists are fetched or patched in, and they drive
 * the leverage texts and the volume risk check. createApiParam copies the inputs into the *Param
 * fields, which submitOrder and submitPendingOrder then send.
 */
package com.quavalor.vau.trade.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.Exposure724Bean
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.business.trade.bean.TierMarginItem
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.AccountInfoItemBean
import com.quavalor.vau.trade.bean.TradeSelectBean
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.AppContainer
import unnamed.AppEventBus
import unnamed.ChargeCalculator
import unnamed.DivisibilityChecker
import unnamed.FreeMarginHelper
import unnamed.Logger4
import unnamed.MarginCalculator
import unnamed.MarginManager
import unnamed.OpenOrderEvent
import unnamed.OpenOrderSheetParams
import unnamed.OrderRefreshHelper
import unnamed.OrderSide
import unnamed.ProfitEstimator
import unnamed.RoundingPolicy
import unnamed.RuntimeSettings
import unnamed.SensorsHelper
import unnamed.SensorsTracker
import unnamed.StateLiveData
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.TradeEventLogger
import unnamed.TradingAccessState
import unnamed.TradingModeHelper
import unnamed.UserSession
import unnamed.checkDigits
import unnamed.exchangeRateOf
import unnamed.formatAmount
import unnamed.formatDigits
import unnamed.formatDoubleDigits
import unnamed.ifNullDouble
import unnamed.ifNullInt
import unnamed.ifNullIntOr
import unnamed.ifNullNumber
import unnamed.ifNullStr
import unnamed.is724Symbol
import unnamed.mathAdd
import unnamed.mathCompare
import unnamed.mathDiv
import unnamed.mathMul
import unnamed.mathSub
import unnamed.requestNet
import unnamed.substringOr
import unnamed.toDoubleOrZero
import unnamed.toFloatStr

class OrderViewModel : BaseViewModel() {

    /**
     * Product the form is built for, or null until setProduceData runs. Most calculations return
     * early or fall back to defaults while it is null.
     */
    var productData: ShareProductData? = null

    // 当前产品的的杠杆和持仓手数
    var m724LeverageBeanList: MutableList<Leverage724Bean>? = null
    /**
     * Entry of m724LeverageBeanList whose baseSymbol matches the current product. set724Info, the
     * get724Leverage callback and add724Leverage re-select it, so it can be null even when the
     * list is filled.
     */
    var m724LeverageBean: Leverage724Bean? = null

    /**
     * Exposure limits per baseSymbol. A null list means the last request failed or nothing was
     * loaded, and an empty list means the response was not successful.
     */
    var m724PositionLotList: MutableList<Exposure724Bean>? = null
    /**
     * Exposure entry for the current product. get724VolumeRiskTip reads its netExposure and
     * grossExposure limits.
     */
    var m724PositionLotBean: Exposure724Bean? = null

    /**
     * Price decimal places copied from the product. Every price, take-profit and stop-loss value
     * is floored to this many digits.
     */
    var digits = 0

    var isSwitchUnit = false

    /**
     * Posted by the tradeTypeIndex setter on every assignment, even when the index does not
     * change.
     */
    val tradeTypeChangeLiveData by lazy { StateLiveData<Int>() }

    // 接口返回的最大可开，根据这个限制手数
    val maxOpenChangeLiveData by lazy { StateLiveData<String>() }

    /**
     * First value true means the current input is rejected and the second value holds the message;
     * (false, "") clears the error. Only checkVolume and check724VolumeRisk post to it.
     */
    val volumeInvalidChangeLiveData by lazy { StateLiveData<Pair<Boolean, String>>() }

    /**
     * Fed through postValue by the requestMargin setter, so getMargin can update it from a
     * background thread.
     */
    val requestMarginChangeLiveData by lazy { StateLiveData<String>() }

    // 产品数据变更
    val productDataChangeLiveData by lazy { StateLiveData<ShareProductData?>() }

    /**
     * Echo of atPriceInput, posted by its setter on every assignment.
     */
    val atPriceChangeLiveData by lazy { StateLiveData<String>() }

    /**
     * Echo of stopLimitPriceInput, posted by its setter on every assignment.
     */
    val stopLimitPriceChangeLiveData by lazy { StateLiveData<String>() }

    /**
     * Fed through postValue by the feesUI setter whenever getFees runs.
     */
    val feesChangeLiveData by lazy { StateLiveData<String>() }

    /**
     * Read once, on first access, and kept for the life of this view model. Several methods
     * instead call UserSession.currencyType() each time.
     */
    val currencyType: String by lazy {
        UserSession.currencyType()
    }

    // 产品保存信息
    var tradeType: String = ""
        get() {
            // "0" is the buy side and "1" the sell side throughout this class. An empty field is
            // resolved lazily from the saved preference: a true preference gives "0", otherwise
            // "1".
            if (field.isEmpty()) {
                field = if (SpManager.isTradeOpenOrderType()) {
                    "0"
                } else {
                    "1"
                }
            }
            return field
        }
        set(value) {
            // Only an actual change persists the side as a boolean and notifies
            // buyOrSellChangeLiveData, so setting the same side twice triggers no observers.
            if (field != value) {
                field = value
                SpManager.setTradeOpenOrderType(value == "0")
                buyOrSellChangeLiveData.value = value
            }
        }
    /**
     * When this is non-empty, initVolume starts from it instead of the lot count saved for the
     * product.
     */
    var defaultLot: String = ""
    var productName: String = ""
    /**
     * One price tick, set in setProduceData as 1 / 10^digits; with digits 3 it is 0.001. It is the
     * increment used by the take-profit, stop-loss and pending-price plus and minus buttons.
     */
    var minProfit: String = "0.0"
    /**
     * Minimum distance from the price, in price units. setProduceData computes it as stopLevel /
     * 10^digits, so a stopLevel of 30 with 3 digits gives 0.03. Default pending prices, stop-limit
     * prices and TP/SL ranges are all offset by it.
     */
    var stopLossLevel: String = "0.0"
    var minVolume: String = "0.01"
    /**
     * Upper volume limit from the product. It caps quick lots and the maximum openable volume, and
     * isGreaterMaxVolume tests against it.
     */
    var maxVolume: String = "0.0"

    /**
     * Volume increment for the plus and minus buttons, the maximum-open rounding and the
     * divisibility checks.
     */
    var stepVolume: String = "0.01"
        set(value) {
            // A step whose decimal count differs from minVolume is replaced by minVolume. With
            // minVolume "0.01" and step "0.1", isSameDigits counts 3 against 2, so the step
            // becomes "0.01". For this reason minVolume must be assigned before this setter runs.
            field = if (!isSameDigits(value)) {
                minVolume
            } else {
                value
            }
        }

    // 手数选择
    var volumeParam: String = ""

    // 止盈
    var tpParam: String = ""

    // 止损
    var slParam: String = ""

    // 挂单价格
    var atPriceParam: String = ""

    /**
     * Stop-limit order price as sent by submitPendingOrder. Like the other *Param fields, it is
     * filled only by createApiParam.
     */
    var stopLimitPriceParam: String = ""

    // 刷新获取杠杆
    var isFirst: Boolean? = true
    var isFirstSync: Boolean = true
    /**
     * Leverage shown to the user and passed to the margin and max-open helpers. "--" means unknown
     * or zero; an empty string is sent when it is null.
     */
    var uiLeverage: String? = ""
        set(value) {
            // Posts only on an actual change, so a repeated recalculation that gives the same
            // leverage does not notify observers.
            if (field != value) {
                field = value
                leverageChangeDataLiveData.value = field
            }
        }

    val leverageChangeDataLiveData by lazy { StateLiveData<String?>() }

    /**
     * Posted by refreshProduce after the 724 beans are re-selected for the current product.
     */
    val refreshProductDataLiveData by lazy { StateLiveData<ShareProductData?>() }

    /**
     * Carries the take-profit bound message from checkTakeProfit. An empty string means the input
     * is within range or empty.
     */
    val takeProfitCheckLiveData by lazy { StateLiveData<String>() }

    /**
     * Carries the stop-loss bound message from checkStopLess. An empty string means the input is
     * within range or empty.
     */
    val stopLessCheckLiveData by lazy { StateLiveData<String>() }

    /**
     * Entry positions must match the INDEX_ constants: market, limit, stop and, only when enabled,
     * stop limit.
     */
    var tradeTypeList: MutableList<TradeSelectBean> = ArrayList()
    /**
     * Lots comes first, then the account currency when a user is logged in.
     */
    var unitTypeList: MutableList<TradeSelectBean> = ArrayList()
    /**
     * Index into tradeTypeList. It selects market versus pending handling, the price source in
     * getInputPrice and the order type code in submitPendingOrder.
     */
    var tradeTypeIndex = 0
        set(value) {
            field = value
            tradeTypeChangeLiveData.value = value
        }

    // 最大可开
    var maxOpenVolume = maxVolume
        get() = if (RuntimeSettings.get().config().trade().isReadOnly()) "0" else field
    /**
     * Like maxOpenVolume, this reads as "0" whenever the trade config is read-only, whatever the
     * stored field holds. getMaxOpenAmount stores the converted amount here.
     */
    var maxOpenAmount = "0"
        get() = if (RuntimeSettings.get().config().trade().isReadOnly()) "0" else field

    // 输入的手数/金额
    var inputVolume = ""
    /**
     * Amount typed in currency mode. checkVolume and checkInputVolumeValid compare it against
     * getMinAmount and maxOpenAmount.
     */
    var inputAmount = ""

    // 挂单价
    var atPriceInput = ""
        set(value) {
            // Posts every assignment so the price field and dependent views refresh together.
            field = value
            atPriceChangeLiveData.value = field
        }

    // 止损限价单的限价
    var stopLimitPriceInput = ""
        set(value) {
            // Posts every assignment; for stop-limit orders getInputPrice reads this value.
            field = value
            stopLimitPriceChangeLiveData.value = field
        }

    /**
     * The stop-limit price is offset from the trigger price by stopLossLevel: added for sell,
     * subtracted for buy. With atPrice 1.2000, stopLossLevel 0.0030 and 4 digits, a sell gives
     * 1.2030 and a buy gives 1.1970, both floored to digits. Empty input returns an empty string.
     */
    fun getStopLimitPrice(atPrice: String): String {
        if (atPrice.isEmpty()) return ""
        val price = if (tradeType == "1") {//sell
            atPrice.mathAdd(stopLossLevel)
        } else {//buy
            atPrice.mathSub(stopLossLevel)
        }
        return price.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * Last take-profit text accepted by checkTakeProfit. It is cleared whenever TP/SL is switched
     * off or the input is empty.
     */
    var tpInputValue = ""
    var slInputValue = ""
    /**
     * These two flags only feed the is_profit and is_loss analytics fields. Whether TP and SL are
     * sent is decided by tpSlIsCheckEd.
     */
    var takeProfitCb = false
    var stopLossCb = false

    /**
     * Boundary prices computed by initTpSlRange. The add and sub helpers return them when the
     * field is empty, and checkTakeProfit and checkStopLess compare input against them.
     */
    var takeProfitRange = ""
    var stopLossRange = ""

    /**
     * Master switch for TP/SL. When false, the check methods clear their inputs and both submit
     * methods send "0" for tp and sl.
     */
    var tpSlIsCheckEd = false

    /**
     * Set only by applyOpenOrderSheetParamsInternal, when a prefilled take-profit or stop-loss is
     * non-empty after comma stripping.
     */
    var isTpSlAutoFilled = false
        private set

    // 快捷手数的倍数
    private val multipleVolumeList = listOf<String>(
        "1",
        "5",
        "8",
        "10",
        "15",
        "18",
        "20",
        "50",
        "80",
        "100",
        "200",
        "500"
    )
    /**
     * Rebuilt from scratch by initQuickLotsList each time the product changes, then published
     * through lotsDataLiveData.
     */
    private val quickLotsList = ArrayList<String>()
    val lotsDataLiveData by lazy { StateLiveData<List<String>>() }

    /**
     * Submit outcomes are split across these fields by server response code, so the screen can
     * react to each case differently.
     */
    val submitOrderSuccessLiveData by lazy { StateLiveData<String>() }

    val fundLackLiveData by lazy { StateLiveData<String>() }

    val checkDelayLiveData by lazy { StateLiveData<String>() }

    val hintDataDialogLiveData by lazy { StateLiveData<String>() }

    val tokenErrorLiveData by lazy { StateLiveData<String>() }

    /**
     * Seeded with the current tradeType on first access; afterwards only the tradeType setter
     * updates it.
     */
    val buyOrSellChangeLiveData: StateLiveData<String> by lazy {
        StateLiveData<String>(tradeType)
    }

    private val _accountInfoItemLiveData = StateLiveData<AccountInfoItemBean>()
    val accountInfoItemLiveData: LiveData<AccountInfoItemBean> = _accountInfoItemLiveData

    /**
     * Keeps the last posted state so changeProductState can skip duplicates. Equality is by
     * equals, not identity.
     */
    private val productStateRef = AtomicReference<TradingAccessState>()

    private val _productStateLiveData = StateLiveData<TradingAccessState>()
    val productStateLiveData: LiveData<TradingAccessState> = _productStateLiveData

    var isConnected = true

    /**
     * Starts as false and is not written anywhere in this class.
     */
    val refreshFinished = StateLiveData(false)

    var isInitAtPrice = false

    var isInputVolumeFromKeyBoard = false

    // 是否隐藏自动填写提示（用户点击关闭后隐藏）
    var isAutoFillTipDismissed = false
        /**
         * Once dismissAutoFillTip sets it, nothing here resets it, so the tip stays hidden for the
         * life of this view model.
         */
        private set

    /**
     * bindOpenOrderSheetSession sets it to false; otherwise it keeps its default of true.
     */
    var shouldNavigateMainOrdersTabOnSubmitSuccess: Boolean = true

    var pendingTypeStr: String? = null

    /**
     * Held by bindOpenOrderSheetSession until consumePendingOpenOrderSheetParams applies it once
     * and clears it.
     */
    private var pendingOpenOrderSheetParams: OpenOrderSheetParams? = null

    /**
     * Shared singleton. Its isUseOrderVolumeType choice switches lots mode and amount mode across
     * the max-open, stepping, formatting and validation methods.
     */
    private val tradeCommonViewModel by lazy { TradeCommonViewModel.getInstance() }

    fun changeAccountInfoItem(bean: AccountInfoItemBean) {
        _accountInfoItemLiveData.value = bean
    }

    /**
     * Pushes a new access state only when it differs from the last one, so observers are not
     * re-triggered by repeated identical updates.
     */
    fun changeProductState(state: TradingAccessState) {
        val currentValue = productStateRef.get()
        if (currentValue != state) {
            productStateRef.set(state)
            _productStateLiveData.value = state
        }
    }

    /**
     * Sends an empty JSON object. A non-success response stores an empty list, while a network
     * error stores null; init724DataInfo treats both as missing for the current product and
     * fetches again next time.
     */
    private fun get724Leverage() {
        val requestObj = JsonObject()
        // The body is a serialized JsonObject with no properties, sent as application/json.
        val body = requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
        requestNet(request = { Leverage724Fetcher(body) }, onSuccess = { response ->
            val list = if (response.isSuccess()) {
                response.data()?.toMutableList() ?: mutableListOf()
            } else {
                mutableListOf()
            }
            m724LeverageBeanList = list
            m724LeverageBean = list.find { it.baseSymbol == productData?.baseSymbol }
        }, onError = {
            m724LeverageBeanList = null
            m724LeverageBean = null
        })
    }

    /**
     * Same pattern as get724Leverage, but the request body carries the account id so the exposure
     * limits are per account.
     */
    private fun get724PositionLot() {
        val requestObj = JsonObject()
        requestObj.addProperty("account", UserSession.accountId())
        val body = requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
        requestNet(request = { PositionLot724Fetcher(body) }, onSuccess = { response ->
            val list = if (response.isSuccess()) {
                response.data()?.toMutableList() ?: mutableListOf()
            } else {
                mutableListOf()
            }
            m724PositionLotList = list
            m724PositionLotBean = list.find { it.baseSymbol == productData?.baseSymbol }
        }, onError = {
            m724PositionLotList = null
            m724PositionLotBean = null
        })
    }

    /**
     * Equity seen at the last successful refreshLeverage recompute. It starts at 0.0, so a first
     * call while equity is exactly zero is skipped.
     */
    private var lastEquity = 0.0

    /**
     * Recomputes leverage only when equity has moved since the last recompute and an equity-based
     * margin rule applies to this product. lastEquity is updated only after the recompute, so a
     * call that exits early for a missing rule is retried on the next equity tick.
     */
    fun refreshLeverage() {
        if (AppContainer.dataCenter().accountViewModel().accountInfo.equity == lastEquity) return
        val ruleLevelRanges =
            MarginManager.currentRule()?.margin?.levelRanges
        if (ruleLevelRanges == null) return
        if (!MarginManager.isRuleProduct(productData)) return

        getLeverageForUnlimit()
        lastEquity = AppContainer.dataCenter().accountViewModel().accountInfo.equity
    }

    // 上次产品的
    private var last724PositionSymbol: String? = null
    /**
     * Symbol and summed lots from the last refresh724Leverage recompute. Together with isFirst
     * they suppress repeated tier-leverage fetches while positions are unchanged.
     */
    private var last724GrossLots: Double = 0.0

    /**
     * Sums the open buy ("0") and sell ("1") position volumes of the current symbol. For example,
     * buys of 0.5 and sells of 0.2 give currentLots 0.7. The tier leverage is refetched unless the
     * symbol and lots match the last pass and isFirst is no longer true. An empty symbol skips the
     * cache and always refetches.
     */
    fun refresh724Leverage() {
        if (!is724Product()) return
        if (m724LeverageBean == null) return

        // The tier leverage needs a loaded, non-empty leverage list; otherwise nothing happens and
        // isFirst stays as it is.
        if (m724LeverageBeanList != null && m724LeverageBeanList?.isNotEmpty() == true) {

            val currentSymbol = productData?.baseSymbol
            if (!currentSymbol.isNullOrEmpty()) {
                val positionsMap = AppContainer.current().positions().positionsOf(currentSymbol)
                var currentLots = 0.0

                if (positionsMap != null) {
                    for (entry in positionsMap) {
                        val posOrder = entry.value
                        if (posOrder.baseSymbol == currentSymbol) {
                            if (posOrder.orderType == "0" || posOrder.orderType == "1") {
                                currentLots += posOrder.volume?.toDoubleOrNull() ?: 0.0
                            }
                        }
                    }
                }

                // Returns without work when nothing relevant changed. isFirst (set by
                // set724LeverageFirst) forces one recompute even when positions are the same.
                if (currentSymbol == last724PositionSymbol
                    && currentLots == last724GrossLots
                    && isFirst != true
                ) {
                    return
                }

                last724PositionSymbol = currentSymbol
                last724GrossLots = currentLots
            }
            // Cleared after a pass, so only the first pass after set724LeverageFirst bypasses the
            // position cache.
            isFirst = false

            getLeverageForUnlimit()
        }
    }

    /**
     * Call this before refresh724Leverage when the form is reopened, so the next refresh refetches
     * even if positions did not change.
     */
    fun set724LeverageFirst() {
        isFirst = true
    }

    /**
     * Chooses the leverage source. Logged-out users see "--". 724 products get it asynchronously
     * from the tier tables, and a "0" result becomes "--". Other products use the equity-based
     * rule, fall back to the product default when no rule value exists, and show "--" when the
     * value is zero.
     */
    fun getLeverageForUnlimit() {
        if (!UserSession.isLogin()) {
            uiLeverage = "--"
            return
        }
        if (is724Product()) {
            MarginCalculator.fetchTierLeverage(productData, m724LeverageBean) {
                uiLeverage = if (it.mathCompare("0") == 0) "--" else it
            }
            return
        }
        var leverage = MarginManager.leverageByEquity(
            productData,
            AppContainer.dataCenter().accountViewModel().accountInfo.equity.toString(),
            tradeType
        )

        if (leverage == null) {
            leverage = MarginManager.defaultLeverage(productData, tradeType)
        }
        uiLeverage = if (leverage.mathCompare("0") != 0) leverage else "--"
    }

    fun reloadUnLimitRuleData() {
        MarginManager.reloadRules()
    }

    /**
     * Raw free margin of the current account, read fresh on every access.
     */
    val originFreeMargin: Double
        get() = AppContainer.dataCenter().accountViewModel().accountInfo.freeMargin

    /**
     * In lots mode only the maximum volume is recomputed. Amount mode goes through
     * getMaxOpenAmount, which recomputes the volume first and then converts it, so both values
     * stay consistent.
     */
    fun reCalculateMaxOpen() {
        if (tradeCommonViewModel.isUseOrderVolumeType()) {
            refreshMaxOpenVolume(getInputPrice().ifNullStr())
        } else {
            getMaxOpenAmount(getInputPrice().ifNullStr())
        }
    }

    /**
     * Side-independent order kind for event logging; any index outside the three pending kinds
     * counts as "Market".
     */
    val traceTradeMode: String
        get() {
            val tradeMode: String = when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> "Limit"
                INDEX_SELL_STOP_BUY_STOP -> "Stop"
                INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> {
                    "StopLimit"
                }

                else -> "Market"
            }
            return tradeMode
        }

    /**
     * Side-specific mode label for the submit analytics event; market and unknown indexes map to
     * "Market Execution" for both sides.
     */
    private fun getTradeMode(): String {
        return if (tradeType == "1") {
            when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> "Sell Limit"
                INDEX_SELL_STOP_BUY_STOP -> "Sell Stop"
                INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> "Sell Stop Limit"
                else -> "Market Execution"
            }
        } else {
            when (tradeTypeIndex) {
                INDEX_SELL_LIMIT_BUY_LIMIT -> "Buy Limit"
                INDEX_SELL_STOP_BUY_STOP -> "Buy Stop"
                INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> "Buy Stop Limit"
                else -> "Market Execution"
            }
        }
    }

    /**
     * Sends the submit analytics event from the current form state. order_unit follows the lots or
     * amount mode, and product_group is sent as an empty string.
     */
    public fun sensorsTrack() {
        val sensorsParams = JSONObject()
        sensorsParams.put(
            "trade_type",
            SensorsHelper.tradeTypeValue()
        )
        sensorsParams.put("product_group", "")
        sensorsParams.put("product_symbol", productName.ifNullStr())
        sensorsParams.put("button_name", if (tradeType == "1") "Sell" else "Buy")
        sensorsParams.put("is_profit", if (takeProfitCb) 1 else 0)
        sensorsParams.put("is_loss", if (stopLossCb) 1 else 0)
        sensorsParams.put(
            "order_unit",
            if (tradeCommonViewModel.isUseOrderVolumeType()) "Lots" else "Value"
        )
        sensorsParams.put("trade_mode", getTradeMode())
        sensorsParams.put("account_currency", UserSession.currencyType())
        sensorsParams.put("order_from", "Tradepage_NormalOrder")

        SensorsTracker.track(
            "TradeOpen_Submit", sensorsParams
        )
    }

    // 手数选择
    private fun refreshMaxOpenVolume(price: String) {
        // A zero input price, for example a pending order with no price typed yet, makes the
        // maximum openable volume 0 at the product's volume precision and skips the margin
        // calculation.
        val volumeDigit = productData?.volumeDigit ?: 2
        if (price.mathCompare("0") == 0) {
            maxOpenVolume =
                "0.00".formatDigits(
                    volumeDigit,
                    RoundingMode.FLOOR
                )
            refreshMaxOpen()
            return
        }

        val maxOpenVolume1 = resolveMaxOpenVolumeString(price)

        val maxOpenVolumeOld = MarginCalculator.legacyMaxOpenVolume(
            tradeType,
            productData,
            price,
            uiLeverage ?: ""
        )

        Logger4.debug("refreshMaxOpenVolume", "=kmp==${maxOpenVolume1}==legacy==${maxOpenVolumeOld}==equal==${maxOpenVolume1 == maxOpenVolumeOld}")

        // The raw maximum is rounded down to a whole number of steps: divide by the step at one
        // decimal, keep the part before the dot, then multiply by the step. A raw 1.237 with step
        // 0.01 gives 123.7, then 123, then 1.23.
        val minStep = stepVolume

        // 根据最小变动位处理最大可开数
        val divided = maxOpenVolume1.mathDiv(minStep, 1)
        val dotIndex = divided.indexOf(".")
        val checkMaxLots = divided.substringOr(0, dotIndex, divided).mathMul(minStep)

        val formatMaxVolume =
            checkMaxLots.formatDigits(
                volumeDigit,
                RoundingMode.FLOOR
            )

        // The stepped value is capped at the product maxVolume and floored to volumeDigit decimals
        // before it is stored, so the cap also has that precision.
        this.maxOpenVolume =
            (if (formatMaxVolume.mathCompare(maxVolume) == 1) maxVolume else formatMaxVolume).formatDigits(
                volumeDigit,
                RoundingMode.FLOOR
            )

        // The stored value is published right away, so the max-open label updates whenever this
        // method runs.
        refreshMaxOpen()
    }

    /**
     * Buys are priced at ask and sells at bid. When MarginCalculator.isKmpMaxOpenEnabled is on and
     * the product is not a 724 symbol, the side-aware variant that also receives tradeType is
     * used; every other case goes to TradingModeHelper.maxOpenVolume with current free margin and
     * uiLeverage.
     */
    private fun resolveMaxOpenVolumeString(price: String): String {
        if (MarginCalculator.isKmpMaxOpenEnabled()) {
            val product = productData
            if (product != null && !product.is724Symbol()) {
                val priceType = if (tradeType == "1") "bid" else "ask"
                val freeMargin = AppContainer.dataCenter().accountViewModel().accountInfo.freeMargin
                return TradingModeHelper.maxOpenVolumeWithType(
                    productData,
                    priceType,
                    price,
                    uiLeverage ?: "",
                    tradeType,
                    freeMargin
                )
            }
        }
        val priceType = if (tradeType == "1") "bid" else "ask"
        val freeMargin = AppContainer.dataCenter().accountViewModel().accountInfo.freeMargin
        return TradingModeHelper.maxOpenVolume(
            productData,
            priceType,
            price,
            uiLeverage ?: "",
            freeMargin
        )
    }

    /**
     * Publishes whichever maximum matches the current unit mode, so observers see lots or currency
     * without knowing the mode.
     */
    private fun refreshMaxOpen() {
        if (tradeCommonViewModel.isUseOrderVolumeType()) {
            maxOpenChangeLiveData.value = maxOpenVolume
        } else {
            maxOpenChangeLiveData.value = maxOpenAmount
        }
    }

    /**
     * Refreshes the maximum volume first, caps it at maxVolume, converts it to an account-currency
     * amount at the given price and publishes it. The converted amount is also returned so callers
     * can use it directly.
     */
    private fun getMaxOpenAmount(price: String): String {
        refreshMaxOpenVolume(price)
        if (maxOpenVolume.mathCompare(maxVolume) == 1) {
            maxOpenVolume = maxVolume
        }
        val amount = MarginCalculator.volumeToAmount(
            productData,
            maxOpenVolume,
            tradeType,
            price
        )
        maxOpenAmount = amount
        refreshMaxOpen()
        return amount
    }

    /**
     * Empty input passes through unchanged. Lots are floored to the product's volume precision,
     * with 2 as the fallback, and amounts go through formatAmount.
     */
    fun formatVolume(etVolumeStr: String): String {
        return if (etVolumeStr.isEmpty()) {
            etVolumeStr
        } else {
            if (tradeCommonViewModel.isUseOrderVolumeType()) {
                etVolumeStr.formatDigits(
                    productData?.volumeDigit ?: 2,
                    RoundingMode.FLOOR
                )
            } else {
                etVolumeStr.formatAmount()
            }
        }
    }

    /**
     * With isInit false the refresh is skipped for non-724 products, and for 724 products each
     * list is fetched only when it has no entry for this product. The default isInit true always
     * refetches. Logging out clears the exposure data, but leverage tiers are still fetched.
     */
    fun init724DataInfo(isInit: Boolean? = true) {
        if (isInit == false && !productData.is724Symbol()) return

        if (UserSession.isLogin()) {
            val positionBean = m724PositionLotList?.find { it.baseSymbol == productData?.baseSymbol }
            if (positionBean == null || isInit == true) get724PositionLot()
        } else {
            m724PositionLotList?.clear()
            m724PositionLotBean = null
        }
        val leverageBean =
            m724LeverageBeanList?.find { it.baseSymbol == productData?.baseSymbol }
        if (leverageBean == null || isInit == true) get724Leverage()
    }

    /**
     * Drops exposure data but leaves the leverage tiers in place.
     */
    fun clean724DataInfo() {
        m724PositionLotList?.clear()
        m724PositionLotBean = null
    }

    /**
     * Re-points both beans at the entries for the current product's baseSymbol. A missing list or
     * entry leaves the bean null.
     */
    private fun set724Info() {
        m724LeverageBean = m724LeverageBeanList?.find { it.baseSymbol == productData?.baseSymbol }
        m724PositionLotBean =
            m724PositionLotList?.find { it.baseSymbol == productData?.baseSymbol }
    }

    /**
     * Parses one exposure entry from JSON and upserts it into the list by baseSymbol, creating the
     * list when it is null. The current bean is replaced only when the entry is for the product on
     * screen. Blank input, a failed parse or a missing baseSymbol leave everything unchanged.
     */
    fun add724Exposure(beanString: String?) {
        if (beanString.isNullOrBlank()) return
        val bean = GsonUtil.fromJson(beanString, Exposure724Bean::class.java) ?: return
        val baseSymbol = bean.baseSymbol ?: return
        val list = m724PositionLotList ?: mutableListOf<Exposure724Bean>().also {
            m724PositionLotList = it
        }

        val index = list.indexOfFirst { it.baseSymbol == baseSymbol }
        if (index >= 0) {
            list[index] = bean
        } else {
            list.add(bean)
        }

        if (productData?.baseSymbol == baseSymbol) {
            m724PositionLotBean = bean
        }
    }

    /**
     * Same upsert as add724Exposure, applied to the leverage tiers and m724LeverageBean.
     */
    fun add724Leverage(beanString: String?) {
        if (beanString.isNullOrBlank()) return
        val bean = GsonUtil.fromJson(beanString, Leverage724Bean::class.java) ?: return
        val baseSymbol = bean.baseSymbol ?: return
        val list = m724LeverageBeanList ?: mutableListOf<Leverage724Bean>().also {
            m724LeverageBeanList = it
        }

        val index = list.indexOfFirst { it.baseSymbol == baseSymbol }
        if (index >= 0) {
            list[index] = bean
        } else {
            list.add(bean)
        }

        if (productData?.baseSymbol == baseSymbol) {
            m724LeverageBean = bean
        }
    }

    fun is724Product(): Boolean {
        return productData.is724Symbol()
    }

    /**
     * Null means there is nothing to preview: the product is not 724 or no tiers are loaded.
     * Otherwise the per-tier margin rows are computed for the typed volume at ask for buys and bid
     * for sells.
     */
    fun getOrderPreviewList(): List<TierMarginItem>? {
        if (!is724Product() || m724LeverageBeanList == null || m724LeverageBeanList!!.isEmpty()) {
            return null
        }

        val priceType = if (tradeType == "1") "bid" else "ask"
        val inputPrice = getInputPrice()
        return MarginCalculator.tierMarginItems(
            productData, inputVolume, priceType, inputPrice, m724LeverageBeanList
        )
    }

    /**
     * Pending orders get a fixed notice, because their leverage is set at execution. For market
     * orders the typed volume is split over the tiers; with tiers (1 lot, 100) and (2 lots, 50)
     * the text reads "label: 1 lots → 1:100,2 lots → 1:50". When the first tier has zero or
     * negative leverage, a single tier returns the no-margin label on its own, and several tiers
     * show "no margin" for each zero entry.
     */
    fun get724LeverageTip(): String {
        if (!is724Product() || m724LeverageBeanList == null || m724LeverageBeanList!!.isEmpty()) {
            return ""
        }

        val priceType = if (tradeType == "1") "bid" else "ask"
        if (tradeTypeIndex != INDEX_MARKET) {
            return getString(R.string.the_leverage_of_upon_execution)
        }

        val list = MarginCalculator.tierMarginItems(
            productData, inputVolume, priceType, getInputPrice(), m724LeverageBeanList
        )

        if (list.isEmpty()) return ""

        val unit = getString(R.string.lots)
        val label1 = getString(R.string.leverage_of_current_order)
        val label2 = getString(R.string.leverage_of_current_no_margin_required)

        fun leverageDisplay(lev: String): String {
            val noMargin = getString(R.string.no_margin)
            return if (lev.mathCompare("0") == 0) noMargin else "1:$lev"
        }

        // A first tier at zero or below means at least part of the order needs no margin, so the
        // labels come from leverageDisplay instead of a plain "1:x".
        if (list.first().leverage.mathCompare("0") <= 0) {
            if (list.size == 1) {
                if (list.first().leverage.mathCompare("0") <= 0) {
                    return label2
                }
                return leverageDisplay(list.first().leverage)
            }
            return "$label1: " + list.joinToString(",") { "${it.lots} $unit \u2192 ${leverageDisplay(it.leverage)}" }
        }

        return "$label1: " + if (list.size == 1) {
            "1:${list.first().leverage}"
        } else {
            list.joinToString(",") { "${it.lots} $unit \u2192 1:${it.leverage}" }
        }
    }

    /**
     * Uses volumeParam, the snapshot taken by createApiParam, rather than live input, so it
     * matches what will be submitted. A "no margin" result is shown as "--".
     */
    fun get724ConfirmLeverageDisplayText(): String {
        if (!is724Product() || m724LeverageBeanList == null || m724LeverageBeanList!!.isEmpty()) {
            return ""
        }

        val priceType = if (tradeType == "1") "bid" else "ask"
        val inputPrice = getInputPrice()
        val displayText = MarginCalculator.confirmLeverageText(
            productData,
            volumeParam,
            priceType,
            inputPrice,
            m724LeverageBeanList,
            getString(R.string.lots)
        )
        return if (displayText == getString(R.string.no_margin)) "--" else displayText
    }

    /**
     * Only market orders on 724 products are checked, and only when at least one limit exists and
     * the volume is positive. Open positive-volume buys and sells of the symbol are summed and the
     * new order is added to its side. Net exposure is |buy − sell|, gross is buy + sell, and the
     * larger side is tested against the first tier's upper bound. Example: buys 3, sells 1 and a
     * new buy of 2 give net 4, gross 6 and larger side 5.
     */
    private fun get724VolumeRiskTip(orderVolume: String): String {
        if (!is724Product() || tradeTypeIndex != INDEX_MARKET) return ""

        val netLimit = m724PositionLotBean?.netExposure
        val grossLimit = m724PositionLotBean?.grossExposure
        if (netLimit == null && grossLimit == null) {
            return ""
        }

        if (orderVolume.mathCompare("0") <= 0) {
            return ""
        }

        val symbol = productData?.baseSymbol
        if (symbol.isNullOrEmpty()) return ""

        val positionsMap = AppContainer.current().positions().positionsOf(symbol)

        var totalBuyLots = "0"
        var totalSellLots = "0"

        if (positionsMap != null) {
            for (entry in positionsMap) {
                val posOrder = entry.value
                if (posOrder.baseSymbol == symbol) {
                    val volCompare = posOrder.volume?.mathCompare("0")
                    if (volCompare != null && volCompare > 0) {
                        if (posOrder.orderType == "0") {
                            totalBuyLots = totalBuyLots.mathAdd(posOrder.volume)
                        } else if (posOrder.orderType == "1") {
                            totalSellLots = totalSellLots.mathAdd(posOrder.volume)
                        }
                    }
                }
            }
        }

        if (tradeType == "0") {
            totalBuyLots = totalBuyLots.mathAdd(orderVolume)
        } else {
            totalSellLots = totalSellLots.mathAdd(orderVolume)
        }

        var netExposure = totalBuyLots.mathSub(totalSellLots)

        if (netExposure.mathCompare("0") < 0) {
            netExposure = netExposure.mathMul("-1")
        }

        val grossLots = totalBuyLots.mathAdd(totalSellLots)

        val maxSide = if (totalBuyLots.mathCompare(totalSellLots) < 0) totalSellLots else totalBuyLots

        // Each limit applies only when it is present and greater than zero, so a zero limit counts
        // as no limit.
        if (netLimit != null && netLimit.mathCompare("0") > 0 && netExposure.mathCompare(netLimit) > 0) {
            return getString(R.string.exceeded_the_position_limit)
        }

        if (grossLimit != null && grossLimit.mathCompare("0") > 0 && grossLots.mathCompare(grossLimit) > 0) {
            return getString(R.string.exceeded_the_position_limit)
        }

        // Only the first tranche's upper bound is compared, against the larger side rather than
        // the net position.
        val tierLimit = m724LeverageBean?.trancheList?.firstOrNull()?.trancheUpper
        if (tierLimit != null && tierLimit.mathCompare("0") > 0 && maxSide.mathCompare(tierLimit) > 0) {
            return getString(R.string.exceeded_the_maximum_tiered_leverage)
        }

        return ""
    }

    /**
     * Unlike getMargin, an empty volume is priced as 0.01 lots, the result is not formatted and
     * requestMargin is not updated. checkUnLimitIsCanOpenOrder uses it.
     */
    private fun getMarginWithOutUp(volume: String, inputPrice: String = ""): String {
        return TradingModeHelper.margin(
            productData,
            if (TextUtils.isEmpty(volume)) "0.01" else volume,
            if (tradeType == "1") "bid" else "ask",
            inputPrice,
            uiLeverage ?: "",
        )
    }

    fun getFreeMargin(): String {
        return FreeMarginHelper.freeMarginText()
    }

    /**
     * Empty volume counts as 0. 724 products price margin across the loaded tiers; other products
     * use uiLeverage. The formatted result is stored in requestMargin, whose setter also publishes
     * it.
     */
    fun getMargin(volume: String, inputPrice: String = ""): String {
        val symbol = if (tradeType == "1") "bid" else "ask"

        if (is724Product()) {
            requestMargin = MarginCalculator.tierMargin(
                productData,
                if (TextUtils.isEmpty(volume)) "0" else volume,
                symbol,
                inputPrice,
                m724LeverageBeanList
            ).formatAmount()
            return requestMargin
        }
        requestMargin = TradingModeHelper.margin(
            productData,
            if (TextUtils.isEmpty(volume)) "0" else volume,
            symbol,
            inputPrice,
            uiLeverage ?: "",
        ).formatAmount()
        return requestMargin
    }

    // 所需保证金
    private var requestMargin = "0"
        set(value) {
            // postValue lets margin recalculation run on any thread; the observer receives the
            // latest value on the main thread.
            field = value
            requestMarginChangeLiveData.postValue(value)
        }
    private var feesUI = "--"
        set(value) {
            field = value
            // Posted with postValue, so rapid updates may be merged and only the latest reaches
            // observers.
            feesChangeLiveData.postValue(value)
        }

    /**
     * A missing product returns "" and leaves feesUI unchanged. Logged-out users see "0.00".
     * Otherwise the second element of the fee pair for the typed volume, side and input price is
     * formatted as an amount and then as a float string.
     */
    fun getFees(): String {
        if (productData == null) return ""
        if (!UserSession.isLogin()) {
            feesUI = "0.00"
            return feesUI
        }

        feesUI = (MarginCalculator
            .calculateFees(
                productData,
                inputVolume,
                getInputPrice(),
                tradeType
            ).second as String).formatAmount().toFloatStr()
        return feesUI
    }

    /**
     * Computes (equity + estimated charge) × 100 / (current margin + margin for this order),
     * rounded to 2 decimals. For example, equity 1000, an estimate of −5, margin 200 and a new
     * margin of 50 give 995 × 100 / 250 = 398.00. The new margin is computed from productData when
     * marginMoney is empty, while the charge estimate uses data at its bid or ask.
     */
    fun getMarginLevelAfterTrading(
        data: ShareProductData?,
        volume: String,
        inputPrice: String = "",
        marginMoney: String = ""
    ): String {
        // 交易后的保证金水平
        if (data == null) return "0"

        val userInfo = AppContainer.dataCenter().accountViewModel().accountInfo
        val equity = userInfo.equity
        val margin = userInfo.margin

        var requestM = marginMoney

        if (marginMoney.isEmpty()) {
            requestM = TradingModeHelper.margin(
                productData,
                if (TextUtils.isEmpty(volume)) "0.01" else volume,
                if (tradeType == "1") "bid" else "ask",
                inputPrice,
                uiLeverage ?: "",
            )
        }

        val value = equity.toString().mathAdd(
            ChargeCalculator.estimate(
                data,
                (if ("1" == tradeType) data.bid else data.ask).toString(),
                volume,
                tradeType
            )
        )
        val totalMargin = margin.toString().mathAdd(requestM)
        return value.mathMul("100").mathDiv(totalMargin, 2)
    }

    /**
     * Market orders price at the live ask for buys and bid for sells. Stop-limit orders use the
     * limit price and other pending orders the trigger price, and an empty field becomes "0",
     * which makes the max-open calculation report zero.
     */
    fun getInputPrice(): String {
        return when (tradeTypeIndex) {
            INDEX_MARKET -> {
                if (tradeType == "0") {
                    productData?.ask.toString()
                } else {
                    productData?.bid.toString()
                }
            }

            INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> {
                if (stopLimitPriceInput.isEmpty()) {
                    "0"
                } else {
                    stopLimitPriceInput
                }
            }

            else -> {
                if (atPriceInput.isEmpty()) {
                    "0"
                } else {
                    atPriceInput
                }
            }
        }
    }

    /**
     * Rebuilds the quick-lot choices after the product limits have been set.
     */
    private fun initLotsData() {
        initQuickLotsList()
    }

    /**
     * Counts characters from the dot to the end, dot included: "0.01" gives 3, "0.1" gives 2 and
     * "1" gives 0. Only equal counts pass.
     */
    private fun isSameDigits(stepVolumeField: String): Boolean {
        val minVolumeDigits =
            if (minVolume.contains(".")) minVolume.length - minVolume.indexOf(".") else 0
        val stepVolumeDigits =
            if (stepVolumeField.contains(".")) stepVolumeField.length - stepVolumeField.indexOf(".") else 0
        return minVolumeDigits == stepVolumeDigits
    }

    /**
     * Each multiplier is applied to minVolume, and any result above maxVolume is dropped. With
     * minVolume 0.01 and maxVolume 1, the list runs 0.01, 0.05 … 1.00, and 2.00 and 5.00 are left
     * out. Values are floored to the product's volume precision.
     */
    private fun initQuickLotsList() {
        quickLotsList.clear()
        val volumeDigits = productData?.volumeDigit ?: 2
        val lots = arrayListOf<String>()
        multipleVolumeList.forEach {
            var multipleVolume: String? = it.mathMul(minVolume)
            if (multipleVolume!!.mathCompare(maxVolume) == 1) {
                multipleVolume = null
            }
            val formatted = multipleVolume?.formatDigits(volumeDigits, RoundingMode.FLOOR)
            if (formatted != null) {
                lots.add(formatted)
            }
        }

        quickLotsList.addAll(lots)
        lotsDataLiveData.value = quickLotsList
    }

    /**
     * Saves the last used lot size under the product name, so each symbol remembers its own value.
     */
    fun storageProduceLots(lot: String) {
        SpManager.saveProductLots(productName, lot)
    }

    /**
     * Clamps the saved lot for this product into [minVolume, maxOpenVolume], with minVolume as the
     * default when nothing is saved. It returns "0" when even the minimum exceeds what can be
     * opened. With min 0.01, max open 0.50 and a stored 2.00, the result is 0.50.
     */
    fun readStorageProductLots(): String {
        // 如果minVolume大于了可开，则返回0
        if (minVolume.mathCompare(maxOpenVolume) == 1) {
            return "0"
        }

        var productLots = SpManager.getProductLots(productName, minVolume)

        if (productLots.mathCompare(minVolume) >= 0
            && productLots.mathCompare(maxOpenVolume) == 1
        ) {
            productLots = maxOpenVolume
        } else if (productLots.mathCompare(minVolume) == -1) {
            productLots = minVolume
        }
        return productLots
    }

    /**
     * An empty field is filled with the computed range boundary. Otherwise the value moves up by
     * one tick, is floored to digits and the button press is recorded.
     */
    fun addTakeProfit(currentCount: String): String {
        if (currentCount.isEmpty()) {
            return takeProfitRange
        }
        val newCount = currentCount.mathAdd(minProfit)
        tradePagePlusMinusBtnClick("Take Profit", "Plus")
        return newCount.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * Values at or below zero are returned unchanged, so repeated presses cannot drive the
     * take-profit negative.
     */
    fun subTakeProfit(currentCount: String): String {
        if (currentCount.isEmpty()) {
            return takeProfitRange
        }
        if (currentCount.mathCompare("0") != 1) {
            return currentCount
        }

        val newCount = currentCount.mathSub(minProfit)
        tradePagePlusMinusBtnClick("Take Profit", "Minus")
        return newCount.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * Stop loss uses the same one-tick step (minProfit) as take profit.
     */
    fun addStopLoss(currentCount: String): String {
        if (currentCount.isEmpty()) {
            return stopLossRange
        }
        val newCount = currentCount.mathAdd(minProfit)
        tradePagePlusMinusBtnClick("Stop Loss", "Plus")
        return newCount.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * Same zero floor as subTakeProfit; the event is recorded only when the value actually
     * changes.
     */
    fun subStopLoss(currentCount: String): String {
        if (currentCount.isEmpty()) {
            return stopLossRange
        }
        if (currentCount.mathCompare("0") != 1) {
            return currentCount
        }
        val newCount = currentCount.mathSub(minProfit)
        tradePagePlusMinusBtnClick("Stop Loss", "Minus")
        return newCount.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * An empty field is seeded with the caller's default price, for example from
     * getDefaultAtPrice; otherwise it moves up one tick.
     */
    fun addPendingPrice(currentCount: String, defaultAtPrice: String): String {

        if (currentCount.isEmpty()) {
            return defaultAtPrice
        }
        return currentCount.mathAdd(minProfit).formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * A non-positive current price is returned as it is, instead of being stepped further down.
     */
    fun subPendingPrice(currentCount: String, defaultAtPrice: String): String {

        if (currentCount.isEmpty()) return defaultAtPrice

        if (currentCount.mathCompare("0") != 1) {
            return currentCount
        }
        return currentCount.mathSub(minProfit).formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * When nothing can be opened (the maximum is zero or below, such as read-only or a zero
     * price), the value steps up without any cap. Otherwise lots mode seeds an empty field from
     * initVolume, clamps at the maximum and adds one step. With step 0.01 and max 0.06, 0.05
     * becomes 0.06, and 0.06 stays 0.06.
     */
    fun addVolume(currentCount: String, inputPrice: String): String {
        val volumeDigits = productData?.volumeDigit ?: 2
        if (maxOpenVolume.mathCompare("0") != 1) {
            if (tradeCommonViewModel.isUseOrderVolumeType()) {
                return currentCount.mathAdd(stepVolume).formatDigits(
                    volumeDigits,
                    RoundingMode.FLOOR
                )
            } else {
                // In amount mode the value moves up by the amount of one volume step, is divided
                // to zero decimals and multiplied back, which snaps it onto a multiple of that
                // step amount.
                return (currentCount.mathAdd(getMinStepAmount(inputPrice)))
                    .mathDiv(
                        getMinStepAmount(inputPrice),
                        0
                    )
                    .mathMul(getMinStepAmount(inputPrice))
                    .formatAmount()
            }
        } else {
            if (tradeCommonViewModel.isUseOrderVolumeType()) {
                // The maximum is recomputed at the current price before the comparison, so the cap
                // follows live quotes.
                refreshMaxOpenVolume(inputPrice)

                if (currentCount.isEmpty()) {
                    return initVolume().formatDoubleDigits(
                        volumeDigits,
                        RoundingMode.FLOOR
                    )
                }

                if (currentCount.mathCompare(maxOpenVolume) != -1) {
                    return maxOpenVolume.formatDigits(
                        volumeDigits,
                        RoundingMode.FLOOR
                    )
                } else {
                    return currentCount.mathAdd(stepVolume).formatDigits(
                        volumeDigits,
                        RoundingMode.FLOOR
                    )
                }
            } else {
                // Refreshes maxOpenAmount before clamping. Below the minimum amount the result
                // jumps to the minimum, above the maximum it drops to the maximum, and exactly at
                // the maximum it is returned unchanged.
                getMaxOpenAmount(inputPrice)
                if (currentCount.mathCompare(getMinAmount(inputPrice)) == -1) {
                    return getMinAmount(inputPrice)
                } else if (currentCount.mathCompare(maxOpenAmount) == 1) {
                    return maxOpenAmount
                } else if (currentCount.mathCompare(maxOpenAmount) == -1) {
                    val value =
                        (currentCount.mathAdd(getMinStepAmount(inputPrice)))
                            .mathDiv(
                                getMinStepAmount(inputPrice),
                                0
                            )
                            .mathMul(getMinStepAmount(inputPrice))
                    // The snapped value can pass the maximum, so it is capped again before
                    // formatting.
                    return (if (value.mathCompare(maxOpenAmount) == 1) {
                        maxOpenAmount
                    } else {
                        value
                    }).formatAmount()
                } else {
                    return currentCount
                }
            }
        }
    }

    /**
     * When nothing can be opened, the value steps down freely but not below 0.00. Otherwise lots
     * mode seeds an empty field from initVolume, holds at minVolume, pulls anything above the
     * maximum back to the maximum without stepping, and otherwise subtracts one step.
     */
    fun subVolume(currentCount: String, inputPrice: String): String {
        val volumeDigits = productData?.volumeDigit ?: 2
        if (maxOpenVolume.mathCompare("0") != 1) {
            if (tradeCommonViewModel.isUseOrderVolumeType()) {
                val value =
                    currentCount.mathSub(stepVolume).formatDigits(
                        volumeDigits,
                        RoundingMode.FLOOR
                    )
                if (value.mathCompare("0.00") == -1) {
                    return "0.00"
                } else {
                    return value
                }
            } else {
                // Amount mode subtracts one step amount and snaps onto its multiples the same way
                // addVolume does.
                val value =
                    (currentCount.mathSub(getMinStepAmount(inputPrice)))
                        .mathDiv(
                            getMinStepAmount(inputPrice),
                            0
                        )
                        .mathMul(
                            getMinStepAmount(inputPrice)
                        )
                if (value.mathCompare("0.00") == -1) {
                    return "0.00"
                } else {
                    return value
                }
            }
        } else {

            if (tradeCommonViewModel.isUseOrderVolumeType()) {
                refreshMaxOpenVolume(inputPrice)
                if (currentCount.isEmpty()) {
                    return initVolume().formatDoubleDigits(
                        volumeDigits,
                        RoundingMode.FLOOR
                    )
                }
                val subVolume = currentCount.mathSub(stepVolume)
                // A value at or below the minimum stays at minVolume, so the minus button never
                // produces a volume below the product minimum.
                if (currentCount.mathCompare(this.minVolume) != 1) {
                    return this.minVolume.formatDigits(volumeDigits, RoundingMode.FLOOR)
                } else if (currentCount.mathCompare(maxOpenVolume) == 1) {
                    return maxOpenVolume.formatDigits(
                        volumeDigits,
                        RoundingMode.FLOOR
                    )
                } else {
                    return subVolume.formatDigits(volumeDigits, RoundingMode.FLOOR)
                }
            } else {
                // Refreshes the maximum amount, then handles the cases: below the minimum returns
                // the minimum, above the maximum returns the maximum, above the minimum steps
                // down, and exactly the minimum stays as it is.
                getMaxOpenAmount(inputPrice)
                if (currentCount.mathCompare(getMinAmount(inputPrice)) == -1) {
                    return getMinAmount(inputPrice)
                } else if (currentCount.mathCompare(maxOpenAmount) == 1) {
                    return maxOpenAmount
                } else if (currentCount.mathCompare(getMinAmount(inputPrice)) == 1) {
                    val value =
                        (currentCount.mathSub(getMinStepAmount(inputPrice)))
                            .mathDiv(
                                getMinStepAmount(inputPrice),
                                0
                            )
                            .mathMul(
                                getMinStepAmount(inputPrice)
                            )
                    // A snapped result smaller than one step amount is raised to the minimum
                    // amount rather than left near zero.
                    return (if (value.mathCompare(getMinStepAmount(inputPrice)) == -1) {
                        getMinAmount(inputPrice)
                    } else {
                        value
                    }).formatAmount()

                } else {
                    return currentCount
                }
            }
        }
    }

    // 初始化手数，读取上次的手数，基于最小手数增加到步长倍数进行显示
    fun initVolume(): Double {
        // Starts from defaultLot, or from the saved lot when defaultLot is empty, and returns it
        // unchanged when it is already a multiple of the step.
        val stepV: Double
        val lot: Double
        // A "0" from readStorageProductLots means even the minimum cannot be opened, so the
        // initial volume is 0.0.
        if (TextUtils.isEmpty(defaultLot)) {//读取用户缓存
            val productLots = readStorageProductLots()
            if (productLots == "0") return 0.0
            stepV = stepVolume.toDoubleOrZero()
            if (DivisibilityChecker.isDivisible(productLots.toDoubleOrZero(), stepV)) {
                return productLots.toDoubleOrZero()
            }
            lot = productLots.toDoubleOrZero()
        } else {
            stepV = stepVolume.toDoubleOrZero()
            if (DivisibilityChecker.isDivisible(defaultLot.toDoubleOrZero(), stepV)) {
                return defaultLot.toDoubleOrZero()
            }
            lot = defaultLot.toDoubleOrZero()
        }
        // A lot that is off-step is rounded up to the next step: step + floor(lot / step) × step.
        // A lot of 0.125 with step 0.01 gives 12 whole steps, so the result is 0.01 + 0.12 = 0.13.
        // The arithmetic is in Double, and callers format the result with formatDoubleDigits.
        return stepV + (lot / stepV).toInt() * stepV
    }

    /**
     * 是否超过最大手数
     * */
    fun isGreaterMaxVolume(): Boolean {
        // Compares against the product maxVolume, not the balance-dependent maxOpenVolume.
        return inputVolume.mathCompare(maxVolume) == 1
    }

    /**
     * True when the selected index no longer exists, for example index 3 after stop limit was
     * disabled and the list was rebuilt with three entries.
     */
    fun isNeedResetTradeType(): Boolean {
        return tradeTypeIndex >= tradeTypeList.size
    }

    /**
     * Clears the pending value before applying it, so the prefill runs at most once per bind.
     */
    fun consumePendingOpenOrderSheetParams() {
        val p = pendingOpenOrderSheetParams ?: return
        pendingOpenOrderSheetParams = null
        applyOpenOrderSheetParamsInternal(p)
    }

    /**
     * Turns off main-orders navigation after submit and stores the prefill, then loads the
     * product. The side and TP/SL are applied later, through consumePendingOpenOrderSheetParams.
     */
    fun bindOpenOrderSheetSession(data: ShareProductData, pendingOpenOrderSheetParams: OpenOrderSheetParams?) {
        shouldNavigateMainOrdersTabOnSubmitSuccess = false
        this.pendingOpenOrderSheetParams = pendingOpenOrderSheetParams
        setProduceData(data)
    }

    /**
     * Sets the side first, because initTpSlRange reads tradeType when it computes the bounds. With
     * autoFillTpSl it turns TP/SL on, strips thousands separators from the prefilled values and
     * runs the normal range checks on each non-empty one.
     */
    private fun applyOpenOrderSheetParamsInternal(p: OpenOrderSheetParams) {
        val type = when (p.orderSide) {
            OrderSide.BuyOrder -> "0"
            OrderSide.SellOrder -> "1"
        }
        tradeType = type
        if (!p.autoFillTpSl) {
            return
        }

        tpSlIsCheckEd = true
        initTpSlRange()
        val tpClean = p.takeProfit.replace(",", "")
        val slClean = p.stopLoss.replace(",", "")
        isTpSlAutoFilled = tpClean.isNotEmpty() || slClean.isNotEmpty()
        if (tpClean.isNotEmpty()) {
            checkTakeProfit(tpClean)
        }
        if (slClean.isNotEmpty()) {
            checkStopLess(slClean)
        }
    }

    /**
     * A null product counts as not tradable.
     */
    fun checkProduceCanTrade(): Boolean {
        return productData?.canTrade() ?: false
    }

    /**
     * Re-selects the 724 beans on the IO dispatcher, then publishes the product back on the main
     * thread that viewModelScope launches on.
     */
    fun refreshProduce() {
        if (productData == null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                set724Info()
            }
            refreshProductDataLiveData.value = productData
        }
    }

    /**
     * The order of assignments matters: minVolume must be set before stepVolume, whose setter
     * compares against it, and digits before minProfit. productData must be stored before
     * set724Info and the max-open refresh read it. A null product is ignored.
     */
    fun setProduceData(shareProductData: ShareProductData?) {
        if (shareProductData == null) return
        productName = shareProductData.symbol

        digits = shareProductData.digits.ifNullInt()
        minVolume = shareProductData.minVolume ?: "0.01"
        maxVolume = shareProductData.maxVolume

        stepVolume = shareProductData.stepVolume
        // One tick: digits 2 gives 1 / 10^2 = 0.01.
        minProfit = (1 / Math.pow(10.0, digits.ifNullIntOr(0).toDouble())).toString()

        // Converts the product's stop level into price units at the default scale; stopLevel 20
        // with 5 digits gives 0.0002.
        stopLossLevel = shareProductData.stopLevel.mathDiv(
            Math.pow(10.0, shareProductData.digits.toDouble()).toString(),
            RoundingPolicy.defaultScale()
        )

        productData = shareProductData
        set724Info()

        //刷新最大可开
        refreshMaxOpenVolume(getInputPrice())
        // getMaxOpenAmount recomputes the volume again before converting it, so the amount follows
        // the volume just published.
        getMaxOpenAmount(getInputPrice())

        MarginManager.refreshProductRule()
        productDataChangeLiveData.value = shareProductData

        initLotsData()
    }

    /**
     * Entries are appended in the order of the INDEX_ constants. The stop-limit entry is added
     * only when the session enables it, which is the case isNeedResetTradeType guards against.
     */
    fun initTradeTypeList(context: Context) {
        tradeTypeList.clear()
        tradeTypeList.add(
            TradeSelectBean(
                context.getString(R.string.old_market)
            )
        )
        tradeTypeList.add(
            TradeSelectBean(
                context.getString(R.string.old_limit)
            )
        )

        tradeTypeList.add(
            TradeSelectBean(
                context.getString(R.string.stop)
            )
        )

        if (UserSession.isStopLimitEnabled()) {
            tradeTypeList.add(
                TradeSelectBean(
                    context.getString(R.string.old_stop_limit)
                )
            )
        }
    }

    /**
     * Lots is always the first unit. A currency entry follows only for logged-in users with a
     * non-empty currency.
     */
    fun initUintTypeList(context: Context) {
        unitTypeList.clear()
        unitTypeList.add(
            TradeSelectBean(
                context.getString(R.string.lots)
            )
        )
        if (!UserSession.isLogin()) return
        val currentCurrency = UserSession.currencyType()
        if (currentCurrency.isNotEmpty()) {
            unitTypeList.add(
                TradeSelectBean(
                    currentCurrency
                )
            )
        }
    }

    /**
     * A market order is priced at ask for buys and bid for sells. A negative quote, or a missing
     * product, falls back to zero. TP and SL are sent as "0" unless TP/SL is enabled and the
     * snapshot is non-empty. referenceId concatenates the account id with the current
     * milliseconds.
     */
    fun submitOrder(checkDelay: Int = 1) {
        val price = if (tradeType == "0") {
            productData?.ask?.takeIf { it >= 0.0 }.ifNullNumber(0.0f)
        } else {
            productData?.bid?.takeIf { it >= 0.0 }.ifNullNumber(0)
        }
        val eventId = ThemeUtils.newEventId()
        val symbol = productData?.symbol ?: ""
        val startTime = System.currentTimeMillis()
        val finalTakeProfit =
            if (tpSlIsCheckEd && !TextUtils.isEmpty(tpParam)) tpParam else "0"
        val finalStopLoss =
            if (tpSlIsCheckEd && !TextUtils.isEmpty(slParam)) slParam else "0"
        TradeEventLogger.traceOpenSubmit(
            eventId,
            symbol,
            price.toString(),
            finalStopLoss,
            finalTakeProfit,
            volumeParam,
            tradeType,
            traceTradeMode
        )
        val operationType = if (tradeType == "0") "buy" else "sell"
        val logMessage = "eventid:$eventId , open order:$operationType  volume:$volumeParam  symbol:${
            productData?.symbol ?: ""
        }  take profit:${if (TextUtils.isEmpty(tpParam)) "0" else tpParam}  stop loss:${if (TextUtils.isEmpty(slParam)) "0" else slParam}"

        AnalyticsLogger.logStart(logMessage, "open order", startTime)
        val requestObj = JsonObject()

        // The account id and the timestamp are joined as text, not added as numbers.
        requestObj.addProperty("referenceId", UserSession.accountId() + System.currentTimeMillis())
        requestObj.addProperty("account", UserSession.accountId())
        requestObj.addProperty("symbol", productData?.symbol ?: "")
        requestObj.addProperty("orderType", tradeType)
        requestObj.addProperty(
            "volume", volumeParam
        )
        requestObj.addProperty("price", price.toString())
        requestObj.addProperty(
            "tp", if (tpSlIsCheckEd && !TextUtils.isEmpty(tpParam)) {
                tpParam
            } else {
                "0"
            }
        )
        requestObj.addProperty(
            "sl", if (tpSlIsCheckEd && !TextUtils.isEmpty(slParam)) {
                slParam
            } else {
                "0"
            }
        )
        // Passed through from the caller; the 201010 branch below reports the server message
        // through checkDelayLiveData, and the screen decides whether to submit again.
        requestObj.addProperty("checkDelay", checkDelay)
        requestObj.addProperty("lastTime", productData?.lasttime ?: "")
        requestObj.addProperty("source", 101)

        val requestParams =
            requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // The special response codes are checked before isSuccess, so each is routed to its own
        // LiveData instead of the generic failure message. Each failing branch logs the failure
        // together with the event id and start time.
        requestNet(request = { OrderEventSubmitter(eventId, requestParams) }, onSuccess = { response ->
            when {
                "400503" == response.code() -> {
                    // token 过期
                    AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", startTime)
                    // Reported separately so the screen can handle the session error on its own.
                    tokenErrorLiveData.value = response.message()
                    TradeEventLogger.traceOpenFailed(
                        eventId, symbol, price.toString(), finalStopLoss, finalTakeProfit, volumeParam,
                        tradeType, traceTradeMode, startTime, "400503", response.message()
                    )
                }

                "305001" == response.code() -> {
                    // Drives the insufficient-funds flow on the screen, rather than a plain error
                    // toast.
                    fundLackLiveData.value = response.message()
                    AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", startTime)
                    TradeEventLogger.traceOpenFailed(
                        eventId, symbol, price.toString(), finalStopLoss, finalTakeProfit, volumeParam,
                        tradeType, traceTradeMode, startTime, "305001", response.message()
                    )
                }

                "201010" == response.code() -> {
                    checkDelayLiveData.value = response.message()
                    AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", startTime)
                    TradeEventLogger.traceOpenFailed(
                        eventId, symbol, price.toString(), finalStopLoss, finalTakeProfit, volumeParam,
                        tradeType, traceTradeMode, startTime, "201010", response.message()
                    )
                }

                "400001" == response.code() -> {
                    hintDataDialogLiveData.value = response.message()
                    AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", startTime)
                    TradeEventLogger.traceOpenFailed(
                        eventId, symbol, price.toString(), finalStopLoss, finalTakeProfit, volumeParam,
                        tradeType, traceTradeMode, startTime, "400001", response.message()
                    )
                }

                // Any other non-success code shows the server message and is traced with a null
                // code.
                !response.isSuccess() -> {
                    showFailedMessage(response.message())
                    AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", startTime)
                    TradeEventLogger.traceOpenFailed(
                        eventId, symbol, price.toString(), finalStopLoss, finalTakeProfit, volumeParam,
                        tradeType, traceTradeMode, startTime, null, response.message()
                    )
                }

                else -> {
                    // Positions and account info are refreshed before success is posted, so the
                    // screen sees the new state.
                    OrderRefreshHelper.refreshPositions()
                    OrderRefreshHelper.refreshAccountInfo()
                    submitOrderSuccessLiveData.value = response.message()
                    val order = response.data()?.order
                    AnalyticsLogger.logSuccess("eventid:$eventId open order:#$order", "open order", startTime)
                    TradeEventLogger.traceOpenSuccess(
                        eventId, symbol, price.toString(), finalStopLoss, finalTakeProfit, volumeParam,
                        tradeType, traceTradeMode, order ?: "", startTime
                    )
                }
            }
        }, onError = { th ->
            TradeEventLogger.traceOpenFailed(
                eventId,
                symbol,
                price.toString(),
                finalStopLoss,
                finalTakeProfit,
                volumeParam,
                tradeType,
                traceTradeMode,
                startTime,
                null,
                th.message
            )
        }, showLoading = true)
    }

    /**
     * Maps side and index to the pending order code: buy limit 2, buy stop 4 and otherwise 6; sell
     * limit 3, sell stop 5 and otherwise 7. Stop-limit orders send the trigger price and the limit
     * price separately. TP and SL use isNotBlank here rather than isEmpty, and the session token
     * goes in the body.
     */
    fun submitPendingOrder(checkDelay: Int = 1) {

        val typeStr = if (tradeType == "0") {
            when (tradeTypeIndex) {
                // 买入挂单
                INDEX_SELL_LIMIT_BUY_LIMIT -> 2

                INDEX_SELL_STOP_BUY_STOP -> 4

                else -> {
                    6
                }
            }
        } else {
            when (tradeTypeIndex) {
                // 卖出挂单
                INDEX_SELL_LIMIT_BUY_LIMIT -> 3

                INDEX_SELL_STOP_BUY_STOP -> 5

                else -> {
                    7
                }
            }
        }
        // 将 typeStr 转换为日志中需要的字符串
        val tradeTypeString = when (typeStr) {
            // Text form of the order code, used only in the log message.
            2 -> "buylimit"
            3 -> "selllimit"
            4 -> "buystop"
            5 -> "sellstop"
            6 -> "buystoplimit"
            else -> "sellstoplimit"
        }

        val eventId = ThemeUtils.newEventId()
        val startTime = System.currentTimeMillis()

        val logMessage =
            "eventid:$eventId , open order:$tradeTypeString  volume:$volumeParam" + "  symbol:${
                productData?.symbol ?: ""
            }  at price:$atPriceParam" + "  take profit:${if (TextUtils.isEmpty(tpParam)) "0" else tpParam}  stop loss:${if (TextUtils.isEmpty(slParam)) "0" else slParam}"
        AnalyticsLogger.logStart(logMessage, "open order", startTime)

        val requestObj = JsonObject()
        requestObj.addProperty("referenceId", UserSession.accountId() + System.currentTimeMillis())
        requestObj.addProperty("account", UserSession.accountId())
        requestObj.addProperty("symbol", productData?.symbol ?: "")
        requestObj.addProperty("orderType", typeStr)
        requestObj.addProperty("volume", volumeParam)

        // For stop-limit orders the typed at-price is the trigger and stopLimitPriceParam is the
        // executing price; other pending kinds send only orderPrice.
        if (tradeTypeIndex == INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            requestObj.addProperty("triggerPrice", atPriceParam)
            requestObj.addProperty("orderPrice", stopLimitPriceParam)
        } else {
            requestObj.addProperty("orderPrice", atPriceParam)
        }

        requestObj.addProperty(
            "sl", if (tpSlIsCheckEd && slParam.isNotBlank()) {
                slParam
            } else {
                "0"
            }
        )
        requestObj.addProperty(
            "tp", if (tpSlIsCheckEd && tpParam.isNotBlank()) {
                tpParam
            } else {
                "0"
            }
        )

        requestObj.addProperty("token", UserSession.token())
        requestObj.addProperty("source", 101)
        val requestParams =
            requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())

        requestNet(request = { OrderPendingSubmitter(eventId, requestParams) }, onSuccess = { response ->
            when {
                // Same code routing as submitOrder, but only the analytics logger is updated; no
                // TradeEventLogger trace is written for pending orders.
                response.code() == "400503" -> {
                    // token 过期
                    AnalyticsLogger.logFailure(
                        "eventid:$eventId", response.code(), "open order", startTime
                    )
                    tokenErrorLiveData.value = response.message()
                }

                response.code() == "305001" -> {
                    AnalyticsLogger.logFailure(
                        "eventid:$eventId", response.code(), "open order", startTime
                    )
                    fundLackLiveData.value = response.message()
                }

                response.code() == "201010" -> {
                    AnalyticsLogger.logFailure(
                        "eventid:$eventId", response.code(), "open order", startTime
                    )
                    Logger4.print("dev ---- " + response.message() + " --- " + response.code())
                    checkDelayLiveData.value = response.message()
                }

                response.code() == "400001" -> {
                    AnalyticsLogger.logFailure(
                        "eventid:$eventId", response.code(), "open order", startTime
                    )
                    hintDataDialogLiveData.value = response.message()
                }

                !response.isSuccess() -> {
                    AnalyticsLogger.logFailure(
                        "eventid:$eventId", response.code(), "open order", startTime
                    )
                    showFailedMessage(response.message())
                }

                else -> {
                    val log = "eventid:$eventId, open order:#${response.data()?.order}"
                    AnalyticsLogger.logSuccess(log, "open order", startTime)
                    submitOrderSuccessLiveData.value = response.message()
                }
            }
        }, showLoading = true)
    }

    /**
     * Decimal places for the account currency: 8 for BTC and ETH, 0 for JPY and USC, 2 for
     * everything else.
     */
    fun getCurrencyDigits(): Int {
        return when (UserSession.currencyType()) {
            "BTC", "ETH" -> 8
            "JPY", "USC" -> 0
            else -> 2
        }
    }

    /**
     * Places the default pending price one stopLossLevel away from the quote, on the side the
     * order kind needs. A sell limit is bid + level, a sell stop bid − level, a buy limit ask −
     * level and a buy stop ask + level; stop limit follows the stop rule. With bid 1.1000 and
     * level 0.0020, a sell limit gets 1.1020.
     */
    fun getDefaultAtPrice(): String {
        if (productData == null) return ""
        val atPriceCur =
            if (tradeType == "1") {//sell
                if (tradeTypeIndex == INDEX_SELL_LIMIT_BUY_LIMIT) {
                    productData?.bid.ifNullDouble().toString().mathAdd(stopLossLevel)
                } else {
                    productData?.bid.ifNullDouble().toString().mathSub(stopLossLevel)
                }
            } else {//buy
                if (tradeTypeIndex == INDEX_SELL_LIMIT_BUY_LIMIT) {
                    productData?.ask.ifNullDouble().toString().mathSub(stopLossLevel)
                } else {
                    productData?.ask.ifNullDouble().toString().mathAdd(stopLossLevel)
                }
            }
        return atPriceCur.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * In amount mode only the minimum is checked against inputAmount; the maximum, step and risk
     * checks that follow always use inputVolume. The result is false when the volume exceeds
     * maxVolume, is not a multiple of the step, or get724VolumeRiskTip returns a warning.
     */
    fun checkInputVolumeValid(context: Context): Boolean {
        if (tradeCommonViewModel.isUseOrderVolumeType()) {
            val minVolumeString = minVolume
            if (inputVolume.mathCompare(minVolumeString) == -1) {
                return false
            }
        } else {
            val minAmount = getMinAmount(getInputPrice())
            if (inputAmount.mathCompare(minAmount) == -1) {
                return false
            }
        }

        // 如果手输手数超过最大手数，就是false
        if (isGreaterMaxVolume()) {
            return false
        }
        val inputVolumeDouble = inputVolume.toDoubleOrZero()
        val stepDouble = stepVolume.toDoubleOrZero()
        if (!DivisibilityChecker.isDivisible(inputVolumeDouble, stepDouble)) {
            return false
        }
        return get724VolumeRiskTip(inputVolume).isEmpty()
    }

    /**
     * Requires positive equity and free margin, equity minus current margin minus this order's
     * margin above zero, and equity minus fees above zero. Last, the maximum openable volume is
     * recomputed and published, and the typed volume must not exceed it.
     */
    fun checkUnLimitIsCanOpenOrder(): Boolean {
        val userInfo = AppContainer.dataCenter().accountViewModel().accountInfo
        val equity = userInfo.equity
        val margin = userInfo.margin
        val marginWithOutUp = getMarginWithOutUp(inputVolume, getInputPrice())
        val freeMargin = getFreeMargin()
        val fees = MarginCalculator.calculateFees(
            productData,
            inputVolume,
            getInputPrice(),
            tradeType
        ).second as String
        if (equity <= 0.0) {
            return false
        }
        if (freeMargin.mathCompare("0") != 1) {
            return false
        }
        if (equity.toString().mathSub(margin.toString()).mathSub(marginWithOutUp).mathCompare("0") != 1) {
            return false
        }
        if (equity.toString().mathSub(fees).mathCompare("0") != 1) {
            return false
        }
        refreshMaxOpenVolume(getInputPrice())
        return inputVolume.mathCompare(maxOpenVolume) != 1
    }

    /**
     * Logged-out users and a missing product clear the error. Otherwise the input is checked
     * against the minimum and the current maximum, in lots or in currency depending on the mode,
     * and the 724 risk check runs last. The first failing check publishes its message and stops.
     */
    @SuppressLint("SetTextI18n")
    fun checkVolume() {
        if (!UserSession.isLogin()) {
            volumeInvalidChangeLiveData.value = Pair(false, "")
            return
        }
        if (productData == null) {
            volumeInvalidChangeLiveData.value = Pair(false, "")
            return
        }
        if (tradeCommonViewModel.isUseOrderVolumeType()) {

            if (inputVolume.mathCompare(minVolume) == -1) {
                val errorMsg =
                    getString(R.string.min_value) + ":" + minVolume + " " + getString(R.string.lots)
                volumeInvalidChangeLiveData.value = Pair(true, errorMsg)
                return
            }

            if (inputVolume.mathCompare(maxOpenVolume) == 1) {
                val errorMsg =
                    getString(R.string.max_value) + ":" + maxOpenVolume + " " + getString(R.string.lots)
                volumeInvalidChangeLiveData.value = Pair(true, errorMsg)
                return
            }

            check724VolumeRisk()
        } else {
            val minAmount = getMinAmount(getInputPrice())
            if (inputAmount.mathCompare(minAmount) == -1) {
                val errorMsg =
                    getString(R.string.min_value) + ":" + minAmount + " " + UserSession.currencyType()
                volumeInvalidChangeLiveData.value = Pair(true, errorMsg)
                return
            }

            if (inputAmount.mathCompare(maxOpenAmount) == 1) {
                val errorMsg =
                    getString(R.string.max_value) + ":" + maxOpenAmount.formatAmount() + " " + UserSession.currencyType()
                volumeInvalidChangeLiveData.value = Pair(true, errorMsg)
                return
            }
            check724VolumeRisk()
        }
    }

    /**
     * Publishes the risk warning as an error, or clears the error when there is none, so this
     * check runs last in checkVolume.
     */
    private fun check724VolumeRisk() {
        val riskTip = get724VolumeRiskTip(inputVolume)
        if (riskTip.isNotEmpty()) {
            volumeInvalidChangeLiveData.value = Pair(true, riskTip)
            return
        }
        volumeInvalidChangeLiveData.value = Pair(false, "")
    }

    /**
     * Converts the product's own minVolume, or 0.01 when it has none, into an account-currency
     * amount at the given price. The minVolume field is not used here.
     */
    fun getMinAmount(inputPrice: String = ""): String {
        return MarginCalculator.volumeToAmount(
            productData,
            productData?.minVolume ?: "0.01",
            tradeType,
            inputPrice
        )
    }

    /**
     * Amount value of one volume step at the given price; the amount-mode plus and minus buttons
     * step by it.
     */
    fun getMinStepAmount(inputPrice: String = ""): String {
        return MarginCalculator.volumeToAmount(
            productData,
            stepVolume,
            tradeType,
            inputPrice
        )
    }

    /**
     * Estimates the profit at the take-profit price in account currency. The exchange rate runs
     * from the product's price currency to the account currency, and "1" is used when the price
     * currency is empty. A missing product returns "".
     */
    fun getTpEstimated(tpPrice: String): String {
        if (productData == null) return ""
        val data = productData ?: ShareProductData()

        val profitCurrency = data.priceCurrency.ifNullStr()
        val exchangeRate = if (profitCurrency.isNotEmpty()) {
            exchangeRateOf(
                profitCurrency,
                UserSession.currencyType(),
                data,
                tradeType
            )
        } else "1"
        val estimated = ProfitEstimator.estimate(
            data.contractSize,
            getInputPrice(),
            inputVolume,
            MarginCalculator.orderDirection(tradeType),
            tpPrice,
            exchangeRate
        )
        val estimatedAmountString = estimated.formatAmount()
        return estimatedAmountString
    }

    fun checkStopLess(stopLess: String) {

        if (!tpSlIsCheckEd) {
            slInputValue = ""
            return
        }
        if (stopLess.isEmpty()) {
            slInputValue = ""
            stopLessCheckLiveData.value = ""
            return
        }
        slInputValue = stopLess
        // For buys a stop loss above the bound is flagged with the max-value message (typeS 1);
        // for sells one below the bound is flagged with the min-value message (typeS −1). With buy
        // bound 1.0980, an input of 1.0990 compares as 1 and shows "max value : 1.0980". A value
        // equal to the bound passes.
        val typeS = if (tradeType == "0") 1 else -1
        // 最大值or最小值提示
        stopLessCheckLiveData.value = if (stopLess.mathCompare(stopLossRange) == typeS) {
            if (typeS == 1) {
                getString(R.string.max_value) + " : " + stopLossRange.toFloatStr(digits)
            } else {
                getString(R.string.min_value) + " : " + stopLossRange.toFloatStr(digits)
            }
        } else {
            ""
        }
    }

    fun checkTakeProfit(takeProfit: String) {
        // 输入改变实时校验
        if (!tpSlIsCheckEd) {
            tpInputValue = ""
            return
        }
        if (takeProfit.isEmpty()) {
            tpInputValue = ""
            takeProfitCheckLiveData.value = ""
            return
        }
        tpInputValue = takeProfit
        // For buys a take profit below the bound is flagged with the min-value message (typeT −1);
        // for sells one above the bound is flagged with the max-value message. Example: a sell
        // with bound 1.0980 and input 1.0990 is flagged as over the maximum. A value equal to the
        // bound passes.
        val typeT = if (tradeType == "0") -1 else 1
        // 最大值or最小值提示
        takeProfitCheckLiveData.value = if (takeProfit.mathCompare(takeProfitRange) == typeT) {
            if (typeT == 1) {
                getString(R.string.max_value) + " : " + takeProfitRange.toFloatStr(digits)
            } else {
                getString(R.string.min_value) + " : " + takeProfitRange.toFloatStr(digits)
            }
        } else {
            ""
        }
    }

    /**
     * Market orders take the bounds from the live quote, and pending orders from the typed trigger
     * or stop-limit price, so the method should run again when the side, order kind or those
     * prices change.
     */
    fun initTpSlRange() {
        // 止盈止损范围初始化
        if (tradeTypeIndex == INDEX_MARKET) {
            computeMarketTakeProfitAndStopLoss()
        } else {
            initAtPriceTakeProfitStopLoss(atPriceInput, stopLimitPriceInput)
        }
    }

    /**
     * Market bounds use the opposite quote: ask for sells, bid for buys. A buy with bid 1.1000 and
     * level 0.0020 gets a take-profit bound of 1.1020 and a stop-loss bound of 1.0980.
     */
    private fun computeMarketTakeProfitAndStopLoss() {
        if (productData == null) return
        if (tradeType == "1") {//sell
            takeProfitRange = productData?.ask.toString().mathSub(stopLossLevel)
                .formatDigits(digits, RoundingMode.FLOOR)

            stopLossRange = productData?.ask.toString().mathAdd(stopLossLevel)
                .formatDigits(digits, RoundingMode.FLOOR)

        } else {//buy
            takeProfitRange = productData?.bid.toString().mathAdd(stopLossLevel)
                .formatDigits(digits, RoundingMode.FLOOR)

            stopLossRange = productData?.bid.toString().mathSub(stopLossLevel)
                .formatDigits(digits, RoundingMode.FLOOR)
        }
    }

    /**
     * Pending bounds are offset from the order's own price by stopLossLevel, with the direction
     * set by the side.
     */
    private fun initAtPriceTakeProfitStopLoss(atPriceValue: String, stopLimitPriceValue: String) {
        if (tradeType == "1") {//sell
            computerSellTakeProfitStopLossRange(
                atPriceValue, stopLimitPriceValue, stopLossLevel
            )

        } else {//buy
            computerBuyTakeProfitStopLossRange(
                atPriceValue, stopLimitPriceValue, stopLossLevel
            )
        }
    }

    /**
     * Sell orders: take profit must stay below price − level and stop loss above price + level.
     * Stop-limit orders measure from the limit price, the other kinds from the at-price.
     */
    private fun computerSellTakeProfitStopLossRange(
        atPriceValue: String, stopLimitPriceValue: String, stopLossLevel: String
    ) {
        takeProfitRange = if (tradeTypeIndex != INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            atPriceValue.mathSub(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        } else {
            stopLimitPriceValue.mathSub(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        }

        stopLossRange = if (tradeTypeIndex != INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            atPriceValue.mathAdd(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        } else {
            stopLimitPriceValue.mathAdd(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        }
    }

    /**
     * Buy orders mirror the sell case: take profit above price + level and stop loss below price −
     * level.
     */
    private fun computerBuyTakeProfitStopLossRange(
        atPriceValue: String, stopLimitPriceValue: String, stopLossLevel: String
    ) {
        takeProfitRange = if (tradeTypeIndex != INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            atPriceValue.mathAdd(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        } else {
            stopLimitPriceValue.mathAdd(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        }
        stopLossRange = if (tradeTypeIndex != INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT) {
            atPriceValue.mathSub(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        } else {
            stopLimitPriceValue.mathSub(stopLossLevel).formatDigits(digits, RoundingMode.FLOOR)
        }
    }

    /**
     * Clears only the accepted inputs; the bounds and the switch keep their values.
     */
    fun resetTpSlParams() {
        slInputValue = ""
        tpInputValue = ""
    }

    /**
     * Must run before submitOrder, submitPendingOrder or get724ConfirmLeverageDisplayText, which
     * read only these snapshots and never the live input fields.
     */
    fun createApiParam() {
        volumeParam = inputVolume
        tpParam = tpInputValue
        slParam = slInputValue
        atPriceParam = atPriceInput
        stopLimitPriceParam = stopLimitPriceInput
    }

    /**
     * 隐藏自动填写提示
     */
    fun dismissAutoFillTip() {
        // Hides the auto-fill tip for the rest of this view model's life.
        isAutoFillTipDismissed = true
    }

    /**
     * 是否应该显示自动填写提示
     */
    fun shouldShowAutoFillTip(): Boolean {
        // The tip is shown only while a prefill was applied, TP/SL is still enabled and the user
        // has not dismissed it.
        return isTpSlAutoFilled && tpSlIsCheckEd && !isAutoFillTipDismissed
    }

    /**
     * Empty input passes through; anything else is floored to the product's price digits.
     */
    fun formatTpSl(currentCount: String): String {
        if (currentCount.isEmpty()) {
            return currentCount
        }
        currentCount.checkDigits(digits)
        return currentCount.formatDigits(digits, RoundingMode.FLOOR)
    }

    /**
     * Sends the preference as 1 or 0 under code "us0019". The local copy is saved as "1" or "0"
     * only after the server accepts it; a rejection shows the server message.
     */
    fun setOrderConfirmation(checked: Boolean) {
        val requestObj = HashMap<String, Any>()
        requestObj["code"] = "us0019"
        requestObj["value"] = if (checked) 1 else 0

        requestNet(request = { OrderViewModelConfirmFetcher(requestObj) }, onSuccess = { response ->
            if (response.isSuccess()) {
                UserSession.saveOrderConfirmation(if (checked) "1" else "0")
            } else {
                ToastHelper.show(response.message())
            }
        }, showLoading = false)
    }

    fun traceLeverageInfoClick() {
        // Attaches order_type from getTypeSensorsString to the event.
        SensorsTracker.track("Leverage_Click", getTypeSensorsString())
    }

    fun traceIv724infoClick() {
        SensorsTracker.track("TierLeverageInfo_Click", getTypeSensorsString())
    }

    fun traceAppContractPreGuideClick() {
        SensorsTracker.track("App_ContractPreGuide_Click")
    }

    fun traceOrderPreviewClick() {
        SensorsTracker.track("OrderPreview_Click", getTypeSensorsString())
    }

    fun traceOrderPreviewView() {
        SensorsTracker.track("OrderPreview_View", getTypeSensorsString())
    }

    /**
     * 分层杠杆弹框-浏览
     */
    fun traceTierLeveragePopupView() {
        // Popup view event; only the page name is attached.
        val sensorsParams = JSONObject()
        sensorsParams.put("page_name", "trade")// 页面名称
        SensorsTracker.track("TierLeveragePopup_View", sensorsParams)
    }

    /**
     * 分层杠杆弹框-点击
     */
    fun traceTierLeveragePopupClick(buttonName: String) {
        val sensorsParams = JSONObject()
        sensorsParams.put("page_name", "trade")// 页面名称
        sensorsParams.put("button_name", buttonName)// 按钮名称
        SensorsTracker.track("TierLeveragePopup_Click", sensorsParams)
    }

    /**
     * Maps tradeTypeIndex to an order type label for the leverage, preview and tier analytics
     * events; unknown indexes count as "Market".
     */
    private fun getTypeSensorsString(): JSONObject {
        val orderType = when (tradeTypeIndex) {
            INDEX_MARKET -> {
                "Market"
            }

            INDEX_SELL_LIMIT_BUY_LIMIT -> {
                "Limit"
            }

            INDEX_SELL_STOP_BUY_STOP -> {
                "Stop"
            }

            INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT -> {
                "Stop Limit"
            }

            else -> {
                "Market"
            }
        }
        val sensorsParams = JSONObject()
        sensorsParams.put("order_type", orderType)
        return sensorsParams
    }

    fun traceAppContractPreGuideView() {
        SensorsTracker.track("App_ContractPreGuide_View")
    }

    fun traceIv724info() {
        SensorsTracker.track("TierLeverageInfo_View", getTypeSensorsString())

    }

    /**
     * 成交委托-交易下单：投资者点击 购买/卖出按钮
     */
    fun tradeOpenButtonClickSensorsTrack() {
        // Records which side's button was pressed, using the current tradeType.
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", if (tradeType == "1") "Sell" else "Buy")// button名称
        SensorsTracker.track("TradeOpenButton_Click", sensorsParams)
    }

    /**
     * 成交委托-交易下单-确认
     */
    fun tradeOpenConfirm(isShowNotAgain: Boolean) {
        // is_confirmed is always 1 here; switch_status reports whether the show-again option was
        // on.
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", if (tradeType == "1") "Sell" else "Buy")// button名称
        sensorsParams.put("is_confirmed", 1)// 是否确认
        sensorsParams.put("switch_status", if (isShowNotAgain) "Open" else "Close")// 下单确认的Open/Close

        SensorsTracker.track("TradeOpen_Confirm", sensorsParams)

    }

    /**
     * 成交委托-产品点击
     */
    fun tradePageProductClick() {
        SensorsTracker.track("TradePage_Product_Click")
    }

    /**
     * 成交委托-保证金说明
     */
    fun tradePageMarginAnnotationClick(buttonName: String = "Open") {
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", buttonName)// button名称

        SensorsTracker.track("TradePage_MarginAnnotation_Click", sensorsParams)
    }

    /**
     * 成交委托-手数说明
     */
    fun tradePageVolumeControlClick() {
        SensorsTracker.track("TradePage_VolumeControl_Click")
    }

    /**
     * 成交委托-杠杆说明
     */
    fun tradePageLeverageAnnotationClick(buttonName: String = "Open") {
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", buttonName)// button名称
        SensorsTracker.track("TradePage_LeverageAnnotation_Click", sensorsParams)
    }

    /**
     * 成交委托-K线图按钮
     */
    fun tradePageKChartBtnClick() {
        SensorsTracker.track("TradePage_KchartBtn_Click")
    }

    /**
     * 成交委托-止盈止损：加减按钮
     */
    fun tradePagePlusMinusBtnClick(fileName: String, buttonName: String) {
        // The fileName argument is sent under field_name, for example "Take Profit" or "Stop Loss"
        // from the TP/SL step helpers.
        val sensorsParams = JSONObject()
        sensorsParams.put("field_name", fileName)// 字段名称
        sensorsParams.put("button_name", buttonName)// button名称
        SensorsTracker.track("TradePage_PlusMinusBtn_Click", sensorsParams)
    }

    /**
     * 成交委托-订单类型说明
     */
    fun tradePageOrderTypesAnnotationClick() {
        SensorsTracker.track("TradePage_OrderTypesAnnotation_Click")
    }

    /**
     * 成交委托-开仓保证金不足弹框：投资者在弹框内点击按钮
     */
    fun tradePageInsufficientMarginPopupClick(buttonName: String = "Close") {
        // buttonName defaults to "Close" when the caller passes none.
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", buttonName)// button名称
        SensorsTracker.track("TradePage_InsufficientMarginPopup_Click", sensorsParams)
    }

    //成交委托-开仓保证金不足弹框：弹框浏览
    fun tradePageInsufficientMarginPopupView() {
        SensorsTracker.track("TradePage_InsufficientMarginPopup_View")
    }

    fun traceAppContractLoginClick() {
        // Sent with an empty parameter object.
        val sensorsParams = JSONObject()
        SensorsTracker.track("App_ContractSignUp_LogIn_Click", sensorsParams)
    }

    fun traceAppBottomPopUpClick(buttonName: String) {
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", buttonName)// 弹窗内按钮类型
        SensorsTracker.track("App_BottomPopUp_Click", sensorsParams)
    }

    /**
     * 挂单类型选择-点击
     */
    fun traceAppContractSelectClick(selectType: String, buttonName: String) {
        val sensorsParams = JSONObject()
        sensorsParams.put("Select_type", selectType)// 弹窗类型
        sensorsParams.put("button_name", buttonName)// 弹窗内点击项
        SensorsTracker.track("App_ContractSelect_Click", sensorsParams)
    }

    /**
     * 挂单类型选择-浏览
     */
    fun traceAppContractSelectView(selectType: String) {
        val sensorsParams = JSONObject()
        sensorsParams.put("Select_type", selectType)// 弹窗类型
        SensorsTracker.track("App_ContractSelect_View", sensorsParams)
    }

    /**
     * 产品选择-点击
     */
    fun traceAppContractSymbolClick(buttonName: String) {
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", buttonName)
        SensorsTracker.track("App_ContractSymbol_Click", sensorsParams)
    }

    /**
     * tp_sl_type is attached only when a non-empty value is supplied.
     */
    fun traceAppContractMiddleClick(buttonName: String, tpSl: String? = null) {
        val sensorsParams = JSONObject()
        sensorsParams.put("button_name", buttonName)// 按钮点击类型

        if (!tpSl.isNullOrEmpty()) {
            sensorsParams.put("tp_sl_type", tpSl)
        }
        SensorsTracker.track("App_ContractMiddle_Click", sensorsParams)
    }

    /**
     * Positions of the entries in tradeTypeList, as built by initTradeTypeList; tradeTypeIndex is
     * compared against them everywhere.
     */
    companion object {
        const val INDEX_MARKET = 0
        const val INDEX_SELL_LIMIT_BUY_LIMIT = 1
        const val INDEX_SELL_STOP_BUY_STOP = 2
        const val INDEX_SELL_STOP_LIMIT_BUY_STOP_LIMIT = 3

        /**
         * With checkTradeState on and the account restricted, it only shows a confirmation dialog,
         * which needs context to be an Activity. Otherwise it packs the order type, product name
         * and volume into a Bundle and posts an OpenOrderEvent, so any subscriber can open the
         * form.
         */
        @JvmStatic
        fun openOrder(
            context: Context,
            productName: String?,
            orderType: String = "1",
            orderVolume: String? = "",
            checkTradeState: Boolean = true
        ) {
            // 账户交易受限时只弹提示
            if (checkTradeState && UserSession.isTradeRestricted()) {
                CenterActionDialog.Builder(context as Activity)
                    .setContent(context.getString(R.string.your_account_is_trade_now))
                    .setSingleButton(true)
                    .setSingleButtonConfirmText(context.getString(R.string.confirm).ifNullStr())
                    .build()
                    .showDialog()
                return
            }
            // The event carries only these three keys; orderType defaults to "1" and orderVolume
            // to an empty string.
            val bundle = Bundle()
            bundle.putString("param_order_type", orderType)
            bundle.putString("param_product_name", productName)
            bundle.putString("param_order_volume", orderVolume)
            AppEventBus.post(OpenOrderEvent(bundle))
        }
    }
}
