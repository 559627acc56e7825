/*
 * Parcelable preparation settings that reject out-of-range numbers at construction.
 */
package com.quavalor.vau.base.fileselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.PreparationMode

@Parcelize
data class FilePreparationPolicy(
    val mode: PreparationMode,
    val maxEdgePx: Int,
    val quality: Int,
) : Parcelable {
    /**
     * Throws IllegalArgumentException, for example with maxEdgePx 0 or quality 101.
     */
    init {
        require(maxEdgePx > 0) { "maxEdgePx must be positive" }
        require(quality in 0..100) { "quality must be in 0..100" }
    }
}
