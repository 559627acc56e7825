/*
 * Reports a click on the given event id to the main service, together with the current user's
 * token.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.UserSession

suspend fun ReportLiveEvent(eventsId: String): ApiResponse<Unit> = ApiClient.mainService().addEventClicks(eventsId,UserSession.userToken())
