package com.quavalor.vau.live.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.UserInfoHolder

/**
 * Sends the events request for the given events id and the current user
 *
 * @param eventsId - The events ID to send with the request
 */
class FetchEvents(private val eventsId: String) {

    /**
     * Execute event fetching
     */
    suspend operator fun invoke(): ApiResponse<Unit> {
        val api = ApiClient.api()
        // The user id is read on each call, not at construction, so a later login is picked up.
        val userId = UserInfoHolder.userId()
        return api.getEvents(eventsId, userId)
    }
}
