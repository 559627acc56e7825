/*
 * Wraps a Key2 with an index, so one base key at different indices gives distinct keys that
 * compare by value.
 */
package unnamed

class IndexedKey(
    val key: Key2,
    val index: Int
) : Key2() {

    override fun equals(other: Any?): Boolean {
        return other is IndexedKey &&
                other.key == key &&
                other.index == index
    }

    override fun hashCode(): Int {
        return index * 31 + key.hashCode()
    }
}
