/*
 * Captures the generic ApiResponse<Any> type for Gson through a TypeToken subclass.
 */
package com.quavalor.vau.common.net.kmp

import com.google.gson.reflect.TypeToken
import com.quavalor.vau.common.net.response.ApiResponse

class RawJsonResponseTypeInlined : TypeToken<ApiResponse<Any>>()
