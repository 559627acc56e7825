/*
 * Sends the map untouched to validateSmsVerificationCodeByMap on the user API, returning an
 * untyped response.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient5

internal suspend fun sendCodeRawRequest(map: HashMap<String, Any>): ApiResponse<Any> {
    return ApiClient5.userApi().validateSmsVerificationCodeByMap(map)
}
