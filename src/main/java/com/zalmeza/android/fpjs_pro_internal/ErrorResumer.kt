/*
 * Fails the continuation with a FingerprintException around the given Error, whether it is called
 * as a function or through handleError.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.gs2

private class ErrorResumer(
    private val resumed: AtomicBoolean,
    private val continuation: gs2<ZalmeZaProResponse>
) : ((Any?) -> Unit) {

    private fun onErrorPath(error: Error) {
        // Only the first caller to flip the shared flag resumes, and any later callback sharing
        // that flag is ignored.
        if (resumed.compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(FingerprintException(error)))
        }
    }

    override fun invoke(p1: Any?) {
        onErrorPath(p1 as Error)
    }

    fun handleError(p1: Error) {
        onErrorPath(p1)
    }
}
