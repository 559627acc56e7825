/*
 * Draws a dashed underline beneath every laid-out line of text, 2dp below that line's baseline.
 * The init block builds one paint: 1dp wide, in the text color, with 2dp dashes and 2dp gaps. The
 * init block also puts the view on a software layer. onDraw lets the normal text render first and
 * then adds one line per text line.
 */
package com.quavalor.vau.trade.history.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class DashedUnderlinedTextView(
    context: Context,
    attrs: AttributeSet
): AppCompatTextView(context, attrs) {

    private val underlinePaint: Paint

    init {
        underlinePaint = Paint()
        underlinePaint.strokeWidth = resources.displayMetrics.density * 1 // 像素
        // The color is read once here, so a later text color change does not recolor the
        // underline.
        underlinePaint.color = currentTextColor
        underlinePaint.style = Paint.Style.FILL_AND_STROKE
        // Dash and gap lengths follow screen density; at density 3 both are 6px.
        val dp2 = 2 * resources.displayMetrics.density
        val intervals = floatArrayOf(dp2, dp2)
        val effect = DashPathEffect(intervals, 0f)
        underlinePaint.pathEffect = effect /*设置虚线*/
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    @SuppressLint("DrawAllocation")
    @Override
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = this.layout
        if (layout != null && !TextUtils.isEmpty(getText())) {
            // Each underline spans getLineLeft to getLineRight, so it follows that line's text
            // width, not the view width.
            for (i in 0 until layout.lineCount) {
                val underlineRect = RectF(
                    layout.getLineLeft(i),
                    layout.getLineTop(i) + textSize,
                    layout.getLineRight(i),
                    layout.getLineBaseline(i).toFloat()
                )
                // Only the rect's left, right and bottom (the baseline) are used; at density 2
                // with a baseline at 40px the dashes sit at y = 44px.
                canvas.drawLine(
                    underlineRect.left,
                    underlineRect.bottom + 2 * resources.displayMetrics.density,
                    underlineRect.right,
                    underlineRect.bottom + 2 * resources.displayMetrics.density,
                    underlinePaint
                )
            }
        }
    }
}
