/*
 * Pairs a horizontal scale factor with a horizontal skew, and IDENTITY (scale 1, skew 0) leaves
 * text unchanged.
 */
package unnamed

data class TextGeometricTransform(
    val scaleX: Float,
    val skewX: Float
) {
    // Plain float comparison: NaN never matches, 0.0 matches -0.0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Data classes are final, so this check admits only TextGeometricTransform instances.
        if (other !is TextGeometricTransform) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    companion object {
        val IDENTITY: TextGeometricTransform = TextGeometricTransform(
            scaleX = 1f,
            skewX = 0f
        )
    }
}
