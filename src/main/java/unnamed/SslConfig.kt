package unnamed

import javax.net.ssl.SSLContext

/**
 * Holds the platform's SslProvider; create() asks it for a TLS context.
 */
object SslConfig {

    private lateinit var provider: SslProvider

    fun register(provider: SslProvider) {
        this.provider = provider
    }

    fun create(): SSLContext = provider.create()
}
