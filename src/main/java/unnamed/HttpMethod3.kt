package unnamed

/**
 * A class for HTTP request methods.
 *
 * Common methods ([GET], [POST], etc.) are statically defined.
 * Use the constructor for others.
 *
 * @property value the name of the HTTP method.
 */
public class HttpMethod3(
    public val value: String,
) {
    /**
     * Equality compares only the name and is case-sensitive. HttpMethod3("GET") equals GET, but
     * HttpMethod3("get") does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpMethod3) return false
        val method =other
        if (value != method.value) return false
        return true
    }

    /**
     * Hashing uses the name alone, keeping it consistent with equals.
     */
    override fun hashCode(): Int =value.hashCode()

    /**
     * Returns the bare name, for example "GET".
     */
    override fun toString(): String = value

    /**
     * standardMethods leaves out TRACE and QUERY, although both constants are defined here.
     */
    public companion object {
        /**
         * The `GET` method requests a representation of the specified resource.
         */
        public val GET: HttpMethod3 = HttpMethod3("GET")

        /**
         * The `POST` method is used to submit an entity to the specified resource,
         * often causing a change in state or side effects on the server.
         */
        public val POST: HttpMethod3 = HttpMethod3("POST")

        /**
         * The `PUT` method replaces all current representations of the target
         * resource with the request payload.
         */
        public val PUT: HttpMethod3 = HttpMethod3("PUT")

        /**
         * The `PATCH` method is used to apply partial modifications to a resource.
         */
        public val PATCH: HttpMethod3 = HttpMethod3("PATCH")

        /**
         * The `DELETE` method deletes the specified resource.
         */
        public val DELETE: HttpMethod3 = HttpMethod3("DELETE")

        /**
         * The `HEAD` method asks for a response identical to a `GET` request,
         * but without the response body.
         */
        public val HEAD: HttpMethod3 = HttpMethod3("HEAD")

        /**
         * The `OPTIONS` method describes the communication options for the target resource.
         */
        public val OPTIONS: HttpMethod3 = HttpMethod3("OPTIONS")

        /**
         * The `TRACE` method performs a message loop-back test along the path
         * to the target resource.
         */
        public val TRACE: HttpMethod3 = HttpMethod3("TRACE")

        /**
         * The `QUERY` method.
         */
        public val QUERY: HttpMethod3 = HttpMethod3("QUERY")

        /**
         * List of standard HTTP methods.
         */
        public val standardMethods: List<HttpMethod3> = listOf(
            GET,
            POST,
            PUT,
            PATCH,
            DELETE,
            HEAD,
            OPTIONS,
        )
    }
}
