package cn.com.torrovo.signals.stSignal.fragment.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.model.TimePoint

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import unnamed.NumberFormatter

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class MyRiskBandChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val contentView: OverViewArrowTextView = findViewById(R.id.tvContent)
    var llTop:LinearLayout? = findViewById(R.id.ll_top)
    var data:ArrayList<TimePoint> = ArrayList()

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // Both branches round to whole numbers. Candle highs get a % sign, while other entries
        // show y without one.
        if (e is CandleEntry) {
            contentView.text =    NumberFormatter.format(e.high.toDouble(),0,false)+"%"
        } else {
            // Only the time is read from data, at index x, which data must contain.
            contentView.text = """
            ${NumberFormatter.formatFloat(e.y,0,false)}
            ${data[e.x.toInt()].time}
            """.trimIndent()

        }
        // This comes after the text is set because the base call sizes the marker to its content.
        super.refreshContent(e, highlight)
    }

    /**
     * The offset is recomputed on every call from the current width and height.
     */
    override fun getOffset(): MPPointF {
        // center the marker horizontally and place it above the point
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
