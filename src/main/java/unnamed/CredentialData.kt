package unnamed

import android.os.Bundle
import androidx.credentials.CustomCredential

abstract class CredentialData(val type: String, val extras: Bundle) {

    companion object {
        // Falls back to a custom credential when the type is unknown or the data cannot be converted.
        fun create(type: String, data: Bundle): CredentialData {
            try {
                return when (type) {
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> PasswordCredential.create(data)
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> PublicKeyCredential.create(data)
                    else -> throw ConversionException()
                }
            } catch (e: ConversionException) {
                return CustomCredential(type, data)
            }
        }
    }
}
