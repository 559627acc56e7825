/*
 * Formats numbers and dates through one shared DecimalFormat and one shared SimpleDateFormat,
 * reconfiguring them on each call rather than creating new ones. format fetches or builds a
 * grouped pattern for the requested decimal places, applies it, then swaps symbols or rounding
 * mode only when they differ from the values last recorded in locale and roundingMode. formatDate
 * reapplies its pattern only when it differs from the previous call's.
 */
package com.torrovo.kline.config

import android.util.SparseArray
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

object ConfigUtils {
    /**
     * Starts with US symbols and FLOOR so its state matches the initial locale and roundingMode
     * fields; the change checks in format depend on that match.
     */
    private val decimalFormat = DecimalFormat().apply {
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        roundingMode = RoundingMode.FLOOR
    }
    private var locale: Locale = Locale.US
    private var roundingMode: RoundingMode = RoundingMode.FLOOR
    private var pattern = "yy-MM-dd HH:mm"
    private val dateFormat = SimpleDateFormat("yy-MM-dd HH:mm", Locale.US)
    /**
     * Pattern strings keyed by accuracy; this only saves rebuilding the string, since applyPattern
     * still runs on every call.
     */
    private val formatCache = SparseArray<String>(3)

    /**
     * Builds a grouped pattern with a fixed number of decimals: 0 gives ",##0", 3 gives
     * ",##0.000", and a negative count adds nothing.
     */
    private fun buildPattern(accuracy: Int): String {
        var pattern = ",##0"
        repeat(accuracy) { i ->
            pattern += if (i == 0)
                ".0"
            else
                "0"
        }
        return pattern
    }

    @JvmStatic
    fun format(
        value: Number,
        accuracy: Int = 2,
        roundingMode: RoundingMode = RoundingMode.FLOOR,
        locale: Locale = Locale.US
    ): String {
        val pattern = formatCache.get(accuracy)
        if (pattern == null) {
            val p = buildPattern(accuracy)
            decimalFormat.applyPattern(p)
            formatCache.put(accuracy, p)
        } else {
            decimalFormat.applyPattern(pattern)
        }
        if (this.locale != locale) {
            this.locale = locale
            decimalFormat.decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
        }
        if (this.roundingMode != roundingMode) {
            this.roundingMode = roundingMode
            this.decimalFormat.roundingMode = roundingMode
        }
        // Example: 1234.567 at accuracy 2 with FLOOR gives "1,234.56", while -1234.567 gives
        // "-1,234.57" because FLOOR rounds toward negative infinity.
        return decimalFormat.format(value)
    }

    @JvmStatic
    fun formatDate(
        date: Long,
        pattern: String = "yy-MM-dd HH:mm",
        locale: Locale = Locale.US
    ): String {
        // Reapplies only when the pattern changed since the last call, so repeated calls with the
        // default skip it.
        if (this.pattern != pattern) {
            dateFormat.applyPattern(pattern)
            this.pattern = pattern
        }
        if (this.locale != locale) {
            this.locale = locale
            decimalFormat.decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
        }
        return dateFormat.format(date)
    }
}
