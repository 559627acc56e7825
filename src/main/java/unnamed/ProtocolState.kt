/*
 * Three protocol states: idle, ready, or agreement with optional URL.
 */
package unnamed

sealed class ProtocolState {
    object Idle : ProtocolState()

    object Ready : ProtocolState()

    data class Agreement(
        val agreeUrl: String?
    ) : ProtocolState()
}
