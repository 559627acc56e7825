package unnamed

/**
 * 域名协议。The protocol part of a domain key "<bizName>_<protocol>_<region>", as the domain type
 * enums spell it.
 */
enum class DomainProtocol(val protocol: String) {
    HTTPS("https"),
    WSS("wss"),
    RESOURCE("resource"),
}
