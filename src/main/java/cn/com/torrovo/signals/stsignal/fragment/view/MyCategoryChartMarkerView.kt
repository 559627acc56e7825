/*
 * Shows the highlighted point's value as a percentage with two decimals, plus its time, both read
 * from the data list by the entry's x index. Before drawing, the chart passes the touched entry to
 * refreshContent and then asks getOffset where to place the marker. The caller must fill data with
 * one FundObj per x index beforehand.
 */
package cn.com.torrovo.signals.stSignal.fragment.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.model.FundObj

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
class MyCategoryChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val contentView: OverViewArrowTextView = findViewById(R.id.tvContent)
    var llTop: LinearLayout? = findViewById(R.id.ll_top)
    /**
     * Indexed by entry x, so an entry at x = 3 reads data[3]. It must cover every x the chart can
     * highlight, or refreshContent throws.
     */
    var data:ArrayList<FundObj> = ArrayList()

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        if (e is CandleEntry) {
            // Candle entries show the raw high with no formatting, so 1.5 shows as "1.5".
            contentView.text =    e.high.toDouble().toString()
        } else {
            // The value is not scaled by 100 and is shown with a % suffix. The time goes on the
            // second line.
            contentView.text = """
            ${NumberFormatter.format(data[e.x.toInt()].value, 2, false)}%
            ${data[e.x.toInt()].time}
            """.trimIndent()

        }
        // The base call measures and lays out the marker for the new text, so it must come after
        // the text is set.
        super.refreshContent(e, highlight)
    }

    private var offset: MPPointF? = null

    override fun getOffset(): MPPointF {

        // The offset is computed once, on the first call, from the size at that moment. A 200x80
        // marker gets (-100, -80), and later size changes do not move it.
        if (offset == null) {
            // center the marker horizontally and place it above the point
            offset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }

        return offset!!
    }
}
