package unnamed

/**
 * The type string is fixed, so every instance reports the same error type.
 */
class TransactionInactiveError : CredentialException2(TYPE_TRANSACTION_INACTIVE_ERROR) {
    companion object {
        const val TYPE_TRANSACTION_INACTIVE_ERROR: String =
            "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
    }
}
