/*
 * Converts packed color longs from a source color space to a target color space. The general path
 * reads the components, gets XYZ from the source space, optionally scales XYZ by white point
 * ratios, and builds the color in the target space. RGB spaces on either side are first adapted to
 * the StandardIlluminant white point. IdentityTransform returns its input unchanged.
 * ChromaticAdaptTransform handles two RGB spaces with a single 3x3 matrix. The scale ratios and
 * that matrix are computed once, at construction, and reused for every color.
 */
package unnamed

/**
 * Converts colors from a source color space to a target color space by way of XYZ.
 */
open class ColorSpaceTransform internal constructor(
    private val source: ColorSpaceInfo,
    private val target: ColorSpaceInfo,
    private val adaptedSource: ColorSpaceInfo,
    private val adaptedTarget: ColorSpaceInfo,
    private val renderingIntent: Int,
    // Per-component XYZ scale used for absolute intent between an RGB and a
    // non-RGB space; null in every other case.
    private val whitePointScale: FloatArray?
) {

    /**
     * Derives the adapted spaces: an RGB space is adapted to StandardIlluminant.whitePoint, and
     * any other model is used as is. The XYZ scale comes from chromaticAdaptationMatrix.
     */
    constructor(
        source: ColorSpaceInfo,
        target: ColorSpaceInfo,
        renderingIntent: Int
    ) : this(
        source,
        target,
        if (ColorModelType.same(source.model(), ColorModelType.rgb())) {
            source.adapt(StandardIlluminant.whitePoint)
        } else {
            source
        },
        if (ColorModelType.same(target.model(), ColorModelType.rgb())) {
            target.adapt(StandardIlluminant.whitePoint)
        } else {
            target
        },
        renderingIntent,
        chromaticAdaptationMatrix(source, target, renderingIntent)
    )

    /**
     * Transforms the specified color from the source to the target color
     * space.
     *
     * @param color The color to transform in [source]
     */
    open fun transform(color: Long): Long {
        val red = color.red()
        val green = color.green()
        val blue = color.blue()
        val alpha = color.alpha()

        // x and y come back as two float bit patterns packed into one long
        val xy = adaptedSource.packedXy(red, green, blue)
        // The upper 32 bits hold x and the lower 32 bits hold y.
        var x = Float.fromBits((xy shr 32).toInt())
        var y = Float.fromBits((xy and 0xFFFFFFFFL).toInt())
        var z = adaptedSource.zOf(red, green, blue)

        // The nullable field is copied to a local so the null check smart-casts it.
        val scale = whitePointScale
        if (scale != null) {
            x *= scale[0]
            y *= scale[1]
            z *= scale[2]
        }

        return adaptedTarget.colorFromXyz(x, y, z, alpha, target)
    }

    class IdentityTransform(
        source: ColorSpaceInfo,
        renderingIntent: Int
    ) : ColorSpaceTransform(source, source, renderingIntent) {

        /**
         * Source and target are the same space, so the color, alpha included, is returned without
         * any work.
         */
        override fun transform(color: Long): Long {
            return color
        }
    }

    companion object {

        /**
         * Per-component white point ratios to apply in XYZ, or `null` when
         * none should be applied.
         *
         * Ratios are only computed for absolute rendering intent when exactly
         * one of the two spaces is an RGB space.
         */
        private fun chromaticAdaptationMatrix(
            source: ColorSpaceInfo,
            target: ColorSpaceInfo,
            renderingIntent: Int
        ): FloatArray? {
            // Any intent other than absolute gets no scale.
            if (!RenderIntent.same(renderingIntent, RenderIntent.absolute())) return null
            val sourceRgb = ColorModelType.same(source.model(), ColorModelType.rgb())
            val targetRgb = ColorModelType.same(target.model(), ColorModelType.rgb())

            // No scale when both spaces are RGB or when neither is; only a mixed pair continues.
            if (sourceRgb && targetRgb) {
                return null
            } else if (!sourceRgb && !targetRgb) {
                return null
            }

            // Exactly one side is RGB here, and the cast selects it. The cast throws if that space
            // is not an RgbColorSpace.
            val rgbSpace = (if (!sourceRgb) target else source) as RgbColorSpace
            // The RGB side contributes its own white point, and the non-RGB side contributes the
            // standard illuminant's XYZ white.
            val srcWhitePoint = if (sourceRgb) rgbSpace.whitePoint.xyz()
            else StandardIlluminant.xyzWhitePoint()
            val dstWhitePoint = if (targetRgb) rgbSpace.whitePoint.xyz()
            else StandardIlluminant.xyzWhitePoint()

            // Example: a source white of (0.96, 1.0, 0.82) and a destination white of (0.95, 1.0,
            // 1.09) give ratios of about (1.01, 1.0, 0.75).
            return floatArrayOf(
                srcWhitePoint[0] / dstWhitePoint[0],
                srcWhitePoint[1] / dstWhitePoint[1],
                srcWhitePoint[2] / dstWhitePoint[2]
            )
        }

        /**
         * Uses the default intent, which has no effect because IdentityTransform overrides
         * transform.
         */
        fun identity(source: ColorSpaceInfo): ColorSpaceTransform {
            val renderingIntent = RenderIntent.defaultIntent()
            return IdentityTransform(source, renderingIntent)
        }
    }

    /**
     * A transform between two RGB color spaces.
     */
    class ChromaticAdaptTransform(
        private val sourceSpace: RgbColorSpace,
        private val targetSpace: RgbColorSpace,
        renderingIntent: Int
    ) : ColorSpaceTransform(
        sourceSpace,
        targetSpace,
        sourceSpace,
        targetSpace,
        renderingIntent,
        null
    ) {
        /**
         * The matrix is built once. transform reads it column by column: indices 0, 3 and 6 weight
         * r, g and b for the first output.
         */
        private val matrix = buildMatrix(sourceSpace, targetSpace, renderingIntent)

        override fun transform(color: Long): Long {
            val red = color.red()
            val green = color.green()
            val blue = color.blue()
            val alpha = color.alpha()

            // The source transfer is applied to each channel before the matrix, and the target
            // inverseTransfer is applied after it. Alpha skips both.
            val r = sourceSpace.transfer.evaluate(red.toDouble()).toFloat()
            val g = sourceSpace.transfer.evaluate(green.toDouble()).toFloat()
            val b = sourceSpace.transfer.evaluate(blue.toDouble()).toFloat()

            // Linear source RGB to linear target RGB
            val x = (matrix[0] * r) + (matrix[3] * g) + (matrix[6] * b)
            val y = (matrix[1] * r) + (matrix[4] * g) + (matrix[7] * b)
            val z = (matrix[2] * r) + (matrix[5] * g) + (matrix[8] * b)

            return ColorConverter.toColor(
                targetSpace.inverseTransfer.evaluate(x.toDouble()).toFloat(),
                targetSpace.inverseTransfer.evaluate(y.toDouble()).toFloat(),
                targetSpace.inverseTransfer.evaluate(z.toDouble()).toFloat(),
                alpha, targetSpace
            )
        }

        companion object {
            private fun buildMatrix(
                sourceSpace: RgbColorSpace,
                targetSpace: RgbColorSpace,
                renderingIntent: Int
            ): FloatArray {
                // Identical white points need no adaptation
                if (sourceSpace.whitePoint.sameWhitePoint(targetSpace.whitePoint)) {
                    // With equal white points, the matrix is the plain composition fromXyz ×
                    // toXyz, and the rendering intent is ignored.
                    return targetSpace.fromXyz().multiply(sourceSpace.toXyz())
                }

                // forward starts as the source toXyz. It is replaced by a Bradford-adapted version
                // when the source white differs from the standard illuminant.
                var forward = sourceSpace.toXyz()
                val inverse = targetSpace.fromXyz()

                val srcWhitePoint = sourceSpace.whitePoint.xyz()
                val dstWhitePoint = targetSpace.whitePoint.xyz()

                if (!sourceSpace.whitePoint
                        .sameWhitePoint(StandardIlluminant.whitePoint)
                ) {
                    val srcAdaptation = adaptationMatrix(
                        ChromaticAdaptation.bradford.matrix(),
                        srcWhitePoint,
                        StandardIlluminant.adaptationXyz()
                    )
                    forward = srcAdaptation.multiply(sourceSpace.toXyz())
                }
                // The target side mirrors this: its toXyz is adapted to the standard white and
                // then inverted to map XYZ back to the target.
                val adaptedInverse = if (!targetSpace.whitePoint
                        .sameWhitePoint(StandardIlluminant.whitePoint)
                ) {
                    val dstAdaptation = adaptationMatrix(
                        ChromaticAdaptation.bradford.matrix(),
                        dstWhitePoint,
                        StandardIlluminant.adaptationXyz()
                    )
                    dstAdaptation.multiply(targetSpace.toXyz()).invert()
                } else {
                    inverse
                }

                // For absolute intent, the source-to-destination white point ratios are applied to
                // forward.
                val adapted = if (RenderIntent.same(renderingIntent, RenderIntent.absolute())) {
                    floatArrayOf(
                        srcWhitePoint[0] / dstWhitePoint[0],
                        srcWhitePoint[1] / dstWhitePoint[1],
                        srcWhitePoint[2] / dstWhitePoint[2]
                    ).scale(forward)
                } else {
                    forward
                }

                // Multiplying in this order applies adapted first and adaptedInverse second.
                return adaptedInverse.multiply(adapted)
            }
        }
    }
}
