package unnamed

/**
 * Carries the fixed type string for a credential error where no type matched.
 */
class TypeNotFoundException : CredentialException2("androidx.credentials.TYPE_NOT_FOUND_ERROR") {
    internal companion object
}
