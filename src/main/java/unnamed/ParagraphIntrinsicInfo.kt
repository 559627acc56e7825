/*
 * Value holder pairing a qre intrinsics object with a start and end index. Equality, hashing and
 * the string form all cover all three fields.
 */
package unnamed

class ParagraphIntrinsicInfo(
    val intrinsics: qre,
    val startIndex: Int,
    val endIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphIntrinsicInfo) return false
        if (intrinsics != other.intrinsics) return false
        if (startIndex != other.startIndex) return false
        if (endIndex != other.endIndex) return false
        return true
    }

    /**
     * Combines the three fields with the usual multiply-by-31 scheme, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = intrinsics.hashCode()
        result = 31 * result + startIndex.hashCode()
        result = 31 * result + endIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParagraphIntrinsicInfo(intrinsics=$intrinsics, startIndex=$startIndex, endIndex=$endIndex)"
    }
}
