/*
 * Exception class that requires a non-empty type string, plus a factory that turns a type and
 * optional data string into either a public-key DOM exception or a generic credential exception.
 */
package unnamed

import androidx.annotation.RestrictTo
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException

public open class CredentialType @JvmOverloads public constructor(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override val type: String,
    message: CharSequence? = null,
) : CredentialException(type, message) {

    init {
        // An empty type throws IllegalArgumentException at construction.
        require(type.isNotEmpty()) { "type must not be empty" }
    }

    public companion object {
        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun createFrom(type: String, data: String?): CredentialException {
            return try {
                // Only DOM exception types are parsed; anything else falls back to a generic exception.
                if (!type.contains("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                    // Jumps straight to the catch below, so non-DOM types yield
                    // GenericCredentialException with the raw type and data.
                    throw ConversionException()
                }
                CreatePublicKeyCredentialDomException.createFrom(type, data)
            } catch (e: ConversionException) {
                GenericCredentialException(type, data)
            }
        }
    }
}
