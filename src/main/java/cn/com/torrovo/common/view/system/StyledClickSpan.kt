/*
 * A ClickableSpan that runs an optional callback and reports the click to Sensors Data
 * auto-tracking. It draws its text with the chosen underline setting, an optional color and
 * optional bold.
 */
package cn.com.torrovo.common.view.system

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class StyledClickSpan(
    val click: (() -> Unit)?,
    val isShowUnderLine: Boolean,
    @ColorInt val color: Int,
    private val isBold: Boolean,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        click?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isShowUnderLine
        // The value -1 means no color was given, so the paint keeps its own link color.
        if (color != -1) ds.color = color
        if (isBold) {
            ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
        }
    }
}
