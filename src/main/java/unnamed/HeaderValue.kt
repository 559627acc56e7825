/*
 * Holds one header value with its parameters; equality and hashing combine the value and the
 * params list, in order.
 */
package unnamed

class HeaderValue(val value: String, val params: List<HeaderValueParam>) {

    val rawValue: String
        get() = value

    /**
     * Uses the first parameter named q; unparsable or out-of-range values fall back to 1.0, so
     * q=0.3 gives 0.3 and q=1.5 gives 1.0.
     */
    val quality = params.firstOrNull { it.name == "q" }?.value?.toDoubleOrNull()?.takeIf { it in 0.0..1.0 } ?: 1.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderValue) return false

        if (value != other.value) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValue(value=$value, params=$params)"
    }
}
