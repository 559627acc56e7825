/*
 * Chart value formatter that shows each plotted value with at most two fraction digits and
 * trailing zeros trimmed, by way of double2String.
 */
package cn.com.torrovo.signals.stSignal.fragment.view

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class MValueFormatter : ValueFormatter(), IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        // E.g. 1.5f gives "1.5" and 3.0f gives "3".
        return double2String(value.toDouble(), 2)
    }
}
