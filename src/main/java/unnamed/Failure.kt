/*
 * Wraps an optional Throwable; only code in this module can construct it.
 */
package unnamed

class Failure internal constructor(
    val throwable: Throwable?,
)
