/*
 * Keeps one mutable account snapshot for the trading account current from two sources: an HTTP
 * account-detail request and socket pushes under codes 2101 and 2110. start resets the reconnect
 * manager and runs refreshAccountInfo, which cancels any earlier request, posts the account number
 * on the IO dispatcher and, on success, writes the response through applyAccountInfoData. Failures
 * go to the reconnect manager, whose start callback runs the same refresh again. Pushed values and
 * locally derived ones (profit from profitSource, then equity, free margin and margin level) land
 * in the same _accountInfo object, and changes reach listener.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.init.bean.AccountInfoBean
import com.quavalor.vau.business.init.bean.ShareAccountInfoData
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 账户信息数据仓库实现 (CFD 业务域 / 交易账户)
 */
class TradeAccountInfoCenter(
    private val profitSource: ShareProductRepository,
    private val coroutineScope: CoroutineScope
) : AbstractAccountInfoSource(), EquitySource, AccountInfoSource {

    companion object {
        private const val TAG = "TradeAccountInfoDataCenterImpl"
    }

    // Data State
    private val _accountInfo = ShareAccountInfoData()
    /**
     * Returns the live instance itself, so readers see later in-place updates made by pushes,
     * refreshes and clearData.
     */
    override val accountInfo: ShareAccountInfoData get() = _accountInfo

    // Status Helper
    private val helper by lazy { AccountStatusResolver() }

    // Request Job Management
    private val jobHolder = JobHolder()
    /**
     * Its start callback re-runs refreshAccountInfo and its stop callback does nothing. It is
     * reset in start, told of success after each loaded response, and cancelled by every
     * cancelRequests call.
     */
    private val reconnectManager = ReconnectManager(
        coroutineScope = coroutineScope,
        channelType = ProtocolChannel.CfdAccount,
        stop = {},
        start = { refreshAccountInfo() }
    )

    // State & UI Callbacks
    private var state: LoadState2 = LoadState2.Idle
    /**
     * Replaceable by callers; the default DefaultAccountInfoListener declares no members of its
     * own.
     */
    override var listener: ShareAccountListener = DefaultAccountInfoListener()

    /**
     * handleMessage acts only on these two codes; any other code falls through the when with no
     * effect.
     */
    private val subscribedCodes: Set<String> = setOf("2101", "2110")

    override fun getSubscribeCodes(): Set<String> = subscribedCodes

    override fun handleMessage(code: String, accountType: String, socketMsg: SocketMessage) {
        when (code) {
            "2101" -> {
                SocketLogger.log(writeToFile = true) { "ws_cfd_receive_message, 2101, asset info change, message:${socketMsg.data}" }
                val info = GsonUtil.fromJson(socketMsg.data, JsonAccountInfo::class.java)
                info?.balance?.takeIf { it.isNotBlank() }?.let {
                    _accountInfo.balance = it.toDoubleOrNull() ?: 0.0
                }
                info?.credit?.takeIf { it.isNotBlank() }?.let {
                    _accountInfo.credit = it.toDoubleOrNull() ?: 0.0
                }
                info?.marginUsed?.takeIf { it.isNotBlank() }?.let {
                    _accountInfo.margin = it.toDoubleOrNull() ?: 0.0
                }
                info?.equity?.takeIf { it.isNotBlank() }?.let {
                    _accountInfo.equity = it.toDoubleOrNull() ?: 0.0
                }
                info?.marginAvailable?.takeIf { it.isNotBlank() }?.let {
                    _accountInfo.freeMargin = it.toDoubleOrNull() ?: 0.0
                }
                info?.marginUtil?.takeIf { it.isNotBlank() }?.let {
                    _accountInfo.marginLevel = it.toDoubleOrNull() ?: 0.0
                }
                // Both listener callbacks fire, then AccountInfoChangedEvent is emitted on
                // FlowCache.
                listener.onAccountInfoChanged(_accountInfo)
                listener.onAccountInfo(_accountInfo)
                FlowCache.emit(AccountInfoChangedEvent)
            }

            "2110" -> {
                // The 2110 summary is applied only while TradeModeChecker.isEnabled(); otherwise
                // the message is ignored. Unlike 2101, it also writes profit.
                if (TradeModeChecker.isEnabled()) {
                    GsonUtil.fromJson(socketMsg.data, AccountSummary::class.java)?.let { summary ->
                        if (summary.balance.isNotBlank()) {
                            _accountInfo.balance = summary.balance.toSafeDouble()
                        }
                        if (summary.credit.isNotBlank()) {
                            _accountInfo.credit = summary.credit.toSafeDouble()
                        }
                        if (summary.marginUsed.isNotBlank()) {
                            _accountInfo.margin = summary.marginUsed.toSafeDouble()
                        }
                        if (summary.equity.isNotBlank()) {
                            _accountInfo.equity = summary.equity.toSafeDouble()
                        }
                        if (summary.marginAvailable.isNotBlank()) {
                            _accountInfo.freeMargin = summary.marginAvailable.toSafeDouble()
                        }
                        if (summary.marginLevel.isNotBlank()) {
                            _accountInfo.marginLevel = summary.marginLevel.toSafeDouble()
                        }
                        if (summary.profit.isNotBlank()) {
                            _accountInfo.profit = summary.profit.toSafeDouble()
                        }
                        listener.onAccountInfoChanged(_accountInfo)
                        listener.onAccountInfo(_accountInfo)
                    }
                }
            }
        }
    }

    /**
     * Stops both the in-flight request job and any pending reconnect; refreshAccountInfo and
     * clearData each call this first.
     */
    override fun cancelRequests() {
        jobHolder.job?.cancel()
        reconnectManager.cancel()
    }

    /**
     * 将接口返回的账户信息写入缓存
     */
    private fun applyAccountInfoData(data: AccountInfoBean.Data?) {
        // A null payload leaves the snapshot unchanged and fires no listener callback.
        if (data == null) return

        logDebug(LogModule.CfdLogger, TAG) { ">>> onAccountInfoRetrieved start" }

        // Missing numbers become 0.0, and the two margin thresholds fall back through orDefault to
        // "--".
        _accountInfo.balance = data.balance ?: 0.0
        _accountInfo.credit = data.credit ?: 0.0
        _accountInfo.margin = data.marginUsed ?: 0.0
        _accountInfo.freeMargin = data.marginFree ?: 0.0
        _accountInfo.marginCall = data.marginCall.orDefault("--")
        _accountInfo.marginStopOut = data.marginStopOut.orDefault("--")

        // 保存账户币种
        CurrencyManager.setCurrency(data.currency)

        // The forced recompute derives profit, equity, free margin and margin level from the
        // values just written, so the response's marginFree is replaced by equity minus margin.
        // Example: balance 1000, credit 100, marginUsed 200 and position profit 50 give equity
        // 1150, free margin 950 and margin level 575.
        updateEquityAndMargin(forceUpdate = true)
        listener.onAccountInfo(_accountInfo)

        logDebug(LogModule.CfdLogger, TAG) { "<<< onAccountInfoRetrieved finish" }
    }

    /**
     * 重置重连状态并刷新账户信息
     */
    override fun start() {
        // Reconnect state is reset before the refresh starts.
        reconnectManager.reset()
        refreshAccountInfo()
    }

    /**
     * isNetwork is false for non-success responses and true for thrown failures.
     */
    private fun reconnect(message: String?, isNetwork: Boolean) {
        reconnectManager.reconnect(message, isNetwork)
    }

    /**
     * Requests are cancelled before clearing, so the cancellation checks in an in-flight refresh
     * stop it from writing into the cleared snapshot.
     */
    override fun clearData() {
        cancelRequests()
        logInfo(LogModule.CfdLogger, TAG) { "clearData in" }
        _accountInfo.clear()
        listener.onAccountInfoChanged(_accountInfo)
        listener.onAccountInfo(_accountInfo)
        // The state and status updates run in a launched coroutine, so they follow the synchronous
        // snapshot callbacks above.
        coroutineScope.launch {
            updateState(LoadState2.Idle)
            listener.onStatusChanged(ConnectionState3.None)
        }
    }

    /**
     * 请求账户资金数据
     */
    private fun refreshAccountInfo() {
        // Only the latest request's result is applied. This also cancels the reconnect manager,
        // including when the manager itself triggered this refresh.
        cancelRequests()

        // Captured once, so the analytics start, success and failure entries and the request
        // header share the same event id and measure duration from the same start time.
        val eventId = ThemeUtils.eventId
        val startTime = System.currentTimeMillis()

        // The job is stored in jobHolder so that cancelRequests can cancel it.
        jobHolder.job = coroutineScope.launch {
            logDebug(LogModule.CfdLogger, TAG) { "api start -> refreshInternal" }

            listener.onStatusChanged(ConnectionState3.None)

            // A logged-out account ends in Idle with no request and no analytics.
            if (!UserSession.get().getAccount().isLoggedIn()) {
                updateState(LoadState2.Idle)
                return@launch
            }
            updateState(LoadState2.Loading)

            // ── Analytics ──
            AnalyticsLogger.logStart(
                eventId = "eventid = $eventId",
                eventName = "account funds",
                startTime = startTime
            )

            // ── Request body ──
            val logicAccount = JsonObject().apply {
                addProperty("account", UserSession.get().getAccount().profile.accountNumber)
            }
            // The body is a JSON object with a single "account" property holding the profile's
            // account number.
            val requestBody = GsonUtil.toJson(logicAccount).toRequestBody("application/json".toMediaType())

            // ── Execute request (IO) ──
            val mgrJob = coroutineContext[Job]
            // mgrJob is this launched job, captured before switching to IO so its cancellation can
            // be checked afterwards. runCatching turns a thrown exception into a failure Result
            // handled by onFailure.
            val result: Result<ApiResponse<AccountInfoBean.Data>> = withContext(Dispatchers.IO) {
                runCatching {
                    val api = tradeApi()
                    val token = UserSession.get().getAccount().token
                    val tradeUrl = DomainUrlResolver.getTradeDomain()
                    val entireUrl = DomainManager.getDomainUrl(
                        tailor = DomainUrlResolver.getTradeDomain(),
                        token = UserSession.get().getAccount().token
                    )
                    api.getAccountDetail(
                        token = token,
                        eventid = eventId,
                        tradeUrl = tradeUrl,
                        entireUrl = entireUrl,
                        body = requestBody
                    )
                }
            }

            // Early exit if cancelled
            if (mgrJob?.isCancelled == true) return@launch

            // ── Handle result ──
            result.fold(
                onSuccess = { response ->
                    // Re-check cancellation before UI callbacks
                    if (mgrJob?.isCancelled == true) return@launch

                    logDebug(LogModule.CfdLogger, TAG) { " --- tradeAccountInfo --- onNext --- ${response.code()} time:${System.currentTimeMillis() - startTime}" }

                    // 检查返回码是否已被拦截处理
                    val policy = helper.resolve(response.code())
                    if (policy.isHandled) {
                        // A code the resolver marks as handled ends in ErrorState with the
                        // response message and no reconnect. This check runs before isSuccess, so
                        // it takes precedence.
                        AnalyticsLogger.logFailure(
                            eventId = "eventid = $eventId",
                            errorCode = response.code().orDefault("-1"),
                            eventName = "account funds",
                            startTime = startTime
                        )
                        updateState(LoadState2.ErrorState(response.message()))
                        logDebug(LogModule.CfdLogger, TAG) { "apiCodeInterceptor intercepted" }
                        return@launch
                    }

                    if (!response.isSuccess()) {
                        // Any other non-success response logs a failure and retries through
                        // reconnect without changing the load state here.
                        AnalyticsLogger.logFailure(
                            eventId = "eventid = $eventId",
                            errorCode = response.code().orDefault("-1"),
                            eventName = "account funds",
                            startTime = startTime
                        )
                        logDebug(LogModule.CfdLogger, TAG) { "reconnect code:${response.code()}" }
                        reconnect(response.message(), false)
                        return@launch
                    }

                    val data = response.data()
                    try {
                        // Processing is reported before the data is applied and Success after it.
                        listener.onStatusChanged(ConnectionState3.Processing)

                        val credit = data?.credit
                        val balance = data?.balance
                        val freeMargin = data?.marginFree
                        val logSb =
                            "eventid = $eventId , credit:${credit}  balance:$balance  free margin:$freeMargin"

                        AnalyticsLogger.logSuccess(
                            eventId = logSb,
                            eventName = "account funds",
                            startTime = startTime
                        )

                        // Stores the leverage, falling back through orDefault to "0".
                        SpManager.saveLeverageTrade(data?.leverage.orDefault("0"))
                        applyAccountInfoData(data)
                        listener.onStatusChanged(ConnectionState3.Success)
                    } finally {
                        // The finally block still sets Loaded, emits AccountInfoLoadedEvent and
                        // notifies the reconnect manager if applying the data throws. In that case
                        // Success is never reported.
                        updateState(LoadState2.Loaded)
                        FlowCache.emit(AccountInfoLoadedEvent)
                        reconnectManager.onSuccess()
                    }
                },
                onFailure = { throwable ->
                    logDebug(LogModule.CfdLogger, TAG) { "--- tradeAccountInfo --- onError" }

                    if (jobHolder.isActive) {
                        jobHolder.isActive = false
                    }

                    AnalyticsLogger.logFailure(
                        eventId = "eventid = $eventId",
                        errorCode = "-1",
                        eventName = "account funds",
                        startTime = startTime
                    )

                    val needReconnect = throwable !is ApiException
                    val policy =
                        if (throwable is ApiException) helper.resolve(throwable.code) else null
                    updateState(LoadState2.ErrorState(null, needReconnect))
                    if (policy?.isHandled != true) {
                        // needReconnect is true only for non-ApiException failures and is carried
                        // in ErrorState. The reconnect runs unless an ApiException code resolves
                        // to handled, so unhandled ApiExceptions also retry with isNetwork true.
                        reconnect(null, true)
                    }
                }
            )
        }
    }

    /**
     * Repeating the current state, compared with ==, does not call onStateChanged again.
     */
    private fun updateState(newState: LoadState2) {
        if (state == newState) return
        state = newState
        listener.onStateChanged(state)
    }

    /**
     * 持仓盈亏变化时重新计算账户信息
     */
    override fun updateEquityAndMargin(forceUpdate: Boolean) {
        // Unless forced, recomputation is skipped when logged out or while trade mode is enabled.
        // In trade mode, values pushed by 2110 are therefore not overwritten by local derivation.
        if (!UserSession.get().getAccount().isLoggedIn() && !forceUpdate) return
        if (TradeModeChecker.isEnabled() && !forceUpdate) return
        var infoChanged = false
        // The summed position profit comes from profitSource and drives every derived field below.
        val totalPositionProfit = profitSource.getProductProfit() // 外部传入
        // 1. 检查并更新 Profit (浮动盈亏)
        if (_accountInfo.profit != totalPositionProfit) {
            _accountInfo.profit = totalPositionProfit
            infoChanged = true
        }
        // 2. 检查并更新 Equity (净值)
        val newEquity = _accountInfo.balance + totalPositionProfit + _accountInfo.credit
        // Equity is balance plus profit plus credit; for example, 1000 + 50 + 100 gives 1150.
        if (_accountInfo.equity != newEquity) {
            _accountInfo.equity = newEquity
            infoChanged = true
        }
        // 3. 检查并更新 FreeMargin (可用保证金)
        val newFreeMargin = _accountInfo.equity - _accountInfo.margin
        // Uses the equity just updated above, so the order of these steps matters.
        if (_accountInfo.freeMargin != newFreeMargin) {
            _accountInfo.freeMargin = newFreeMargin
            infoChanged = true
        }

        // 4. 检查并更新 MarginLevel (保证金水平)
        val newMarginLevel = if (_accountInfo.margin != 0.0) {
            // 公式：(净值 / 已用保证金) 100%
            (_accountInfo.equity / _accountInfo.margin) * 100
        } else {
            // With no margin used, the level is 0.0 rather than the Infinity or NaN that dividing
            // by zero would give.
            0.0
        }

        if (_accountInfo.marginLevel != newMarginLevel) {
            _accountInfo.marginLevel = newMarginLevel
            infoChanged = true
        }

        // Doubles are compared exactly. A forced call notifies even when nothing changed, but
        // onAccountInfo is never called from here.
        if (infoChanged || forceUpdate) {
            listener.onAccountInfoChanged(_accountInfo)
        }
    }

    class DefaultAccountInfoListener : ShareAccountListener

    /**
     * 2101 推送的账户资金数据
     */
    class JsonAccountInfo : Serializable {
        /**
         * The defaults are empty strings, so a key absent from a 2101 push stays blank and leaves
         * the matching cached field alone.
         */
        @SerializedName("balance") val balance: String = ""
        @SerializedName("credit") val credit: String = ""
        @SerializedName("marginUsed") val marginUsed: String = ""
        @SerializedName("equity") val equity: String = ""
        @SerializedName("profit") val profit: String = ""
        @SerializedName("marginAvailable") val marginAvailable: String = ""
        @SerializedName("marginUtil") val marginUtil: String = ""
    }
}
