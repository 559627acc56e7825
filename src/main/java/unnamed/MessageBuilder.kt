/*
 * Collects an icon, a state and a title through chained setters, then build turns them into a
 * MessageItem with empty content. Any part that is never set keeps its starting value.
 */
package unnamed

import com.quavalor.vau.common.widget.bannermessage.data.MessageItem
import com.quavalor.vau.common.widget.bannermessage.data.MessageState

/**
 * Builds the MessageItem of a banner message for ActivityMessageHost.
 */
class MessageBuilder {
    /**
     * 0 until icon is called; build passes the value on as it is.
     */
    private var icon = 0
    private var messageState = MessageState.MESSAGE_STATE_NORMAL
    private var title = ""

    fun icon(icon: Int): MessageBuilder = apply { this.icon = icon }

    /**
     * A MessageState value: 0 normal, 1 failed.
     */
    fun type(@MessageState messageState: Int): MessageBuilder = apply { this.messageState = messageState }

    fun title(title: String): MessageBuilder = apply { this.title = title }

    fun build(): MessageItem = MessageItem(icon = icon, title = title, content = "", messageState = messageState)
}
