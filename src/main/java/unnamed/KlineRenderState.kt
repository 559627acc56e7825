/*
 * Groups a time range, min and max values, an interval, an optional float matrix and a paint
 * style. Equality and hashing are written by hand so that states compare by value.
 */
package unnamed

class KlineRenderState(
    val startTime: Long,
    val endTime: Long,
    val minValue: PackedIntPair,
    val maxValue: PackedIntPair,
    val interval: Long,
    val matrix: FloatArray?,
    val paintStyle: KlinePaintStyle,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as KlineRenderState

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (interval != other.interval) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        // Arrays compare by identity, so the matrix is compared by content instead. Two null
        // matrices are equal; a null matrix never equals a non-null one.
        if (matrix != null) {
            if (other.matrix == null) return false
            if (!matrix.contentEquals(other.matrix)) return false
        } else if (other.matrix != null) return false
        if (paintStyle != other.paintStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + minValue.hashCode()
        result = 31 * result + maxValue.hashCode()
        // A content hash keeps hashCode consistent with the content-based equals; a null matrix
        // contributes 0.
        result = 31 * result + (matrix?.contentHashCode() ?: 0)
        result = 31 * result + paintStyle.hashCode()
        return result
    }
}
