/*
 * Creation error of the interrupted type, giving f88 a fixed type string and an optional message
 * that defaults to null.
 */
package unnamed

import kotlin.jvm.JvmOverloads

class InterruptedCredentialException @JvmOverloads constructor(message: CharSequence? = null) : f88(TYPE_GET_CREDENTIAL_INTERRUPTED_EXCEPTION, message) {
    companion object {
        const val TYPE_GET_CREDENTIAL_INTERRUPTED_EXCEPTION: String = "android.credentials.GetCredentialException.TYPE_INTERRUPTED"
    }
}
