package unnamed

/**
 * Credential exception carrying the quota-exceeded type string. The companion is empty.
 */
class d2h : CredentialException2("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR") {
    companion object {
    }
}
