/*
 * Declares WrappedException, a j74 subclass with a message and an optional cause.
 */
package unnamed

class WrappedException(message: String, cause: Throwable? = null) : j74(message, cause)
