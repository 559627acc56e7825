/*
 * Holds a protocol name with major and minor numbers, and predefines common HTTP, SPDY and QUIC
 * versions.
 */
package unnamed

/**
 * 协议版本，文本形式为 名称/主版本.次版本。
 */
data class ProtocolVersion(val protocolName: String, val major: Int, val minor: Int) {

    /**
     * For example http1_1 renders as HTTP/1.1.
     */
    override fun toString(): String = "$protocolName/$major.$minor"

    companion object {
        val http3 = ProtocolVersion("HTTP", 3, 0)

        val http2 = ProtocolVersion("HTTP", 2, 0)

        val http1_1 = ProtocolVersion("HTTP", 1, 1)

        val http1_0 = ProtocolVersion("HTTP", 1, 0)

        val spdy3 = ProtocolVersion("SPDY", 3, 0)

        val quic1 = ProtocolVersion("QUIC", 1, 0)
    }
}
