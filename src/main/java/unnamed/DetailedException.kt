/*
 * Abstract exception carrying a full message, a short message and an optional hint.
 */
package unnamed

abstract class DetailedException(
    override val message: String
): IndexedException(message) {
    /**
     * Nullable, so a subclass may offer no hint.
     */
    abstract val hint: String?
    abstract val shortMessage: String
}
