/*
 * Passes an optional Throwable, null by default, straight to ThrowableBase.
 */
package unnamed

internal class WrappedThrowable(e: Throwable?=null):ThrowableBase(e = e)
