/*
 * Sends the like flag for the channel id that the given LiveViewModel currently holds, and returns
 * a LikeCount response.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.business.discover.bean.LikeCount
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun LikeChannel(isLike: Int, model: LiveViewModel): ApiResponse<LikeCount> = ApiClient.mainService().setLike(isLike,model.channelId)
