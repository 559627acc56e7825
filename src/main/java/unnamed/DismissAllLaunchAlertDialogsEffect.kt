/*
 * An Effect holding an effect id, a session id and a user key, with data-class equality over all
 * three.
 */
package unnamed

data class DismissAllLaunchAlertDialogsEffect(
    override val effectId: String,
    val sessionId: String,
    val userKey: String
) : Effect()
