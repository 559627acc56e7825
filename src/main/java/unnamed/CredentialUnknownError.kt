/*
 * Defines a DomError subtype whose type is fixed to the unknown-error string, exposed as a
 * companion constant.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

/**
 * 未知的 [CredentialException2] 错误类型。
 */
public class CredentialUnknownError : DomError(TYPE_UNKNOWN_ERROR) {
    public companion object {
        public const val TYPE_UNKNOWN_ERROR: String = "androidx.credentials.TYPE_UNKNOWN_ERROR"
    }
}
