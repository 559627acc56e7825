/*
 * Measures how quickly candidate domains answer over HTTPS and reorders them fastest first.
 * probeAll walks the protocol keys that start with "https" and that ProtocolSchemeHelper accepts,
 * and replaces each of those lists with its probed result. probeBeansInScope sends one GET per
 * bean concurrently, stamps a copy of each bean with the elapsed milliseconds, and sorts the
 * copies. A non-success status or an exception scores Long.MAX_VALUE, so that host sorts to the
 * end.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitAll

class DomainProbe(
    private val client: HttpClient,
) {
    private suspend fun probeBean(bean: ProbeBean, bizName: String): Long {
        // The port text goes directly after the domain with no separator added, and a null port
        // leaves only the host.
        val targetUrl = "https://${bean.domain}${bean.port ?: ""}"
        // A monotonic mark keeps wall-clock changes from skewing the measured duration.
        val startMark = TimeSource.Monotonic.markNow()
        return try {
            val response = client.get(targetUrl)
            if (response.status.isSuccess()) {
                val duration = startMark.elapsedNow()
                val timeValue = duration.inWholeMilliseconds
                KmpLog.info("KmpDomain", "探活接口成功 Response: $targetUrl 时间:$timeValue bizName:$bizName")
                timeValue
            } else {
                KmpLog.e("KmpDomain", "探活接口失败 Response code:${response.status.value} close: $targetUrl bizName:$bizName")
                // Long.MAX_VALUE is the failure score, so failed hosts sort after every measured
                // one.
                Long.MAX_VALUE
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                // 协程被取消时同样向上传播，避免使用错误的返回值
                throw e
            }
            KmpLog.e("KmpDomain", "探活接口失败 Failure: Exception: ${e.message} $targetUrl bizName:$bizName")
            Long.MAX_VALUE
        }
    }

    suspend fun probeAll(map: MutableMap<String, List<ProbeBean>>) {
        // The keys are copied first because the loop writes new lists back into the same map.
        val keys = map.keys.toList()
        for (protocol in keys) {
            if (!protocol.startsWith("https")) {
                continue
            }

            if (!ProtocolSchemeHelper.isSupported(protocol)) {
                continue
            }

            val list = map[protocol] ?: continue
            map[protocol] = probeBeansInScope(list, protocol)
        }
    }

    // Probes all beans concurrently and returns them ordered by response time
    suspend fun probeBeansInScope(beans: List<ProbeBean>, bizName: String): List<ProbeBean> = coroutineScope {
        // An empty list is returned as is, without launching any coroutine.
        if (beans.isEmpty()) return@coroutineScope beans
        beans.map { val bean = it
            async {
                val timeValue = probeBean(bean, bizName)
                bean to timeValue
            }
        }.awaitAll().map { (bean, responseTime) ->
            bean.copy(responseTime = responseTime)
        }.sortedWith(
            Comparator { o1, o2 -> compareValues(o1.responseTime, o2.responseTime) }
        ).toList()
    }

    /**
     * Simply delegates, so it has the same concurrency, sorting and cancellation behaviour as
     * probeBeansInScope.
     */
    suspend fun probeBeans(beans: List<ProbeBean>, bizName: String): List<ProbeBean> {
        return probeBeansInScope(beans, bizName)
    }
}
