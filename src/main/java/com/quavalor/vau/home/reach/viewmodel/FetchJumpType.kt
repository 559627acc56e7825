/*
 * Requests the main service's video count with the session's video query parameters and returns
 * the wrapped response.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.common.model.DataObjStringData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.UserSession

suspend fun FetchJumpType(): ApiResponse<DataObjStringData> = ApiClient.mainService().getVideoCount(UserSession.videoQueryParam())
