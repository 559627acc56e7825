package unnamed

import javax.net.ssl.SSLContext

/**
 * Builds the TLS context the shared code's HTTP clients use.
 */
interface SslProvider {
    fun create(): SSLContext
}
