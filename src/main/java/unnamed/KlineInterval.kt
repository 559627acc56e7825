/*
 * Wraps an Int in an inline value class for kline intervals, with seven predefined constants
 * holding 0 through 6.
 */
package unnamed

@JvmInline
value class KlineInterval(val value: Int) {
    companion object {
        val INTERVAL_0 = KlineInterval(0)
        val INTERVAL_1 = KlineInterval(1)
        val INTERVAL_2 = KlineInterval(2)
        val INTERVAL_3 = KlineInterval(3)
        val INTERVAL_4 = KlineInterval(4)
        val INTERVAL_5 = KlineInterval(5)
        val INTERVAL_6 = KlineInterval(6)
    }
}
