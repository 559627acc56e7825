/*
 * Wraps a password credential request in RouteParams under the platform's password credential
 * type; create turns any construction exception into a ConversionException.
 */
package unnamed

import android.os.Bundle

class PasswordCredentialRequest(id: CredentialInfo, extras: Bundle?) :
    RouteParams("android.credentials.TYPE_PASSWORD_CREDENTIAL", extras, id) {

    companion object{
        @Throws(ConversionException::class)
        fun create(data: Bundle?, id: CredentialInfo) : PasswordCredentialRequest = try {
            PasswordCredentialRequest(id, data)
        } catch (e: Exception) {
            throw ConversionException()
        }
    }
}
