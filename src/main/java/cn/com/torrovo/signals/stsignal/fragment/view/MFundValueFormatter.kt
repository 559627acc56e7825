/*
 * Chart value formatter that prints each plotted value as the full Double text of its Float, with
 * no rounding or digit limit.
 */
package cn.com.torrovo.signals.stSignal.fragment.view

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class MFundValueFormatter : ValueFormatter(), IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        // Widening the Float to Double can expose float error, e.g. 0.1f prints as
        // 0.10000000149011612.
        return value.toDouble().toString()
    }
}
