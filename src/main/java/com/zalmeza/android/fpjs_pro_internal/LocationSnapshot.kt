/*
 * Holds one location reading with its enabled flag, item list, timestamp and metadata, and gives
 * it value equality over all five fields.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal class LocationSnapshot(
    val location: Location?,
    val enabled: Boolean,
    val items: List<String>,
    val timestamp: Long,
    val extra: LocationMeta,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSnapshot) return false
        // Two null locations count as equal.
        if (location != other.location) return false
        if (enabled != other.enabled) return false
        if (items != other.items) return false
        if (timestamp != other.timestamp) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // A null location hashes to 0; each later field is folded in with the multiplier 31,
        // covering the same fields equals compares.
        var result = location?.hashCode() ?: 0
        result = result * 31 + enabled.hashCode()
        result = result * 31 + items.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + extra.hashCode()
        return result
    }

    override fun toString(): String = ""
}
