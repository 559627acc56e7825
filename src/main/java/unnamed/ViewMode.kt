/*
 * An inlined Int wrapper with constants for 0, 1 and 2.
 */
package unnamed

@JvmInline
value class ViewMode(val value: Int) {
    companion object {
        val ZERO = ViewMode(0)

        val ONE = ViewMode(1)

        val TWO = ViewMode(2)
    }
}
