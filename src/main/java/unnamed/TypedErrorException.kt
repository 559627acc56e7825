/*
 * Abstract exception with a type string and optional message. Its Exception message is
 * errorMessage as a String, or null.
 */
package unnamed

import androidx.annotation.RestrictTo

abstract class TypedErrorException @JvmOverloads constructor(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open val type: String,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())
