package unnamed

/**
 * Represents the exception thrown when a create-credential operation has been interrupted.
 */
class InterruptedCreateCredentialException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) :
    CredentialException(TYPE_CREATE_CREDENTIAL_INTERRUPTED_EXCEPTION, errorMessage) {

    companion object {
        /**
         * An error code for when the operation has been interrupted.
         */
        const val TYPE_CREATE_CREDENTIAL_INTERRUPTED_EXCEPTION =
                "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
    }
}
