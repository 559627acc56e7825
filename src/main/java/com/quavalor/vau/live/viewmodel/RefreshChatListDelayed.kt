package com.quavalor.vau.live.viewmodel

import com.quavalor.vau.base.core.DataEvent
import kotlinx.coroutines.delay

/**
 * Triggers a chat list refresh with delay
 *
 * @param delayTime - Delay in milliseconds before refreshing chat list
 * @param viewModel - Event sending capability
 */
class RefreshChatListDelayed(
    private val delayTime: Long,
    private val viewModel: LiveViewModel
) {

    /**
     * Execute chat list refresh
     */
    suspend operator fun invoke() {
        // Wait for the specified delay time
        delay(delayTime)

        // Send refresh chat list event
        viewModel.sendEvent(DataEvent("EVENT_REFRESH_CHAT_LIST"))
    }
}
