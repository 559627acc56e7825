/*
 * Credential exception that carries the provider-configuration type string and an optional
 * message. @JvmOverloads also gives Java callers a no-argument constructor.
 */
package unnamed

class CreateProviderConfigurationException @JvmOverloads constructor(errorMessage: CharSequence? = null) : CredentialException("androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", errorMessage) {

    companion object {
        const val TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    }
}
