/*
 * A SearchSignal that carries a failure message, which may be null.
 */
package unnamed

data class InternalSearchSignalFailure(
    val message: String?
) : SearchSignal {
}
