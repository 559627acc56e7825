/*
 * Pairs two nullable values into one key that equals another only when both sides are equal.
 */
package unnamed

class JoinedKey(
    val left: Any?,
    val right: Any?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        val key=other
        if (left != key.left) return false
        if (right != key.right) return false
        return true
    }

    override fun hashCode(): Int {
        var result = left.hashOf()
        result = 31 * result + right.hashOf()
        return result
    }

    /**
     * Enums hash by ordinal instead of the identity-based Enum.hashCode, and null hashes to 0. For
     * example, null and an ordinal of 2 give 31*0+2 = 2.
     */
    private fun Any?.hashOf() = when(this) {
        is Enum<*> -> ordinal
        else -> this?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }

}
