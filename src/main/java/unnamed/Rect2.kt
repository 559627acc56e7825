/*
 * An immutable float rectangle defined by its left, top, right and bottom edges. Points, sizes and
 * offsets are passed as Longs that pack two float bit patterns, the first in the high 32 bits and
 * the second in the low 32 bits. contains and translate(Long) unpack them with Float.fromBits.
 * getCenter, getSize and getTopLeft pack them with toRawBits and hand the result to LongPacker or
 * PackedSize. Every operation returns a new instance.
 */
package unnamed

class Rect2(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    companion object {
        /**
         * isEmpty reports true for this rectangle, since left >= right.
         */
        val Zero = Rect2(0.0f, 0.0f, 0.0f, 0.0f)
    }

    // x in the high 32 bits, y in the low 32 bits
    fun contains(offset: Long): Boolean {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xffffffffL).toInt())
        // The test is half-open: the left and top edges are inside, the right and bottom are not.
        // For example, (10,0,20,10) contains x=10 but not x=20. A NaN coordinate makes every
        // comparison false.
        return x >= left && x < right && y >= top && y < bottom
    }

    fun getCenter(): Long {
        // The centre is found as left plus half the width, so left 10 and right 30 give 10 + 10 =
        // 20.
        val x = left + (right - left) / 2.0f
        val y = top + (bottom - top) / 2.0f
        // The mask keeps a negative y, whose sign extends when widened to Long, from overwriting x
        // in the high half.
        return LongPacker.pack((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
    }

    fun getSize(): Long {
        val width = right - left
        val height = bottom - top
        return PackedSize.pack((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
    }

    fun getTopLeft(): Long {
        return LongPacker.pack((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
    }

    fun intersect(otherLeft: Float, otherTop: Float, otherRight: Float, otherBottom: Float): Rect2 {
        // There is no overlap check. Disjoint rectangles give edges where left >= right, which
        // isEmpty reports: (0,0,10,10) with (20,0,30,10) gives (20,0,10,10).
        return Rect2(Math.max(left, otherLeft), Math.max(top, otherTop), Math.min(right, otherRight), Math.min(bottom, otherBottom))
    }

    fun intersect(other: Rect2): Rect2 {
        return Rect2(Math.max(left, other.left), Math.max(top, other.top), Math.min(right, other.right), Math.min(bottom, other.bottom))
    }

    fun isEmpty(): Boolean {
        return left >= right || top >= bottom
    }

    fun overlaps(other: Rect2): Boolean {
        // The comparisons are strict, so rectangles that only share an edge do not overlap.
        return left < other.right && other.left < right && top < other.bottom && other.top < bottom
    }

    fun translate(dx: Float, dy: Float): Rect2 {
        return Rect2(left + dx, top + dy, right + dx, bottom + dy)
    }

    fun translate(offset: Long): Rect2 {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits((offset and 0xffffffffL).toInt())
        return Rect2(left + dx, top + dy, right + dx, bottom + dy)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Rect2) {
            return false
        }
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches how
        // Float.hashCode behaves below.
        return left.compareTo(other.left) == 0 && top.compareTo(other.top) == 0 &&
            right.compareTo(other.right) == 0 && bottom.compareTo(other.bottom) == 0
    }

    override fun hashCode(): Int {
        return ((left.hashCode() * 31 + top.hashCode()) * 31 + right.hashCode()) * 31 + bottom.hashCode()
    }

    override fun toString(): String {
        return "Rect.fromLTRB(" + FloatFormatter.format(left, 1) + ", " + FloatFormatter.format(top, 1) + ", " +
            FloatFormatter.format(right, 1) + ", " + FloatFormatter.format(bottom, 1) + ")"
    }
}
