/*
 * Passes the companion's fixed type constant, plus an optional message, to TypedErrorException.
 * @JvmOverloads also gives Java callers a no-argument constructor.
 */
package unnamed

/**
 * Exception representing a user canceling a get-credential operation.
 */
public class UserCanceledCredentialException @JvmOverloads constructor(message: CharSequence? = null) :
    TypedErrorException(TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION, message) {
    public companion object {
        public const val TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION: String =
            "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
    }
}
