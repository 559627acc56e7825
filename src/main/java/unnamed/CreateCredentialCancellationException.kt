/*
 * Defines the Credential Manager exception for a credential creation the user cancelled, passing a
 * fixed type string and an optional message to the base exception.
 */
package unnamed

import androidx.credentials.exceptions.CreateCredentialException

public class CreateCredentialCancellationException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : CreateCredentialException(
    TYPE_CREATE_CREDENTIAL_CANCELLATION_EXCEPTION,
    errorMessage
) {
    public companion object {
        public const val TYPE_CREATE_CREDENTIAL_CANCELLATION_EXCEPTION: String =
            "android.credentials.CreateCredentialException.TYPE_USER_CANCELED"
    }
}
