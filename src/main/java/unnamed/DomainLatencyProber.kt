/*
 * Probes each domain listed under the map's HTTPS keys and reorders each list so the
 * fastest-answering domains come first. probeHttpsDomains picks the keys. probeBizDomains enqueues
 * one health-check call per domain through the Firebase-instrumented OkHttp client, then blocks on
 * a CountDownLatch sized to the list. Each ProbeCallback writes the elapsed milliseconds, or
 * Long.MAX_VALUE on failure, into its bean's timeToken and then counts down, so the sort after
 * await sees every result. The sorted copy replaces the list in the map entry.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.SortedBizDomainBean
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 域名探活器。
 * 对 HTTPS 域名发起并发探活请求，按响应时间排序 BizDomainList。
 */
class DomainLatencyProber(private val domainMap: MutableMap<String, MutableList<SortedBizDomainBean>>?) {

    /**
     * 对 HTTPS 域名下的所有 bizName 的域名列表进行探活排序。
     *
     * 过程：
     * 1. 筛选出以 https 开头且通过 [DomainUrlResolver.matchesCurrentDomain] 校验的 key。
     * 2. 对每个 bizName 的域名列表发起 HTTP 请求做健康检查。
     * 3. 等待所有请求完成（CountDownLatch），按 timeToken 升序排序。
     * 4. 失败/超时时 timeToken 设为 [Long.MAX_VALUE]，排到末尾。
     */
    fun probeHttpsDomains() {
        // A null or empty map does nothing. Keys are probed one after another, so each key's
        // probes finish before the next key starts.
        if (domainMap.isNullOrEmpty()) return
        for (entry in domainMap) {
            val key = entry.key
            if (key.startsWith("https") && DomainUrlResolver.matchesCurrentDomain(key)) {
                probeBizDomains(key, entry)
            }
        }
    }

    fun probeBizDomains(
        bizName: String,
        entry: MutableMap.MutableEntry<String, MutableList<SortedBizDomainBean>>,
    ) {
        val domains = entry.value
        if (domains.isEmpty()) return

        val (prefix, suffix) = splitScheme(bizName)
        // Holds one count per domain. Each domain counts down once on whichever path it takes
        // (catch, onFailure or onResponse), so await returns only after all of them have finished.
        val latch = CountDownLatch(domains.size)

        domains.forEach { domain ->
            try {
                val call = DomainManager.healthCheckCall(domain)
                // The start time is taken just before enqueue, so the measured time includes
                // waiting in the client's queue as well as the request itself.
                val startTime = System.currentTimeMillis()
                FirebasePerfOkHttpClient.enqueue(
                    call, ProbeCallback(domain, latch, bizName, prefix, suffix, startTime),
                )
            } catch (e: Exception) {
                DomainManager.run {
                    if (FeatureFlags.isDebugMode() || FeatureFlags.isLogEnabled()) {
                        Logger4.logInfoWithTagAndFlag(
                            "DomainManager", "Failure Exception: ${e.message}")
                    }
                }
                // If building or enqueuing the call throws, the domain still counts down and ranks
                // last, so await never waits for a callback that will not come.
                domain.timeToken = Long.MAX_VALUE
                latch.countDown()
            }
        }

        latch.await() // 阻塞等待所有探活请求完成

        // 按 timeToken 升序排序
        entry.setValue(domains.sortedWith(TimeTokenComparator()).toMutableList())
    }

    /**
     * 拆分 bizName 中协议标记前后的两段。
     * 若未匹配则 prefix=bizName, suffix=""。
     */
    fun splitScheme(bizName: String): Pair<String, String> {
        // Markers are tried in list order and the first one found wins, but only past index 0. For
        // example, a 7-character marker found at index 4 gives the first 4 characters as prefix
        // and everything from index 11 as suffix.
        for (scheme in probeSchemes) {
            val index = bizName.indexOf(scheme)
            if (index > 0) return Pair(bizName.substring(0, index), bizName.substring(index + scheme.length))
        }
        return Pair(bizName, "")
    }

    private companion object {
        /** bizName 分割用的协议标记 */
        private val probeSchemes = listOf(
            "_${DomainProtocol.HTTPS.protocol}_",
            "_${DomainProtocol.WSS.protocol}_",
            "_${DomainProtocol.RESOURCE.protocol}_",
        )
    }

    /** 按 timeToken 升序比较 */
    private class TimeTokenComparator : Comparator<SortedBizDomainBean> {
        /**
         * Long.MAX_VALUE tokens sort last. sortedWith is stable, so equal tokens, including all
         * failures, keep their previous order.
         */
        override fun compare(o: SortedBizDomainBean, t: SortedBizDomainBean): Int {
            return o.timeToken.compareTo(t.timeToken)
        }
    }

    /**
     * 单条域名探活回调。
     * 成功记录耗时，失败将 timeToken 设为 [Long.MAX_VALUE] 并上报日志。
     */
    private class ProbeCallback(
        private val bean: SortedBizDomainBean,
        private val latch: CountDownLatch,
        private val bizName: String,
        private val prefix: String,
        private val suffix: String,
        private val startTime: Long,
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            val consts = DomainManager
            bean.timeToken = Long.MAX_VALUE
            latch.countDown()
            BizDomainStatCache.reportStat(bizName, bean)
            consts.run {
                if (FeatureFlags.isDebugMode() || FeatureFlags.isLogEnabled()) {
                    Logger4.logInfoWithTagAndFlag(
                        "DomainManager",
                        "探活接口失败 Failure: Exception: ${e.message} ${call.request().url} bizName:$bizName "
                    )
                }
            }
            // Transport failures are logged with code 0 and a category from classifyError, while
            // HTTP error responses log their real status code with "http_code".
            DomainLogger.logHealthCheck(
                bean.domain, prefix, suffix, 0, DomainLogger.classifyError(e),
            )
        }

        override fun onResponse(call: Call, response: Response) {
            response.use { resp ->
                val consts = DomainManager
                if (resp.isSuccessful) {
                    // 探活成功，记录耗时为 timeToken
                    bean.timeToken = System.currentTimeMillis() - startTime
                    consts.run {
                        if (FeatureFlags.isDebugMode() || FeatureFlags.isLogEnabled()) {
                            Logger4.logInfoWithTagAndFlag(
                                "DomainManager",
                                "探活接口成功 Response: ${call.request().url} 时间:${bean.timeToken} bizName:$bizName "
                            )
                        }
                    }
                } else {
                    consts.run {
                        if (FeatureFlags.isDebugMode() || FeatureFlags.isLogEnabled()) {
                            Logger4.logInfoWithTagAndFlag(
                                "DomainManager", "探活接口失败 Response code:${resp.code} close: ${call.request().url} bizName:$bizName "
                            )
                        }
                    }
                    // HTTP 错误，标记为不可用
                    bean.timeToken = Long.MAX_VALUE
                    DomainLogger.logHealthCheck(
                        bean.domain, prefix, suffix, resp.code, "http_code",
                    )
                }
            }
            // Successful and non-2xx responses both reset the bean's count, while onFailure
            // reports a stat instead. countDown comes last, so timeToken is already written when
            // the sort runs.
            BizDomainStatCache.resetCount(bean)
            latch.countDown()
        }
    }
}
