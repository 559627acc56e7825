/*
 * Byte ceiling with a switchable boundary.
 */
package com.quavalor.vau.base.fileselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeLimit(
    val maxBytes: Long,
    val inclusive: Boolean,
) : Parcelable {
    /**
     * With maxBytes 100, size 100 passes only when inclusive is true.
     */
    fun isWithinLimit(size: Long): Boolean = if (inclusive) size <= maxBytes else size < maxBytes
}
