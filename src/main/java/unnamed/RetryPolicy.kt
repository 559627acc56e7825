/*
 * Retry settings: none by default, retry on timeout, not on 5xx.
 */
package unnamed

data class RetryPolicy(
    val maxRetries: Int = 0,
    val retryOnTimeout: Boolean = true,
    val retryOn5xx: Boolean = false
)
