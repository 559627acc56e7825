/*
 * Replaces a span of text with the same text drawn over a dashed underline. getSize reports the
 * measured text width. draw lays out the dashes along the line's bottom edge through
 * drawDashedUnderline, then draws the text at the baseline. The pattern starts with one dash of
 * lastDashLength, continues with dashes of dashLength separated by gapLength, and ends with a tail
 * dash chosen from the space left.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

class UnderlineTextSpan(
    private val underlineColor: Int = Color.GRAY,
    private val textColor: Int = Color.BLACK,
    private val dashLength: Float = 0f,
    private val gapLength: Float = 0f,
    private val strokeWidth: Float = 0f,
    private val lastDashLength: Float = 0f,
    private val padding: Float = 2f
) : ReplacementSpan() {

    /**
     * Example with dashLength 4, gapLength 2 and lastDashLength 6, running from 0 to 19: the lead
     * dash covers 0 to 6 and x becomes 8. A full dash then covers 8 to 12 and x becomes 14. That
     * leaves 5, which is not above 6 but is above 4, so a dash of 4 is drawn from 14 to 18.
     */
    private fun drawDashedUnderline(canvas: Canvas, startX: Float, y: Float, endX: Float, paint: Paint) {
        var x = startX
        // A zero or negative width, as with an empty span, draws nothing.
        if (endX - x <= 0f){
            return
        }

        // The leading dash is skipped when it would run past endX, and the loop then starts at
        // startX.
        if (x + lastDashLength <= endX) {
            val path = Path()
            path.moveTo(x, y)
            path.lineTo(x + lastDashLength, y)
            canvas.drawPath(path, paint)
            x += lastDashLength + gapLength
        }

        while (x < endX) {
            // 如果剩余长度大于等于一个完整的"线段+间隔"长度，绘制普通虚线段并移动指针
            if (endX - x >= dashLength + gapLength) {
                val path = Path()
                path.moveTo(x, y)
                path.lineTo(x + dashLength, y)
                canvas.drawPath(path, paint)
                x += dashLength + gapLength
            } else {
                // 否则，处理最后非完整段
                val remaining = endX - x
                if (remaining > lastDashLength) {
                    // 剩余长度大于 lastDashLength：绘制长度为 lastDashLength 的线段
                    val lastDashPath = Path()
                    lastDashPath.moveTo(x, y)
                    lastDashPath.lineTo(x + lastDashLength, y)
                    canvas.drawPath(lastDashPath, paint)
                } else if (remaining > dashLength) {
                    // 剩余长度在 dashLength 到 lastDashLength 之间：绘制长度为 dashLength 的线段
                    val dashPath = Path()
                    dashPath.moveTo(x, y)
                    dashPath.lineTo(x + dashLength, y)
                    canvas.drawPath(dashPath, paint)
                } else {
                    // 剩余长度 <= dashLength：绘制剩余长度的线段
                    val partialDash = Path()
                    partialDash.moveTo(x, y)
                    partialDash.lineTo(x + remaining, y)
                    canvas.drawPath(partialDash, paint)
                }
                break
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textToDraw = text.subSequence(start, end).toString()
        val textWidth = paint.measureText(textToDraw)

        val originalStyle = paint.style
        val originalStrokeWidth = paint.strokeWidth

        paint.color = underlineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.pathEffect = null

        // The underline is drawn at bottom rather than at the baseline y, so it sits on the line's
        // bottom edge.
        drawDashedUnderline(canvas, x, bottom.toFloat(), x + textWidth, paint)

        paint.color = textColor
        // Restores the saved style and stroke width so the text is drawn as before, and switches
        // the color to textColor.
        paint.style = originalStyle
        paint.strokeWidth = originalStrokeWidth
        paint.pathEffect = null
        
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textToDraw = text.subSequence(start, end).toString()
        // The width is truncated to Int, so 37.8 becomes 37, and fm is not modified here.
        return paint.measureText(textToDraw).toInt()
    }
}
