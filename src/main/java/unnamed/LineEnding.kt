/*
 * Stores a set of line-ending kinds as bit flags in an Int, so single kinds combine with union and
 * are tested with contains.
 */
package unnamed

@kotlin.jvm.JvmInline
value class LineEnding private constructor(val value: Int) {

    companion object {

        val CR = LineEnding(1)

        val LF = LineEnding(2)

        val CRLF = LineEnding(4)

        /**
         * Match any of the forms of line endings defined above.
         */
        val ANY = LineEnding(7)

        val ALL = listOf(CR, LF, CRLF)
    }

    /**
     * This is true when every bit of other is also set here. For example, ANY (7) contains CRLF
     * (4), since 7 or 4 is 7.
     */
    operator fun contains(other: LineEnding): Boolean =
        (value or other.value) == value

    infix fun union(other: LineEnding) =
        LineEnding(value or other.value)

    override fun toString(): String =
        if (this == CR) {
            "CR"
        } else if (this == LF) {
            "LF"
        } else if (this == CRLF) {
            "CRLF"
        } else {
            // A combined set prints as its members; for example, CR union LF prints [CR, LF].
            ALL.filter { it in this }.toString()
        }
}
