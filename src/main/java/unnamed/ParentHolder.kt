package unnamed

/**
 * Base holder bound to a [Scope]; subclasses react to [onToggle].
 */
abstract class ParentHolder internal constructor(private val context: Scope) {

    /**
     * Receives the new state. What it does is left to subclasses.
     */
    abstract fun onToggle(active: Boolean)

    companion object {
        // Shared by all holders; -1 until set.
        var sharedValue: Long = -1L
    }
}
