/*
 * Launches a request in the owner's scope and sends its outcome to callbacks. A NetResult.Success
 * is unwrapped to a NetResponse and goes to onSuccess, or to onError when the response failed and
 * its code is not one of the extra codes. A thrown error or a NetResult.Failure leaves the
 * coroutine and goes to the exception handler given to launch. That handler logs the error,
 * reports it with code "-1" and cancels the context. A cancellation found anywhere in the cause
 * chain is not reported; the context is only cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal fun dispatchResult(
    result: NetResult,
    extraCodes: Array<out String?>,
    onSuccess: (String?, Any?) -> Unit,
    onError: ErrorCallback,
    logTag: String?
) {
    handleResult(result, extraCodes = extraCodes, onSuccess = onSuccess, onError = onError, logTag = logTag)
}

internal fun handleCoroutineError(
    context: CoroutineContext,
    e: Throwable,
    rawMessage: Boolean,
    logTag: String?,
    onError: ErrorCallback
) {
    reportFailure(context, e, rawMessage = rawMessage, logTag = logTag, onError = onError)
}

/** Returns the error's message, or null when its message is not to be shown. */
internal fun messageOf(e: Throwable): String? =
    if (shouldHideMessage(e)) null else e.message

internal fun handleResult(
    result: NetResult,
    extraCodes: Array<out String?>,
    onSuccess: (String?, Any?) -> Unit,
    onError: ErrorCallback,
    logTag: String?
) {
    when (result) {
        is NetResult.Success -> {
            // Example: with extraCodes ["401"], a failed response with code "401" still reaches
            // onSuccess, while code "500" is logged and sent to onError.
            val response = result.value as NetResponse
            // A failed response is reported as an error unless its code is one of the extra accepted codes
            if (!response.isSuccess && !extraCodes.contains(response.code)) {
                LogSink.warn(logTag, "business error code=${response.code} msg=${response.msg}")
                // onError gets the response's msg, code and errorData, plus a new Exception
                // carrying msg.
                onError.invoke(response.msg, response.code, response.errorData, Exception(response.msg))
                return
            }
            onSuccess(response.msg, response.data)
        }
        is NetResult.Failure -> throw result.error
    }
}

/**
 * Follows the cause chain, so a CancellationException wrapped in another exception still counts as
 * a cancellation.
 */
internal fun isCancellation(e: Throwable?): Boolean {
    var cur: Throwable? = e
    while (cur != null) {
        if (cur is CancellationException) return true
        cur = cur.cause
    }
    return false
}

internal fun reportFailure(
    context: CoroutineContext,
    e: Throwable,
    rawMessage: Boolean,
    logTag: String?,
    onError: ErrorCallback
) {
    if (isCancellation(e)) {
        context.cancel()
        return
    }
    // With rawMessage true, e.message is used even when shouldHideMessage would hide it.
    val msg = if (rawMessage) e.message else messageOf(e)
    LogSink.error(logTag, msg ?: "", e)
    onError.invoke(msg, "-1", null, e)
    context.cancel()
}

internal fun ScopeOwner.launchRequest(
    block: suspend () -> NetResult,
    onSuccess: (String?, Any?) -> Unit,
    onError: ErrorCallback = ErrorCallback { message, code, data, error -> ignoreError(message, code, data, error) },
    extraCodes: Array<out String?> = arrayOf(),
    rawMessage: Boolean = false,
    logTag: String = "requestNetKmp"
): Job {
    val exceptionHandler = CoroutineExceptionHandler { context, ex ->
        handleCoroutineError(context, ex, rawMessage, logTag, onError)
    }
    return scope.launch(exceptionHandler) {
        // runCatching also catches a CancellationException, and the next line rethrows it, so
        // every failure leaves through the exception handler.
        val result = runCatching { block() }
        result.exceptionOrNull()?.let { throw it }
        dispatchResult(
            result = result.getOrThrow(),
            extraCodes = extraCodes,
            onSuccess = onSuccess,
            onError = onError,
            logTag = logTag,
        )
    }
}

/**
 * Default onError does nothing, so an error is only logged.
 */
private fun ignoreError(message: String?, code: String?, data: Any?, error: Throwable?) {}
