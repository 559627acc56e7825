package unnamed

/**
 * A pair of int coordinates packed in a single long.
 */
class PackedIntPair private constructor(private val packedValue: Long) {
    override fun equals(other: Any?): Boolean {
        return equalsPacked(packedValue, other)
    }

    override fun hashCode(): Int {
        return hashPacked(packedValue)
    }

    override fun toString(): String {
        return toStringPacked(packedValue)
    }

    companion object {
        val ZERO = constructPacked(0L)
        /**
         * Both halves hold Int.MAX_VALUE, giving 0x7FFFFFFF7FFFFFFF.
         */
        val MAX = constructPacked(Int.MAX_VALUE.toLong() shl 32 or Int.MAX_VALUE.toLong())
        fun fromPacked(packedValue: Long): PackedIntPair {
            return PackedIntPair(packedValue)
        }

        /** Converts the pair to its packed representation.  */
        fun constructPacked(packedValue: Long): Long {
            return packedValue
        }

        /**
         * Returns a packed representation of the pair for provided [x] and [y] values,
         * which default to those of [packedValue].
         */
        fun packXY(packedValue: Long, x: Int = getX(packedValue), y: Int = getY(packedValue)): Long {
            // y is masked so a negative y does not sign-extend over x: x=1, y=-1 packs to
            // 0x00000001FFFFFFFF.
            return constructPacked(x.toLong() shl 32 or (y.toLong() and 0xffffffffL))
        }

        fun getX(n: Long): Int {
            // The arithmetic shift keeps the sign of x.
            return (n shr 32).toInt()
        }

        fun getY(n: Long): Int {
            // toInt restores the sign of y from bit 31.
            return (n and 0xffffffffL).toInt()
        }

        fun equalsPacked(packedValue: Long, other: Any?): Boolean {
            // Comparing the whole long compares x and y together.
            return if (other !is PackedIntPair) false else packedValue == other.packedValue
        }

        /** Tests if two packed pairs have the same [x] and [y] values.  */
        fun isSamePacked(packedValue: Long, other: Long): Boolean {
            return packedValue == other
        }

        fun hashPacked(packedValue: Long): Int {
            return packedValue.hashCode()
        }

        /**
         * Returns pair-wise substraction of packed values.
         */
        fun minusPacked(lhs: Long, rhs: Long): Long {
            val lhsX = lhs shr 32
            val lhsY = lhs and 0xffffffffL
            val rhsX = rhs shr 32
            val rhsY = rhs and 0xffffffffL
            // Y is masked, so a borrow never reaches x: (0,0) minus (0,1) gives (0,-1). Each half
            // wraps on overflow.
            val newX = (lhsX - rhsX) shl 32 or ((lhsY - rhsY) and 0xffffffffL)
            return constructPacked(newX)
        }

        /**
         * Returns pair-wise addition of packed values.
         */
        fun plusPacked(lhs: Long, rhs: Long): Long {
            val lhsX = lhs shr 32
            val lhsY = lhs and 0xffffffffL
            val rhsX = rhs shr 32
            val rhsY = rhs and 0xffffffffL
            // Masking y keeps its carry out of x: (0,-1) plus (0,1) gives (0,0).
            val newX = (lhsX + rhsX) shl 32 or ((lhsY + rhsY) and 0xffffffffL)
            return constructPacked(newX)
        }

        fun toStringPacked(packedValue: Long): String {
            val sb = StringBuilder()
            sb.append("(")
            sb.append(getX(packedValue))
            sb.append(", ")
            sb.append(getY(packedValue))
            sb.append(")")
            return sb.toString()
        }
    }
}
