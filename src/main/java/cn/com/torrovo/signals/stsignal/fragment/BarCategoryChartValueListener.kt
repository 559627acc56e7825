/*
 * Shows or hides the ll_top section of a category marker view each time a chart value is selected:
 * a zero y value hides it, any other value shows it.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.view.View
import android.widget.LinearLayout

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.fragment.view.MyCategoryChartMarkerView

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class BarCategoryChartValueListener(private val markerView: MyCategoryChartMarkerView) :
    OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry makes this comparison null rather than true, so the section is shown.
        if (e?.y?.toDouble() == 0.0) {
            markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
                View.GONE
        } else {
            markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
                View.VISIBLE
        }
    }

    /**
     * Clearing the selection leaves the section's visibility as it was.
     */
    override fun onNothingSelected() {}

}
