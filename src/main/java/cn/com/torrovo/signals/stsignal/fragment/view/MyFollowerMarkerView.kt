/*
 * Plain entries show the entry's own y to two decimals, with the time from data[x] below it.
 * Candle entries show the high times 100 as a percentage. The placement offset is cached after its
 * first computation.
 */
package cn.com.torrovo.signals.stSignal.fragment.view

import android.annotation.SuppressLint
import android.content.Context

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
class MyFollowerMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val contentView: OverViewArrowTextView = findViewById(R.id.tvContent)
    /**
     * Indexed by entry x, but only its time is read. It must still have an element at every
     * highlighted x.
     */
    var data:ArrayList<TimePoint> = ArrayList()

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        if (e is CandleEntry) {
            contentView.text =    NumberFormatter.format((e.high*100).toDouble(),2,false)+"%"
        } else {
            // The number comes from e.y, not from data, and has no % sign.
            contentView.text = """
            ${NumberFormatter.formatFloat(e.y,2,false)}
            ${data[e.x.toInt()].time}
            """.trimIndent()
        }
        super.refreshContent(e, highlight)
    }

    private var offset: MPPointF? = null

    override fun getOffset(): MPPointF {

        // The first call fixes the offset from the current size. A 120x60 marker stays at (-60,
        // -60).
        if (offset == null) {
            // center the marker horizontally and place it above the point
            offset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }

        return offset!!
    }
}
