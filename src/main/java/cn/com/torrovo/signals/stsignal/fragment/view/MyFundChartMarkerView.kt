/*
 * Prints the highlighted entry's data[x].value and data[x].time, unformatted, on two lines. Candle
 * entries show their high as plain Double text. The offset is computed once and then cached.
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

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class MyFundChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val contentView: OverViewArrowTextView
    var llTop:LinearLayout?
    init {
        contentView = findViewById<OverViewArrowTextView>(R.id.tvContent)
        llTop = findViewById(R.id.ll_top)
    }

    /**
     * It is declared after init, but only refreshContent reads it, so the order does not matter.
     */
    var data:ArrayList<FundObj> = ArrayList()

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        if (e is CandleEntry) {
            contentView.text =    e.high.toDouble().toString()
        } else {
            // The value uses its default toString, so there is no rounding or percent sign. Here x
            // is truncated, so 2.9 reads data[2].
            contentView.text = """
            ${data[e.x.toInt()].value}
            ${data[e.x.toInt()].time}
            """.trimIndent()

        }
        super.refreshContent(e, highlight)
    }

    private var offset: MPPointF? = null

    override fun getOffset(): MPPointF {

        // The offset is taken from the size at the first call, so a marker resized later keeps its
        // old placement.
        if (offset == null) {
            // center the marker horizontally and place it above the point
            offset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }

        return offset!!
    }
}
