/*
 * Shows a highlighted point as a percentage by multiplying fractional values by 100. For plain
 * entries, data[x].time goes on a second line. contentView and llTop are looked up once in init,
 * and data must hold one TimePoint per x index before any highlight.
 */
package cn.com.torrovo.signals.stSignal.fragment.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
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
class MyChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val contentView: OverViewArrowTextView?
    var llTop:LinearLayout?
    var data:ArrayList<TimePoint> = ArrayList()
    init {
        // The non-null cast fails if the layout's tvContent is missing or is another view type.
        contentView = findViewById<View>(R.id.tvContent) as OverViewArrowTextView
        llTop = findViewById(R.id.ll_top)
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        if (e is CandleEntry) {
            // A high of 0.1234 becomes 12.34 before the % sign is added.
            contentView?.text =    NumberFormatter.format((e.high*100).toDouble(),2,false)+"%"
        } else {
            // A value of 0.05 in data[2] is scaled to 5.0 and formatted to two decimals with a %
            // suffix.
            contentView?.text = """
            ${NumberFormatter.format(data[e.x.toInt()].value*100,2,false)}%
            ${data[e.x.toInt()].time}
            """.trimIndent()
        }
        super.refreshContent(e, highlight)
    }

    /**
     * The offset is recomputed on every call, so it follows the marker's current size.
     */
    override fun getOffset(): MPPointF {
        // center the marker horizontally and place it above the point
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
