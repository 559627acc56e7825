/*
 * Password credential option that keeps its allowed user ids as a set, beside the request bundle
 * it passes on to CredentialOption.
 */
package unnamed

import android.os.Bundle
import androidx.credentials.CredentialOption

class PasswordCredentialOption(val allowedUserIds: Set<String>, requestData: Bundle, candidateQueryData: String?) : CredentialOption(candidateQueryData, "android.credentials.TYPE_PASSWORD_CREDENTIAL", requestData) {

    companion object {
        fun fromBundle(requestData: Bundle, candidateQueryData: String?): PasswordCredentialOption {
            val allowedUserIds: Set<String>

            val userIds = requestData.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS")
            // A missing id list gives an empty set, and duplicate ids collapse to one entry.
            allowedUserIds = userIds?.toSet() ?: emptySet()
            return PasswordCredentialOption(allowedUserIds, requestData, candidateQueryData)
        }
    }

}
