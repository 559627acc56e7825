/*
 * Draws a single-series trend line on a custom Android View, scaled so the smallest value sits on
 * the bottom edge of the padded area and the largest on the top. updatePath turns values into
 * linePath and the screen-coordinate list points whenever the size, the data or the line width
 * changes. onDraw strokes that path, optionally split into two colors at threshold by
 * drawThresholdPath, and adds the high/low labels and the selection marker; both of those
 * recompute their coordinates from values. Touch handling maps a finger's x to the nearest data
 * index and reports it to the selection listener. Setters convert dp arguments to pixels, refresh
 * the paints through updatePaints and then invalidate.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.torrovo.ui.R
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.max
import unnamed.ThemeColors

/**
 * The drawing area is the padded view rect inset by half the line width on every side, so a stroke
 * centered on an edge stays inside. updatePath, drawHighLowLabels, drawSelectionMarker and
 * onTouchEvent each recompute this same rectangle, so a change to it must be made in all four.
 */
class AuTrendLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Color of the main stroke, its glow, the empty-state dashed line, the guide line and both
     * selection circles. It reaches the paints only through updatePaints.
     */
    private var lineColor: Int = 0

    /**
     * Value that splits the line into two colors. A value counts as below only when it is strictly
     * less, so a value equal to threshold keeps lineColor. It starts at 0.1, but inflating from
     * XML overwrites it with the attribute or with 0.
     */
    private var threshold: Float = 0f

    /**
     * When true, onDraw draws through drawThresholdPath instead of one stroke, provided there are
     * at least two values and two points.
     */
    private var enableBelowThresholdColor: Boolean = false

    private var belowThresholdColor: Int = 0

    /**
     * Stroke width in pixels. Half of it insets the drawing rectangle, so any change needs
     * updatePath as well as updatePaints.
     */
    private var lineWidth: Float = 0f

    private var lineDashed: Boolean = false

    /**
     * Dash on-length in pixels; it and dashGap are used only while lineDashed is set.
     */
    private var dashLength: Float = 0f

    private var dashGap: Float = 0f

    /**
     * Corner rounding radius in pixels for CornerPathEffect. It is also the radius of the
     * selection dot, and the halo uses twice this value.
     */
    private var lineCornerRadius: Float = 0f

    private var glowEnabled: Boolean = false

    /**
     * Blur radius in pixels for both glow paints. It has no effect while glowEnabled is false,
     * because updatePaints then removes their mask filter.
     */
    private var glowSize: Float = 0f

    /**
     * Turns on the max and min value labels drawn by drawHighLowLabels.
     */
    private var highLowEnabled: Boolean = false

    /** 历史数据 */
    private var values: FloatArray =
        floatArrayOf(
            12f, 10f, 11f, -1f, 8.5f, 8.8f, 8.2f, 9.5f, 11f, 12.5f, -12.2f, 13.5f, 14.2f, 13.8f, 14.5f, 13.9f, 13.2f, 12.8f
        )

    // ==================== 绘制相关 ====================

    private val belowThresholdGlowPaint: Paint
    private val belowThresholdPaint: Paint
    private val glowPaint: Paint
    private val guidePaint: Paint
    private val isolatedPaint: Paint
    private val linePaint: Paint
    /**
     * Polyline through points for normal data, or the full-width centered line in single-value
     * mode. It stays empty until updatePath first runs, and onDraw checks for that.
     */
    private val linePath: Path = Path()
    /**
     * Centered horizontal line stroked with the dashed isolatedPaint when there is no data.
     */
    private val isolatedPath: Path = Path()
    private val markerHaloPaint: Paint
    private val markerPaint: Paint
    /**
     * Screen coordinates matching values index for index, filled by updatePath and read by
     * drawThresholdPath. It is left empty in the no-data and single-value cases, and it must be
     * rebuilt whenever values or the view size change.
     */
    private val points: MutableList<Pair<Float, Float>> = mutableListOf()
    private var textColor: Int = 0
    private val textPaint: Paint

    // ==================== 状态 ====================

    private var noData: Boolean = false

    /**
     * Index into values of the selected point, or -1 for none. Every data change resets it to -1,
     * because the old index may not exist in the new array.
     */
    private var selectedIndex: Int = 0

    /**
     * 为 true 时，单个数据点按居中的水平线绘制（默认 false）。
     */
    private var treatSingleAsEmpty:Boolean= false

    /** 是否启用点选交互 */
    private var selectionEnabled: Boolean = false

    /** 手指抬起或取消时是否自动清除选中状态 */
    private var autoClearSelectionOnUp: Boolean = false

    /**
     * Turns a max or min value into label text; when it is null, the label is the Float's
     * toString.
     */
    private var highLowValueFormatter: ((Float) -> String)? = null

    /**
     * Called with the selected index on touch down, on each index change while moving, on finger
     * up when the selection is kept, and from setSelectedIndex with a non-negative index. It is
     * never called when the selection is cleared.
     */
    private var onItemSelectedListener: ((Int) -> Unit)? = null

    /**
     * 从 XML 读取的孤立（无数据）状态虚线的平滑系数，限制在 [0f, 1f]。
     */
    private var isolatedSmoothFactor: Float = 0f

    /**
     * Returns the top and bottom y of text drawn at baselineY. FontMetrics ascent is negative and
     * descent is positive, so the first value lies above the baseline.
     */
    private fun textBounds(fm: Paint.FontMetrics, baselineY: Float): Pair<Float, Float> {
        return Pair(baselineY + fm.ascent, baselineY + fm.descent)
    }

    private fun lineToPoint(path: Path, x: Float, y: Float): Unit {
        path.lineTo(x, y)
    }

    private fun moveToPoint(path: Path, x: Float, y: Float): Unit {
        path.moveTo(x, y)
    }

    /**
     * Converts dp to pixels using the screen density; at density 2, 4f becomes 8px.
     */
    private fun dpToPx(value: Float): Float = value * resources.displayMetrics.density

    /**
     * 开启 [treatSingleAsEmpty] 且仅包含单个数据点时返回 true。
     */
    private fun isSingleValue(): Boolean = treatSingleAsEmpty && values.size == 1

    /**
     * Rebuilds linePath, isolatedPath and points from values and the current size. Values map
     * linearly, so minValue lands on endY and maxValue on startY. For example, values 2, 4, 6 with
     * no padding, lineWidth 2 and a 200 by 102 view give an inset rectangle of x 1..199 and y
     * 1..101 and a step of 99; value 4 has ratio 0.5 and becomes the point (100, 51). Before
     * layout, width and height are 0, and max keeps the content sizes at 0.
     */
    private fun updatePath() {
        val halfLineWidth = lineWidth / 2f

        val startX = paddingLeft + halfLineWidth
        val startY = paddingTop + halfLineWidth
        val endX = width - paddingRight - halfLineWidth
        val endY = height - paddingBottom - halfLineWidth
        val contentWidth = max(0f, endX - startX)
        val contentHeight = max(0f, endY - startY)
        val centerY = startY + contentHeight / 2f

        // All three outputs are cleared first, so no branch below can leave data from an earlier
        // call behind.
        linePath.reset()
        isolatedPath.reset()
        points.clear()

        // An empty array counts as no data even when noData is false, for example after setData
        // with an empty FloatArray or with a list whose strings all fail to parse.
        if (noData || values.isEmpty()) {
            // 绘制 isolatedPath，严格按线宽内缩，避免首尾角点超出绘制上限
            isolatedPath.moveTo(startX, centerY)
            isolatedPath.lineTo(endX, centerY)
            return
        }

        // Single-value mode returns before points is filled, so drawThresholdPath has nothing to
        // split. onTouchEvent and the selection marker in onDraw skip this mode entirely.
        if (isSingleValue()) {
            // 单个数据点：居中绘制水平线
            val singleY = centerY

            linePath.moveTo(startX, singleY)
            linePath.lineTo(endX, singleY)
            return
        }

        val minValue = values.min()
        val maxValue = values.max()
        val range = maxValue - minValue
        // safeRange only protects the division. When range is 0, every branch below uses centerY
        // instead of the ratio.
        val safeRange = if (range == 0f) 1f else range

        // One value outside single-value mode means min equals max, so range is 0 and y is
        // centerY. The 0.1px segment keeps linePath non-empty, so onDraw still strokes it as a
        // round-capped dot, and the single point is recorded.
        if (values.size == 1) {
            val y = if (range == 0f) {
                centerY
            } else {
                val ratio = (values[0] - minValue) / safeRange
                endY.toFloat() - ratio * contentHeight
            }
            val endX2 = startX + 0.1f
            linePath.moveTo(startX, y)
            linePath.lineTo(endX2, y)
            points.add(Pair(startX, y))
            return
        }

        // The size here is at least 2, so the divisor is never 0. The first value sits at startX
        // and the last at endX.
        val step = contentWidth / (values.size - 1)
        var index = 0
        values.forEach {
            val x = startX + index * step
            val y = if (range == 0f) {
                centerY
            } else {
                val ratio = (it - minValue) / safeRange
                endY.toFloat() - ratio * contentHeight
            }
            // The first point opens the path with moveTo, and each later point adds a straight
            // segment that the paints' CornerPathEffect then rounds.
            if (index == 0) {
                moveToPoint(linePath, x, y)
            } else {
                lineToPoint(linePath, x, y)
            }
            points.add(Pair(x, y))
            index++
        }
    }

    /**
     * A size change moves every coordinate, so the path and points are rebuilt here. This is also
     * where they are first built, because init does not call updatePath.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    /**
     * Draws the max label near the top and the min label near the bottom of the line, at the x of
     * the first index holding each extreme; the comparisons are strict, so ties keep the earliest
     * index. Vertical positions are computed here from values, not read from points. They are then
     * clamped into the content rectangle and pulled apart if too close, and both labels are placed
     * on the same side of their points.
     */
    private fun drawHighLowLabels(canvas: Canvas) {
        val halfLineWidth = lineWidth / 2f

        val startX = paddingLeft + halfLineWidth
        val startY = paddingTop + halfLineWidth
        val endX = width - paddingRight - halfLineWidth
        val endY = height - paddingBottom - halfLineWidth
        val contentWidth = max(0f, endX - startX)
        val contentHeight = max(0f, endY - startY)

        var minIndex = -1
        var maxIndex = -1
        var minValue = Float.MAX_VALUE
        var maxValue = -Float.MAX_VALUE

        values.forEachIndexed { index, value ->
            if (value < minValue) {
                minValue = value
                minIndex = index
            }
            if (value > maxValue) {
                maxValue = value
                maxIndex = index
            }
        }

        // The indices stay -1 only when no value passed the comparisons, as with an empty array.
        if (minIndex == -1 || maxIndex == -1) return

        val range = maxValue - minValue
        val rangeIsZero = range == 0f
        val safeRange = if (rangeIsZero) 1f else range

        val pointNum = values.size
        // With one value the step is 0, so both labels anchor at startX.
        val oneStepWidth = if (pointNum == 1) 0f else contentWidth / (pointNum - 1)

        val maxFormatted =
            highLowValueFormatter?.invoke(maxValue) ?: maxValue.toString()
        val minFormatted =
            highLowValueFormatter?.invoke(minValue) ?: minValue.toString()

        val minText = minFormatted
        val maxText = maxFormatted

        val maxTextWidth = textPaint.measureText(maxText)
        val minTextWidth = textPaint.measureText(minText)

        val fm = textPaint.fontMetrics
        val baselineOffset = (fm.ascent + fm.descent) / 2f

        //单数值使用
        val isSingle = isSingleValue()
        val centerY = startY + contentHeight / 2f
        // drawDiff is the 4dp gap between a flat line's stroke and the label text. In single-value
        // mode, the max label's baseline is placed so its descent ends 4dp above the stroke's top
        // edge. The min label's ascent begins 4dp below the stroke's bottom edge.
        val drawDiff = dpToPx(4f)

        // 计算Y坐标 最高值开始位置
        val maxY = when {
            isSingle -> centerY - lineWidth / 2f - drawDiff - fm.descent
            // With a non-zero range, the max lands on startY and the min on endY, the same rows
            // updatePath uses for the extremes.
            !rangeIsZero -> endY.toFloat() - ((maxValue - minValue) / safeRange) * contentHeight
            else -> centerY - lineWidth / 2f - drawDiff - fm.descent
        }

        // 计算Y坐标 最低值开始位置
        val minY = when {
            isSingle -> centerY + lineWidth / 2f + drawDiff - fm.ascent
            !rangeIsZero -> endY.toFloat() - 0f * contentHeight
            else -> centerY + lineWidth / 2f + drawDiff - fm.ascent
        }

        var maxDrawY = maxY + if (isSingle) 0f else baselineOffset
        var minDrawY = minY + if (isSingle) 0f else baselineOffset
        // If a label's top is above startY, it is moved down so its top touches startY. If its
        // bottom is below endY, it is moved up so its bottom touches endY. The top check runs
        // first for each label.
        val maxTextBounds = textBounds(fm, maxDrawY)
        var maxTextBottom = maxTextBounds.second
        val minTextBounds = textBounds(fm, minDrawY)
        var minTextBottom = minTextBounds.second

        // 将文本限制在上下边界内
        if (maxTextBounds.first < startY) {
            maxDrawY = startY - fm.ascent
            maxTextBottom = textBounds(fm, maxDrawY).second
        }
        if (maxTextBottom > endY) {
            maxDrawY = endY - fm.descent
        }
        if (minTextBounds.first < startY) {
            minDrawY = startY - fm.ascent
            minTextBottom = textBounds(fm, minDrawY).second
        }
        if (minTextBottom > endY) {
            minDrawY = endY - fm.descent
        }

        // 如果最大值和最小值距离太近，适当错开一点
        val minLabelGap = dpToPx(8f)
        // If the two baselines end up less than 8dp apart, they are spread to 4dp on either side
        // of the midpoint of the unclamped maxY and minY, with the max label above when maxY
        // started above minY. The boundary clamps are not applied again, so the visibility checks
        // below decide what is drawn.
        if (abs(maxDrawY - minDrawY) < minLabelGap) {
            val middleY = (maxY + minY) / 2f
            val offsetSpace = minLabelGap / 2f
            if (maxY < minY) {
                minDrawY = middleY + offsetSpace + baselineOffset
                maxDrawY = middleY - offsetSpace + baselineOffset
            } else {
                minDrawY = middleY - offsetSpace + baselineOffset
                maxDrawY = middleY + offsetSpace + baselineOffset
            }
        }

        val paddingH = dpToPx(4f)

        //最高值X， 最低值X
        val maxLabelBaseX = maxIndex * oneStepWidth + startX
        // Right placement is used only when both labels fit right of their points, so the pair
        // never splits sides. For example, at density 2 with endX 199 and the max at the last of
        // three points (x 199), its text would start at 207, so both labels go left.
        val minLabelBaseX = minIndex * oneStepWidth + startX

        //最高值：向右放置时文本的起点
        val maxTempLabelTextEndX = maxLabelBaseX + paddingH
        //最高值：向左放置时文本的起点
        val maxTempLabelTextStartX = maxLabelBaseX - paddingH - maxTextWidth

        //最低值：向右放置时文本的起点
        val minTempLabelTextEndX = minLabelBaseX + paddingH
        //最低值：向左放置时文本的起点
        val minTempLabelTextStartX = minLabelBaseX - paddingH - minTextWidth

        // 两个文本都能在右侧放下时向右布局
        val isAllowRight =
            max(maxTempLabelTextEndX + maxTextWidth, minTempLabelTextEndX + minTextWidth) <= endX

        // A label is drawn only when part of its ascent-to-descent span overlaps startY..endY.
        // After the spreading step, a label can still lie partly outside the rectangle.
        val maxVisible = maxDrawY + fm.descent >= startY && fm.ascent + maxDrawY <= endY
        val minVisible = fm.descent + minDrawY >= startY && fm.ascent + minDrawY <= endY

        if (isAllowRight) {
            val maxLabelX = maxTempLabelTextEndX.coerceAtMost(endX - maxTextWidth)
            val minLabelX = minTempLabelTextEndX.coerceAtMost(endX - minTextWidth)

            if (maxVisible) {
                canvas.drawText(maxText, maxLabelX, maxDrawY, textPaint)
            }
            if (minVisible) {
                canvas.drawText(minText, minLabelX, minDrawY, textPaint)
            }
        } else {
            //否则向左布局，不超过左边界
            val maxLabelX = maxTempLabelTextStartX.coerceAtLeast(startX)
            val minLabelX = minTempLabelTextStartX.coerceAtLeast(startX)

            if (maxVisible) {
                canvas.drawText(maxText, maxLabelX, maxDrawY, textPaint)
            }
            if (minVisible) {
                canvas.drawText(minText, minLabelX, minDrawY, textPaint)
            }
        }
    }


    /**
     * 清除当前选中状态（重置为未选中）。
     *
     * - 清除后 selectedIndex 为 -1，并触发重绘；不会触发 onItemSelectedListener 回调。
     *
     * 注意：
     * - 该方法是“清除”而非“选中某个点”；如需选中指定索引，请使用 setSelectedIndex。
     * - 调用该方法不会更新数据 values，只移除交互层面的选中效果。
     */
    fun clearSelection() {
        selectedIndex = -1
        invalidate()
    }

    /**
     * Splits the polyline into abovePath and belowPath by comparing each value with threshold, so
     * the two colors can be stroked separately. Where a segment crosses the threshold, it is cut
     * at the linearly interpolated point. For values 0 then 1 with threshold 0.1, ratio is 0.1, so
     * the cut lies a tenth of the way from the first point to the second and each side gets its
     * part. Each path is built from separate subpaths started with moveTo, so one color never
     * draws a straight line joining two of its runs.
     */
    private fun drawThresholdPath(canvas: Canvas) {
        // Taking the smaller size keeps every index valid in both lists even if their lengths
        // differ.
        val count =minOf(values.size, points.size )
        if (count < 2) {
            // 数据点不足时，退化为直接绘制整条线，避免下标越界
            if (glowEnabled) canvas.drawPath(linePath, glowPaint)
            canvas.drawPath(linePath, linePaint)
            return
        }

        val thresholdValue = threshold

        val abovePath = Path()
        val belowPath = Path()

        // prevBelow records which path the last segment ended in. A moveTo is issued only when the
        // next piece belongs to the other path, starting a new subpath there.
        var prevBelow = values[0] < thresholdValue

        val initialPoint = points[0]
        if (prevBelow) {
            moveToPoint(belowPath, initialPoint.first, initialPoint.second)
        } else {
            moveToPoint(abovePath, initialPoint.first, initialPoint.second)
        }

        for (i in 1 until count) {
            val prevIndex = i - 1
            val prevValue = values[prevIndex]
            val currValue = values[i]

            val prevPoint = points[prevIndex]
            val currPoint = points[i]

            val prevBelowNext = prevValue < thresholdValue

            val currBelow = currValue < thresholdValue

            if (prevBelowNext == currBelow) {
                if (currBelow) {
                    if (!prevBelow) moveToPoint(belowPath, prevPoint.first, prevPoint.second)
                    lineToPoint(belowPath, currPoint.first, currPoint.second)
                } else {
                    if (prevBelow) moveToPoint(abovePath, prevPoint.first, prevPoint.second)
                    lineToPoint(abovePath, currPoint.first, currPoint.second)
                }
            } else {
                val delta = currValue - prevValue
                val ratio = if (delta == 0f) 0.5f else ((thresholdValue - prevValue) / delta).coerceIn(0f, 1f)
                val crossX = prevPoint.first + (currPoint.first - prevPoint.first) * ratio
                val crossY = prevPoint.second + (currPoint.second - prevPoint.second) * ratio

                // Going from below to above, belowPath runs up to the crossing and abovePath
                // starts a new subpath there; the else branch does the reverse.
                if (prevBelowNext) {
                    if (!prevBelow) moveToPoint(belowPath, prevPoint.first, prevPoint.second)
                    lineToPoint(belowPath, crossX, crossY)
                    moveToPoint(abovePath, crossX, crossY)
                    lineToPoint(abovePath, currPoint.first, currPoint.second)
                } else {
                    if (prevBelow) moveToPoint(abovePath, prevPoint.first, prevPoint.second)
                    lineToPoint(abovePath, crossX, crossY)
                    moveToPoint(belowPath, crossX, crossY)
                    lineToPoint(belowPath, currPoint.first, currPoint.second)
                }
            }

            prevBelow = currBelow
        }

        // Each glow is drawn under both strokes and in its own side's color, so the sharp lines
        // stay on top of the blur.
        if (glowEnabled) {
            canvas.drawPath(abovePath, glowPaint)
            canvas.drawPath(belowPath, belowThresholdGlowPaint)
        }
        canvas.drawPath(abovePath, linePaint)
        canvas.drawPath(belowPath, belowThresholdPaint)
    }

    /**
     * Draws a dotted vertical guide across the full content height at the selected index, plus a
     * filled dot with a faint halo on the line. Coordinates are recomputed from values with the
     * same mapping as updatePath, not read from points. Callers must ensure values is non-empty
     * and selectedIndex is a valid index, as onDraw does.
     */
    private fun drawSelectionMarker(canvas: Canvas) {
        val halfLineWidth = lineWidth / 2f
        val startX = paddingLeft + halfLineWidth
        val topY = paddingTop + halfLineWidth
        val endX = width - paddingRight - halfLineWidth
        val bottomY = height - paddingBottom - halfLineWidth
        val contentWidth = max(0f, endX - startX)
        val contentHeight = max(0f, bottomY - topY)
        val centerY = topY + contentHeight / 2f

        val minValue = values.min()
        val maxValue = values.max()
        val range = maxValue - minValue
        val rangeIsZero = range == 0f
        val safeRange = if (rangeIsZero) 1f else range
        val oneStepWidth = if (values.size == 1) 0f else contentWidth / (values.size - 1)

        val x = startX + (if (values.size == 1) 0f else oneStepWidth * selectedIndex)
        val currentValue = values[selectedIndex]
        val y = when {
            rangeIsZero -> centerY
            else -> bottomY.toFloat() - ((currentValue - minValue) / safeRange) * contentHeight
        }

        canvas.drawLine(x, topY, x, bottomY, guidePaint)
        // The halo radius is twice lineCornerRadius and the dot's radius is lineCornerRadius
        // itself. With the default 6dp, the dot is 12dp across and the halo 24dp.
        canvas.drawCircle(x, y, lineCornerRadius * 2f, markerHaloPaint)
        canvas.drawCircle(x, y, lineCornerRadius, markerPaint)
    }

    /**
     * Copies the current color, width, dash, corner and glow settings into every paint. onDraw
     * uses only the paints, so any setter that changes one of these fields must call this before
     * invalidate.
     */
    private fun updatePaints() {
        val pathEffect = if (lineDashed) {
            // ComposePathEffect applies its inner effect first, so corners are rounded before the
            // dash pattern is laid along the path. One effect object is shared by the line and
            // glow paints of both colors, keeping the dashes of stroke and glow aligned.
            ComposePathEffect(
                DashPathEffect(
                    floatArrayOf(dashLength, dashGap), 0f
                ),
                CornerPathEffect(lineCornerRadius)
            )
        } else {
            CornerPathEffect(lineCornerRadius)
        }
        glowPaint.apply {
            color = lineColor
            strokeWidth = lineWidth
            maskFilter =
                if (glowEnabled) BlurMaskFilter(glowSize, BlurMaskFilter.Blur.NORMAL) else null
            this.pathEffect = pathEffect
        }
        linePaint.apply {
            color = lineColor
            strokeWidth = lineWidth
            this.pathEffect = pathEffect
        }
        isolatedPaint.apply {
            color = lineColor
            strokeWidth = lineWidth
            // The empty-state line always uses a fixed 4dp dash, whatever lineDashed says.
            this.pathEffect = DashPathEffect(
                floatArrayOf(dpToPx(4f), dpToPx(4f)), 0f
            )
        }
        belowThresholdGlowPaint.apply {
            color = belowThresholdColor
            strokeWidth = lineWidth
            maskFilter =
                if (glowEnabled) BlurMaskFilter(glowSize, BlurMaskFilter.Blur.NORMAL) else null
            this.pathEffect = pathEffect
        }
        belowThresholdPaint.apply {
            color = belowThresholdColor
            strokeWidth = lineWidth
            this.pathEffect = pathEffect
        }
        textPaint.apply {
            color = textColor
        }
        guidePaint.apply {
            color = lineColor
        }
        markerPaint.apply {
            color = lineColor
        }
        markerHaloPaint.apply {
            color = lineColor
            // Alpha is set after color because setting the color also replaces alpha; 25 of 255
            // makes the halo about 10% opaque.
            alpha = 25
        }
    }

    /**
     * Maps the finger's x to the nearest data index while selection is enabled, data exists and
     * single-value mode is off. The parent is asked not to intercept during a selecting gesture,
     * so a scrolling container does not take over horizontal drags.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!selectionEnabled) return super.onTouchEvent(event)
        if (noData || values.isEmpty() || isSingleValue()) return super.onTouchEvent(event)

        val halfLineWidth = lineWidth / 2f
        val startX = paddingLeft + halfLineWidth
        val endX = width - paddingRight - halfLineWidth
        val contentWidth = max(0f, endX - startX)
        // A down outside the content returns false, so this view receives no further events of
        // that gesture. A move outside returns false without changing the selection, while up and
        // cancel still release the parent and may clear the selection.
        if (event.x < startX || event.x > endX) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> return false
                MotionEvent.ACTION_MOVE -> return false
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    if (autoClearSelectionOnUp) clearSelection()
                    invalidate()
                    return true
                }
            }
            return super.onTouchEvent(event)
        }
        val step =
            if (values.size == 1) 0f else contentWidth / (values.size - 1)
        // Rounds to the nearest point. With startX 1 and step 99, x 160 gives 159 / 99 = 1.61,
        // plus 0.5 = 2.11, which truncates to index 2. coerceIn keeps the result inside values.
        val newIndex = if (values.size == 1) 0 else {
            // 按步长计算索引，添加四舍五入并限制在合法范围
            val exactIndex = (event.x - startX) / step
            val roundedIndex = (exactIndex + 0.5f).toInt()
            roundedIndex.coerceIn(0, values.size - 1)
        }
        when (event.action) {
            // Down always selects and notifies, even when the index is unchanged; move below
            // notifies only when the index actually changes.
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)

                if (newIndex in values.indices) {
                    selectedIndex = newIndex
                    invalidate()
                    onItemSelectedListener?.invoke(selectedIndex)
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                if (newIndex in values.indices && selectedIndex != newIndex) {
                    selectedIndex = newIndex
                    invalidate()
                    onItemSelectedListener?.invoke(selectedIndex)
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Auto-clear on up sets selectedIndex to -1 without any listener call.
                if (autoClearSelectionOnUp) {
                    clearSelection()
                } else if (selectedIndex in values.indices) {
                    // 保持选择时，抬手再回调一次最后选择的值
                    onItemSelectedListener?.invoke(selectedIndex)
                }
                invalidate()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Layers are drawn bottom to top: the line with its glow beneath, then the high/low labels,
     * then the selection marker. No data shows the dashed empty-state line. Single-value mode
     * draws its flat line and labels but never a marker. Otherwise, nothing is drawn while
     * linePath is empty, as it is before the first updatePath.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (noData || values.isEmpty()) {
            // 显示 isolatedPath
            canvas.drawPath(isolatedPath, isolatedPaint)
        } else {
            val singleValue = isSingleValue()
            if (singleValue) {
                // 单个数据点：应用 glowEnabled 开关
                if (glowEnabled) {
                    canvas.drawPath(linePath, glowPaint)
                }
                canvas.drawPath(linePath, linePaint)
                if (highLowEnabled && values.isEmpty().not()) {
                    drawHighLowLabels(canvas)
                }
            } else {
                if (linePath.isEmpty.not()) {
                    // Threshold coloring needs at least two values and two points; with fewer, it
                    // falls back to a single stroke in lineColor.
                    if (enableBelowThresholdColor && values.size >= 2 && points.size >= 2) {
                        drawThresholdPath(canvas)
                    } else {
                        if (glowEnabled) {
                            canvas.drawPath(linePath, glowPaint)
                        }
                        canvas.drawPath(linePath, linePaint)
                    }
                    if (highLowEnabled && values.isEmpty().not() && !isSingleValue()) {
                        drawHighLowLabels(canvas)
                    }
                    if (selectionEnabled && !isSingleValue() && selectedIndex in values.indices) {
                        drawSelectionMarker(canvas)
                    }
                }
            }
        }
    }

    fun setAutoClearSelectionOnUp(enabled: Boolean) {
        this.autoClearSelectionOnUp = enabled
        if (enabled) clearSelection()
    }

    fun setBelowThresholdColor(color: Int) {
        this.belowThresholdColor = color
        updatePaints()
        invalidate()
    }

    /**
     * Null shows the empty-state line. A non-null array is stored itself rather than copied, so
     * later writes to it reach the path only at the next updatePath. In the layout editor, the
     * argument is ignored and the initial values are drawn. Each call resets the selection without
     * notifying the listener.
     */
    fun setData(data: FloatArray?) {
        if (this.isInEditMode) {
            this.noData = false
            updatePath()
            invalidate()
            return
        }
        if (data == null) {
            this.noData = true
            this.values = FloatArray(0)
        } else {
            this.noData = false
            this.values = data
        }
        this.selectedIndex = -1
        updatePath()
        invalidate()
    }

    /**
     * Each string is parsed with toFloat, and unparsable entries are dropped. Once anything is
     * dropped, listener indices refer to positions in the parsed values, not in the list. If every
     * entry fails, values is empty and the empty-state line is shown even though noData is false.
     */
    fun setData(data: List<String>?) {
        if (this.isInEditMode) {
            this.noData = false
            updatePath()
            invalidate()
            return
        }
        if (data == null) {
            this.noData = true
            this.values = FloatArray(0)
        } else {
            this.noData = data.isEmpty()
            this.values = if (this.noData) FloatArray(0) else data.mapNotNull {
                try {
                    it.toFloat()
                } catch (e: NumberFormatException) {
                    null
                }
            }.toFloatArray()
        }
        this.selectedIndex = -1
        updatePath()
        invalidate()
    }

    fun setEnableBelowThresholdColor(enable: Boolean) {
        this.enableBelowThresholdColor = enable
        updatePath()
        updatePaints()
        invalidate()
    }

    fun setGlowEnabled(enabled: Boolean) {
        this.glowEnabled = enabled
        updatePaints()
        invalidate()
    }

    /**
     * size is in dp and becomes the blur radius of both glow paints.
     */
    fun setGlowSize(size: Float) {
        this.glowSize = dpToPx(size)
        updatePaints()
        invalidate()
    }

    fun setHighLowEnabled(enabled: Boolean) {
        this.highLowEnabled = enabled
        invalidate()
    }

    fun setHighLowValueFormatter(formatter: ((Float) -> String)?) {
        this.highLowValueFormatter = formatter
        invalidate()
    }

    fun setLineColor(lineColor: Int) {
        this.lineColor = lineColor
        updatePaints()
        invalidate()
    }

    /**
     * cornerRadius is in dp and also sets the size of the selection dot and its halo.
     */
    fun setLineCornerRadius(cornerRadius: Float) {
        this.lineCornerRadius = dpToPx(cornerRadius)
        updatePaints()
        invalidate()
    }

    /**
     * Dash and gap are in dp, default to 4dp each, and are stored even when dashed is false.
     */
    fun setLineDashed(
        dashed: Boolean,
        dashLength: Float = 4f,
        dashGap: Float = 4f
    ) {
        this.lineDashed = dashed
        this.dashLength = dpToPx(dashLength)
        this.dashGap = dpToPx(dashGap)
        updatePaints()
        invalidate()
    }

    /**
     * width is in dp. The path must be rebuilt because the content rectangle is inset by half the
     * width.
     */
    fun setLineWidth(width: Float) {
        this.lineWidth = dpToPx(width)
        updatePaints()
        updatePath()
        invalidate()
    }

    fun setOnItemSelectedListener(listener: ((Int) -> Unit)?) {
        this.onItemSelectedListener = listener
    }

    /**
     * Accepts -1 to clear or any valid index; other values are ignored without notice. Only a
     * non-negative index notifies the listener, and the marker appears only while selection is
     * enabled.
     */
    fun setSelectedIndex(index: Int) {
        if (index < -1 || index >= values.size) return
        this.selectedIndex = index
        invalidate()
        if (index >= 0) onItemSelectedListener?.invoke(selectedIndex)
    }

    fun setSelectionEnabled(enabled: Boolean) {
        this.selectionEnabled = enabled
        if (!enabled) clearSelection()
    }

    fun setThreshold(value: Float) {
        this.threshold = value
        updatePath()
        invalidate()
    }

    /**
     * If the view now holds one value in single-value mode, the selection is reset, because
     * neither touch nor the marker works in that mode. Rebuilding the path switches a lone value
     * between the short dot and the full-width line.
     */
    fun setTreatSingleAsEmpty(enabled: Boolean) {
        if (treatSingleAsEmpty == enabled) return
        this.treatSingleAsEmpty = enabled
        if (isSingleValue()) {
            this.selectedIndex = -1
        }
        updatePath()
        invalidate()
    }

    /**
     * Property initializers above run before this block, so values and the paths already exist,
     * while every paint is a val that must be assigned here. Defaults are set first and XML
     * attributes then override them. The final updatePaints copies the overridden values into the
     * paints created with the defaults.
     */
    init {
        val themeColor = ThemeColors.instance
        lineColor = themeColor.updownUpBorderPrimaryColor()
        threshold = 0.1f
        belowThresholdColor = themeColor.updownDownBorderPrimaryColor()
        lineWidth = dpToPx(1f)
        lineCornerRadius = dpToPx(6f)
        glowSize = dpToPx(2f)
        dashLength = dpToPx(4f)
        dashGap = dpToPx(4f)

        textColor = themeColor.contentPrimaryColor()

        selectedIndex = -1
        // Labels are left-aligned, so the x passed to drawText is the text's left edge, which the
        // label placement in drawHighLowLabels relies on.
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = dpToPx(12f)
            textAlign = Paint.Align.LEFT
        }
        glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = lineColor
            strokeWidth = lineWidth
            maskFilter = BlurMaskFilter(glowSize, BlurMaskFilter.Blur.NORMAL)
            pathEffect = CornerPathEffect(lineCornerRadius)
        }
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = lineColor
            strokeWidth = lineWidth
            pathEffect = CornerPathEffect(lineCornerRadius)
        }
        isolatedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = lineColor
            strokeWidth = lineWidth
            pathEffect = DashPathEffect(
                floatArrayOf(dpToPx(4f), dpToPx(4f)), 0f
            )
        }
        guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = lineColor
            strokeWidth = dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dpToPx(1f), dpToPx(1f)), 0f)
        }
        markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = lineColor
        }
        markerHaloPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = lineColor
            alpha = 25
        }
        belowThresholdGlowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = belowThresholdColor
            strokeWidth = lineWidth
            maskFilter = BlurMaskFilter(glowSize, BlurMaskFilter.Blur.NORMAL)
            pathEffect = CornerPathEffect(lineCornerRadius)
        }
        belowThresholdPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = belowThresholdColor
            strokeWidth = lineWidth
            pathEffect = CornerPathEffect(lineCornerRadius)
        }
        // A software layer is used so the BlurMaskFilter on the glow paints is rendered, since
        // hardware acceleration has not supported mask filters on every Android version.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.AuTrendLineView)
            try {
                // XML dimensions arrive already in pixels, so no dpToPx is applied. Whenever
                // attributes are present, threshold falls back to 0, replacing the 0.1 set above.
                if (ta.hasValue(R.styleable.AuTrendLineView_auTrendLineWidth)) {
                    lineWidth =
                        ta.getDimension(R.styleable.AuTrendLineView_auTrendLineWidth, lineWidth)
                }
                threshold = ta.getFloat(R.styleable.AuTrendLineView_auTrendLineThreshold, 0f)
                belowThresholdColor = ta.getColor(
                    R.styleable.AuTrendLineView_auTrendLineBelowThresholdColor,
                    themeColor.updownDownBorderPrimaryColor()
                )
                enableBelowThresholdColor =
                    ta.getBoolean(R.styleable.AuTrendLineView_auTrendLineEnableBelowThresholdColor, false)
                isolatedSmoothFactor = ta.getFloat(
                    R.styleable.AuTrendLineView_auTrendLineIsolatedSmoothFactor, isolatedSmoothFactor
                ).coerceIn(0f, 1f)
                treatSingleAsEmpty = ta.getBoolean(
                    R.styleable.AuTrendLineView_auTrendLineTreatSingleAsEmpty, false
                )
            } finally {
                ta.recycle()
            }
        }
        updatePaints()
    }
}
