/*
 * Pairs a tap area rectangle with an optional, mutable value.
 */
package unnamed

import android.graphics.RectF

data class QuickOrderHighlightingData(
    val tapAreaRect: RectF,
    var value: Double? = null,
)
