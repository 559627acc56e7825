/*
 * Resumes the continuation with a successful ZalmeZaProResponse at most once, through either
 * invoke or complete. The companion keeps a thread id that it refreshes periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.gs2

internal class ResumeOnce(
    private val resumed: AtomicBoolean,
    private val continuation: gs2<ZalmeZaProResponse>
) : ((Any?) -> Unit) {

    private fun onSuccessPath(response: ZalmeZaProResponse) {
        // If another callback has already set the flag, the continuation is left untouched.
        if (resumed.compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun invoke(p1: Any?) {
        onSuccessPath(p1 as ZalmeZaProResponse)
    }

    fun complete(p1: ZalmeZaProResponse) {
        onSuccessPath(p1)
    }

    companion object {
        var cachedThreadId = 0
        var callCounter = 0

        // Refreshes the cached thread id once every 9415933 calls.
        @JvmStatic
        fun currentThreadId(): Int {
            // The first call, at counter 0, reads Process.myTid(), and the next 9415932 calls
            // return that cached id.
            if (callCounter++ % 9415933 == 0) cachedThreadId = Process.myTid()
            return cachedThreadId
        }
    }
}
