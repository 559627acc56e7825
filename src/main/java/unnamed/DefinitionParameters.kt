/*
 * Looks up stored values by class, either at a cursor that moves forward on each positional match
 * or by scanning for the first instance. The useIndex flag picks the mode. Equality and hash
 * ignore the cursor.
 */
package unnamed

import java.util.ArrayList

open class DefinitionParameters(val items: List<Any?> = ArrayList(), val useIndex: Boolean? = null) {
    private var index: Int = 0

    public open fun <T : Any> find(clazz: ConfigClass): T? {
        val result =
            if (items.isEmpty()) null
            else when (useIndex) {
                // With useIndex unset, the value at the cursor is tried first. If it does not
                // match, the lookup falls back to the first instance anywhere in the list, and the
                // cursor does not move.
                null -> currentMatch(clazz) ?: firstMatch(clazz)
                true -> currentMatch(clazz)
                else -> firstMatch(clazz)
            }
        return result as T?
    }

    fun firstMatch(clazz: ConfigClass): Any? =
        items.find { clazz.isInstance(it) }

    fun currentMatch(clazz: ConfigClass): Any? {
        return items[index]
            .takeIf { clazz.isInstance(it) }
            ?.also {
                advance()
            }
    }

    fun advance() {
        // The cursor stops at the last index, so later positional reads keep seeing the last item
        // instead of going out of bounds.
        if (index < items.lastIndex) {
            index++
        }
    }

    fun isEmpty(): Boolean = items.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefinitionParameters) return false

        if (items != other.items) return false
        if (useIndex != other.useIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (useIndex?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "DefinitionParameters" + items.toList()
}
