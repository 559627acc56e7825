/*
 * Draws a dashed underline beneath every laid-out line of a TextView's text. The public style
 * properties feed one shared stroke paint through updatePaint. Each setter exits early when the
 * value is unchanged; otherwise it refreshes the paint and redraws. The init block reads XML
 * overrides through those same setters, then reserves bottom padding so the dash has room below
 * the text descent. onDraw lets the text render first, then calls drawUnderlines inside an
 * offscreen layer, while the padding overrides keep the caller's bottom padding separate from the
 * dash reserve.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.quavalor.vau.common.R
import com.torrovo.ui.R.attr
import kotlin.math.max
import unnamed.ColorResolver
import unnamed.DensityUtils

/**
 * TextView 下方虚线样式
 */
class DashLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @setparam:ColorInt
    var dashColor: Int = ColorResolver.resolveColor(context, attr.borderDashed) // 虚线颜色
        set(value) {
            if (field != value) {
                field = value
                updatePaint()
                invalidate()
            }
        }

    var dashStrokeWidth: Float = DensityUtils.dp(1f) // 虚线宽度
        set(value) {
            if (field != value) {
                field = value
                updatePaint()
                invalidate()
            }
        }

    var dashLength: Float = DensityUtils.dp(2f) // 虚线长度
        set(value) {
            if (field != value) {
                field = value
                updatePaint()
                invalidate()
            }
        }

    var dashGap: Float = DensityUtils.dp(2f) // 虚线间隔
        set(value) {
            if (field != value) {
                field = value
                updatePaint()
                invalidate()
            }
        }

    /**
     * Only switches drawing on or off; the paint does not depend on it, so updatePaint is skipped.
     */
    var isDashEnabled: Boolean = true // 是否绘制虚线（可用来动态关闭）
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var dashCap: Paint.Cap = Paint.Cap.ROUND // 虚线线帽
        set(value) {
            if (field != value) {
                field = value
                updatePaint()
                invalidate()
            }
        }

    /**
     * Shared by every dash; updatePaint overwrites its color, width, cap and dash pattern
     * together.
     */
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    /**
     * Vertical room kept under the text descent, with half of it above the dash center. Its
     * initial value does not go through the setter, so init calls updatePadding itself.
     */
    private var dashLineSpacing = DensityUtils.dp(2f) // 虚线间距
        private set(value) {
            field = value
            updatePadding()
            invalidate()
        }

    /**
     * Bottom padding as callers requested it, kept apart from the padding actually applied, which
     * may be raised to dashLineSpacing.
     */
    private var basePaddingBottom: Int = 0

    /**
     * letterSpacing is in ems, so this is a tenth of one letter's spacing in pixels; e.g. 0.05 ×
     * 40px × 0.1 = 0.2px trimmed from each end of a line.
     */
    fun getLetterGap(): Float = letterSpacing * textSize * 0.1F

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DashLineTextView, 0, 0)
            dashColor =
                ta.getColor(R.styleable.DashLineTextView_dlDashColor, dashColor)
            dashStrokeWidth = ta.getDimension(
                R.styleable.DashLineTextView_dlDashStrokeWidth,
                dashStrokeWidth
            )
            dashLength =
                ta.getDimension(R.styleable.DashLineTextView_dlDashLength, dashLength)
            dashGap =
                ta.getDimension(R.styleable.DashLineTextView_dlDashGap, dashGap)
            isDashEnabled =
                ta.getBoolean(R.styleable.DashLineTextView_dlDashEnabled, isDashEnabled)
            // Attribute value 1 selects SQUARE; 0 (the default) or any other value gives ROUND.
            val capInt = ta.getInt(R.styleable.DashLineTextView_dlDashCap, 0)
            dashCap = when (capInt) {
                1 -> Paint.Cap.SQUARE
                else -> Paint.Cap.ROUND
            }
            ta.recycle()
        }

        // Captures the padding from XML or style before the dash reserve is added, so
        // updatePadding can take the larger of the two.
        basePaddingBottom = paddingBottom
        updatePadding()
        updatePaint()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun drawUnderlines(canvas: Canvas) {
        // Without a layout nothing has been measured yet, so there is nothing to draw.
        val layout = layout ?: return
        // Remembers the drawn text so updateDashRedraw can skip redundant invalidations.
        lastText = text.toString()
        val lineCount = layout.lineCount
        val fm = paint.fontMetrics
        // Layout coordinates are relative to the text area, so the left compound padding and the
        // extended top padding shift them into view coordinates.
        val lp = compoundPaddingLeft.toFloat()
        val tp = extendedPaddingTop.toFloat()
        for (i in 0 until lineCount) {
            // 获取行内实际 left/right 坐标
            val lineStart = layout.getLineLeft(i) + lp
            val lineEnd = layout.getLineRight(i) + lp
            val baseLine = layout.getLineBaseline(i) + tp
            // Example: baseline 30 plus top padding 10 gives 40; a descent of 8 and half of a 6px
            // spacing put the dash at 51.
            val dashY = baseLine + fm.descent + dashLineSpacing / 2
            canvas.drawLine(
                lineStart + getLetterGap(), // 在字符间距上添加一点偏留白
                dashY,
                lineEnd - getLetterGap(), // 在字符间距上添加一点偏留白
                dashY, dashPaint
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isDashEnabled) return
        layout?.let {
            if (!TextUtils.isEmpty(text)) {
                // The dashes go into an offscreen layer covering the whole view, which is
                // composited back at restoreToCount.
                val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
                drawUnderlines(canvas)
                canvas.restoreToCount(saved)
            }
        }
    }

    fun updatePaint() {
        dashPaint.apply {
            color = dashColor
            strokeWidth = dashStrokeWidth
            strokeCap = dashCap
            // A new effect is built on each call from the current length and gap, with no phase
            // offset.
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // A changed bottom becomes the new base and is raised to at least the dash spacing; e.g.
        // with spacing 6px, a bottom of 4 applies 6. A bottom equal to the recorded base is
        // applied as given, without that raise.
        if (basePaddingBottom != bottom) {
            basePaddingBottom = bottom
            super.setPadding(
                left,
                top,
                right,
                max(
                    bottom,
                    dashLineSpacing.toInt()
                ) + 0
            )
        } else {
            super.setPadding(
                left,
                top,
                right,
                bottom + 0
            )
        }
    }

    fun updatePadding() {
        val extra = dashLineSpacing.toInt()
        val newBottom = max(basePaddingBottom, extra) + 0
        // Calls super directly so the override does not overwrite basePaddingBottom with the
        // raised value.
        super.setPadding(paddingLeft, paddingTop, paddingRight, newBottom)
    }

    private var lastText: String = ""
    fun updateDashRedraw() {
        // Compares plain strings, so span-only changes that keep the same characters do not
        // trigger a redraw here.
        if (lastText != text.toString()) {
            invalidate()
        }
    }
}
