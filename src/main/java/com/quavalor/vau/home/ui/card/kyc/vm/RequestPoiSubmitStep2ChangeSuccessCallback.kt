/*
 * Hands the received response to the suspended coroutine as its result, whether or not it reports
 * success, unless that coroutine was cancelled.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RequestPoiSubmitStep2ChangeSuccessCallback(
    private val cont: CancellableContinuation<ApiResponse<Any>>,
) : Function1<ApiResponse<Any>, Unit> {
    override fun invoke(response: ApiResponse<Any>) {
        if (cont.isCancelled) return
        cont.resume(response)
    }
}
