package unnamed

/**
 * Credential error of type `TYPE_READ_ONLY_ERROR`.
 */
class CredentialReadOnlyError :
    CredentialTypeException("androidx.credentials.TYPE_READ_ONLY_ERROR") {
    /**
     * The empty companion lets extension members be declared on this type.
     */
    companion object
}
