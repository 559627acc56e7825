/*
 * Sealed base for updates driven by time, a text measurer and animation progress.
 */
package unnamed

sealed class TimestampedUpdate {

    val timestamp = Timestamp.Unspecified

    abstract fun update(timeMillis: Long, textMeasurer: TextMeasurement, animPct: Float)

    companion object
}
