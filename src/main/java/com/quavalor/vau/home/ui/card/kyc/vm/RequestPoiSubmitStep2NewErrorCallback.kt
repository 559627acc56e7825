/*
 * Turns a failed request into a null result for the suspended coroutine and discards the
 * throwable.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RequestPoiSubmitStep2NewErrorCallback(
    private val cont: CancellableContinuation<ApiResponse<Any>?>,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Returns without resuming once the waiting coroutine has been cancelled.
        if (cont.isCancelled) return
        cont.resume(null)
    }
}
