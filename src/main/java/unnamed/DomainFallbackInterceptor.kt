/*
 * Wraps each OkHttp call for one DomainHttpType in a chain of fallbacks. When DomainManager is
 * disabled, the request goes out once without the accountRegion header. Otherwise
 * interceptWithFallback tries the region's backup domains first, then up to three attempts on the
 * request's own host, then DomainManager's backup list. Every attempt passes through
 * executeAndCheck, which turns any status outside 200..399 into an IOException and counts slow
 * calls. tryDomain saves a backup domain that answers into ServerUrlConfig and SpManager;
 * buildFailure and the disabled path set the stored url back to its default. A canceled call stops
 * the whole chain at once.
 */
package unnamed

import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 多域名故障自动切换拦截器
 *
 * 当默认域名不可用时，按顺序尝试：
 * 1. 请求头accountRegion对应的备用域名
 * 2. 原生域名重试（最多3次，超时则直接切换）
 * 3. DomainManager提供的备用域名列表
 */
class DomainFallbackInterceptor(private val domainType: DomainHttpType) : Interceptor {

    /**
     * Counts calls through this interceptor instance that took over 5000 ms in executeAndCheck;
     * nothing here resets it, so once it passes 10, every further slow call refreshes the domains.
     */
    private val attemptCounter = AtomicInteger(0)

    /**
     * Resolved from app resources on first use. tryBackupDomains compares exception messages with
     * this exact text to tell a no-network failure from one bad domain.
     */
    private val NETWORK_ERROR_MESSAGE by lazy { AppHolder.getAppContext().getString(R.string.slow_or_no_please_internet_connection) }
    /**
     * Also used by executeAndCheck for bad status codes, and by tryDomain as the prefix before the
     * failing domain.
     */
    private val DATA_EXCEPTION_MESSAGE by lazy { AppHolder.getAppContext().getString(R.string.data_exception_please_try_again_later) }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = DomainManager

        // With the switch off, no retry or fallback runs; this type's stored url returns to its
        // default before the single pass-through call.
        if (!manager.isEnabled) {
            // 开关关闭，移除accountRegion头后直接请求
            resetDomainState()
            val proxyRequest = withRegionHeader(chain.request(), "accountRegion")
            return chain.proceed(proxyRequest)
        }

        return interceptWithFallback(chain)
    }

    /**
     * 执行带兜底检查的请求
     */
    private fun interceptWithFallback(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val port = request.url.port
        val portStr = if (port != -1) ":$port" else ""
        val url = "${request.url.scheme}://${request.url.host}$portStr/"
        val urlString = request.url.toString()
        // Used as the lookup key for DomainManager's region backups.
        val regionDomain = request.header("accountRegion")

        //region 请求头带有accountRegion时，先尝试其备用域名
        var _lastError: Throwable? = null
        // The region stage is skipped when the header is missing, blank, or equal to
        // DomainUrlResolver.tradeDomain.
        if (!regionDomain.isNullOrBlank() && regionDomain != DomainUrlResolver.tradeDomain) {
            if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                Logger4.logDebugWithTag(
                    "DomainManager",
                    "type ----> $domainType ---- 拼接获取的备用域名 accountRegion ----> $regionDomain"
                )
            try {
                // Any IOException here falls through to the native retries below. That includes
                // the one from buildFailure when DomainManager has no list for this region, which
                // has already reset the stored url and refreshed domains.
                return tryBackupDomains(regionDomain = regionDomain, url = url, chain = chain)
            } catch (e: IOException) {
                // OkHttp reports a canceled call as IOException("Canceled"); rethrowing it keeps a
                // cancel from starting more attempts.
                if (e.message == "Canceled") throw e
                // tryBackupDomains puts the real failure in the cause, so the cause is kept when
                // present.
                _lastError = e.cause ?: e
                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                            "DomainManager",
                            "type ----> $domainType ---- 拼接获取的备用域名 异常 ----> $e"
                        )
            }
        }
        //endregion

        //region 用原生域名重试并上报失败
        // ── 第一阶段：用原生域名重试 ──
        // 移除accountRegion header，用原始请求发起首次请求 + 重试（超时则直接切换）
        for (i in 1..3) {
            // Checked before every attempt; with no network the request ends here with the network
            // message, and no backup domain is tried.
            if (!isNetworkAvailable()) throw IOException(NETWORK_ERROR_MESSAGE)

            var response: Response? = null
            try {
                // 移除regionHeader，回到原生域名请求
                val originalRequest = withRegionHeader(request, "accountRegion")

                // 用原生域名发起请求
                response = executeAndCheck(chain, originalRequest)
                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- ---- 原生请求成功 ----> ${originalRequest.url}"
                    )
                return response

            } catch (e: IOException) {
                if (e.message == "Canceled") throw e
                // Kept so the backup stage can attach the last native failure as the cause. Each
                // failed attempt is reported with flag 0 when url is a default resolved url and 1
                // otherwise.
                _lastError = e
                response?.close()

                // 记录原生域名请求失败
                DomainFailureReporterHolder.report(DomainUrlResolver.getDomainSuffix(domainType),
                    domainType.bizName,
                    url,
                    "https",
                    urlString,
                    if (isDefaultDomain(url)) "0" else "1")

                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- ---- 原生请求失败 ---- 请求次数----> $i  请求url ----> $urlString"
                    )

                // 超时优先到下一域名
                if (e is SocketTimeoutException) {
                    if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne) Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- ---- 原生请求超时，跳过剩余重试，直接切换域名 ---- 请求url ----> " + urlString
                    )
                    // A timeout costs one attempt instead of three. Other failures, such as a 500
                    // status, retry up to three times.
                    break
                }
            }
        }
        //endregion

        //region 原生域名请求都失败后，尝试兜底域名
        var lastError = _lastError ?: null
        // Last stage, using DomainManager's full list for this type. lastError is passed so that,
        // if the list is missing, the final exception still carries the native failure.
        try { return tryBackupDomains(regionDomain = null, url = url, chain = chain, lastError = lastError) }
        catch (e: IOException) {
            if (e.message == "Canceled") throw e
            // Unwraps one level so classification and the final cause see the last domain's
            // failure, not the wrapper thrown by tryBackupDomains.
            val failure = e.cause ?: e
            // A result of "timeout" also marks the logged request as timed out.
            val classified = DomainLogger.classifyError(failure, DATA_EXCEPTION_MESSAGE)
            DomainLogger.logHttpRequest(urlString, classified == "timeout",
                domainType.bizName, DomainUrlResolver.getDomainSuffix(domainType), url, classified)
            // Ends the request with the network message. Before that, buildFailure resets this
            // type's stored url and refreshes the domains, so the next request starts from the
            // default host.
            throw buildFailure(failure)
        }
        //endregion
    }

    /**
     * Tries each backup domain in order and returns the first good response. With no list it
     * throws buildFailure's exception; cancel and no-network errors are rethrown at once.
     * Otherwise, when all domains fail, it throws the network message with the last domain's
     * failure as the cause.
     */
    private fun tryBackupDomains(
        regionDomain: String? = null,
        url: String,
        chain: Interceptor.Chain,
        lastError: Throwable? = null
    ) :Response {
        // The url just tried natively is then removed from this list so it is not tried twice;
        // only an exact string match is dropped.
        val backupDomains = DomainManager.getDomainUrls(
            domainType = domainType,
            regionDomain = regionDomain
        ) ?: throw buildFailure(lastError)

        if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
            Logger4.logDebugWithTag(
                "DomainManager",
                "type ----> $domainType ---- 获取的备用域名 ----> ${GsonUtil.toJson(backupDomains)}"
            )

        if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
            Logger4.logDebugWithTag(
                "DomainManager",
                "type ----> $domainType ---- 拼接获取的原生使用域名 ----> $url"
            )

        // ── 兜底域名逐个尝试 ──
        backupDomains.remove(url)

        var _lastError: Throwable? = lastError ?: null
        for ((_, backupDomain) in backupDomains.withIndex()) {
            try {
                // tryDomain retries up to three times itself and saves the domain on success.
                val response = tryDomain(chain, backupDomain)
                DomainLogger.logDomainSwitch(
                    domainType.bizName,
                    DomainUrlResolver.getDomainSuffix(domainType),
                    url,
                    backupDomain,
                    "success")
                return response
            } catch (e: Exception) {
                _lastError = e
                Logger4.logThrowable(_lastError)
                // NETWORK_ERROR_MESSAGE here comes from tryDomain's network check; with no
                // network, trying more domains cannot help.
                if (_lastError.message == "Canceled"
                    || _lastError.message == NETWORK_ERROR_MESSAGE) throw _lastError
                // tryDomain sets its last attempt's IOException as the cause, so that becomes the
                // error carried forward.
                _lastError = e.cause ?: e
                DomainLogger.logDomainSwitch(
                    domainType.bizName,
                    DomainUrlResolver.getDomainSuffix(domainType),
                    url,
                    backupDomain,
                    "fail")
                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- 新域名请求失败，换下一个新域名重新请求 ---- 当前尝试域名 ----> $backupDomain"
                    )
            }
        }

        // Reached when every backup fails, or when the list is empty after the removal, e.g. a
        // list holding only the native url.
        throw IOException(NETWORK_ERROR_MESSAGE, _lastError)
    }

    /**
     * 判断是否为默认域名
     */
    private fun isDefaultDomain(url: String): Boolean {
        // Compares against the four resolved defaults; no futures url is listed, so a futures
        // domain counts as default only if it equals one of these four.
        return url == ServerUrlConfig.nonTradeResolvedUrl
                || url == ServerUrlConfig.stTradeResolvedUrl
                || url == ServerUrlConfig.tradeResolvedUrl
                || url == ServerUrlConfig.trade2ResolvedUrl
    }

    /**
     * 用指定域名发起请求
     * 失败时最多重试3次，超时则直接放弃该域名
     * 成功后根据domainType写入对应的地址配置并保存到SP
     */
    private fun tryDomain(chain: Interceptor.Chain, domain: String): Response {
        // Holds the last attempt's failure so the final exception can carry it as the cause.
        var lastError: IOException? = null

        for (i in 1..3) {
            if (!isNetworkAvailable()) throw IOException(NETWORK_ERROR_MESSAGE)

            // Rebuilt on each attempt from chain.request(), keeping the original path and query on
            // domain's scheme, host and port.
            val replaceRequest = rewriteRequest(chain, domain)
            var response: Response? = null
            try {
                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- 使用新域名开始进行请求 ---- 尝试次数 ----> $i ---- 当前使用接口 ----> ${replaceRequest.url}"
                    )
                // The saving below runs only after a 2xx or 3xx response, so a failing domain is
                // never stored. buildBaseUrl decides what is stored for each type, in
                // ServerUrlConfig and as a SpManager copy.
                response = executeAndCheck(chain, replaceRequest)
                //保存新域名到地址配置和SP
                when (domainType) {
                    DomainHttpType.NONTRADE_HTTPS -> {
                        ServerUrlConfig.nonTradeUrl = buildBaseUrl(domain)
                        SpManager.saveDomainUrl(domainType, ServerUrlConfig.nonTradeUrl)
                    }
                    DomainHttpType.ST_HTTPS -> {
                        ServerUrlConfig.stTradeUrl = buildBaseUrl(domain)
                        SpManager.saveDomainUrl(domainType, ServerUrlConfig.stTradeUrl)
                    }
                    DomainHttpType.TRADE_HTTPS -> {
                        ServerUrlConfig.tradeUrl = buildBaseUrl(domain)
                        SpManager.saveDomainUrl(domainType, ServerUrlConfig.tradeUrl)
                    }
                    DomainHttpType.TRADE2_HTTPS -> {
                        ServerUrlConfig.trade2HttpUrl = buildBaseUrl(domain)
                        SpManager.saveDomainUrl(domainType, ServerUrlConfig.trade2HttpUrl)
                    }
                    DomainHttpType.FUTURES_HTTPS -> {
                        ServerUrlConfig.futuresHttpUrl = buildBaseUrl(domain)
                        SpManager.saveDomainUrl(domainType, ServerUrlConfig.futuresHttpUrl)
                    }
                }
                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- 新接口请求成功 ----> ${replaceRequest.url}"
                    )
                return response

            } catch (e: IOException) {
                // Also rethrown by tryBackupDomains' name check, so a cancel ends every loop.
                if (e.message == "Canceled") throw e
                lastError = e
                response?.close()

                // 记录备用域名请求失败
                DomainFailureReporterHolder.report(DomainUrlResolver.getDomainSuffix(domainType),
                    domainType.bizName,
                    domain,
                    "https",
                    replaceRequest.url.toString(),
                    if (isDefaultDomain(domain)) "0" else "1")

                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne)
                    Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- 使用新域名进行请求失败 ---- 尝试次数 ----> $i ---- 当前使用接口 ----> ${replaceRequest.url}"
                    )

                // 超时优先到下一域名
                if (e is SocketTimeoutException) {
                    if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne) Logger4.logDebugWithTag(
                        "DomainManager",
                        "type ----> $domainType ---- 新域名请求超时，跳过剩余重试，直接切换下一个域名 ---- 当前尝试域名 ----> $domain"
                    )
                    // After a timeout, one try is enough and the next domain is used.
                    break
                }
            }
        }

        throw IOException(DATA_EXCEPTION_MESSAGE + " ----> $domain", lastError)
    }

    private fun buildBaseUrl(domain: String): String {
        return when (domainType) {
            DomainHttpType.ST_HTTPS -> "${domain}stTradeApp/sp/"
            DomainHttpType.NONTRADE_HTTPS -> "${domain}vau/"
            DomainHttpType.TRADE_HTTPS -> domain
            DomainHttpType.TRADE2_HTTPS -> domain
            DomainHttpType.FUTURES_HTTPS -> domain
        }
    }

    /**
     * Checked before each attempt in both retry loops.
     */
    private fun isNetworkAvailable(): Boolean = NetworkStatus.isAvailable()

    /**
     * 构建切换域名后的Request
     */
    private fun rewriteRequest(chain: Interceptor.Chain, regionDomain: String? ): Request {
        val oriRequest = chain.request()
        val oriUrl = oriRequest.url

        // A null or empty domain means retrying the original host with only the accountRegion
        // header removed.
        if (regionDomain == null || regionDomain.isEmpty()) {
            if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne) Logger4.logDebugWithTag(
                "DomainManager",
                "type ----> $domainType ---- 新域名为null或空字符串，使用旧域名重试"
            )

            return withRegionHeader(oriRequest, "accountRegion")
        }

        // If OkHttp cannot parse the string as an http or https url, the request is returned
        // unchanged, header included.
        val region = regionDomain.toHttpUrlOrNull() ?: return oriRequest
        val urlBuilder = oriUrl.newBuilder()
            .scheme(region.scheme)
            .host(region.host)
            .port(region.port)
        return oriRequest.newBuilder().url(urlBuilder.build()).build()
    }

    /**
     * 移除请求中指定的Header
     */
    private fun withRegionHeader(request: Request, regionHeader: String): Request {
        // Returns a copy without the named header; a request that lacks it is rebuilt unchanged.
        return request.newBuilder()
            .removeHeader(regionHeader)
            .build()
    }

    /**
     * 将当前类型的域名重置为默认域名
     */
    private fun resetDomainState() {
        // Writes to SpManager and ServerUrlConfig only when the current url differs from the
        // default, so repeated failures don't rewrite storage. Futures returns to
        // ServerUrlConfig.futuresFallback2; the other types return to their resolved urls.
        when (domainType) {
            DomainHttpType.NONTRADE_HTTPS -> {
                if (ServerUrlConfig.nonTradeUrl != ServerUrlConfig.nonTradeResolvedUrl) {
                    SpManager.saveDomainUrl(domainType, ServerUrlConfig.nonTradeResolvedUrl)
                    ServerUrlConfig.nonTradeUrl = ServerUrlConfig.nonTradeResolvedUrl
                }
            }
            DomainHttpType.TRADE_HTTPS -> {
                if (ServerUrlConfig.tradeUrl != ServerUrlConfig.tradeResolvedUrl) {
                    SpManager.saveDomainUrl(domainType, ServerUrlConfig.tradeResolvedUrl)
                    ServerUrlConfig.tradeUrl = ServerUrlConfig.tradeResolvedUrl
                }
            }
            DomainHttpType.TRADE2_HTTPS -> {
                if (ServerUrlConfig.trade2HttpUrl != ServerUrlConfig.trade2ResolvedUrl) {
                    SpManager.saveDomainUrl(domainType, ServerUrlConfig.trade2ResolvedUrl)
                    ServerUrlConfig.trade2HttpUrl = ServerUrlConfig.trade2ResolvedUrl
                }
            }
            DomainHttpType.FUTURES_HTTPS -> {
                if (ServerUrlConfig.futuresHttpUrl != ServerUrlConfig.futuresFallback2) {
                    SpManager.saveDomainUrl(domainType, ServerUrlConfig.futuresFallback2)
                    ServerUrlConfig.futuresHttpUrl = ServerUrlConfig.futuresFallback2
                }
            }
            DomainHttpType.ST_HTTPS -> {
                if (ServerUrlConfig.stTradeUrl != ServerUrlConfig.stTradeResolvedUrl) {
                    SpManager.saveDomainUrl(domainType, ServerUrlConfig.stTradeResolvedUrl)
                    ServerUrlConfig.stTradeUrl = ServerUrlConfig.stTradeResolvedUrl
                }
            }
        }
    }

    /**
     * 统一失败处理：重置域名状态 + 刷新域名 + 返回IOException
     */
    private fun buildFailure(lastError: Throwable? = null): IOException {
        // These side effects happen when the exception is built, even if a caller later catches
        // it, as the region stage does.
        resetDomainState()
        // 刷新域名配置
        DomainManager.refreshDomains()
        return IOException(NETWORK_ERROR_MESSAGE, lastError)
    }

    /**
     * Runs one call and accepts only status 200..399, so redirects pass while 4xx and 5xx close
     * the body and become an IOException that triggers retries.
     */
    private fun executeAndCheck(chain: Interceptor.Chain, request: Request): Response {
        // 注册 Call 追踪
        val call = chain.call()
        // CallTracker.end runs on both the failing and the normal path, so every begin is matched.
        CallTracker.begin(call, request.url.host)

        val t0 = System.currentTimeMillis()
        val response: Response
        try {
            response = chain.proceed(request)
            if (response.code !in 200..399) {
                if (LogSwitch.isFeatureTwo || LogSwitch.isFeatureOne) Logger4.logDebugWithTag(
                    "DomainManager",
                    "type ----> $domainType ---- 响应码异常 ---- 响应码 ----> " + response.code
                )

                response.close()
                throw IOException(DATA_EXCEPTION_MESSAGE)
            }
        } catch (e: Throwable) {
            CallTracker.end(call)
            throw e
        }
        CallTracker.end(call)

        //耗时超过5秒记录超时日志
        val t1 = System.currentTimeMillis()
        val elapsed = t1 - t0
        // Slow calls that succeed are still returned, but they are logged as timeouts and counted;
        // e.g. a 6000 ms response adds one to attemptCounter.
        if (elapsed > 5000) {
            val port = request.url.port
            val portStr = if (port != -1) ":$port" else ""
            val url = "${request.url.scheme}://${request.url.host}$portStr/"
            DomainLogger.logHttpRequest(request.url.toString(), true,
                domainType.bizName, DomainUrlResolver.getDomainSuffix(domainType), url, "timeout")
            //慢请求累计超过10次时刷新域名
            if (attemptCounter.incrementAndGet() > 10) {
                // Runs on the 11th slow call and on every one after it.
                DomainManager.refreshDomains()
            }
        }
        return response
    }
}
