/*
 * Credential exception typed as unsupported credential creation, with an optional message;
 * @JvmOverloads also gives Java a no-argument constructor.
 */
package unnamed

public class UnsupportedPasskeyException @JvmOverloads constructor(
    errorMessage: CharSequence? = null,
) : CredentialException(TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION, errorMessage) {
    public companion object {
        public const val TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION: String =
            "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION"
    }
}
