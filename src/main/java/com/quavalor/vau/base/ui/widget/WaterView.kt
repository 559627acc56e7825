/*
 * Draws one text string many times across the view at a slant, as a light overlay. onDraw rotates
 * the canvas 20° counter-clockwise about its centre and draws five slanted rows whose positions
 * are fractions of the current width and height. The text comes from the two-argument constructor
 * or setWaterName, and the paint is built on first use.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.quavalor.vau.common.R

import unnamed.dp2pxF
import unnamed.ifNull

@StabilityInferred(parameters = 0)
class WaterView : View {

    private var waterText = "aaaaaa"

    /**
     * Lazy, so the paint and its color lookup through context are created on the first draw, not
     * during construction.
     */
    private val paintLazy = lazy {
        Paint().apply {
            textSize = dp2pxF(12f)
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.c1fffffff)
        }
    }

    private val paint by paintLazy

    /**
     * Only this constructor sets the text; the XML-style constructors keep the default.
     */
    constructor(context: Context?, waterName: String?) : super(context) {
        waterText = waterName.ifNull()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(-20f, width.toFloat() / 2f, height.toFloat() / 2f)
        // Each copy moves left by width/12 and down by height/5; the rows differ only in start x
        // (width/4.5, /2, /1.25, 1× and 1.5×) and in base y, height/8 times 1, 2, 3, 4 and 6.
        for (i in 0..4) {
            canvas.drawText(
                "" + waterText,
                width.toFloat() / 4.5f - (width / 12f * i),
                height / 5f * i + height / 4f / 2,
                paint
            )
        }
        for (i in 0..5) {
            canvas.drawText(
                "" + waterText,
                width.toFloat() / 2f - (width / 12f * i),
                height / 5f * i + height / 4f / 2 * 2,
                paint
            )
        }
        for (i in 0..4) {
            canvas.drawText(
                "" + waterText,
                width.toFloat() / 1.25f - (width / 12f * i),
                height / 5f * i + height / 4f / 2 * 3,
                paint
            )
        }
        for (i in 0..5) {
            canvas.drawText(
                "" + waterText,
                width.toFloat() - (width / 12f * i),
                height / 5f * i + height / 4f / 2 * 4,
                paint
            )
        }
        for (i in 0..5) {
            canvas.drawText(
                "" + waterText,
                width.toFloat() * 1.5f - (width / 12f * i),
                height / 5f * i + height / 4f / 2 * 6,
                paint
            )
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    fun setWaterName(waterName: String?) {
        // No invalidate is called, so the new text appears at the next redraw.
        waterText = waterName.ifNull()
    }
}
