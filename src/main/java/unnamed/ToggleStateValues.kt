/*
 * Typed Int wrapper for an on/off flag, where off is 0 and on is 1.
 */
package unnamed

@JvmInline
internal value class ToggleStateValues(val value: Int) {
    companion object {
        val FLAG_OFF = ToggleStateValues(0)
        val FLAG_ON = ToggleStateValues(1)
    }
}
