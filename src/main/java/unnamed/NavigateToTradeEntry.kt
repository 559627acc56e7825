/*
 * A value holding an optional symbol and an optional open-side flag, with equality and hashing
 * over both fields.
 */
package unnamed

class NavigateToTradeEntry(
    val symbol: String? = null,
    val isOpenSide: Boolean? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigateToTradeEntry) {
            return false
        }

        if (symbol != other.symbol) {
            return false
        }

        if (isOpenSide != other.isOpenSide) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two entries with both fields null are equal and share hash
        // 0.
        var result = symbol?.hashCode() ?: 0
        result = 31 * result + (isOpenSide?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigateToTradeEntry(symbol=$symbol, isOpenSide=$isOpenSide)"
    }
}
