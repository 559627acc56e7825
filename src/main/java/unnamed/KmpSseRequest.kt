/*
 * Carries the settings of a request: a path, a method (GET by default), an optional body, maps of
 * query, header and common parameters, an optional last event id, and an idle timeout of 60,000 ms
 * by default.
 */
package unnamed

import unnamed.HttpMethod3 as HttpMethod2

internal data class KmpSseRequest(
    val path: String,
    val method: HttpMethod2 = HttpMethod2.GET,
    val body: String? = null,
    val queryParams: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
    val commonParams: Map<String, String> = emptyMap(),
    val lastEventId: String? = null,
    val idleTimeoutMs: Long = 60_000L,
) {
  companion object
}
