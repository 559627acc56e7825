/*
 * A CredentialErrorType whose type string is fixed to TYPE_NAMESPACE_ERROR; it adds no state of
 * its own.
 */
package unnamed

class TypeNamespaceError : CredentialErrorType("androidx.credentials.TYPE_NAMESPACE_ERROR") {
    companion object
}
