/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width track in the background
 * color, then a fill from the left edge whose width is the progress percentage of the content
 * width. Each property starts from ProgressTheme and can be overridden by XML attributes in init.
 * Setters clamp progress to 0..100 and redraw. Changing the height triggers a re-layout instead,
 * because the height determines the measured size.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torrovo.ui.R
import unnamed.ProgressTheme

class AuProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    private val rect = RectF()

    /**
     * Percentage from 0 to 100; values outside that range are clamped, so 150 becomes 100 and -5
     * becomes 0.
     */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var progressBackgroundColor: Int = ProgressTheme.Colors.background()
        set(value) {
            field = value
            invalidate()
        }

    var progressColor: Int = ProgressTheme.Colors.progress()
        set(value) {
            field = value
            invalidate()
        }

    var progressHeight: Float = ProgressTheme.Dimens.height()
        set(value) {
            // Height feeds onMeasure, so a new layout pass is requested instead of only a redraw.
            field = value
            requestLayout()
        }

    var progressCornerRadius: Float = ProgressTheme.Dimens.cornerRadius()
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Each attribute falls back to the current theme value when it is absent from XML; the
        // typed array is recycled once all values are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuProgress, 0, 0)
        progress = typedArray.getFloat(R.styleable.AuProgress_auCurrentProgress, progress)
        progressBackgroundColor = typedArray.getColor(R.styleable.AuProgress_auProgressBackgroundColor, progressBackgroundColor)
        progressColor = typedArray.getColor(R.styleable.AuProgress_auProgressColor, progressColor)
        progressHeight = typedArray.getDimension(R.styleable.AuProgress_auProgressHeight, progressHeight)
        progressCornerRadius = typedArray.getDimension(R.styleable.AuProgress_auProgressCornerRadius, progressCornerRadius)
        typedArray.recycle()
        progress = progress.coerceIn(0f, 100f)
    }

    /**
     * The wanted height is the bar height plus vertical padding; for example, a 4 px bar with 2 px
     * padding above and below asks for 8 px. Width takes whatever size the parent's spec offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = progressHeight
        val desiredHeight = (h + paddingTop + paddingBottom).toInt()
        val measuredHeight = resolveSize(desiredHeight, heightMeasureSpec)
        val measuredWidth = resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * The bar sits at paddingTop and is progressHeight tall, whatever the measured height. The
     * fill is skipped at 0 and shares the track's corner radius. For example, a content width of
     * 300 px at progress 25 gives a 75 px fill.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = progressHeight
        val top = paddingTop.toFloat()
        val bottom = top + h
        val left = paddingLeft.toFloat()

        rect.set(left, top, left + w.toFloat(), bottom)
        paint.color = progressBackgroundColor
        path.reset()
        val r = progressCornerRadius
        path.addRoundRect(rect, r, r, Path.Direction.CW)
        canvas.drawPath(path, paint)

        val p = progress
        if (p > 0f) {
            val progressW = w * (p / 100f)
            rect.set(left, top, left + progressW, bottom)
            paint.color = progressColor
            path.reset()
            val pr = progressCornerRadius
            path.addRoundRect(rect, pr, pr, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
    }
}
