/*
 * Subclass of ThrowableBase that only forwards an optional cause, null by default.
 */
package unnamed

class ThrowableWrapper2(
    cause: Throwable? = null
) : ThrowableBase(cause)
