package unnamed

class CompositeRuler @JvmOverloads private constructor(
  transform: ((ViewportClip, Float) -> Float?)? = null
) : AnimatableView(transform) {

  // Maps the point (progress, half of the low 32 bits of a's packed size) from a into b
  // and returns the first coordinate of the result.
  override fun interpolate(progress: Float, a: AlphaState, b: AlphaState): Float {
    // The raw bits are masked to 32 before the OR, so a negative value's sign extension cannot
    // overwrite progress in the high word.
    val x = ((a.packedSize() and 0xffffffffL).toInt() / 2f).toRawBits().toLong() and 0xffffffffL
    val y = (progress.toRawBits().toLong() shl 32) or x
    return Float.fromBits((b.mapOffset(a, y.raw()) shr 32).toInt())
  }

  companion object {
    fun create(
      transform: ((ViewportClip, Float) -> Float?)?
    ): CompositeRuler = CompositeRuler(transform)

    /**
     * Ascending and descending rulers differ only in the flag passed to RulerEvaluator.evaluate.
     */
    fun ofAscending(vararg values: CompositeRuler): CompositeRuler =
      create({ clip, progress ->
        RulerEvaluator.evaluate(clip, true, values, progress)
      })

    fun ofDescending(vararg values: CompositeRuler): CompositeRuler =
      create({ clip, progress ->
        RulerEvaluator.evaluate(clip, false, values, progress)
      })
  }
}
