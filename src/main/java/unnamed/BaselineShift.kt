/*
 * Wraps a single float multiplier as an inline value; the companion names four presets, with NaN
 * marking Unspecified.
 */
package unnamed

@JvmInline
value class BaselineShift(val multiplier: Float) {

    companion object {
        val None: BaselineShift = BaselineShift(0f)
        val Subscript: BaselineShift = BaselineShift(-.5f)
        val Superscript: BaselineShift = BaselineShift(.5f)
        val Unspecified: BaselineShift = BaselineShift(Float.NaN)
    }
}
