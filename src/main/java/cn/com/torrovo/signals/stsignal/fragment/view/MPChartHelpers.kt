/*
 * Formats doubles for chart labels: rounds to a chosen number of fraction digits without grouping,
 * trims trailing fractional zeros, and returns a fallback for null input.
 */
package cn.com.torrovo.signals.stSignal.fragment.view

import java.text.NumberFormat

fun double2String(d: Double, num: Int): String =
    NumberFormat.getNumberInstance().run {
        maximumFractionDigits = num
        isGroupingUsed = false
        // The default locale sets the separator, so text without a dot skips trimming and is
        // returned as formatted.
        format(d).run {
            if (contains(".")) {
                val intStr = split(".")[0]
                val decStr = split(".")[1]
                // Strip trailing zeros from the fractional part
                (decStr.length downTo 1).forEach {
                    val itemStr = decStr.substring(it - 1, it)
                    if (itemStr != "0") {
                        val num = decStr.substring(0, it)
                        return "$intStr.${num}"
                    }
                }
                // Reached only when every fractional digit is zero, e.g. "5.00" gives "5".
                return intStr.toString()
            }
            this
        }
    }

/**
 * A null d returns defValue unchanged, which may itself be null.
 */
fun double2String(d: Double?, num: Int, defValue: String?): String? =
    d?.run {
        double2String(this, num)
    }?: run {
        defValue
    }
