/*
 * Holds a stroke's width, miter limit, cap and join as an immutable value, and its equality, hash
 * and text form all cover these fields plus pathEffect. Cap and join are plain Int codes, so they
 * are compared, hashed and printed through the helpers t0k and v0k instead of Int's own methods.
 */
package unnamed

class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: Int = DEFAULT_CAP,
    val join: Int = DEFAULT_JOIN,
    pathEffect: ywe? = null
) : ab6() {

    // The given path effect is not kept; it always reads as null.
    val pathEffect: ywe? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (!t0k.e(cap, other.cap)) return false
        if (!v0k.e(join, other.join)) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * This is the usual multiply-by-31 fold over the fields; because pathEffect is always null,
     * its term is always 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + t0k.f(cap)
        result = 31 * result + v0k.f(join)
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(width=$width, miter=$miter, cap=${t0k.g(cap)}, join=${v0k.g(join)}, pathEffect=$pathEffect)"
    }

    companion object {
        val DEFAULT_CAP: Int = t0k.a.a()
        val DEFAULT_JOIN: Int = v0k.a.b()
    }
}
