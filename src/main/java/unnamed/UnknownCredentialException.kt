/*
 * Signals an unknown credential creation failure with a fixed type string and an optional message;
 * @JvmOverloads also gives Java a no-argument constructor.
 */
package unnamed

import kotlin.jvm.JvmOverloads

class UnknownCredentialException @JvmOverloads constructor(message: CharSequence? = null) :
    CredentialException(TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION, message) {

    companion object {

        const val TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION: String =
            "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
    }
}
