/*
 * Wraps a Float in an inline value class and keeps three shared constants: NaN, -3 and -4.
 */
package unnamed

@JvmInline
internal value class FloatConstants(val value: Float) {
  companion object {
    internal val nanValue: FloatConstants = FloatConstants(Float.NaN)
    internal val negThreeValue: FloatConstants = FloatConstants(-3.0f)
    internal val negFourValue: FloatConstants = FloatConstants(-4.0f)
  }
}
