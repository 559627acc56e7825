/*
 * Intercepts every outgoing client request and, when domain management is enabled, moves the
 * request across alternative hosts until one answers with a status in 200..399. The flow has up to
 * three stages. First, if the request carries an accountRegion attribute that differs from the
 * trade domain, it tries that region's domain list. Next, it tries the original URL up to three
 * times. Last, it tries the general domain list, giving each alias up to three attempts. A
 * successful alias is written into ServerUrlConfig and SpManager so that later requests start from
 * it. If every stage fails, the domain is reset, trade domains are switched and the slow-network
 * message is thrown.
 */
package unnamed

import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The counter and lazy messages are created in the plugin block and captured by the SendHook
 * handler, so every request that handler sees shares the same slow-response count.
 */
val domainSwitchPlugin =
    PluginFactory.create("KtorDomainSwitch", factory = ::DomainSwitchConfig) {
        val domainType = pluginConfig.domainType
        // Only incremented, never reset here. The first ten responses slower than 5000 ms only
        // log. The eleventh, and each one after it, also calls DomainManager.switchTradeDomains.
        val timeOverCount = AtomicInteger(0)
        // Both messages are resolved from app resources on first use. errorMsg also serves as a
        // marker: an exception carrying exactly this message means "no network" and stops the
        // alias search.
        val errorMsg by lazy { slowNetworkMessage() }
        val dataErrorMsg by lazy { dataExceptionMessage() }
        on(SendHook) { request ->
            if (!DomainManager.isEnabled()) {
                resetDomainIfChanged(domainType)
                request.attributes.remove("accountRegion")
                return@on forward(request)
            }
            return@on requestWithDomainRetry(domainType, timeOverCount, errorMsg, dataErrorMsg, request)
        }
    }
private const val DOMAIN_REQUEST_TIMEOUT_MS = 5000L
private const val DOMAIN_MAX_ATTEMPTS = 3
private const val DOMAIN_TIME_OVERCOUNT_THRESHOLD = 10
private const val DOMAIN_TAG = "DomainManager KMP"

private fun RequestBuilder.clearAccountRegion() {
    attributes.remove("accountRegion")
}

/**
 * 先按账户区域尝试备用域名，再用原生域名重试，最后依次尝试备用域名列表
 */
private suspend fun SendHook.Sender.requestWithDomainRetry(
    type: DomainHttpType,
    timeOverCount: AtomicInteger,
    errorMsg: String,
    dataErrorMsg: String,
    request: RequestBuilder,
): ClientCall {
    // currentUrl is captured before any host rewriting. Every later attempt resets the request to
    // it, so a rewrite left by a failed alias never leaks into the next attempt.
    val currentUrl = request.url.buildString()
    val baseUrl = extractBaseUrl(currentUrl)
    val accountRegion = request.attributes["accountRegion"]
    var cloudError: Throwable? = null
    // The region stage runs only for a non-blank region that differs from the current trade
    // domain. When it fails with an IOException, the code falls through to the plain retries
    // instead of failing the call.
    if (!accountRegion.isNullOrBlank() &&
        accountRegion != DomainUrlResolver.getTradeDomain()
    ) {
        if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
            Logger4.logDebugWithTag(
                DOMAIN_TAG,
                "type ----> $type ---- 拼接获取的备用域名 accountRegion ----> $accountRegion",
            )
        }
        try {
            return requestWithDomainList(
                type,
                timeOverCount,
                errorMsg,
                dataErrorMsg,
                accountRegion,
                baseUrl,
                currentUrl,
                currentUrl,
                request,
            )
        } catch (e: IOException) {
            // An IOException whose message is "Canceled" marks a cancelled call and is rethrown at
            // once, here and in every other catch, so no further hosts are tried.
            if ("Canceled" == e.message) {
                throw e
            }
            // Kept as a fallback cause for the final timeout/error classification if the later
            // stages fail without a cause of their own.
            cloudError = e.cause ?: e
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(DOMAIN_TAG, "type ----> $type ---- 拼接获取的备用域名 异常 ----> $e")
            }
        }
    }
    // Up to DOMAIN_MAX_ATTEMPTS tries, which is 3, against the unchanged original URL. With
    // retryCount starting at 1, the loop body runs for 1, 2 and 3.
    var retryCount = 1
    while (retryCount <= DOMAIN_MAX_ATTEMPTS) {
        // Checked before each attempt. Going offline ends the whole chain with errorMsg, and no
        // failure report is sent.
        if (!isNetworkAvailable()) {
            throw IOException(errorMsg)
        }
        try {
            request.parseUrl(currentUrl)
            request.clearAccountRegion()
            val call = requestTimed(type, timeOverCount, dataErrorMsg, request)
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(
                    DOMAIN_TAG,
                    "type ----> $type ---- ---- 原生请求成功 ----> ${request.url.buildString()}",
                )
            }
            return call
        } catch (e: Exception) {
            // Coroutine cancellation must propagate unchanged, so it is rethrown before any
            // reporting.
            if (e is CancellationException) throw e
            if ("Canceled" == e.message) {
                throw e
            }
            val error = e.cause ?: e
            // The last flag is "0" when baseUrl equals one of the resolved default URLs and "1"
            // otherwise.
            DomainFailureReporter.report(
                DomainUrlResolver.getDomainSuffix(type),
                type.bizName,
                baseUrl,
                "https",
                currentUrl,
                if (baseUrl.isBackupDomain()) "0" else "1",
            )
            cloudError = error
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(
                    DOMAIN_TAG,
                    "type ----> $type ---- ---- 原生请求失败 ---- 请求次数----> $retryCount  请求url ----> $currentUrl",
                )
            }
            retryCount++
        }
    }
    // Last stage: the general domain list is used, because the region is null. It is reached even
    // when the region stage already ran.
    try {
        return requestWithDomainList(
            type,
            timeOverCount,
            errorMsg,
            dataErrorMsg,
            null,
            baseUrl,
            currentUrl,
            currentUrl,
            request,
        )
    } catch (e: IOException) {
        if ("Canceled" == e.message) {
            throw e
        }
        // The cause is chosen in this order: the list stage's cause, which is usually the last
        // alias failure, then the error from the earlier stages, then the exception itself.
        val error = e.cause ?: cloudError ?: e
        val errorType = DomainLogger.getErrorType(error, dataErrorMsg)
        DomainLogger.logHttpRequest(
            currentUrl,
            errorType == "timeout",
            type.bizName,
            DomainUrlResolver.getDomainSuffix(type),
            baseUrl,
            errorType,
            "kmp",
        )
        // The caller always receives the slow-network message, whatever the underlying error was.
        throw createDomainSwitchException(type, errorMsg)
    }
}

/**
 * This function has side effects and does not throw. It restores the type's default domain and
 * switches trade domains, then returns the exception for the caller to throw.
 */
private fun createDomainSwitchException(type: DomainHttpType, message: String): IOException {
    resetDomainIfChanged(type)
    DomainManager.switchTradeDomains()
    return IOException(message)
}

/**
 * For each type, if the in-use URL differs from its default, the default is persisted through
 * SpManager and then assigned in memory. FUTURES_HTTPS uses futuresFallback2 as its default,
 * unlike the resolved URLs the other types use.
 */
private fun resetDomainIfChanged(type: DomainHttpType) {
    when (type) {
        DomainHttpType.NONTRADE_HTTPS -> {
            if (ServerUrlConfig.nonTradeUrl != ServerUrlConfig.nonTradeResolvedUrl) {
                SpManager.saveDomainUrl(type, ServerUrlConfig.nonTradeResolvedUrl)
                ServerUrlConfig.nonTradeUrl = ServerUrlConfig.nonTradeResolvedUrl
            }
        }

        DomainHttpType.ST_HTTPS -> {
            if (ServerUrlConfig.stTradeUrl != ServerUrlConfig.stTradeResolvedUrl) {
                SpManager.saveDomainUrl(type, ServerUrlConfig.stTradeResolvedUrl)
                ServerUrlConfig.stTradeUrl = ServerUrlConfig.stTradeResolvedUrl
            }
        }

        DomainHttpType.TRADE_HTTPS -> {
            if (ServerUrlConfig.tradeUrl != ServerUrlConfig.tradeResolvedUrl) {
                SpManager.saveDomainUrl(type, ServerUrlConfig.tradeResolvedUrl)
                ServerUrlConfig.tradeUrl = ServerUrlConfig.tradeResolvedUrl
            }
        }

        DomainHttpType.TRADE2_HTTPS -> {
            if (ServerUrlConfig.trade2HttpUrl != ServerUrlConfig.trade2ResolvedUrl) {
                SpManager.saveDomainUrl(type, ServerUrlConfig.trade2ResolvedUrl)
                ServerUrlConfig.trade2HttpUrl = ServerUrlConfig.trade2ResolvedUrl
            }
        }

        DomainHttpType.FUTURES_HTTPS -> {
            if (ServerUrlConfig.futuresHttpUrl != ServerUrlConfig.futuresFallback2) {
                SpManager.saveDomainUrl(type, ServerUrlConfig.futuresFallback2)
                ServerUrlConfig.futuresHttpUrl = ServerUrlConfig.futuresFallback2
            }
        }
    }
}

/**
 * The request URL is rebuilt entirely from the given string, which discards any earlier host
 * rewrite.
 */
private fun RequestBuilder.parseUrl(raw: String) {
    UrlFactory.applyUrl(url, UrlFactory.parseUrl(raw))
}

private fun slowNetworkMessage(): String =
    AppHolder.getAppContext().getString(R.string.slow_or_no_please_internet_connection)

private fun dataExceptionMessage(): String =
    AppHolder.getAppContext().getString(R.string.data_exception_please_try_again_later)

private fun isNetworkAvailable(): Boolean = NetworkStatus.isOnline()

/**
 * 保留原请求路径，仅将协议、主机和端口替换为新域名的
 */
private fun applyDomainToRequest(
    type: DomainHttpType,
    request: RequestBuilder,
    aliasHostName: String?,
) {
    // Only scheme, host and port are replaced; path and query stay. The function silently leaves
    // the request untouched when the old URL, the alias, or the alias as a URL cannot be used. In
    // that case the attempt goes to the original host.
    val oldUrlObj = request.url.buildString().toHttpUrlOrNull()

    // 检查旧 URL
    if (oldUrlObj == null) {
        if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
            Logger4.logDebugWithTag(DOMAIN_TAG, "type ----> buildRequestForDomain ---- 无法解析当前 URL")
        }
        return
    }

    // 检查新域名是否有效
    if (aliasHostName.isNullOrEmpty()) {
        if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
            Logger4.logDebugWithTag(DOMAIN_TAG, "type ----> $type ---- 新域名为null或空字符串，使用旧域名重试")
        }
        return
    }

    // 解析新域名
    val newUrlObj = aliasHostName.toHttpUrlOrNull()
    if (newUrlObj != null) {
        val newRequestUrl = oldUrlObj
            .newBuilder()
            .scheme(newUrlObj.scheme) // http or https
            .host(newUrlObj.host)
            .port(newUrlObj.port)
            .build()

        UrlFactory.applyUrl(request.url, UrlFactory.parseUrl(newRequestUrl.toString()))
    }
}

/**
 * 响应码不在 200..399 时抛出 IOException
 */
private suspend fun validateResponse(
    type: DomainHttpType,
    response: ClientResponse,
    message: String,
): ClientResponse {
    // 3xx responses count as success here. Any other status is turned into an IOException with the
    // given message, so the calling loop treats it as a failed attempt.
    val statusCode = response.status.value
    if (statusCode in 200..399) {
        return response
    }
    if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
        Logger4.logDebugWithTag(
            DOMAIN_TAG,
            "type ----> $type ---- 响应码异常 ---- 响应码 ----> ${response.status.value}",
        )
    }
    response.awaitDelay()
    throw IOException(message)
}

/**
 * 使用指定的新域名请求，最多尝试 3 次；成功后保存该域名
 */
private suspend fun SendHook.Sender.requestWithFallbackLoop(
    type: DomainHttpType,
    timeOverCount: AtomicInteger,
    errorMsg: String,
    dataErrorMsg: String,
    strSwitchDomain: String,
    baseUrl: String,
    currentUrl: String,
    request: RequestBuilder,
): ClientCall {
    // Each attempt first resets the request to currentUrl and then applies the alias, so the
    // rewrite is always made from the original URL.
    var retryCount = 1
    var cloudError: Throwable? = null
    while (retryCount <= DOMAIN_MAX_ATTEMPTS) {
        if (!isNetworkAvailable()) {
            throw IOException(errorMsg)
        }
        request.parseUrl(currentUrl)
        applyDomainToRequest(type, request, strSwitchDomain)
        try {
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(
                    DOMAIN_TAG,
                    "type ----> $type ---- 使用新域名开始进行请求 ---- 尝试次数 ----> $retryCount" +
                        " ---- 当前使用接口 ----> ${request.url.buildString()}",
                )
            }
            // requestTimed throws on a bad status, so the persistence below runs only after a
            // validated response.
            val call = requestTimed(type, timeOverCount, dataErrorMsg, request)
            when (type) {
                DomainHttpType.NONTRADE_HTTPS -> {
                    // The saved value is the alias with the type's path appended, which differs
                    // from the host-only string used for the request rewrite.
                    ServerUrlConfig.nonTradeUrl = appendTypePath(type, strSwitchDomain)
                    SpManager.saveDomainUrl(type, ServerUrlConfig.nonTradeUrl)
                }

                DomainHttpType.ST_HTTPS -> {
                    ServerUrlConfig.stTradeUrl = appendTypePath(type, strSwitchDomain)
                    SpManager.saveDomainUrl(type, ServerUrlConfig.stTradeUrl)
                }

                DomainHttpType.TRADE_HTTPS -> {
                    ServerUrlConfig.tradeUrl = appendTypePath(type, strSwitchDomain)
                    SpManager.saveDomainUrl(type, ServerUrlConfig.tradeUrl)
                }

                DomainHttpType.TRADE2_HTTPS -> {
                    ServerUrlConfig.trade2HttpUrl = appendTypePath(type, strSwitchDomain)
                    SpManager.saveDomainUrl(type, ServerUrlConfig.trade2HttpUrl)
                }

                DomainHttpType.FUTURES_HTTPS -> {
                    ServerUrlConfig.futuresHttpUrl = appendTypePath(type, strSwitchDomain)
                    SpManager.saveDomainUrl(type, ServerUrlConfig.futuresHttpUrl)
                }
            }
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(
                    DOMAIN_TAG,
                    "type ----> $type ---- 新接口请求成功 ----> ${request.url.buildString()}",
                )
            }
            DomainLogger.logDomainSwitch(
                type.bizName,
                DomainUrlResolver.getDomainSuffix(type),
                baseUrl,
                strSwitchDomain,
                "success",
                "kmp",
            )
            return call
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if ("Canceled" == e.message) {
                throw e
            }
            // Failures are reported against the alias, not the original base URL. The flag is "0"
            // when the alias is one of the resolved defaults.
            DomainFailureReporter.report(
                DomainUrlResolver.getDomainSuffix(type),
                type.bizName,
                strSwitchDomain,
                "https",
                request.url.buildString(),
                if (strSwitchDomain.isBackupDomain()) "0" else "1",
            )
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(
                    DOMAIN_TAG,
                    "type ----> $type ---- 使用新域名进行请求失败 ---- 尝试次数 ----> $retryCount" +
                        " ---- 当前使用接口 ----> ${request.url.buildString()}",
                )
            }
            cloudError = e.cause ?: e
            retryCount++
        }
    }
    // Reached only after all three attempts on this alias have failed.
    DomainLogger.logDomainSwitch(
        type.bizName,
        DomainUrlResolver.getDomainSuffix(type),
        baseUrl,
        strSwitchDomain,
        "fail",
        "kmp",
    )
    // The message combines dataErrorMsg and the alias, so it never equals errorMsg. That lets
    // requestWithDomainList move on to the next alias instead of stopping.
    throw IOException("$dataErrorMsg ----> $strSwitchDomain", cloudError)
}

/**
 * True only for the resolved non-trade, st, trade and trade2 URLs. The futures fallback is not
 * among them.
 */
private fun String.isBackupDomain(): Boolean =
    this == ServerUrlConfig.nonTradeResolvedUrl ||
        this == ServerUrlConfig.stTradeResolvedUrl ||
        this == ServerUrlConfig.tradeResolvedUrl ||
        this == ServerUrlConfig.trade2ResolvedUrl

/**
 * 发出请求并校验响应码；耗时超过 5 秒时上报，超时次数过多则切换域名
 */
private suspend fun SendHook.Sender.requestTimed(
    type: DomainHttpType,
    timeOverCount: AtomicInteger,
    message: String,
    request: RequestBuilder,
): ClientCall {
    // The timing covers both the send and the status check. Because validateResponse throws first,
    // a slow response with a bad status is never counted toward timeOverCount.
    val requestStart = System.currentTimeMillis()
    val call = forward(request)
    validateResponse(type, call.response, message)
    val duration = System.currentTimeMillis() - requestStart
    if (duration > DOMAIN_REQUEST_TIMEOUT_MS) {
        DomainLogger.logHttpRequest(
            request.url.buildString(),
            true,
            type.bizName,
            DomainUrlResolver.getDomainSuffix(type),
            extractBaseUrl(request.url.buildString()),
            "timeout",
            "kmp",
        )
        if (timeOverCount.incrementAndGet() > DOMAIN_TIME_OVERCOUNT_THRESHOLD) {
            DomainManager.switchTradeDomains()
        }
    }
    return call
}

/**
 * 依次尝试备用域名列表（去掉当前使用的域名）
 */
private suspend fun SendHook.Sender.requestWithDomainList(
    type: DomainHttpType,
    timeOverCount: AtomicInteger,
    errorMsg: String,
    dataErrorMsg: String,
    accountRegion: String?,
    baseUrl: String,
    currentUrl: String,
    originalUrl: String,
    request: RequestBuilder,
): ClientCall {
    // A null list resets the domain, switches trade domains, and fails with errorMsg.
    val domainList = DomainManager.getDomainUrls(type, accountRegion = accountRegion)
        ?: throw createDomainSwitchException(type, errorMsg)
    if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
        Logger4.logDebugWithTag(
            DOMAIN_TAG,
            "type ----> $type ---- 获取的备用域名 ----> ${GsonUtil.toJson(domainList)}",
        )
    }
    if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
        Logger4.logDebugWithTag(DOMAIN_TAG, "type ----> $type ---- 拼接获取的原生使用域名 ----> $baseUrl")
    }
    domainList.remove(baseUrl)
    var lastError: Throwable? = null
    for (aliasHostName in domainList) {
        try {
            return requestWithFallbackLoop(
                type,
                timeOverCount,
                errorMsg,
                dataErrorMsg,
                aliasHostName,
                baseUrl,
                currentUrl,
                request,
            )
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            // 已取消或无网络时不再尝试下一个域名
            if ("Canceled" == e.message || errorMsg == e.message) {
                throw e
            }
            lastError = e.cause ?: e
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne()) {
                Logger4.logDebugWithTag(
                    DOMAIN_TAG,
                    "type ----> $type ---- 新域名请求失败，换下一个新域名重新请求 ---- 当前尝试域名 ----> $aliasHostName",
                )
            }
        }
    }
    // Every alias failed, or none remained after removal. The last alias error becomes the cause.
    throw IOException(errorMsg, lastError)
}

/**
 * Returns scheme, "://", host and "/". The port is added only when it differs from the scheme's
 * default: https on 443 gives no port, while https on 8443 keeps ":8443". An unparsable URL gives
 * "".
 */
private fun extractBaseUrl(fullUrl: String): String {
    val url = fullUrl.toHttpUrlOrNull() ?: return ""
    val hasNonStandardPort = url.port != HttpUrl.defaultPort(url.scheme)
    return buildString {
        append(url.scheme)
        append("://")
        append(url.host)
        if (hasNonStandardPort) {
            append(":")
            append(url.port)
        }
        append("/")
    }
}

/**
 * The path is concatenated directly with no separator added. NONTRADE_HTTPS gains "vau/", ST_HTTPS
 * gains "stTradeApp/sp/", and the remaining types keep the alias unchanged.
 */
private fun appendTypePath(type: DomainHttpType, raw: String): String {
    return when (type) {
        DomainHttpType.NONTRADE_HTTPS -> "${raw}vau/"
        DomainHttpType.ST_HTTPS -> "${raw}stTradeApp/sp/"
        DomainHttpType.TRADE_HTTPS,
        DomainHttpType.TRADE2_HTTPS,
        DomainHttpType.FUTURES_HTTPS -> raw
    }
}
