/*
 * Returns an empty string for every value, so no value label text appears.
 */
package cn.com.torrovo.signals.stSignal.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartEmptyFormatter2 : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
