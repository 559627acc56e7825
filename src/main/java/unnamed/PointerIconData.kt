/*
 * Pointer icon identified by an int type. Equality requires exactly this class and the same type,
 * and the type itself is the hash.
 */
package unnamed

class PointerIconData(val type: Int) : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PointerIconData::class.java) return false
        other as PointerIconData
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
