/*
 * Holds longs in a backing array where only the first size slots count as elements, and bases
 * element reads, text output, equality and hashing on that prefix alone.
 */
package unnamed

public abstract class LongArrayBase(initialCapacity: Int) {
    internal var data: LongArray =
        if (initialCapacity == 0) EmptyArrays.emptyLongs else LongArray(initialCapacity)

    // Number of elements in use; data may be larger.
    internal var size: Int = 0

    fun getAt(index: Int): Long {
        // The bound is size, not data.size, because slots past size hold no elements.
        if (index < 0 || index >= size) {
            IndexErrors.report("Index must be between 0 and size")
        }

        return data[index]
    }

    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String {
        return buildString {
            append(prefix)
            for (i in 0..<size) {
                val element = data[i]
                if (i != 0) append(separator)
                // With limit 2 and elements 1, 2, 3, this gives "1, 2, ..." because the separator
                // comes before the truncation marker; a negative limit never matches, so every
                // element is written.
                if (i == limit) {
                    append(truncated)
                    break
                }

                append(element)
            }
            append(postfix)
        }
    }
    override fun equals(other: Any?): Boolean {
        if (other !is LongArrayBase) return false
        if (size != other.size) return false
        for (i in 0..<size) {
            if (data[i] != other.data[i]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var hashCode = 0
        for (i in 0..<size) {
            // Each element adds 31 times its own hash, so the order of elements does not change
            // the result.
            hashCode += 31 * data[i].hashCode()
        }
        return hashCode
    }
    override fun toString(): String {
        return joinToString(prefix = "[", postfix = "]")
    }
}
