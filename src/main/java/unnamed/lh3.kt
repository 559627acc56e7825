package unnamed

/**
 * Clear credential state exception whose type is unknown.
 */
class lh3 @JvmOverloads constructor(
        errorMessage: CharSequence? = null
) : jh3(
        TYPE_CLEAR_CREDENTIAL_UNKNOWN_EXCEPTION,
    errorMessage) {

    /**
     * Type string that is passed to jh3 for this exception.
     */
    internal companion object {
        internal const val TYPE_CLEAR_CREDENTIAL_UNKNOWN_EXCEPTION =
                "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN"
    }
}
