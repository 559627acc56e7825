/*
 * Wraps an Int in an inline value class, with named constants for 0 through 4.
 */
package unnamed

@JvmInline
internal value class Variant(val value: Int) {
    companion object {
        val variant0 = Variant(0)
        val variant1 = Variant(1)
        val variant2 = Variant(2)
        val variant3 = Variant(3)
        val variant4 = Variant(4)
    }
}
