/*
 * Exception raised when no credential source is available. It passes a fixed type string and an
 * optional message, null by default, to TypedErrorException.
 */
package unnamed

/**
 * 当用户无法满足请求，因为没有可用的身份验证来源
 */
class NoCredentialException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : TypedErrorException(TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL,
        errorMessage) {

    /**
     * JvmOverloads also gives Java callers a no-argument constructor.
     */
    companion object {
        /** 此异常的ApiLevel特定值。 */
        const val TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL =
            "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }
}
