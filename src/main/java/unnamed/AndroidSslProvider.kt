package unnamed

import javax.net.ssl.SSLContext

/**
 * A TLS context on the platform's own key and trust stores.
 */
object AndroidSslProvider : SslProvider {

    override fun create(): SSLContext = SSLContext.getInstance("TLS").apply { init(null, null, null) }
}
