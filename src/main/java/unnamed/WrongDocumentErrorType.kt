package unnamed

/**
 * The error type is fixed by the constant string passed to CredentialException2, and no message is
 * set here.
 */
class WrongDocumentErrorType :
    CredentialException2("androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR") {

    companion object
}
