/*
 * Runs one request. It asks the engine for a route result, and on Success it uses that value as a
 * RequestFactory to build the response, which goes to onSuccess, or an Error, which goes to
 * onError. A Failure route is wrapped by ErrorWrapper before it reaches onError.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse

internal class RequestTask(
    private val engine: FingerprintEngine,
    private val timeout: Long?,
    private val retries: Int?,
    private val headers: Map<String, Any>?,
    private val endpoint: String?,
    private val onSuccess: (ZalmeZaProResponse) -> Unit,
    private val onError: (Error) -> Unit
) : () -> Unit {

    override operator fun invoke() = start()

    fun start() {
        val result = engine.route()

        if (result is Success) {
            (result.value as RequestFactory).create(
                timeout,
                retries,
                headers,
                endpoint
            ).also {
                // Results other than Success or Failure reach neither callback.
                when (it) {
                    is Success -> onSuccess(it.value as ZalmeZaProResponse)
                    is Failure -> onError(it.value as Error)
                }
            }
        }

        if (result is Failure) {
            onError(ErrorWrapper.wrap(result.value as Throwable))
        }
    }

    companion object {
        var callCounter = 0
        var cachedFreeMemory = 0

        // Refreshes the cached free memory value once every 8184510 calls.
        @JvmStatic
        fun getFreeMemory(): Int {
            // The counter starts at 0, so the first call reads freeMemory, and calls 2 through
            // 8184510 return the cached value.
            if (callCounter++ % 8184510 == 0) cachedFreeMemory =
                Runtime.getRuntime().freeMemory().toInt()
            return cachedFreeMemory
        }
    }
}
