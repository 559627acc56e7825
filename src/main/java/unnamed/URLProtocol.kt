/*
 * Models a URL scheme with its default port and resolves names to shared well-known instances or
 * new ones.
 */
package unnamed

import java.io.Serializable

data class URLProtocol(
    val name: String,
    val defaultPort: Int
): Serializable {

    /**
     * Every character must be lowercase, so digits or '+' fail; an empty name passes.
     */
    init {
        for (idx in name.indices) {
            require(name[idx].isLowerCase()) { "All characters should be lower case" }
        }
    }

    companion object {
        val HTTP: URLProtocol = URLProtocol("http", 80)
        val HTTPS: URLProtocol = URLProtocol("https", 443)
        val WS: URLProtocol = URLProtocol("ws", 80)
        val WSS: URLProtocol = URLProtocol("wss", 443)
        val SOCKS: URLProtocol = URLProtocol("socks", 1080)

        val namedProtocols: Map<String, URLProtocol> = listOf(HTTP, HTTPS, WS, WSS, SOCKS).associateBy {
            it.name
        }

        fun byName(name: String): URLProtocol {
            val lowerCase = name.lowercase()
            // Unknown names get port 0: byName("FTP") yields URLProtocol("ftp", 0).
            return namedProtocols[lowerCase] ?: URLProtocol(lowerCase, 0)
        }
    }
}
