/*
 * Concrete card that inflates the default banner layout and shows each message in its LegacyAlert,
 * using the error theme for failed messages and the success theme otherwise.
 */
package com.quavalor.vau.common.widget.bannermessage.view

import android.content.Context
import android.util.AttributeSet
import com.quavalor.vau.common.R
import com.quavalor.vau.common.widget.alert.LegacyAlert
import com.quavalor.vau.common.widget.bannermessage.data.MessageItem
import com.quavalor.vau.common.widget.bannermessage.data.MessageState

class DefaultMessageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMessageCard(context, attrs, defStyleAttr) {

    override val layoutResId: Int
        get() = R.layout.item_banner_message_default

    /**
     * Looked up on first bind, after the base constructor has inflated the layout. requireViewById
     * throws if the id is absent, for example when the load-error text replaced the layout.
     */
    private val alertMessage: LegacyAlert by lazy {
        requireViewById<LegacyAlert>(R.id.alertMessage)
    }

    override fun onBind(messageItem: MessageItem) {
        // bind title and content
        alertMessage.setAlertTitle(messageItem.title)
        alertMessage.setAlertContent(messageItem.content)
        // determine theme
        if (messageItem.messageState == MessageState.MESSAGE_STATE_FAIL) {
            alertMessage.setAlertTheme(LegacyAlert.AlertTheme.Error)
        } else {
            alertMessage.setAlertTheme(LegacyAlert.AlertTheme.Success)
        }
    }
}
