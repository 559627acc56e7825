/*
 * Pairs a quote result with the id of its request.
 */
package unnamed

data class KlineRequestState(
    val requestId: Long,
    val result: QuoteResult,
)
