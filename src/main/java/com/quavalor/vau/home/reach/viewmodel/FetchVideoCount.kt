/*
 * Requests the video count with the session's video query parameters; NewsViewModel reads the
 * response's obj string as that count.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.common.model.DataObjStringData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.UserSession

suspend fun FetchVideoCount(): ApiResponse<DataObjStringData> = ApiClient.mainService().getVideoCount(UserSession.videoQueryParam())
