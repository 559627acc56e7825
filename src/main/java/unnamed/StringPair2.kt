/*
 * Pairs two strings, printed as "key: value", so key "a" with value "b" gives "a: b".
 */
package unnamed

data class StringPair2(val key: String, val value: String) {
    override fun toString(): String {
        return "$key: $value"
    }

    companion object {
        val cache = mutableMapOf<Any, Any>()
    }
}
