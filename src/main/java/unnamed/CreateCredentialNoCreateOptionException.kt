package unnamed

/**
 * An exception denoting that no create option was available for a create credential operation.
 */
class CreateCredentialNoCreateOptionException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : e65(TYPE_CREATE_CREDENTIAL_NO_CREATE_OPTION, errorMessage) {
    companion object {
        /**
         * Type value for no create option exception related failures during create credential operation.
         * */
        const val TYPE_CREATE_CREDENTIAL_NO_CREATE_OPTION =
            "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS"
    }
}
