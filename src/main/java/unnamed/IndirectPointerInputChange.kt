/*
 * Holds a snapshot of one pointer change, pairing the current and previous time, position and
 * pressed state, with a one-way consumed flag. Values are copied from constructor parameters into
 * read-only properties, and only consumed can change after construction.
 */
package unnamed

class IndirectPointerInputChange(
    id: InputPointerId,
    uptimeMillis: Long,
    position: PointerPosition,
    pressed: Boolean,
    pressure: Float,
    previousUptimeMillis: Long,
    previousPosition: PointerPosition,
    previousPressed: Boolean,
) {
    /**
     * Whether this change has been consumed.
     */
    var consumed: Boolean = false
        /**
         * The private setter makes consume the only way to change the flag, and nothing here
         * resets it to false.
         */
        private set

    fun consume() {
        consumed = true
    }

    val id: InputPointerId = id

    val uptimeMillis: Long = uptimeMillis

    /**
     * Position of the pointer for this change.
     */
    val position: PointerPosition = position

    val pressed: Boolean = pressed

    val pressure: Float = pressure

    val previousUptimeMillis: Long = previousUptimeMillis

    /**
     * Position of the pointer in the previous event.
     */
    val previousPosition: PointerPosition = previousPosition

    val previousPressed: Boolean = previousPressed

    /**
     * Prints consumed under the label isConsumed, so log searches must use that name.
     */
    override fun toString(): String {
        return "IndirectPointerInputChange(" +
                "id=$id, " +
                "uptimeMillis=$uptimeMillis, " +
                "position=$position, " +
                "pressed=$pressed, " +
                "pressure=$pressure, " +
                "previousUptimeMillis=$previousUptimeMillis, " +
                "previousPosition=$previousPosition, " +
                "previousPressed=$previousPressed, " +
                "isConsumed=$consumed)"
    }
}
