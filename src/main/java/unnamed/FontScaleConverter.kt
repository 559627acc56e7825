/*
 * Converts font sizes between sp and dp through a piecewise-linear table of paired sample points,
 * implementing jr7 with a for dp to sp and b for sp to dp. Both directions share one interpolate
 * routine that only swaps which array is searched and which is read. fromSpValues and toDpValues
 * must each be sorted ascending for binarySearch to find the right segment.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

internal class FontScaleConverter(
  @JvmField val fromSpValues: FloatArray,
  @JvmField val toDpValues: FloatArray
) : jr7 {
  /**
   * Rejects mismatched or empty tables, so interpolate can always index entry 0 and entry size -
   * 1.
   */
  init {
    if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
      throw IllegalArgumentException("Array lengths must match and be nonzero")
    }
  }

  override fun a(dp: Float): Float = interpolate(dp, toDpValues, fromSpValues)

  override fun b(sp: Float): Float = interpolate(sp, fromSpValues, toDpValues)

  override fun equals(other: Any?): Boolean = this === other || (
    other is FontScaleConverter &&
      fromSpValues.contentEquals(other.fromSpValues) &&
      toDpValues.contentEquals(other.toDpValues)
    )

  override fun hashCode(): Int {
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "FontScaleConverter{" +
      "fromSpValues=${fromSpValues.contentToString()}" +
      ", toDpValues=${toDpValues.contentToString()}}"
  }

  companion object {
    private fun interpolate(value: Float, fromValuesArray: FloatArray, toValuesArray: FloatArray): Float {
      val absValue = abs(value)
      val sign = sign(value)
      val binarySearchResult = fromValuesArray.binarySearch(absValue)
      val result = if (binarySearchResult >= 0) {
        toValuesArray[binarySearchResult]
      } else {
        // A miss returns -(insertionPoint) - 1. For example, -3 for a value between entries 1 and
        // 2 gives index 2, so entries 1 and 2 are blended.
        val index = -binarySearchResult - 1
        when {
          // Past the last sample, the signed input is scaled by the last to/from ratio and
          // returned directly, so the sign step below is skipped.
          index - 1 >= fromValuesArray.size - 1 -> {
            // Extrapolation.
            val lastFrom = fromValuesArray[fromValuesArray.size - 1]
            val lastTo = toValuesArray[fromValuesArray.size - 1]
            return if (lastFrom == 0f) {
              0f
            } else {
              value * (lastTo / lastFrom)
            }
          }
          index - 1 == -1 -> {
            // Interpolate from 0.
            thc.a.a(
              0f,
              toValuesArray[0],
              0f,
              fromValuesArray[0],
              absValue
            )
          }
          else -> {
            // Interpolate
            thc.a.a(
              toValuesArray[index - 1],
              toValuesArray[index],
              fromValuesArray[index - 1],
              fromValuesArray[index],
              absValue
            )
          }
        }
      }
      // The lookup works on the magnitude, and the sign of the input is restored here, so -12 maps
      // to the negative of what 12 maps to.
      return sign * result
    }
  }
}
