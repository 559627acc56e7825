/*
 * Dialog effect that carries an image URL and an optional push payload. Its overrides return the
 * constructor's effect id, session id and user key through the DragEffect accessors.
 */
package unnamed

import com.quavalor.vau.common.model.msg.PushBean

sealed class DialogEvent : DragEffect() {

    data class ShowEventDialog(
        val effectId: String,
        val sessionId: String,
        val userKey: String,
        val imageUrl: String,
        val pushBean: PushBean?,
    ) : DialogEvent() {

        override fun effectId(): String {
            return effectId
        }

        override fun sessionId(): String = sessionId
        override fun userKey(): String = userKey
    }
}
