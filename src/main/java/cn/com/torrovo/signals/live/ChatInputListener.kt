/*
 * Forwards non-blank text from the chat input dialog to the live presenter's content filter,
 * together with the activity's current user and room ids.
 */
package cn.com.torrovo.signals.live

import cn.com.torrovo.signals.presenter.LivePresenter

class ChatInputListener(private val activity: HistoryPlayerActivity) : InputTextMsgDialog.OnTextSendListener {
    override fun onTextSubmitted(inputText: String?) {
        if (inputText.isNullOrBlank()) return
        (activity.mPresenter as LivePresenter).filterChatContent(activity.userId, activity.roomId, inputText.toString())
    }
}
