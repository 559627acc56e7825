package unnamed

import android.os.Bundle

class PublicKeyCredential private constructor(
    /**
     * The response to the authentication request.
     */
    val authenticationResponseJson: String,

    // The data being wrapped by this class
    data: Bundle
) : CredentialData("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data) {

    /**
     * Runs for both constructors, so fromBundle also rejects empty or invalid JSON.
     */
    init {
        require(JsonValidator.isValid(authenticationResponseJson)) {
            "authenticationResponseJson must not be empty, and must be a valid JSON"
        }
    }

    /**
     * Constructs a [PublicKeyCredential] from the [authenticationResponseJson].
     *
     * @param authenticationResponseJson the response to the authentication request
     * @throws IllegalArgumentException If the provided [authenticationResponseJson] is
     * empty.
     * @throws IllegalArgumentException If the provided [authenticationResponseJson] is not
     * a valid JSON.
     */
    constructor(authenticationResponseJson: String) : this(
        authenticationResponseJson,
        toBundle(authenticationResponseJson)
    )

    companion object {
        internal const val BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON =
            "androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON"

        internal fun toBundle(authenticationResponseJson: String): Bundle {
            val bundle = Bundle()
            bundle.putString(
                BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON,
                authenticationResponseJson
            )
            return bundle
        }

        // A missing key (the !! throws) and invalid JSON both surface as ConversionException, and
        // the cause is dropped.
        fun fromBundle(data: Bundle): PublicKeyCredential {
            try {
                val authenticationResponseJson =
                    data.getString(BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON)
                // Keeps the caller's Bundle as given instead of rebuilding it.
                return PublicKeyCredential(authenticationResponseJson!!, data)
            } catch (e: Exception) {
                throw ConversionException()
            }
        }
    }
}
