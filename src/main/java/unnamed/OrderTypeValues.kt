/*
 * Typed Int wrapper for order types: market 0, limit 1, stop 2, stop-limit 3.
 */
package unnamed

@JvmInline
internal value class OrderTypeValues(val value: Int) {
    companion object {
        val TYPE_MARKET = OrderTypeValues(0)
        val TYPE_LIMIT = OrderTypeValues(1)
        val TYPE_STOP = OrderTypeValues(2)
        val TYPE_STOP_LIMIT = OrderTypeValues(3)
    }
}
