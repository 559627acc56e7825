/*
 * Blanks every chart value label by returning an empty string for any input.
 */
package cn.com.torrovo.signals.stSignal.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartEmptyFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
