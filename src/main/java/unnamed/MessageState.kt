/*
 * Two message forms: Center carries an optional icon resource, and Normal carries text only.
 */
package unnamed

sealed class MessageState {
    data class Center(val message: String, val iconRes: Int?) : MessageState()
    data class Normal(val message: String) : MessageState()
}
