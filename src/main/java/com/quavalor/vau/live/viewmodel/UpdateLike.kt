package com.quavalor.vau.live.viewmodel

import com.quavalor.vau.business.discover.bean.LikeCount
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

/**
 * Updates like status for a live stream
 *
 * @param isLike - Like state sent to the backend
 * @param viewModel - Provides access to current channel ID
 */
class UpdateLike(
    private val isLike: Int, private val viewModel: LiveViewModel
) {

    /**
     * Execute like update request
     */
    suspend operator fun invoke(): ApiResponse<LikeCount> {
        val api = ApiClient.api()
        // The channel id is read when invoked, so the request uses the view model's current
        // channel rather than the one at construction.
        return api.updateLike(isLike, viewModel.getChannelId())
    }
}
