/*
 * An IllegalStateException whose message names the kind of concurrent attempts, with an optional
 * cause.
 */
package unnamed

class ConcurrentAccessException(
    parallelIterationType: String,
    cause: Throwable? = null
) : IllegalStateException("Concurrent $parallelIterationType attempts", cause)
