/*
 * Gives every value on this chart an empty label, whatever the input.
 */
package cn.com.torrovo.signals.stSignal.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

class BarSecondChartEmptyFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
