/*
 * Shows or hides the ll_top section of a MyChartMarkerView as the chart selection changes: a zero
 * y value or a cleared selection hides it.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.view.View
import android.widget.LinearLayout

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.fragment.view.MyChartMarkerView

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class BarChartValueListener(private val markerView: MyChartMarkerView) :
    OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry yields null here, not true, so the section stays visible for it.
        if (e?.y?.toDouble() == 0.0) {
            markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
                View.GONE
        } else {
            markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
                View.VISIBLE
        }
    }

    /**
     * Hides the section when nothing is selected, so it does not linger after deselection.
     */
    override fun onNothingSelected() {
        markerView.findViewById<LinearLayout>(R.id.ll_top).visibility =
            View.GONE
    }

}
