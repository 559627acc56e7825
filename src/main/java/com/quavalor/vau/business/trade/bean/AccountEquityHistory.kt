/*
 * Holds one equity history point as raw strings and turns them into a Date, a month/day label and
 * a float.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

import java.util.Date

import unnamed.DateFormats

@Keep
data class AccountEquityHistory(
    var e: String?,
    val d: String?,
) {
    fun getDate(): Date {
        // A null or blank d, or one that fails to parse as yyyyMMdd, falls back to the current
        // time.
        return if (!d.isNullOrBlank()) {
            val dateFormatter = kotlin.runCatching {
                DateFormats.create("yyyyMMdd").parse(d) ?: Date()
            }.getOrNull()
            dateFormatter ?: Date()
        } else {
            Date()
        }
    }

    fun getFormatDayTime(): String {
        // Reformats yyyyMMdd as MM/dd, and returns an empty string on any failure.
        return if (!d.isNullOrBlank()) {
            kotlin.runCatching {
                DateFormats.create("yyyyMMdd").parse(d)
                    ?.let { DateFormats.create("MM/dd").format(it) } ?: ""
            }.getOrNull() ?: ""
        } else {
            ""
        }
    }

    /**
     * A null or non-numeric e reads as zero.
     */
    fun getSafeEquity(): Float = e?.toFloatOrNull() ?: 0.0f
}
