/*
 * Fetches a domain configuration by trying candidate URLs in groups of three, with each group
 * requested concurrently, and returns the body of the first successful response. URLs that yield
 * nothing are collected in pendingDomains, and when fetchDomains ends, sortAndSave moves them to
 * the end of the URL list and saves that list as JSON.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DomainFetcher(private val client: HttpClient, private val urls: List<String>) {

    private val pendingDomains = mutableSetOf<String>()

    suspend fun fetchDomains(): String? {
        LogSink2.info("KmpDomain", "FetchDomainsTask 候选配置 URL 列表：$urls")
        if (urls.isEmpty()) {
            LogSink2.warn("KmpDomain", "FetchDomainsTask 候选 URL 列表为空，直接返回 null")
            return null
        }
        return try {
            // Example: 7 URLs give groups of 3, 3 and 1, and a later group is only requested when
            // every earlier group returned null.
            for (group in urls.chunked(3)) {
                val result = fetchGroup(group)
                if (result != null) {
                    return result
                }
            }

            LogSink2.severe("KmpDomain", "FetchDomainsTask 全部分组均拉取失败")
            null
        } finally {
            sortAndSave()
        }
    }

    suspend fun fetchGroup(group: List<String>): String? = coroutineScope {
        val deferred = group.map { url ->
            url to async {
                try {
                    val response = client.get(url)
                    if (!response.status.isSuccess()) {
                        return@async null
                    }
                    response.bodyAsText()
                } catch (e: Throwable) {
                    LogSink2.error("KmpDomain", "FetchDomainsTask 拉取 $url 异常", e)
                    null
                }
            }
        }

        var domainFetchResult: String? = null

        // Results are awaited in list order, not completion order, so an earlier-listed URL that
        // succeeds wins even if a later one answered first.
        deferred.forEach { (url, job) ->
            if (!isActive) return@coroutineScope domainFetchResult
            // runCatching turns a failed await into null, so one bad URL does not abort the group.
            val result = runCatching { job.await() }.getOrNull()
            if (result != null) {
                if (domainFetchResult == null) {
                    domainFetchResult = result
                    LogSink2.info("KmpDomain", "独立域名拉取成功 当前使用的独立域名:$url")

                    // After the first success, every other request of the group is cancelled, with
                    // Deferred identity separating the winner from the rest.
                    deferred.forEach { (uri, temp) ->
                        if (temp != job) {
                            LogSink2.info("KmpDomain", "独立域名取消的请求，当前取消的独立域名:$uri")
                            temp.cancel()
                        }
                    }
                }
            } else {
                pendingDomains.add(url)
            }
        }
        domainFetchResult
    }

    fun sortAndSave() {
        if (pendingDomains.isNotEmpty()) {
            // Example: urls [a, b, c, d] with b pending gives [a, c, d, b]; several pending URLs
            // end up in the set's insertion order.
            val sorted = urls.toMutableList().apply {
                pendingDomains.forEach { item ->
                    remove(item)
                    add(item)
                }
            }
            //保存独立域名
            LogSink.saveDomainList(Json.encodeToString(sorted))
        }
    }
}
