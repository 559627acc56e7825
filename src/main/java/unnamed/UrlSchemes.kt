/*
 * Classifies a URLProtocol by exact name: https and wss count as secure, while ws and wss count as
 * WebSocket.
 */
@file:JvmName("UrlSchemes")

package unnamed

public fun isSecureScheme(protocol: URLProtocol): Boolean {
    return protocol.name == "https" || protocol.name == "wss"
}

public fun isWebSocketScheme(protocol: URLProtocol): Boolean {
    return protocol.name == "ws" || protocol.name == "wss"
}
