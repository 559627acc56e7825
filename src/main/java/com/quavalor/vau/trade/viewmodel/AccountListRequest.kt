/*
 * Builds a JSON request body that carries the user's account only for a logged-in, non-guest
 * session, and posts it to the trade API's hot product list endpoint.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.UserSession

private suspend fun accountListRequest(): ApiResponse<List<Map<String, ArrayList<String>>>> {
    val paramMap = HashMap<String, Any>()
    // Guests and logged-out users send an empty JSON object, {}.
    if (UserSession.isLoggedIn() && !UserSession.isGuest()) {
        paramMap["account"] = UserSession.account()
    }

    val requestBody =
        GsonUtil.instance.toJson(paramMap)
            .toRequestBody("application/json".toMediaType())
    return ApiClient5.tradeApi().getHotProductList(requestBody)
}
