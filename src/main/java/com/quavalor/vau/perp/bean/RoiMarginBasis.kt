package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import unnamed.DecimalMath
import unnamed.RoundingPolicy

/**
 * Reference basis for preserving estimated margin and ROI across quantity edits.
 */
@Keep
data class RoiMarginBasis(
    val referenceVolume: String = "",
    val referenceMargin: String = "",
    val shouldScaleByVolume: Boolean = true,
) {

    /**
     * Resolve ROI reference margin for the current submit volume.
     *
     * If the current volume is below the reference volume, the reference margin is scaled
     * proportionally; increasing the volume does not increase the reference margin.
     */
    fun resolve(currentVolume: String): String {
        val current = currentVolume.replace(",", "").trim()
        val refVolume = referenceVolume.replace(",", "").trim()
        val refMargin = referenceMargin.replace(",", "").trim()
        // An empty or non-positive reference margin always yields an empty result, even when
        // scaling is off.
        if (refMargin.isEmpty() || DecimalMath.compare(refMargin, "0") <= 0) return ""
        if (!shouldScaleByVolume) return refMargin
        if (
            current.isEmpty() ||
            refVolume.isEmpty() ||
            DecimalMath.compare(current, "0") <= 0 ||
            DecimalMath.compare(refVolume, "0") <= 0
        ) {
            return ""
        }
        // Example: reference volume 10 with margin 50 and current volume 4 gives 50 × 4 / 10 = 20,
        // rounded to a whole number; current 12 keeps 50.
        return if (DecimalMath.compare(current, refVolume) < 0) {
            val margin = DecimalMath.multiply2(refMargin, current)
            DecimalMath.divideRounded(margin, refVolume, RoundingPolicy.default(), scale = 0)
        } else {
            refMargin
        }
    }
}
