/*
 * Runs network calls on a view model's coroutine scope, turns each Result into success or failure
 * callbacks, and builds the HTTP client those calls use. launchNetRequest hands one block to
 * launchRequest, which sends the returned envelope through handleResultWithCodes, while
 * launchParallelRequests runs two blocks side by side through runSuspendRequest. Thrown errors on
 * both paths pass through resolveError, which drops cancellations silently, may show a retry
 * toast, and picks the message the failure callback gets along with code "-1". The client is built
 * once on first use, with fixed headers from buildHeaderParams and per-request common parameters
 * from buildCommonParams.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.JsonSyntaxException
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows loading first when isShowDialog is set, hides it once block returns when loadingMessage is
 * set, and hides it in every case if an exception escapes. Thrown failures reach dataFialed with
 * code "-1" and null data; the message is the exception's own only when isIgnoreErrorHandling is
 * true and null otherwise.
 */
fun launchNetRequest(
    viewModel: BaseViewModel,
    block: suspend () -> Result<Any?>,
    dataSuccess: (String, Any?) -> Unit,
    dataFialed: (String?, String, Any?, Throwable) -> Unit = { _, _, _, _ -> },
    limitedCode: Array<String> = emptyArray(),
    isShowDialog: Boolean = false,
    loadingMessage: Boolean = true,
    isIgnoreErrorHandling: Boolean = false
): Job {
    // errorMessage only prefixes the log line written when a thrown failure is reported.
    return launchRequest(
        scope = ViewModelScopes.getViewModelCoroutineScope(viewModel),
        block = block,
        dataSuccess = dataSuccess,
        dataFialed = dataFialed,
        limitedCode = limitedCode,
        isIgnoreErrorHandling = isIgnoreErrorHandling,
        errorMessage = "requestNetKmp -> Batch execution failed",
        onStart = {
            showLoadingIfNeeded(isShowDialog, viewModel)
        },
        onSuccess = {
            hideLoadingIfNeeded(loadingMessage, viewModel)
        },
        onError = {
            hideLoading(viewModel)
        }
    )
}

/**
 * A thrown or failed block is reported to its own callbacks, so one failing request does not stop
 * the other. onGlobalError only sees what escapes both, such as a failed cast of a success payload
 * or an exception thrown by a callback.
 */
fun launchParallelRequests(
    viewModel: BaseViewModel,
    block1: suspend () -> Result<Any?>,
    block2: suspend () -> Result<Any?>,
    allowedCodes1: Array<String> = emptyArray(),
    allowedCodes2: Array<String> = emptyArray(),
    isShowDialog: Boolean = false,
    dismissLoading: Boolean = true,
    isIgnoreErrorHandling: Boolean = false,

    onSuccess1: suspend (String, Any?) -> Unit,
    onError1: suspend (String?, String, Throwable) -> Unit = { _, _, _ -> },

    onSuccess2: suspend (String, Any?) -> Unit,
    onError2: suspend (String?, String, Throwable) -> Unit = { _, _, _ -> },

    onGlobalError: (String?, String, Throwable) -> Unit = { _, _, _ -> }
): Job {
    if (isShowDialog) {
        viewModel.loadingChange.loading.postValue(true)
    }

    val scope = ViewModelScopes.getViewModelCoroutineScope(viewModel)

    val handler = CoroutineExceptionHandler { context, exception ->
        handleParallelBatchError(viewModel, context, exception, isIgnoreErrorHandling, onGlobalError)
    }

    // An exception escaping either async cancels this launch, and with it the other request, and
    // then reaches the handler.
    return scope.launch(handler) {
        try {
            listOf(
                async(Dispatchers.Default) {
                    runSuspendRequest(viewModel, block1, allowedCodes1, isIgnoreErrorHandling, onSuccess1, onError1)
                },
                async(Dispatchers.Default) {
                    runSuspendRequest(viewModel, block2, allowedCodes2, isIgnoreErrorHandling, onSuccess2, onError2)
                }
            ).awaitAll()
        } finally {
            // Runs on success, failure and cancellation alike, so loading is hidden whenever
            // dismissLoading is set, even if the handler has already hidden it.
            if (dismissLoading) {
                viewModel.loadingChange.loading.postValue(false)
            }
        }
    }
}

private fun showLoadingIfNeeded(shouldShow: Boolean, viewModel: BaseViewModel) {
    if (shouldShow) {
        viewModel.loadingChange.loading.postValue(true)
    }
}

private fun hideLoadingIfNeeded(shouldHide: Boolean, viewModel: BaseViewModel) {
    if (shouldHide) {
        viewModel.loadingChange.loading.postValue(false)
    }
}

/**
 * Used on the error path, where loading is hidden regardless of loadingMessage.
 */
private fun hideLoading(viewModel: BaseViewModel) {
    viewModel.loadingChange.loading.postValue(false)
}

private suspend fun runSuspendRequest(
    viewModel: BaseViewModel,
    block: suspend () -> Result<Any?>,
    allowedCodes: Array<String>,
    isIgnoreErrorHandling: Boolean,
    onSuccess: suspend (String, Any?) -> Unit,
    onError: suspend (String?, String, Throwable) -> Unit
) {
    // Only exceptions from block itself are caught here. CancellationException is rethrown so that
    // cancelling the batch stops this request instead of being reported as an error.
    val result = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        handleIndependentError(e, isIgnoreErrorHandling, onError)
        return
    }

    // A Success payload that is not an ApiResponseEnvelope throws ClassCastException outside the
    // try, which ends the whole batch.
    when (result) {
        is Result.Success -> {
            val responseWrapper = result.data as ApiResponseEnvelope
            // This is the same rule as in handleResultWithCodes. With allowedCodes ["1001"], a
            // failed envelope with code "1001" calls onSuccess with dataOrObj.
            if (!responseWrapper.isSuccess && !allowedCodes.contains(responseWrapper.firstNonBlankCode)) {
                onError.invoke(
                    responseWrapper.message,
                    responseWrapper.firstNonBlankCode,
                    Exception(responseWrapper.message)
                )
            } else {
                onSuccess.invoke(
                    responseWrapper.message,
                    responseWrapper.dataOrObj
                )
            }
        }
        is Result.Failure -> {
            // A Failure is handled like a thrown exception, with the same cancellation check and
            // code "-1".
            val error = result.exception
            handleIndependentError(error, isIgnoreErrorHandling, onError)
        }
    }
}

private suspend fun handleIndependentError(
    throwable: Throwable,
    isIgnoreErrorHandling: Boolean,
    onError: suspend (String?, String, Throwable) -> Unit
) {
    throwable.printStackTrace()
    // A cancellation anywhere in the cause chain returns without calling onError.
    val (shouldCancel, errorMsg) = resolveError(throwable, isIgnoreErrorHandling)
    if (shouldCancel) return
    Logger4.logMessage("requestNetKmpParallelIndependent failed: $errorMsg")
    onError.invoke(errorMsg, "-1", throwable)
}

private fun launchRequest(
    scope: CoroutineScope,
    block: suspend () -> Result<Any?>,
    dataSuccess: (String, Any?) -> Unit,
    dataFialed: (String?, String, Any?, Throwable) -> Unit,
    limitedCode: Array<String>,
    isIgnoreErrorHandling: Boolean,
    errorMessage: String,
    onStart: () -> Unit,
    onSuccess: () -> Unit,
    onError: () -> Unit
): Job {
    // onStart runs synchronously on the caller's thread before the coroutine is launched.
    onStart()

    // onError runs before reporting, so loading is hidden even when the failure turns out to be a
    // cancellation.
    val handler = CoroutineExceptionHandler { context, exception ->
        onError()
        handleErrorWithTag(context, exception, isIgnoreErrorHandling, errorMessage, dataFialed)
    }

    return scope.launch(handler) {
        // If block throws, onSuccess and the result handling are skipped and the exception goes to
        // the handler instead.
        val result = block()
        // Loading is hidden here, before the envelope is checked, so a code failure reported to
        // dataFialed also sees loading hidden when loadingMessage is set.
        onSuccess()
        handleResultWithCodes(result, limitedCode, dataSuccess, dataFialed)
    }
}

private fun handleResultWithCodes(
    result: Result<Any?>,
    limitedCode: Array<String>,
    onSuccess: (String, Any?) -> Unit,
    onFail: (String?, String, Any?, Throwable) -> Unit
) {
    when (result) {
        is Result.Success -> {
            val responseWrapper = result.data as ApiResponseEnvelope
            // This widens the envelope's own flag. With limitedCode ["1001"], a failed envelope
            // with code "1001" goes to onSuccess, while code "2000" goes to onFail.
            val isSuccess = responseWrapper.isSuccess ||
                    limitedCode.contains(responseWrapper.firstNonBlankCode)
            if (isSuccess) {
                onSuccess.invoke(
                    responseWrapper.message,
                    responseWrapper.dataOrObj
                )
            } else {
                // onFail gets the raw data field rather than dataOrObj, plus an Exception carrying
                // the envelope message.
                onFail.invoke(
                    responseWrapper.message,
                    responseWrapper.firstNonBlankCode,
                    responseWrapper.data,
                    Exception(responseWrapper.message)
                )
            }
        }
        is Result.Failure -> {
            // Rethrowing sends the failure to launchRequest's exception handler, which hides
            // loading and reports code "-1".
            throw result.exception
        }
    }
}

private fun handleParallelBatchError(
    viewModel: BaseViewModel,
    context: CoroutineContext,
    throwable: Throwable,
    isNetworkRequest: Boolean,
    onGlobalError: (String?, String, Throwable) -> Unit
) {
    // Loading is hidden unconditionally here, whatever dismissLoading was.
    viewModel.loadingChange.loading.postValue(false)
    throwable.printStackTrace()

    // The second argument is isIgnoreErrorHandling from launchParallelRequests, and it decides
    // whether the exception message is passed on.
    val (shouldCancel, errorMsg) = resolveError(throwable, isNetworkRequest)

    if (shouldCancel) {
        // Cancels the job in the failed coroutine's context and returns without any callback.
        context.cancel()
        return
    }

    Logger4.logMessage("requestNetKmpParallel -> Batch execution failed: $errorMsg")
    onGlobalError.invoke(errorMsg, "-1", throwable)
    context.cancel()
}

// Returns (cancelled, message to hand to the error callback)
private fun resolveError(
    throwable: Throwable,
    isIgnoreErrorHandling: Boolean,
): Pair<Boolean, String?> {
    // Cancellation takes priority over every other rule, so no message, log or toast is produced
    // for it.
    if (isCancellation(throwable)) {
        return true to null
    }

    // When local handling is ignored, no toast is shown and the raw exception message, which may
    // be null, is handed on.
    if (isIgnoreErrorHandling) {
        return false to throwable.message
    }

    // Errors that ErrorClassifier counts as network errors get a null message and no toast here.
    if (ErrorClassifier.isNetworkError(throwable)) {
        return false to null
    }

    // Anything else is logged as a warning and gets the generic retry toast, and the callback
    // still runs with a null message.
    Logger4.logWarnWithTag(
        "CopyTradingRequestExecutor",
        "未被网络层归类的失败，走端上兜底提示：${throwable.message}",
        true
    )
    showRetryToast()

    return false to null
}

/**
 * Reads the string through the application context, so no activity is needed.
 */
private fun showRetryToast() {
    val appContext = AppHolder.getAppContext()
    ToastHelper.show(
        appContext.getString(R.string.data_exception_please_try_again_later)
    )
}

// Walks the cause chain looking for a cancellation
private fun isCancellation(throwable: Throwable?): Boolean {
    var cur: Throwable? = throwable
    while (cur != null) {
        // java.util.concurrent.CancellationException is the type coroutine cancellation uses on
        // the JVM, so coroutine cancellations match. An exception whose cause is a
        // CancellationException returns true on the second step; the loop ends when cause is null.
        when (cur) {
            is CancellationException -> {
                return true
            }

            else -> {
            }
        }
        cur = cur.cause
    }
    return false
}

/**
 * Mirrors handleParallelBatchError for single requests, passing null data and code "-1" to
 * dataFialed and logging with the caller's errorMessage prefix.
 */
private fun handleErrorWithTag(
    context: CoroutineContext,
    throwable: Throwable,
    isIgnoreErrorHandling: Boolean,
    errorMessage: String,
    dataFialed: (String?, String, Any?, Throwable) -> Unit
) {
    throwable.printStackTrace()
    val (shouldCancel, errorMsg) = resolveError(throwable, isIgnoreErrorHandling)
    if (shouldCancel) {
        context.cancel()
        return
    }
    Logger4.logMessage("$errorMessage: $errorMsg")
    dataFialed.invoke(errorMsg, "-1", null, throwable)
    context.cancel()
}

/**
 * lazy runs createHttpService once, on first use, by which point apiVerConfig and the other
 * top-level values are set. The default lazy mode serializes first access across threads.
 */
private val clientLazy by lazy { createHttpService() }

/**
 * The property below needs its own JvmName because its default getter name would clash with this
 * function on the JVM.
 */
fun getHttpService(): StrategyCopyApi = clientLazy

/**
 * The same client as getHttpService, for callers that read it as a property.
 */
@get:JvmName("httpServiceInstance")
val httpService: StrategyCopyApi
    get() = getHttpService()

private fun createHttpService(): StrategyCopyApi {
    // baseUrl is read once at creation, while dynamicBaseUrl reads ServerUrlConfig.stTradeUrl each
    // time the lambda is called.
    val options = RequestOptions2(
        baseUrl = ServerUrlConfig.stTradeUrl,
        dynamicBaseUrl = { ServerUrlConfig.stTradeUrl },
        connectRetryDelay = 15_000L,
        readRetryDelay = 30_000L,
        writeRetryDelay = 30_000L
    )

    // buildHeaderParams runs once here, so its headers stay fixed for the client's lifetime.
    // buildCommonParams runs each time the provider is called, giving fresh timestamp, sign and
    // session values.
    val client = ServiceFactory.create(
        options = options,
        interceptorsConfig = InterceptorsConfig(
            baseHeaderConfig = buildHeaderParams(),
            baseFormConfigProvider = { buildCommonParams() },
            loggingConfig = HttpLoggingConfig(
                enabled = true,
                level = LogLevel2.DETAILED,
                logger = { Logger4.logTag("HTTP KMP", it) },
                prettyPrint = false
            ),
            httpCodeErrorReporter = createErrorReporter()
        )
    ) { builder ->
        builder.configure<RetryConfig.RetryOptions>(RetryConfig.KEY) {
            it.setMaxRetries(100)
        }
        builder.install(apiVerConfig)
        builder.configure<HttpsConfig>(DomainFailover.getPlugin()) {
            it.setType(DomainHttpType.ST_HTTPS)
        }
    }
    return StrategyCopyApi(client)
}

// Fills the "apiVer" header from the request url when it is missing or blank
private val apiVerConfig = PluginFactory.create("ApiVerByUrl") { native ->
    native.intercept { _, request, chain ->
        val headerApi = request.headers["apiVer"]
        // Only a missing or blank apiVer header is filled, so a value the caller set is kept. The
        // filled value is the URL-encoded full request url.
        if (headerApi.isNullOrBlank()) {
            request.headers["apiVer"] = UrlUtils.encode(request.url.build().toString())
        }
    }
}

/**
 * Each failure is logged and reported once. The three branches differ only in the message prefix,
 * and each wraps the original throwable as the cause along with the url and data.
 */
private fun createErrorReporter() = HttpCodeErrorReporter { info ->
    val target = info.throwable
    Logger4.logThrowable(target)
    when (target) {
        is JsonSyntaxException -> {
            CrashReporter.report(
                Exception("Report JsonSyntaxException url=${info.url},data=${info.data}", target)
            )
        }

        is IllegalStateException -> {
            CrashReporter.report(
                Exception("Report IllegalStateException url=${info.url},data=${info.data}", target)
            )
        }

        else -> {
            CrashReporter.report(
                Exception(
                    "Report OtherException exception=$target, url=${info.url},data=${info.data}",
                    target
                )
            )
        }
    }
}

/**
 * Reads session and storage values on every call, so a login change shows up in the next request.
 */
private fun buildCommonParams(): HeaderParams {
    val appsflyerId = SpManager.getAppsflyerId()
    // Falls back to the cached Firebase app instance id when FeatureFlags7.getSyncedTime() is
    // empty.
    val firebaseAppInstanceId = if (TextUtils.isEmpty(FeatureFlags7.getSyncedTime())) {
        SpManager.getFirebaseAppInstanceIdCache("")
    } else {
        FeatureFlags7.getSyncedTime()
    }
    // The current time minus the sync offset; with a current time of 10_500 and an offset of 500
    // it is "10000".
    val timestamp = (System.currentTimeMillis() - FeatureFlags7.getSyncTimestamp()).toString()

    val deviceNo = if (TextUtils.isEmpty(ThemeUtils.getDeviceModel())) {
        "Android"
    } else {
        ThemeUtils.getDeviceModel()
    }

    val ip = NetworkUtils.getIpAddress(AppHolder.getAppContext()) ?: "0.0.0.0"
    val appKey = ThemeUtils.getAppKey()
    // The hash covers timestamp, "vau", deviceNo, ip, appKey and a fixed suffix in that order, so
    // changing any piece or the order changes sign.
    val sign = HashUtils2.md5(
        "${timestamp}vau$deviceNo$ip${appKey}YOUR_SIGN_SALT"
    )
    val requestTime = DateUtils.nowTimestamp()
    // "0" on a rooted device and "1" otherwise.
    val is_android = if (ThemeUtils.isRooted()) "0" else "1"
    val token = UserSession.getUserToken()
    // currentEnv is true outside the test environment, and it picks the x_Source value.
    val currentEnv = !ServerUrlConfig.isTestEnv
    val xSource: String = XSourceUtil.getSource(currentEnv, XSourceType.AU)
    val lang = LanguageSelectActivity.getSystemLocaleCountry()

    val accountId = UserSession.getAccountInfo().accountId
    val regionCode = UserSession.getRegionCode()
    // uid and superviseNum are empty when logged out, and superviseNum is masked before sending.
    val loginAccount = if (UserSession.isLoggedIn()) UserSession.getLoginAccount() else ""
    val sessionId = UserSession.getSessionId()
    val buildNumber = ThemeUtils.getBuildNumber()
    val headerQueryString = DomainManager.buildHeaderQueryString()
    val tmxSessionId = SpManager.getTmxSessionId("")
    val superviseNum = if (UserSession.isLoggedIn()) {
        RegularUtil.mask(SpManager.getSuperviseNum(""))
    } else {
        ""
    }

    return HeaderParams(
        deviceNo = deviceNo,
        sign = sign,
        timestamp = timestamp,
        X_CLIENT_IP = ip,
        appKey = appKey,
        requestTime = requestTime,
        is_android = is_android,
        token = token,
        x_Source = xSource,
        X_Account_id = accountId,
        X_Country = regionCode,
        uid = loginAccount,
        X_Session_id = sessionId,
        buildNumber = buildNumber,
        headerQueryString = headerQueryString,
        firebaseAppInstanceId = firebaseAppInstanceId,
        tmxSessionId = tmxSessionId,
        superviseNum = superviseNum,
        appsflyerId = appsflyerId,
        Lang = lang
    )
}

/**
 * Builds values that do not change per request, once when the client is created. model falls back
 * to "Android" when the device model is empty.
 */
internal fun buildHeaderParams(): HeaderParams {
    val context = AppHolder.getAppContext()
    val density = context.resources.displayMetrics.density
    val model = if (TextUtils.isEmpty(ThemeUtils.getDeviceModel())) "Android" else ThemeUtils.getDeviceModel()
    val versionName = ThemeUtils.getAppVersion()
    // Locale.US keeps a dot as the decimal separator. With version "1.0", model "Android", OS "13"
    // and density 3.0, the agent is "AU_FX/1.0 (Android; Android 13; Scale/3.00)".
    val userAgent = "AU_FX/$versionName ($model; Android ${ThemeUtils.getOsVersion()}; Scale/${String.format(Locale.US,"%.2f",density)})"

    val isDebug = !AppHolder.isDebuggable() && ThemeUtils.isTestChannel()
    // Both debug values are empty in the test environment and read from SpManager otherwise.
    val debugMockVesion = if (ServerUrlConfig.isTestEnv) "" else SpManager.getDebugBrandVersion("")
    val serviceVesion =if (ServerUrlConfig.isTestEnv)"" else SpManager.getDebugBffSite()
    val googleAdvertisingId = SpManager.getGoogleAdvertisingId()
    val type = SpManager.getChannelType("")

    return HeaderParams(
        appType = "vau",
        versionName = versionName,
        vau = "vau",
        OS_Version = ThemeUtils.getOsVersion(),
        AppBundle = "vau",
        os_type = "android",
        appVersionCode = ThemeUtils.getVersionCode().toString(),
        channelId = ThemeUtils.getChannel(),
        isDebug = if (isDebug) "true" else "false",
        googleId = googleAdvertisingId,
        Accept_Encoding = "gzip",
        type = type,
        serviceVesion = serviceVesion,
        debugMarketBUIncluded = debugMockVesion,
        SMDevicesOneId = SpManager.getSmAntiFraudDeviceIdV2(),
        User_Agent = userAgent
    )
}

/**
 * The request helpers above as members, for callers that reach them through NetRequestHelper;
 * request is launchNetRequest with its callbacks named onSuccess and onFailed.
 */
object NetRequestHelper {
    /**
     * Forwards its arguments in order, onSuccess to dataSuccess and onFailed to dataFialed, with
     * the same defaults.
     */
    fun request(
        viewModel: BaseViewModel,
        block: suspend () -> Result<Any?>,
        onSuccess: (String, Any?) -> Unit,
        onFailed: (String?, String, Any?, Throwable) -> Unit = { _, _, _, _ -> },
        limitedCode: Array<String> = emptyArray(),
        isShowDialog: Boolean = false,
        loadingMessage: Boolean = true,
        isIgnoreErrorHandling: Boolean = false
    ): Job = unnamed.launchNetRequest(viewModel, block, onSuccess, onFailed, limitedCode, isShowDialog, loadingMessage, isIgnoreErrorHandling)

    /**
     * The unnamed. prefix calls the top-level function; without it this member would call itself.
     */
    fun launchNetRequest(
        viewModel: BaseViewModel,
        block: suspend () -> Result<Any?>,
        dataSuccess: (String, Any?) -> Unit,
        dataFialed: (String?, String, Any?, Throwable) -> Unit = { _, _, _, _ -> },
        limitedCode: Array<String> = emptyArray(),
        isShowDialog: Boolean = false,
        loadingMessage: Boolean = true,
        isIgnoreErrorHandling: Boolean = false
    ): Job = unnamed.launchNetRequest(viewModel, block, dataSuccess, dataFialed, limitedCode, isShowDialog, loadingMessage, isIgnoreErrorHandling)

    fun getHttpService(): StrategyCopyApi = unnamed.getHttpService()

    fun httpService(): StrategyCopyApi = unnamed.getHttpService()

    /**
     * The JvmName keeps this getter from clashing with getHttpService() in the same object on the
     * JVM.
     */
    @get:JvmName("httpServiceValue")
    val httpService: StrategyCopyApi
        get() = unnamed.getHttpService()
}
