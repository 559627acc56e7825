/*
 * Sends a request through a fallback order. First come the account-region backup hosts, when that
 * header differs from the trade domain. Next come up to maxRetryCount attempts on the original
 * URL, then the type's other backup hosts. Each attempt runs on a copy of the request with its own
 * cancel timer. The nested functions write the shared locals result and lastError, and the outer
 * loops read lastError to skip retries after a timeout. The first successful call is returned and
 * its host stored. If every attempt fails, a full domain refresh starts, the type's stored domain
 * is removed, and the last response received is returned or lastError is thrown.
 */
package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.util.date.getTimeMillis
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.quavalor.vau.common.net.domain.data.DomainHttpType as Protocol2

class DomainSwitchRequest(
    private val configuredAttemptTimeoutMs: Long?,
    private val domainType: Protocol2,
    private val maxRetryCount: Int,
    private val reporter: RequestReporter?,
) {
    /**
     * This guards timeOverCount, which concurrent handle calls on the same instance update
     * together.
     */
    private val timeOverCountMutex = Mutex()
    private var timeOverCount = 0
    suspend fun handle(handler: Send.Sender, request: HttpRequestBuilder): HttpClientCall {
        // 域名刷新未开始时，跳过域名切换逻辑，统一走原始域名。
        if (!DomainManager2.shouldUpdateDomains()) {
            // The header is stripped so it is never sent, even when switching is skipped.
            request.headers.remove("accountRegion")
            return handler.proceed(request)
        }

        val url = request.url.buildString()
        val host = request.url.host
        // 优先拿自定义参数 accountRegion, accountRegion有值即请求使用accountRegion作为备用域名组，反之使用原始域名组，
        var accountRegion = request.headers["accountRegion"]
        // A blank header counts as absent, so step 1 is skipped.
        if (accountRegion.isNullOrBlank()) accountRegion = null
        request.headers.remove("accountRegion")
        // Each failed attempt overwrites this, so it always holds the latest failure. It is what
        // gets thrown when no response was ever received.
        var lastError: Throwable? = null


        // This holds the latest response actually received, including non-success statuses, as the
        // final fallback return value.
        var result: HttpClientCall? = null

        val attemptTimeoutMs = resolveAttemptTimeout(configuredAttemptTimeoutMs, request)
        suspend fun attemptWithTimeout(
            url: String,
            handler: Send.Sender,
            attemptTimeoutMs: Long,
            request: HttpRequestBuilder,
            endpoint: Url?
        ): HttpClientCall? {
            // With no connectivity, no request is made and neither result nor lastError changes.
            if (!NetworkStatus.isConnected()) return null
            var timedOut = false
            // A fresh builder per attempt leaves the caller's request untouched. The URL is reset
            // from the original string, and for a backup host only scheme, host and port are
            // replaced.
            val copyRequest = HttpRequestBuilder().apply {
                takeFrom(request)
                this.apply {
                    this.url.takeFrom(Url(url))
                    if (endpoint != null)
                        this.url {
                            applyEndpoint(endpoint)
                        }
                }
            }
            // The timer is a child of the caller's job. It is cancelled on every exit path so it
            // cannot fire late or hold the enclosing coroutine open for the full delay.
            val timeoutJob = CoroutineScope(currentCoroutineContext()).launch(
                context = CoroutineName("domain-attempt-timeout"),
            ) {
                delay(attemptTimeoutMs)
                timedOut = true
                copyRequest.executionContext.cancel(CancellationException("domain attempt timeout"))
            }

            val start = getTimeMillis()
            val response = try {
                handler.proceed(copyRequest)
            } catch (ce: CancellationException) {
                timeoutJob.cancel()
                // A cancellation counts as this attempt's timeout only if the timer fired and the
                // caller is still active. Otherwise the cancellation came from outside and is
                // rethrown.
                if (timedOut && currentCoroutineContext().isActive) {
                    LogSink2.e(
                        "KmpDomain",
                        "type ----> $domainType ---- 单次尝试超时 ${attemptTimeoutMs}ms ----> ${copyRequest.url} ---- 原始异常 ${ce::class.simpleName}: ${ce.message}"
                    )
                    // This skips cancellation wrappers so the timeout exception carries an
                    // underlying error when one exists.
                    val timeoutCause = ce.findRootCause()
                    lastError = HttpRequestTimeoutException(copyRequest.url.buildString(), attemptTimeoutMs, timeoutCause)
                    null
                } else {
                    throw ce
                }
            } catch (t: Throwable) {
                timeoutJob.cancel()
                // If the timer had fired, the failure is still recorded as a timeout, so the
                // caller's loop stops retrying this host.
                if (timedOut) {
                    LogSink2.e(
                        "KmpDomain",
                        "type ----> $domainType ---- 单次尝试超时 ${attemptTimeoutMs}ms ----> ${copyRequest.url} ---- 原始异常 ${t::class.simpleName}: ${t.message}"
                    )
                    lastError = HttpRequestTimeoutException(copyRequest.url.buildString(), attemptTimeoutMs, t.findRootCause())
                } else {
                    lastError = t
                }
                null
            }
            timeoutJob.cancel()
            if (response == null) return null
            // A newer response replaces the previous one, and the previous one is cancelled.
            if (result !== response)
                result?.cancel()
            result = response
            // A non-success status counts as a failed attempt for retries but stays in result.
            return if (!response.response.status.isSuccess()) {
                null
            } else {
                val elapsed = getTimeMillis() - start
                if (elapsed > 5000L) {
                    // The counter is incremented before the comparison, so the eleventh slow
                    // success and later ones each trigger a full refresh.
                    val overLimit = timeOverCountMutex.withLock {
                        timeOverCount++
                        timeOverCount > 10
                    }
                    if (overLimit) {
                        LogSink2.e(
                            "KmpDomain",
                            "type ----> $domainType ---- 累计慢响应超过 10 次，主动触发一次域名全量刷新",
                        )
                        DomainManager2.startUpdateAllDomains()
                    }
                }
                response
            }
        }

        suspend fun tryBackupDomains(
            url: String,
            region: String,
            hosts: List<String>,
            handler: Send.Sender,
            attemptTimeoutMs: Long,
            request: HttpRequestBuilder
        ): HttpClientCall? {
            // Hosts are tried in list order. Each gets up to maxRetryCount attempts, and a timeout
            // ends that host's attempts early.
            for (zkDomain in hosts) {
                val baseUrl: Url = buildDomainUrl(domainType, zkDomain)
                var call: HttpClientCall? = null
                // When maxRetryCount is zero or less, the loop makes no attempt and the host is
                // skipped.
                for (i in 0 until maxRetryCount) {
                    LogSink2.a("KmpDomain", "type ----> $domainType ---- 使用新域名开始进行请求 ---- 尝试次数 ----> ${i + 1} ---- 当前使用接口 ----> $baseUrl")
                    // 内部会尝试将 head url 替换成 baseUrl 的内容。
                    call = attemptWithTimeout(url, handler, attemptTimeoutMs, request, baseUrl)
                    if (null != call) break
                    LogSink2.e("KmpDomain", "type ----> $domainType ---- 使用新域名进行请求失败 ---- 尝试次数 ----> ${i + 1} ---- 当前使用接口 ----> $baseUrl")
                    if (lastError.isTimeoutError()) {
                        LogSink2.e("KmpDomain", "type ----> $domainType ---- 请求超时，跳过当前域名剩余重试，直接切换域名 ----> $baseUrl")
                        break
                    }
                }
                if (call != null) {
                    // The winning host is stored for the type. The report's last argument is "0"
                    // when that host equals the type's default and "1" otherwise.
                    DomainManager2.putDomain(domainType, zkDomain)
                    LogSink2.a("KmpDomain", "type ----> $domainType ---- 新接口请求成功 ----> $baseUrl")
                    reporter?.report(
                        region,
                        domainType.bizName,
                        zkDomain,
                        "https",
                        url,
                        if (zkDomain == DomainManager2.defaultUrlFor(domainType)) "0" else "1"
                    )
                    return call
                }
            }
            return null
        }

        //1. 如果存在账户所在region, 从备用域名组拼接地址请求
        if (accountRegion != null && accountRegion != ProtocolSchemeHelper.getTradeDomain()) {
            LogSink2.a("KmpDomain", "type ----> $domainType ---- 拼接获取的备用域名 accountRegion ----> $accountRegion")
            val zkDomains = DomainManager2.listUrls(domainType, accountRegion) ?: emptyList()
            tryBackupDomains(url, accountRegion, zkDomains, handler, attemptTimeoutMs, request)?.let {
                return it
            }

        }


        //2. 首次失败，重试次数内走原生地址
        for (i in 0 until maxRetryCount) {
            val call = attemptWithTimeout(url, handler, attemptTimeoutMs, request, null)
            if (null != call) {
                LogSink2.a("KmpDomain", "type ----> $domainType ---- ---- 原生请求成功 ----> $url")
                return call
            }
            LogSink2.e("KmpDomain", "type ----> $domainType ---- ---- 原生请求失败 ---- 请求次数----> ${i + 1}  请求url ----> $url")
            // A timeout ends retries on the original URL. Other failures use all remaining
            // retries.
            if (lastError.isTimeoutError()) {
                LogSink2.e("KmpDomain", "type ----> $domainType ---- ---- 原生请求超时，跳过剩余重试，直接切换域名 ----> $url")
                break
            }
        }
        // Backups that resolve to the original request's host are dropped so it is not tried
        // again.
        val zkDomains = DomainManager2.listUrls(domainType)
            ?.filter { buildDomainUrl(domainType, it).host != host }
            ?: emptyList()

        LogSink2.a("KmpDomain", "type ----> $domainType ---- 获取的备用域名 ----> $zkDomains")

        // The region is only passed to the reporter on success.
        val region = ProtocolSchemeHelper.getSuffix(domainType)

        // 3. 拼接原始使用域名
        LogSink2.a("KmpDomain", "type ----> $domainType ---- 拼接获取的原生使用域名 ----> $url")
        tryBackupDomains(url, region, zkDomains, handler, attemptTimeoutMs, request)?.let {
            return it
        }


        // This point is reached only when the original URL and every candidate host produced no
        // success.
        LogSink2.b("KmpDomain", "type ----> $domainType ---- 主域 + 全部备用域名均失败，重置为默认域名并触发全量刷新", lastError)
        DomainManager2.startUpdateAllDomains()
        //移除业务的老域名
        DomainManager2.removeDomain(domainType)


        // 失败返回上一次，成功，返回成功的
        return if (null != result) {
            // Returning the last received response lets the caller see the server's status instead
            // of an exception.
            result!!
        } else {
            LogSink2.e(
                "KmpDomain",
                if (!NetworkStatus.isConnected()) "type ----> $domainType ---- 设备当前无可用网络，未发起任何请求"
                else "type ----> $domainType ---- 全部候选域名均不可用"
            )
            // An Exception is rethrown as is. A null or a non-Exception throwable is wrapped in
            // ConnectError.
            throw lastError as? Exception ?: SdkException.ConnectError(cause = lastError)
        }
    }


    private fun buildDomainUrl(domainType: Protocol2, host: String): Url {
        val  path = when (domainType) {
           Protocol2.TRADE_HTTPS, Protocol2.FUTURES_HTTPS -> {
                ""
            }

            Protocol2.ST_HTTPS -> {
                "stTradeApp/sp/"
            }

            Protocol2.TRADE2_HTTPS -> {
                ""
            }

            Protocol2.NONTRADE_HTTPS -> {
                "vau/"
            }
        }
        return Url("https://${host.trim('/')}/$path")
    }

    /**
     * Path, query and fragment stay as they were in the original URL.
     */
    private fun URLBuilder.applyEndpoint(base: Url) {
        protocol = base.protocol
        host = base.host
        port = base.port
    }


}
