package unnamed

/**
 * A list of primitive ints that only provides read access to its [elements].
 */
sealed class IntList(capacity: Int) {
    /**
     * The backing array; only the first [size] entries are active elements.
     */
    var elements: IntArray = if (capacity == 0) ScatterDefaults.emptyIntArray() else IntArray(capacity)
        protected set

    /**
     * The [size] of a [IntList] is the number of active elements.
     */
    var size: Int = 0
        protected set

    /**
     * Bounds are checked against size, not the array length, because slots past size are not
     * elements.
     */
    operator fun get(index: Int): Int {
        if (index < 0 || index >= size) {
            ListPreconditions.failInvalidIndex("Index must be between 0 and size")
        }
        return elements[index]
    }

    inline val indices: IntRange
        get() = 0..lastIndex

    /** The last valid index in the list. */
    inline val lastIndex: Int
        get() = size - 1

    /** `true` if there are no items in the list. */
    inline fun isEmpty(): Boolean = size == 0

    /** `true` if there is at least one element */
    inline fun isNotEmpty(): Boolean = !isEmpty()

    operator fun contains(element: Int): Boolean {
        for (index in 0 until size) {
            if (elements[index] == element) return true
        }
        return false
    }

    fun first(): Int {
        if (isEmpty()) ListPreconditions.failEmptyList("IntList is empty.")
        return elements[0]
    }

    fun last(): Int {
        if (isEmpty()) ListPreconditions.failEmptyList("IntList is empty.")
        return elements[lastIndex]
    }

    /**
     * A negative limit never truncates. With limit 2, [1, 2, 3] gives "1, 2, ...", with the
     * separator placed before truncated.
     */
    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        ): String {
        return StringBuilder().apply {
            append(prefix)
            for (index in 0 until size) {
                val element = elements[index]
                if (index != 0) {
                    append(separator)
                }
                if (index == limit) {
                    append(truncated)
                    break
                }
                append(element)
            }
            append(postfix)
        }.toString()
    }

    /**
     * Only the first size entries are compared, so lists with different backing capacity can still
     * be equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntList &&
                other.size == this.size &&
                indices.all { elements[it] == other.elements[it] }
    }

    /**
     * The sum ignores order, so [1, 2] and [2, 1] hash alike while remaining unequal.
     */
    override fun hashCode(): Int {
        var hashCode = 0
        for (index in 0 until size) {
            hashCode += 31 * elements[index].hashCode()
        }
        return hashCode
    }

    override fun toString(): String = joinToString(prefix = "[", postfix = "]")
}
