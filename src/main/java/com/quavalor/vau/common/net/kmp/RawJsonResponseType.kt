package com.quavalor.vau.common.net.kmp

import com.google.gson.reflect.TypeToken
import com.quavalor.vau.common.net.response.ApiResponse

/**
 * @Description: 原始的json，和泛型组合的类型
 */
class RawJsonResponseType : TypeToken<ApiResponse<Any>>()
