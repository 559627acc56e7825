package unnamed

/**
 * This always carries the fixed type string and takes no message.
 */
class CredentialEncodingException : CredentialException2("androidx.credentials.TYPE_ENCODING_ERROR") {
    companion object
}
