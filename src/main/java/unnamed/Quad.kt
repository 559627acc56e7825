/*
 * Holds four optional QuoteState values and compares them by value, with null allowed in any slot.
 */
package unnamed

class Quad(
    val first: QuoteState?,
    val second: QuoteState?,
    val third: QuoteState?,
    val fourth: QuoteState?
) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is Quad) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    /**
     * Folds the four slot hashes in order with multiplier 31, a null slot counting as 0, so quads
     * that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var __result = 0
        __result = 31 * __result + (first?.hashCode() ?: 0)
        __result = 31 * __result + (second?.hashCode() ?: 0)
        __result = 31 * __result + (third?.hashCode() ?: 0)
        __result = 31 * __result + (fourth?.hashCode() ?: 0)
        return __result
    }
}
