package unnamed

/**
 * Credential error whose type is the network error string.
 */
class NetworkErrorException :
    CredentialException2("androidx.credentials.TYPE_NETWORK_ERROR") {
    companion object
}
