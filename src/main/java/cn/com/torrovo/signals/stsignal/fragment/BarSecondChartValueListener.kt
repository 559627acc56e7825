/*
 * Shows or hides the ll_top section of a MyRiskBandChartMarkerView as the chart selection changes:
 * a zero y value or a cleared selection hides it.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.view.View
import android.widget.LinearLayout

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.fragment.view.MyRiskBandChartMarkerView

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class BarSecondChartValueListener(private val markerView: MyRiskBandChartMarkerView) :
    OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry yields null rather than true here, so the section is shown for it.
        if (e?.y?.toDouble() == 0.0) {
            markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
                View.GONE
        } else {
            markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
                View.VISIBLE
        }
    }

    /**
     * Hides the section once the selection is cleared, matching the zero-value case.
     */
    override fun onNothingSelected() {
        markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
            View.GONE
    }

}
