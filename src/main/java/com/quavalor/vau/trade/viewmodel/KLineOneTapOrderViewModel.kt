/*
 * Drives the one-tap order panel on a K-line chart for one product at a time. initKlineProductData
 * stores the product's minimum, maximum and step volumes, then resolves the displayed leverage and
 * computes the maximum openable lots from margin. From that it builds the starting lot and the
 * quick-lot buttons. A periodic handleIntervalCallback refreshes leverage and a cached account
 * summary on the IO dispatcher. submitOrder validates a volume, posts an open-position request and
 * routes each response code to its own LiveData. The product must be set first, because most
 * volume methods return early or fall back to two digits without it.
 */
package com.quavalor.vau.trade.viewmodel

import android.text.TextUtils
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.LevelRange
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.business.trade.bean.NewOrderData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.bean.CheckDelayBean
import com.quavalor.vau.trade.bean.KlineOneTapOrderBean
import com.quavalor.vau.trade.data.enums.EnumTradeType
import com.quavalor.vau.trade.data.enums.OneTapState
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ActivityMessageHost
import unnamed.AnalyticsLogger
import unnamed.ApiClient5
import unnamed.AppContainer
import unnamed.BannerMessageBuilder
import unnamed.CurrencyDigits
import unnamed.DataType
import unnamed.DecimalFormatUtils
import unnamed.DivisibilityChecker
import unnamed.EventLiveData
import unnamed.Logger4
import unnamed.MarginCalculator
import unnamed.MarginEstimator
import unnamed.MarginManager
import unnamed.ProductClassifier
import unnamed.ReviewUtil
import unnamed.SensorsTracker
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.TradeGuard
import unnamed.UserSession
import unnamed.ViewModelScopes
import unnamed.add2
import androidx.lifecycle.MutableLiveData
import unnamed.compareDecimal
import unnamed.divide
import unnamed.launchRequest
import unnamed.multiply2
import unnamed.numberOrDefault
import unnamed.stringToDoubleOrDefault
import unnamed.substringOrDefault
import unnamed.subtract2

/**
 * k线快捷下单viewModel
 */
class KLineOneTapOrderViewModel : BaseViewModel() {

    /**
     * Null until initKlineProductData receives a product; calculateMaxOpenVolume returns early and
     * digit lookups fall back to 2 while it is null.
     */
    private var productData: ShareProductData? = null
    /**
     * Product's absolute lot ceiling; it caps the quick lots, maxOpenVolume and the input check in
     * checkInputVolumeValid.
     */
    private var maxVolume = "0.0"

    // 最大可开手数
    var maxOpenVolume = "0.0"
        /**
         * Written only by calculateMaxOpenVolume, floored to the product's volume digits and never
         * above maxVolume.
         */
        private set

    // 最小下单手数
    var minVolume = "0.01"

    // 当前展示的杠杆
    private var uiLeverage: String? = ""
    // 通知界面杠杆变化
    val leverageChangeDataLiveData: MutableLiveData<Any> by lazy {
        // setUiLeverage writes this with setValue, which LiveData only allows on the main thread.
        MutableLiveData()
    }

    /**
     * Chosen by setStepVolume; it is the increment for add/subVolume and the unit every valid
     * volume must divide by.
     */
    private var stepVolume = "0.01"
    private var productName = ""
    /**
     * When non-empty, initVolume uses it instead of the stored per-product lot.
     */
    private var defaultLot = ""
    /**
     * Only STANDARD turns one-tap off; NO_SETTING and any other state count as one-tap in
     * isOneTapStyle and handleIntervalCallback.
     */
    private var orderStyle = OneTapState.NO_SETTING             // k线最后一次使用的交易风格
    /**
     * Lets updateOneTapOrderData run one conversion at a time; calls arriving while it is active
     * are dropped, not queued.
     */
    private var formatJob: Job? = null

    // 分层杠杆
    var m724LeverageBean: Leverage724Bean? = null
    /**
     * Kept across refreshes so the formatted margin strings are rebuilt only when their raw values
     * change.
     */
    private var oneTapOrderBean : KlineOneTapOrderBean? = null

    /**
     * Emits Triple(volume digits, formatted starting lot, quick-lot list) from initLotsData.
     */
    val lotsDataLiveData: EventLiveData<Any> by lazy {
        EventLiveData()
    }
    /**
     * Emits the refreshed KlineOneTapOrderBean after each successful conversion.
     */
    val oneTapLiveData: EventLiveData<Any> by lazy {
        EventLiveData()
    }
    /**
     * Emits Unit when one-tap data cannot be shown, once per isNeedNotifyNotLogin cycle.
     */
    val oneTapEmptyLiveData: EventLiveData<Any> by lazy {
        EventLiveData()
    }

    // 用于快速选择手数
    private val multipleVolumeList = listOf("1", "5", "8", "10", "15", "18", "20", "50", "80", "100", "200", "500")
    /**
     * Cleared and refilled on every initLotsData; the same instance is posted to lotsDataLiveData,
     * so observers see its contents change on the next refill.
     */
    private val quickLotsList = mutableListOf<String>()

    // 余额不足
    val fundLackLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    // token错误
    val tokenErrorLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    // 下单返回201010时通知界面
    val checkDelayLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    // 业务报错，弹框
    val hintDataDialogLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    // 最大可下单手数更新值
    val maxOpenChangeLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    // 快捷下单的提示气泡
    val handleSuccessBubbleLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }


    /**
     * refreshLeverage skips work while the account equity equals this; it is updated only after a
     * tiered-rule recalculation.
     */
    private var lastEquity = 0.0                        // 最后一次更新数据equity

    /**
     * Set false after posting the empty event and true again when data arrives or
     * setNeedNotifyNotLogin is called, so the empty state is not re-posted every tick.
     */
    private var isNeedNotifyNotLogin = true       // 是否需要通知外界，未登录的手数数据是空

    /**
     * Holds the delayed positions refresh started by handleSuccess; public so a caller can cancel
     * it.
     */
    var refreshJob : Job? = null

    // 缓存登录状态
    @Volatile
    private var loginCache : Boolean? = null

    /**
     * 初始化手数数据
     */
    private fun initLotsData() {
        // 初始化快速按钮
        initQuickLotsList()
        // 产品手数小数位，默认2
        val digit = productData?.volumeDigit ?: 2
        // Floors the starting lot to the product's digits, e.g. 0.157 with digit 2 becomes "0.15".
        val visibilityVolume = DecimalFormatUtils.formatPlainNumber(initVolume().numberOrDefault(), digit, RoundingMode.FLOOR)
        // postValue is used because initLotsData can be reached from threads other than main.
        lotsDataLiveData.postValue(Triple(digit, visibilityVolume, quickLotsList))
    }

    // 按最小手数的倍数生成快捷手数，超过最大手数的不要
    private fun initQuickLotsList() {
        // Cleared first so repeated updateMaxOpenVolume calls do not append duplicate buttons.
        quickLotsList.clear()

        val digit = productData?.volumeDigit ?: 2
        quickLotsList.addAll(multipleVolumeList.map {
            // Each multiple times minVolume; with minVolume 0.01 and maxVolume "1" the buttons are
            // 0.01 up to 1, and 200 → 2 and 500 → 5 are dropped. The cap is maxVolume, not
            // maxOpenVolume.
            val mul = it multiply2 minVolume
            // compareDecimal returning 1 means greater, so a multiple equal to maxVolume is kept.
            if (mul.compareDecimal(maxVolume) == 1){
                null
            }else{
                mul
            }
        }.filterNotNull().map {
            DecimalFormatUtils.formatPlainString(it, digit, RoundingMode.FLOOR)
        })
    }

    /**
     * Chooses the starting lot: defaultLot when set, otherwise the stored lot already clamped by
     * readStorageProductLots, rounded up to a whole number of steps.
     */
    private fun initVolume(): Double {
        if (TextUtils.isEmpty(defaultLot)) {
            val storageLots = readStorageProductLots()
            // "0" is the value readStorageProductLots returns when minVolume exceeds
            // maxOpenVolume.
            return if (storageLots == "0") {
                // 最小手数都大于可开手数时，使用0代替
                return 0.0
            }else {
                // 不是步长整数倍时，取整后再加一个步长
                if (DivisibilityChecker.instance.isDivisible(storageLots.stringToDoubleOrDefault(), stepVolume.stringToDoubleOrDefault())) {
                    storageLots.stringToDoubleOrDefault()
                }else{
                    // Truncates to whole steps and adds one, so a stored 0.23 with step 0.1 gives
                    // 2.3 → 2 → 0.1 + 0.2 = 0.3 (as a double, later floored for display).
                    val i = (storageLots.stringToDoubleOrDefault() / stepVolume.stringToDoubleOrDefault()).toInt().toDouble()
                    (stepVolume.stringToDoubleOrDefault() + i*stepVolume.stringToDoubleOrDefault())
                }
            }
        } else {
            // 不是步长整数倍时，取整后再加一个步长
            if (DivisibilityChecker.instance.isDivisible(defaultLot.stringToDoubleOrDefault(), stepVolume.stringToDoubleOrDefault())) {
                return defaultLot.stringToDoubleOrDefault()
            }else{
                // Same round-up as the stored-lot branch, applied to defaultLot.
                val i = (defaultLot.stringToDoubleOrDefault() / stepVolume.stringToDoubleOrDefault()).toInt().toDouble()
                return (stepVolume.stringToDoubleOrDefault() + i*stepVolume.stringToDoubleOrDefault())
            }
        }
    }

    /**
     * 刷新数据
     */
    private fun updateOneTapOrderData() {
        if (formatJob?.isActive == true) {
            return
        }
        // Runs in the view model's scope; the conversion itself switches to Dispatchers.IO.
        formatJob = ViewModelScopes.getViewModelCoroutineScope(this).launch {
            oneTapOrderBean = convertOneTapOrderData()
            val bean = oneTapOrderBean
            if (bean != null) {
                // Re-arms the empty notification so a later logged-out or standard-mode tick
                // reports again.
                isNeedNotifyNotLogin = true             // 有数据了，isNeedNotifyNotLogin=true
                oneTapLiveData.postValue(bean)
            }
        }
    }

    // 清除登录状态缓存
    fun invalidateLoginCache() {
        // The next isLogin call re-reads UserSession; until then the first answer is reused, so
        // this must be called when the login state changes.
        loginCache = null
    }

    private fun isLogin() : Boolean {
        val cached = loginCache
        if (cached != null){
            return cached
        }
        val login = UserSession.isLoggedIn()
        loginCache = login
        return login
    }

    /**
     * 将账户数据转换为展示数据
     */
    private suspend fun convertOneTapOrderData(): KlineOneTapOrderBean = withContext(Dispatchers.IO){
        val symbol = UserSession.currencyCode // 账户币种
        val shareAccountInfo = AppContainer.dataCenter().accountViewModel().accountInfo
        // The cached bean is mutated in place on the IO thread rather than replaced.
        val oneTapOrderBean = oneTapOrderBean
        if (oneTapOrderBean != null){
            // 对比没有更新的不刷新
            if (oneTapOrderBean.marginLevel != shareAccountInfo.marginLevel){
                oneTapOrderBean.marginLevelUi = DecimalFormatUtils.formatDecimal(
                    input = DecimalFormatUtils.formatPlainNumber(shareAccountInfo.marginLevel, 2, RoundingMode.FLOOR),
                    maxDecimals = 2
                )
            }
            // Free margin uses HALF_UP and the digit count and display option of the account
            // currency, unlike the floored margin level.
            if (oneTapOrderBean.freeMargin != shareAccountInfo.freeMargin){
                val currency = UserSession.currencyCode
                oneTapOrderBean.freeMarginUi = DecimalFormatUtils.formatDecimal(
                    input = DecimalFormatUtils.formatNumber(shareAccountInfo.freeMargin, CurrencyDigits.digitsFor(currency), RoundingMode.HALF_UP, CurrencyDigits.displayOptionFor(currency)),
                    maxDecimals = -1
                )
            }
            // Raw values are copied after the comparisons so the next refresh compares against the
            // latest figures.
            oneTapOrderBean.freeMargin = shareAccountInfo.freeMargin
            oneTapOrderBean.marginLevel = shareAccountInfo.marginLevel
            oneTapOrderBean.marginCall = shareAccountInfo.marginCall
            oneTapOrderBean.marginStopOut = shareAccountInfo.marginStopOut
            return@withContext oneTapOrderBean
        }else{
            // First refresh builds the bean in the order free margin, its text, margin level, its
            // text, margin call, stop-out.
            return@withContext KlineOneTapOrderBean(shareAccountInfo.freeMargin,
                DecimalFormatUtils.formatDecimal(input = DecimalFormatUtils.formatNumber(shareAccountInfo.freeMargin, CurrencyDigits.digitsFor(symbol), RoundingMode.HALF_UP, CurrencyDigits.displayOptionFor(symbol)), maxDecimals = -1),
                shareAccountInfo.marginLevel,
                DecimalFormatUtils.formatDecimal(input = DecimalFormatUtils.formatPlainNumber(shareAccountInfo.marginLevel, 2, RoundingMode.FLOOR), maxDecimals = 2),
                shareAccountInfo.marginCall,
                shareAccountInfo.marginStopOut)
        }

    }

    /**
     * 初始化k线产品数据
     */
    fun initKlineProductData(shareProductData: ShareProductData?){
        // A null product leaves all previous product state untouched.
        shareProductData?.let {
            productData = it
            productName = it.symbol
            // A parsed minimum of zero or below, or a null value, falls back to "0.01".
            minVolume = if (it.minVolume.stringToDoubleOrDefault() <= 0.0){
                "0.01"
            }else {
                it.minVolume ?: "0.01"
            }
            // minVolume is set before setStepVolume because isSameDigits compares against it;
            // updateMaxOpenVolume runs last since it needs all three volumes.
            maxVolume = it.maxVolume
            setStepVolume(it.stepVolume)
            updateMaxOpenVolume()
        }
    }

    fun isOneTapStyle() : Boolean {
        return orderStyle != OneTapState.STANDARD
    }

    fun setOrderStyle(orderStyle: OneTapState) {
        this.orderStyle = orderStyle
    }

    fun getKlineProductData() : ShareProductData?{
        return productData
    }

    /**
     * Recomputes the displayed leverage immediately but not the max openable volume;
     * updateMaxOpenVolume does both.
     */
    fun set724Leverage(m724LeverageBean: Leverage724Bean) {
        this.m724LeverageBean = m724LeverageBean
        getLeverageForUnlimit()
    }

    /**
     * 设置步长，小数位与最小手数不一致时使用最小手数
     */
    private fun setStepVolume(stepVolume: String) {
        // Digit counts include the dot: minVolume "0.01" gives 3 and step "0.1" gives 2, so the
        // step becomes "0.01"; a step of "0.05" would be kept.
        if (!isSameDigits(stepVolume)) {
            this.stepVolume = minVolume
        }else{
            this.stepVolume = stepVolume
        }
    }

    /**
     * 更新杠杆、最大可开手数和手数数据
     */
    fun updateMaxOpenVolume() {
        // Leverage first because calculateMaxOpenVolume reads uiLeverage; lots data last because
        // readStorageProductLots reads the new maxOpenVolume.
        getLeverageForUnlimit()
        calculateMaxOpenVolume()
        initLotsData()
    }

    /**
     * 手数增加
     */
    fun addVolume(currentCount: String): String {
        val productData = productData
        if (productData != null) {
            // 如果最大可供开仓为0，直接返回0.00
            if (maxOpenVolume.compareDecimal("0") != 1){
                return "0.00"
            }
            // 重新计算最大可开
            calculateMaxOpenVolume()
            if (currentCount.isEmpty()) {
                return DecimalFormatUtils.formatPlainString(minVolume, productData.volumeDigit, RoundingMode.FLOOR)
            }
            // 当前手数小于最大可开，继续增加
            if (currentCount.compareDecimal(maxOpenVolume) == -1){
                return DecimalFormatUtils.formatPlainString(currentCount add2 stepVolume, productData.volumeDigit, RoundingMode.FLOOR)
            }
            // 否则返回最大可开
            return DecimalFormatUtils.formatPlainString(maxOpenVolume, productData.volumeDigit, RoundingMode.FLOOR)
        }
        return "0.00"
    }

    /**
     * 手数减少
     */
    fun subVolume(currentCount: String): String {
        val productData = productData
        val digit = productData?.volumeDigit ?: 2

        // 最大可开不大于0时直接递减，不低于0.00
        if (maxOpenVolume.compareDecimal("0") != 1){
            val result = DecimalFormatUtils.formatPlainString(currentCount subtract2 stepVolume, digit, RoundingMode.FLOOR)
            // E.g. 0.01 minus step 0.02 gives a negative result, which is replaced by "0.00".
            if (result.compareDecimal("0.00") == -1){
                return "0.00"
            }
            return result
        }
        // 重新计算最大可开
        calculateMaxOpenVolume()

        if (currentCount.isEmpty()) {
            return DecimalFormatUtils.formatPlainString(minVolume, digit, RoundingMode.FLOOR)
        }
        // Computed up front and replaced by minVolume when the current count is at or below the
        // minimum.
        var result = currentCount subtract2 stepVolume
        // 当前数量大于最小下单手数时递减,否则返回最小下单手数
        if (currentCount.compareDecimal(minVolume) == 1) {
            // 当前手数大于最大可开，返回最大可开
            if (currentCount.compareDecimal(maxOpenVolume) == 1){
                return DecimalFormatUtils.formatPlainString(maxOpenVolume, digit, RoundingMode.FLOOR)
            }
        } else {
            result = minVolume
        }
        return DecimalFormatUtils.formatPlainString(result, digit, RoundingMode.FLOOR)
    }

    /**
     * 点击下单 check有效手数
     */
    fun submitOrder(tradeType: EnumTradeType, inputVolume: String, isShowOneTapTipsBubble : Boolean) {
        // An invalid volume has already shown a toast; no request is sent and no tracking event
        // fires.
        if (!checkInputVolumeValid(inputVolume)){
            return
        }
        requestSubmitOrder(tradeType, inputVolume, isShowOneTapTipsBubble = isShowOneTapTipsBubble)

        // Tracked right after the request is launched, whatever its outcome.
        reportOneTapSubmitOrder()
    }

    private fun reportOneTapSubmitOrder(){
        SensorsTracker.trackWithProperties("TradeOpen_Submit", JSONObject().apply {
            put("order_from", "Candlestickchart_OneTapOrder")
        })
    }

    /**
     * Checks run in order: below minVolume, above maxVolume (not maxOpenVolume), then step
     * multiple; with step 0.01 an input of 0.015 fails the last check.
     */
    fun checkInputVolumeValid(inputVolume : String) : Boolean{
        // 当前手数若小于最小下单手数，提示
        if (inputVolume.compareDecimal(minVolume) == -1){
            ToastHelper.show("${getString(LanguageR.string.the_minimum_value_is_x, minVolume)} ${getString(LanguageR.string.lots)} ")
            return false
        }
        // 当前手数若大于最大下单手数，提示
        if (inputVolume.compareDecimal(maxVolume) == 1) {
            ToastHelper.show(getString(LanguageR.string.number_of_lots_please_re_enter))
            return false
        }
        // 手数须为步长的整数倍
        if (!DivisibilityChecker.instance.isDivisible(inputVolume.stringToDoubleOrDefault(), stepVolume.stringToDoubleOrDefault())) {
            ToastHelper.show(getString(LanguageR.string.number_of_lots_please_re_enter))
            return false
        }
        return true
    }

    /**
     * 请求下单接口
     */
    fun requestSubmitOrder(tradeType: EnumTradeType, inputVolume: String, checkDelay: Int = 1, tpParam: String = "0", slParam: String = "0",  isShowOneTapTipsBubble : Boolean = false) {
        // 显示快捷下单提示气泡
        if (isShowOneTapTipsBubble) {
            // Posted before the request, so the bubble appears even when the order later fails.
            handleSuccessBubbleLiveData.postValue(Unit)
        }
        // Empty take-profit and stop-loss values are sent as "0".
        val tp = if (TextUtils.isEmpty(tpParam)) "0" else tpParam
        val sl = if (TextUtils.isEmpty(slParam)) "0" else slParam
        // BUY uses the ask price; every other trade type uses the bid.
        val price = when (tradeType) {
            EnumTradeType.BUY -> productData?.ask
            else -> productData?.bid
        }
        // The same eventId goes into the start log, the request and the response log, tying them
        // together.
        val eventId = ThemeUtils.appInfo.eventId()
        val beginTime = System.currentTimeMillis()
        AnalyticsLogger.logStart("eventid:$eventId , open order:${if (tradeType == EnumTradeType.BUY) "buy" else "sell"}  volume:$inputVolume  symbol:${productData?.symbol?:""}  take profit:$tp  stop loss:$sl", "open order", beginTime)
        val json = JsonObject().apply {
            // Account id with the current millisecond time appended.
            addProperty("referenceId",  UserSession.accountId + System.currentTimeMillis())
            addProperty("account", UserSession.accountId)
            addProperty("symbol", productData?.symbol ?: "")
            // "0" for buy, "1" for sell.
            addProperty("orderType", if (tradeType == EnumTradeType.BUY) "0" else "1")
            addProperty("volume", inputVolume)
            addProperty("price", price.toString())
            addProperty("tp", tp)
            addProperty("sl", sl)
            // Default 1; a 201010 response hands back CheckDelayBean with the same volume, tp and
            // sl so the request can be sent again.
            addProperty("checkDelay", checkDelay)
            addProperty("lastTime", productData?.lasttime ?: "")
            addProperty("source", 101)
        }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        // Shows loading while the request runs; this view model is passed to the response handler.
        launchRequest(apiCall = { ApiClient5.tradeApi().openPosition(UserSession.sessionId, eventId, requestBody) },
            onResponse = { response -> onSubmitOrderResponse(eventId, beginTime, this@KLineOneTapOrderViewModel, tradeType, inputVolume, tp, sl, response) },
            showLoading = true
        )
    }

    /**
     * 下单请求返回处理
     */
    private fun onSubmitOrderResponse(eventId: String?, beginTime: Long, viewModel: KLineOneTapOrderViewModel, type: EnumTradeType, volume: String, tp: String, sl: String, response: ApiResponse<NewOrderData>) {
        // Codes are compared as strings, and the four specific codes are checked before isSuccess.
        if ("400503" == response.code()) {
            AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", beginTime)
            viewModel.tokenErrorLiveData.postValue(response.message())
        } else if ("305001" == response.code()) {
            viewModel.fundLackLiveData.postValue(Unit)
            AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", beginTime)
        } else if ("201010" == response.code()) {
            viewModel.checkDelayLiveData.postValue(CheckDelayBean(type, volume, tp, sl, false))
            AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", beginTime)
        } else if ("400001" == response.code()) {
            // Uses setValue rather than postValue, so this path relies on the response arriving on
            // the main thread.
            viewModel.hintDataDialogLiveData.setValue(response.message())
            AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", beginTime)
        } else if (response.isSuccess()) {
            // Review counters are bumped only on success.
            ReviewUtil.instance.let {
                it.incrementTradeCount()
                it.markTradeCompleted()
            }
            viewModel.handleSuccess(volume, response.message())
            val data = response.data()
            AnalyticsLogger.logSuccess("eventid:$eventId, open order:#" + data?.order, "open order", beginTime)
        } else {
            // Any unmatched failure code shows the server message.
            viewModel.showFailedMessage(response.message())
            AnalyticsLogger.logFailure("eventid:$eventId", response.code(), "open order", beginTime)
        }
    }

    /**
     * 下单成功回调
     * 展示下单成功
     * 延迟刷新持仓
     * 保存下单手数
     */
    private fun handleSuccess(volume: String, msg: String) {
        val message = BannerMessageBuilder()
            .setIcon(R.drawable.icon2_banner_message_state_normal)
            .setDuration(0)
            .setMessage(msg)
            .build()
        ActivityMessageHost.show(message)

        // Overwrites refreshJob on each success; an earlier job is not cancelled here.
        refreshJob = ViewModelScopes.getViewModelCoroutineScope(this).launch{
            val job = coroutineContext[Job]
            // Cancellation is checked both before and after the two-second delay.
            if (job?.isCancelled == true){
                return@launch
            }
            delay(2000)
            if (job?.isCancelled == true){
                return@launch
            }
            // Positions are refreshed two seconds after a successful order.
            AppContainer.dataCenter().refresh(DataType.Positions, true)
        }
        // Saves the submitted volume so the next initVolume for this symbol starts from it.
        storageProduceLots(volume)
    }

    /**
     * 计算最大下单手数
     */
    fun calculateMaxOpenVolume() {
        // Without a product nothing is computed and maxOpenVolume keeps its old value.
        val productData = productData ?: return
        // Margin-based only when logged in and the order cache is ready; otherwise the product's
        // maxVolume is the limit.
        val maxOpenVolume = if (isLogin() && AppContainer.holder.container().isOrderCacheReady()) {
            // Non-tiered products with the new leverage switch use MarginCalculator; tiered
            // products or the old mode use the free-margin estimate.
            val kmpVolume = if (MarginCalculator.isNewLeverageEnabled() && !ProductClassifier.isTieredProduct(productData)) {
                MarginCalculator.calcMaxVolume(EnumTradeType.SELL.value, productData, "", uiLeverage?:"")
            } else {
                val shareAccountInfo = AppContainer.dataCenter().accountViewModel().accountInfo
                MarginEstimator.calcByFreeMargin(productData, "bid", "", uiLeverage?:"", shareAccountInfo.freeMargin)
            }
            // 与旧算法的结果对比记录
            val legacyVolume = MarginCalculator.calcMaxVolume(EnumTradeType.SELL.value, productData, "", uiLeverage?:"")
            Logger4.logDebugWithTag("oneTapMaxOpenVolume", "=kmp==$kmpVolume==legacy==$legacyVolume==equal==${kmpVolume == legacyVolume}")
            kmpVolume
        } else {
            maxVolume
        }
        // Divides by step, cuts at the dot and multiplies back: 1.237 / 0.01 = "123.7" → "123" →
        // 1.23.
        val volumeString = maxOpenVolume.divide(stepVolume, 1)
        // 向下取整，避免最大可开，在精度十位数的情况产生偏差
        val newMaxLots = volumeString.substringOrDefault(0, volumeString.indexOf("."), volumeString).multiply2(stepVolume)
        // 超过最大手数时取最大手数
        var newMax = DecimalFormatUtils.formatPlainString(newMaxLots, 2, RoundingMode.FLOOR)
        if (newMax.compareDecimal(maxVolume) == 1){
            newMax = maxVolume
        }
        // Stored at product digits, while maxOpenChangeLiveData receives the 2-decimal newMax.
        this.maxOpenVolume = DecimalFormatUtils.formatPlainString(newMax, productData.volumeDigit, RoundingMode.FLOOR)
        Logger4.verbose("Robin===maxOpenVolume==$newMax")
        maxOpenChangeLiveData.postValue(newMax)
    }

    /**
     * 记录本地手数
     */
    private fun storageProduceLots(lots: String) {
        // One stored lot per symbol, keyed by product name.
        SpManager.saveStringValue(productName, lots)
    }

    private fun readStorageProductLots(): String {

        // E.g. min 0.1 with maxOpen 0.05 returns "0".
        if (minVolume.compareDecimal(maxOpenVolume) == 1) {
            // 最小手数大于可开手数，返回0
            return "0"
        } else {
            // Defaults to minVolume when nothing has been stored.
            val orderTypeToLotsMap = SpManager.getStringValue(productName, minVolume)
            // 本地存储手数大于可开手数,返回可开手数
            if (orderTypeToLotsMap.compareDecimal(minVolume) >= 0 && orderTypeToLotsMap.compareDecimal(maxOpenVolume) == 1) {
                return maxOpenVolume
            }
            return if (orderTypeToLotsMap.compareDecimal(minVolume) == -1) {
                minVolume
            } else {
                // 最小手数小于可开手数且最小手数小于本地缓存，则取本地缓存
                orderTypeToLotsMap
            }
        }
    }

    private fun setUiLeverage(leverage: String) {
        // Only a changed value is posted, so repeat ticks with the same leverage do not notify the
        // UI.
        if (uiLeverage != leverage) {
            uiLeverage = leverage
            leverageChangeDataLiveData.value = leverage
        }
    }

    // 净值变化且有分层规则时刷新杠杆
    private fun refreshLeverage() {
        val shareAccountInfo = AppContainer.dataCenter().accountViewModel().accountInfo
        // Exact double comparison; any change in equity continues.
        if (shareAccountInfo.equity == lastEquity) {
            return
        }

        val activeRule = MarginManager.getActiveRule()
        val levelRanges: ArrayList<LevelRange>? = activeRule?.margin?.levelRanges
        // With no level ranges or a non-forex-like product it returns without updating lastEquity,
        // so the check repeats next tick.
        if (levelRanges == null || !MarginManager.isForexLike(productData)) {
            return
        }
        getLeverageForUnlimit()
        lastEquity = shareAccountInfo.equity
    }

    fun getLeverageForUnlimit() {
        // Tiered products resolve leverage through a callback from m724LeverageBean; zero is shown
        // as "--".
        if (ProductClassifier.isTieredProduct(productData)) {
            MarginCalculator.resolveTrancheValue(productData, m724LeverageBean) { lev ->
                setUiLeverage(if (lev.compareDecimal("0") == 0) "--" else lev)
            }
            return
        }
        val shareAccountInfo = AppContainer.dataCenter().accountViewModel().accountInfo
        // Others use equity-based leverage for SELL, falling back to the margin rate; zero is
        // shown as "1".
        val leverage = MarginManager.getLeverage2(productData, shareAccountInfo.equity.toString(), EnumTradeType.SELL.value)
            ?: MarginManager.getMarginRate(productData, EnumTradeType.SELL.value)
        setUiLeverage(if (leverage.compareDecimal("0") == 0) {
            "1"
        } else {
            leverage
        })
    }

    /**
     * 仅在登录后还订单数据缓存 ready 时执行
     */
    fun handleIntervalCallback() {
        // 受限、未登录、缓存未就绪或标准模式时，不做请求直接通知空数据
        if (TradeGuard.isRestricted() || !isLogin() || !AppContainer.holder.container().isOrderCacheReady() || TradeGuard.isRestricted() || orderStyle == OneTapState.STANDARD) {
            if (isNeedNotifyNotLogin){
                oneTapEmptyLiveData.postValue(Unit)
                isNeedNotifyNotLogin = false
            }
            return
        }
        // Leverage is refreshed before the account summary conversion is started.
        refreshLeverage()
        updateOneTapOrderData()
    }


    fun traceTierLeveragePopupView() {
        SensorsTracker.trackWithProperties("TierLeveragePopup_View", JSONObject().apply {
            put("page_name", "kline")
        })
    }

    fun traceTierLeveragePopupClick(buttonName: String) {
        SensorsTracker.trackWithProperties("TierLeveragePopup_Click", JSONObject().apply {
            put("page_name", "kline")
            put("button_name", buttonName)
        })
    }

    fun setNeedNotifyNotLogin(){
        isNeedNotifyNotLogin = true
    }

    // 无限杠杆账户且规则开启
    private fun isUnLimitAccount() : Boolean{
        return UserSession.isUnlimitedAccount() && MarginManager.isRuleFetchEnabled()
    }

    // 判断步长与最小手数的小数位数是否一致
    private fun isSameDigits(stepVolumeString : String) : Boolean{
        // Counts characters from the dot to the end, so "0.01" gives 3; strings without a dot give
        // 0, so "1" and "1.0" differ.
        val minLotDigit = if (minVolume.contains(".")) {
            minVolume.length - minVolume.indexOf(".")
        } else 0

        val stepLotDigit = if (stepVolumeString.contains(".")) {
            stepVolumeString.length - stepVolumeString.indexOf(".")
        } else 0
        return minLotDigit == stepLotDigit
    }

    // 统计k线页交易模式下拉点击
    fun reportCandleStickChartPageTradeModeDropDownClick(buttonName: String) {
        SensorsTracker.trackWithProperties("CandlestickchartPage_TradeModeDropdown_Click", JSONObject().apply {
            put("button_name", buttonName)
        })
    }

    // 统计k线页买卖按钮点击
    fun reportOrderBtnClick(type: String) {
        // Any type other than "sell" is reported as a buy click.
        SensorsTracker.trackWithProperties(if (type == "sell") "CandlestickchartPage_SellBtn_Click" else "CandlestickchartPage_BuyBtn_Click")
    }

}
