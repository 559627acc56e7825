/*
 * Holds a URL being assembled as mutable parts, mostly stored in encoded form. Read-only decoded
 * views (pathSegments, fragment, password) are recomputed from the encoded fields on each read.
 * build and buildString both call applyDefaults first, which fills an empty host from EMPTY_URL.
 */
package unnamed

internal class UrlBuilder(
    protocol: URLProtocol? = null,
    var host: String = "",
    port: Int = 0,
    username: String? = null,
    password: String? = null,
    pathSegments: List<String> = emptyList(),
    query: Parameters = Parameters.Empty,
    fragment: String = "",
    var opaque: Boolean = false
) {

    /**
     * Used for formatting URL string.
     */
    override fun toString(): String = appendTo(StringBuilder(256)).toString()

    /**
     * Segments are encoded once here. The pathSegments getter decodes them again on every read.
     */
    var encodedPathSegments: List<String> = pathSegments.map { it.encodeURLPathPart() }

    var encodedQueryBuilder: ParametersBuilder = encodeParameters(query)
        set(newBuilder) {
            // Replacing the encoded builder also rebuilds queryBuilder around it. Without this,
            // the decoded view would keep wrapping the old builder.
            field = newBuilder
            queryBuilder = UrlDecodedParametersBuilder(newBuilder)
        }

    var queryBuilder: ParametersBuilder = UrlDecodedParametersBuilder(encodedQueryBuilder)
        private set

    /**
     * Null means the default protocol ([URLProtocol.HTTP]) is used.
     */
    var protocolOrNull: URLProtocol? = protocol

    /**
     * The HTTP fallback is only returned, never stored, so protocolOrNull stays null.
     * applyDefaults relies on that null.
     */
    var scheme: URLProtocol
        get() = protocolOrNull ?: URLProtocol.HTTP
        set(newProtocol) {
            protocolOrNull = newProtocol
        }

    var specifiedPort = port
        set(newPort) {
            // For example, 70000 fails require and throws IllegalArgumentException, while 0 is
            // accepted and means no port.
            require(newPort in 0..65535) {
                "Port must be between 0 and 65535, or 0 if not set. Provided: $newPort"
            }
            field = newPort
        }

    var encodedUsername: String? = username?.encodeURLParameter()

    var username: String?
        get() = encodedUsername?.decodeURLPart()
        set(newUsername) {
            encodedUsername = newUsername?.encodeURLParameter()
        }

    var encodedPassword: String? = password?.encodeURLParameter()

    val password: String?
        get() = encodedPassword?.decodeURLPart()

    var encodedFragment: String = fragment.encodeURLQueryComponent()

    val fragment: String
        get() = encodedFragment.decodeURLQueryComponent()

    val pathSegments: List<String>
        get() = encodedPathSegments.map { it.decodeURLPart() }

    /**
     * Fills in host, protocol and port from [EMPTY_URL] when no host is set and the protocol
     * isn't `file`. Called before building [Url].
     */
    fun applyDefaults() {
        // A non-empty host ends the method at once, leaving a null protocol and port 0 untouched.
        if (host.isNotEmpty()) return
        if (scheme.name != "file") {
            host = EMPTY_URL.host
            // Only a protocol or port that is still unset is copied, so values set explicitly are
            // kept.
            if (protocolOrNull == null) protocolOrNull = EMPTY_URL.protocolOrNull
            if (specifiedPort == 0) specifiedPort = EMPTY_URL.specifiedPort
        }
    }

    /**
     * Build [Url] instance.
     */
    fun build(): Url {
        applyDefaults()

        return Url(
            protocolOrNull,
            host,
            specifiedPort,
            pathSegments = pathSegments,
            parameters = queryBuilder.build(),
            fragment = fragment,
            user = username,
            password = password,
            trailingQuery = opaque,
            urlString = buildString()
        )
    }

    fun buildString(): String {
        applyDefaults()
        return appendTo(StringBuilder(256)).toString()
    }

    companion object {

        val EMPTY_URL = Url(UrlBuilder.origin)
    }
}
