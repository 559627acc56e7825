/*
 * Wraps one Int code per direction, 1 through 8, and exposes each as a companion constant. The
 * internal constructor limits other codes to this module.
 */
package unnamed

/**
 * The direction in which to search for the next focus target.
 */
@kotlin.jvm.JvmInline
value class FocusDirection internal constructor(private val value: Int) {
    companion object {
        val Next = FocusDirection(1)
        val Previous = FocusDirection(2)
        val Left = FocusDirection(3)
        val Right = FocusDirection(4)
        val Up = FocusDirection(5)
        val Down = FocusDirection(6)
        val Enter = FocusDirection(7)
        val Exit = FocusDirection(8)
    }

    /**
     * Maps each code back to its constant's name; any other code prints "Invalid FocusDirection".
     */
    override fun toString(): String {
        return when (value) {
            1 -> "Next"
            2 -> "Previous"
            3 -> "Left"
            4 -> "Right"
            5 -> "Up"
            6 -> "Down"
            7 -> "Enter"
            8 -> "Exit"
            else -> "Invalid FocusDirection"
        }
    }
}
