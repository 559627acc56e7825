/*
 * Exception raised when getting a credential is unsupported; it passes its fixed type string and
 * optional message to the superclass.
 */
package unnamed

class GetCredentialUnsupportedException @JvmOverloads constructor(errorMessage: CharSequence? = null) :
    f88(TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION, errorMessage) {
    companion object {
        const val TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION =
            "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"
    }
}
