/*
 * Holds an uptime and a position with a mutable sampleTime, and toString renders the position
 * through LongPacker.format.
 */
package unnamed

class HistoricalChange @JvmOverloads constructor(
    val uptimeMillis: Long,
    val position: Long,
    var sampleTime: Long = LongPacker.Default,
) {
    override fun toString(): String {
        return "HistoricalChange(uptimeMillis=$uptimeMillis, position=${LongPacker.format(position)})"
    }
}
