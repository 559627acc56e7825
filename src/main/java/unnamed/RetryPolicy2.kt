/*
 * Holds retry settings: two predicates that decide whether a failed request is retried, one shared
 * attempt limit, and a delay function, all set through methods. The class stores these values but
 * never invokes them itself. The constructor runs initRetry(3) and then configureBackoff() with
 * defaults, so a new instance has maxAttempts 3, retries 500–599 responses and non-cancellation
 * exceptions, and waits with capped exponential backoff plus jitter. The handlers are untyped
 * Function3 values that cast their arguments when called, so callers must pass them in the
 * expected order and types. Each later call replaces the earlier handler or delay function.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.pow
import kotlin.Function3
import kotlin.random.Random

class RetryPolicy2 {

    /**
     * Default answer is true when the response status is 500–599.
     */
    var primaryHandler: Function3<Any?, Any?, Any?, Boolean>? = null
    var secondaryHandler: Function3<Any?, Any?, Any?, Boolean>? = null
    /**
     * Maps a result and an attempt number to a wait in milliseconds.
     */
    var delayFunction: ((OperationResult, Int) -> Long)? = null

    /**
     * Starts at 0 but is set to 3 during init.
     */
    var maxAttempts = 0
    var defaultDelayFunction: suspend (Long) -> Unit = { delay ->
        suspendFor(delay)
    }
    /**
     * Default callback does nothing.
     */
    var callback: (RetryRequestContext, RequestBuilder) -> Unit = { context, request ->
        RetryPolicy2.defaultCallback(context, request)
    }


    companion object {
        private fun computeDelay(
            retryOnAll: Boolean,
            delay: (OperationResult, Int) -> Long,
            operationResult: OperationResult,
            attempt: Int
        ): Long {
            // The model's "Retry-After" value is read as seconds and converted to ms, and the
            // larger wait wins; for example, computed 2000 and "5" give 5000. A non-numeric value
            // counts as 0.
            if (retryOnAll) {
                val retryAfter = operationResult.getResponse()
                    ?.model
                    ?.get("Retry-After")
                    ?.toLongOrNull()
                    ?.let { it * 1000 }
                return max(
                    delay(operationResult, attempt),
                    retryAfter ?: 0L
                )
            }
            return delay(operationResult, attempt)
        }

        private fun defaultCallback(context: RetryRequestContext, request: RequestBuilder) {}
        private fun exponentialDelay(
            multiplier: Double,
            initialDelay: Long,
            maxDelay: Long,
            policy: RetryPolicy2,
            jitter: Long,
            operationResult: OperationResult,
            attempt: Int
        ): Long {
            // With ratio 2 and 1000 ms: attempt 1 gives 1000, attempt 3 gives 4000, and attempt 7
            // gives 64000, capped to 60000. Jitter is added after the cap, so the result can
            // exceed maxDelay by up to jitter−1.
            val exponentialDelay = multiplier.pow((attempt - 1).toDouble()) * initialDelay
            return minOf(exponentialDelay.toLong(), maxDelay) + policy.randomJitter(jitter)
        }


        private fun shouldRetry(
            retryOnAll: Boolean,
            context: RetryCheckContext,
            request: RequestBuilder,
            exception: Throwable
        ): Boolean {
            // Conditional exceptions are retried only when retryOnAll is true; any other exception
            // is retried unless it is a CancellationException.
            return if (RetryExceptions.isConditional(exception)) retryOnAll else exception !is CancellationException
        }


        private fun isServerError(context: RetryCheckContext, request: SentRequest, response: HttpResponse2): Boolean {
            val statusCode = response.status().value()
            return statusCode in 500..599
        }
    }

    /**
     * initRetry runs first so both handlers and maxAttempts exist before the backoff is set.
     */
    init {
        initRetry(3)
        configureBackoff()
    }

    fun applyDelay(
        retryOnAll: Boolean,
        delay: (OperationResult, Int) -> Long
    ) {
        this.delayFunction = { operationResult, attempt ->
            computeDelay(retryOnAll, delay, operationResult, attempt)
        }
    }

    fun configureBackoff(
        ratio: Double = 2.0,
        delay: Long = 1000L,
        maxRetrialDelay: Long = 60000L,
        jitter: Long = 1000L,
        retryOnAll: Boolean = true
    ) {
        // Each check throws IllegalStateException before any state changes, so a rejected call
        // keeps the previous delay function.
        check(ratio > 0.0)
        check(delay > 0)
        check(maxRetrialDelay > 0)
        check(jitter >= 0)


        // The lambda captures this policy, so jitter comes from randomJitter each time a delay is
        // computed.
        val expBackoffFn: (OperationResult, Int) -> Long = { operationResult, attempt ->
            exponentialDelay(
                ratio,
                delay,
                maxRetrialDelay,
                this,
                jitter,
                operationResult,
                attempt
            )
        }
        this.applyDelay(retryOnAll, expBackoffFn)
    }

    /**
     * The default of -1 keeps the current limit. retryOnAll defaults to false here, unlike in
     * configureBackoff.
     */
    fun configureRetry(maxAttempts: Int = -1, retryOnAll: Boolean = false) {
        this.setSecondHandler(
            maxAttempts
        ) { context: Any?, request: Any?, throwable: Any? ->
            shouldRetry(
                retryOnAll,
                context as RetryCheckContext,
                request as RequestBuilder,
                throwable as Throwable
            )
        }
    }

    fun initPrimary(maxAttempts: Int) {
        // Arguments of the wrong type throw ClassCastException only when the handler is called,
        // not when it is set.
        val defaultPrimaryHandle = Function3 { context: Any?, request: Any?, response: Any? ->
            isServerError(
                context as RetryCheckContext,
                request as SentRequest,
                response as HttpResponse2
            )
        }
        this.setFirstHandler(maxAttempts, defaultPrimaryHandle)
    }

    fun initRetry(count: Int) {
        this.initPrimary(count)
        this.configureRetry(count)
    }


    fun setFirstHandler(maxAttempts: Int, function: Function3<Any?, Any?, Any?, Boolean>) {
        // -1 means keep the current limit; any other value, including 0 or a negative, overwrites
        // it.
        if (maxAttempts != -1) {
            this.maxAttempts = maxAttempts
        }
        this.primaryHandler = function
    }

    fun setSecondHandler(maxAttempts: Int, function: Function3<Any?, Any?, Any?, Boolean>) {
        if (maxAttempts != -1) {
            this.maxAttempts = maxAttempts
        }
        this.secondaryHandler = function
    }

    fun randomJitter(maxJitterMs: Long): Long {
        // Random.nextLong rejects a zero bound, so zero is returned directly; the result otherwise
        // lies in [0, maxJitterMs).
        if (maxJitterMs == 0L) return 0
        return Random.nextLong(maxJitterMs)
    }


}
