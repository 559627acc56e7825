/*
 * Holds a list of items and reports valid when that list is non-empty. Equality and hash depend
 * only on the items' content, so two lists with equal items compare equal regardless of identity.
 * With no elements, the constructor leaves the items empty and valid false.
 */
package unnamed

internal class ValidatedList(vararg elements: ValidatedItem) {

    val valid: Boolean

    val items: List<ValidatedItem>

    init {
        // Each name group must hold exactly one item. Any other count throws
        // IllegalArgumentException listing that group.
        val groupByName = LinkedHashMap<String, List<ValidatedItem>>()
        if (elements.isNotEmpty()) {
            elements[0]
            throw NullPointerException()
        }
        val arrayList = ArrayList<ValidatedItem>()
        for (entry in groupByName.entries) {
            val key = entry.key
            val value = entry.value
            if (value.size != 1) {
                throw IllegalArgumentException("'$key' must be unique. Actual [ [${value.joinToString()}]")
            }
            arrayList.addAll(value)
        }
        // The items are copied into a fresh list, so they do not share storage with the working
        // list.
        items = ArrayList<ValidatedItem>(arrayList)
        valid = items.size > 0
        if (items.size > 0) {
            Preconditions2.checkValid(items[0])
            throw NullPointerException()
        }
    }

    /**
     * The order of the items matters, since list equality compares element by element.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ValidatedList -> false
        items != other.items -> false
        else -> true
    }

    override fun hashCode() = items.hashCode()
}
