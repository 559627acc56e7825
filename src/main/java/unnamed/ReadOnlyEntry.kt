/*
 * Immutable map entry that equals any Map.Entry with an equal key and value, including null ones.
 */
package unnamed

internal open class ReadOnlyEntry(
    override val key: Any?,
    override val value: Any?
) : Map.Entry<Any?, Any?> {
    override fun equals(other: Any?): Boolean = (other as? Map.Entry<*, *>)?.let { it.key == key && it.value == value } ?: false
    /**
     * A null key or value hashes as 0 before the XOR.
     */
    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    override fun toString(): String = "$key=$value"
}
