/*
 * Smooths a position carried in each zh9 change by averaging it with up to two earlier ones,
 * unpacking and repacking the two floats through raw bit patterns.
 */
package unnamed

class MovingAverageFilter {

    companion object {
        private const val WINDOW_SIZE = 3
    }

    private val samples = mutableListOf<zh9>()
    /**
     * Next slot to overwrite once the window is full; it wraps back to 0.
     */
    private var cursor = 0

    fun smooth(change: zh9): Long {
        // The position is packed as two float bit patterns: x in the high half, y in the low half
        var x = Float.fromBits((change.c() shr 32).toInt())
        var y = Float.fromBits((change.c() and 0xffffffffL).toInt())
        if (bi9.b(change)) {
            cursor = 0
            samples.clear()
        }
        // Changes matching either check are not stored and keep their own position.
        if (!bi9.c(change) && !bi9.b(change)) {
            // When full, the oldest sample is replaced, as in a ring.
            if (samples.size == WINDOW_SIZE) {
                samples[cursor++] = change
            } else {
                samples.add(change)
            }
            if (cursor == WINDOW_SIZE) cursor = 0
            // Example: x values 10, 20 and 30 average to 20.
            x = samples.map { Float.fromBits((it.c() shr 32).toInt()) }.average().toFloat()
            y = samples.map { Float.fromBits((it.c() and 0xffffffffL).toInt()) }.average().toFloat()
        }
        return nsd.e((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
    }

}
