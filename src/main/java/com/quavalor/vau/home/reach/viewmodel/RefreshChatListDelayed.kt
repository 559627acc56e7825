/*
 * Waits the given time, then tells the model to refresh its chat list by sending a payload-free
 * EVENT_REFRESH_CHAT_LIST event.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.base.core.DataEvent
import unnamed.DelayUtils

suspend fun RefreshChatListDelayed(delayTime: Long, model: LiveViewModel) {
    DelayUtils.delayInternal(delayTime)
    model.sendEvent(DataEvent<Nothing?>("EVENT_REFRESH_CHAT_LIST"))
}
