/*
 * Hands the received response, successful or not, to the suspended coroutine as its result, unless
 * that coroutine has been cancelled.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RequestPoiSubmitStep2NewSuccessCallback(
    private val cont: CancellableContinuation<ApiResponse<Any>>,
) : Function1<ApiResponse<Any>, Unit> {
    override fun invoke(response: ApiResponse<Any>) {
        if (cont.isCancelled) return
        cont.resume(response)
    }
}
