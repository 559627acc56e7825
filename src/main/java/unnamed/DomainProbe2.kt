/*
 * Probes a list of URLs over HTTP at the same time and orders them so the reachable ones come
 * first, then reports the ordered list. probeUrl times one GET request and logs the result.
 * probeAll starts one async probe per URL inside coroutineScope, waits for them in input order,
 * and splits the URLs by result. A URL counts as reachable whenever any response arrives, even one
 * with an error status. Only a thrown exception marks it as failed.
 */
package unnamed

import io.ktor.client.HttpClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonEncoder

class DomainProbe2(
    private val client: HttpClient,
    private val urls: List<String>?
) {
    /**
     * 探测单个 URL 并记录日志。请求完成即返回 true(不论状态码),出现异常时返回 false。
     */
    private suspend fun probeUrl(url: String): Boolean {
        val start = TimeSource.now()
        return try {
            val resp: HttpResponse = client.get(url) {
                method = HttpMethod.Get
            }
            val elapsed = TimeSource.now() - start
            if (resp.status.isSuccess()) {
                LogSink.instance.info("KmpDomain", "独立域名接口成功 Response: $url 耗时:$elapsed")
            } else {
                LogSink.instance.error("KmpDomain", "独立域名接口失败 Response code:${resp.status.value} close: $url 耗时:$elapsed")
            }
            true
        } catch (throwable: Throwable) {
            val elapsed = TimeSource.now() - start
            LogSink.instance.error(
                "KmpDomain",
                "独立域名接口测速失败 Failure: Exception: ${throwable.message} $url 耗时:$elapsed"
            )
            false
        }
    }

    /**
     * 并发探测所有配置的域名。
     *
     * 使用 coroutineScope + async 并发发起请求，先返回成功的域名（保持原始顺序），再返回失败的域名（保持原始顺序）。
     */
    suspend fun probeAll(): List<String> {
        // A null list and blank entries are dropped. If nothing is left, no request is sent and
        // nothing is reported.
        val list = urls.orEmpty().filter { it.isNotBlank() }
        if (list.isEmpty()) return emptyList()

        return coroutineScope {
            // 为每个 URL 启动一个异步探测任务
            val deferreds = list.map { url ->
                url to async { probeUrl(url) }
            }

            val success = mutableListOf<String>()
            val failure = mutableListOf<String>()
            // Results are awaited in list order, so each group keeps the original order whichever
            // request finishes first. For example, with [A, B, C] where only B throws, the result
            // is [A, C, B].
            for ((url, deferred) in deferreds) {
                if (deferred.await()) success.add(url) else failure.add(url)
            }
            val result = success + failure
            DispatcherProvider.instance.prepare()
            AnalyticsSink.instance.report(
                DispatcherProvider.instance.encode(
                    JsonEncoder(StringEncoder), result
                )
            )
            return@coroutineScope result
        }
    }
}
