/*
 * Invokes the given suspending step-two request in the caller's coroutine and returns its response
 * unchanged.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse

private suspend fun runStep2Request(
    step2Request: suspend () -> ApiResponse<*>,
): ApiResponse<*> {
    return step2Request.invoke()
}
