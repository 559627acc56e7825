package unnamed

/**
 * Both indents default to 0.sp, and None is a shared instance of that default.
 */
class TextIndent(
    /**
     * The amount of indentation of the first line of the paragraph.
     */
    val firstLine: TextUnit = 0.sp,

    /**
     * The amount of indentation of the remaining lines of the paragraph.
     */
    val restLine: TextUnit = 0.sp
) {
    companion object {
        /**
         * No indent or offset applied to each subparagraph.
         */
        val None = TextIndent()
    }

    /**
     * Equality is by value on both fields, which matches hashCode. Compare with == rather than
     * ===, because a new instance can equal None.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }
}
