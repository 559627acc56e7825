/*
 * Draws a horizontal slider: a rounded track filled up to the thumb, evenly spaced tick dots with
 * optional value labels below, a ringed thumb and, while a finger is down, a value bubble above
 * it. onMeasure derives the track ends and trackRange from the width and rebuilds the vibration
 * tick list; onDraw turns progress back into a thumb x every frame. Touches become progress
 * through xToProgress, may vibrate on a tick and reach the listener. Right-to-left layouts mirror
 * the mapping, putting progress 0 at the right end. Touch handling uses geometry that only measure
 * and draw set.
 */
package cn.com.torrovo.common.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.com.torrovo.R
import unnamed.DensityUtil
import unnamed.FontUtils
import unnamed.ThemeColorResolver
import unnamed.VibrationUtil
import unnamed.isRtl
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class VolSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * max is the divisor in every x mapping, so it must be non-zero. min only changes the labels
     * and replaces a computed 0; the x position is progress / max of the track. For example, min
     * 10, max 100 and progress 10 sit one tenth along.
     */
    private var min = 0
    private var max = 100
    /**
     * Not clamped: setProgress stores any value, and onDraw only clamps the drawn thumb to the
     * track ends.
     */
    private var progress = min
    var trackBackgroundColor = ThemeColorResolver.resolveColor(context,R.attr.color_c0a1e1e1e_c262930) // default track empty color
    var trackProgressColor = ThemeColorResolver.resolveColor(context,R.attr.color_c1e1e1e_cebffffff) // default track filled color
    var dotInactiveColor = ThemeColorResolver.resolveColor(context, R.attr.color_cebffffff_c1e1e1e)
    var trackWidth: Float = DensityUtil.dpToPx(5f)
    /**
     * Sets the number of tick dots, labels and vibration points. Spacing divides by dotCount - 1,
     * so it must be at least 2; a value of 1 causes an integer division by zero in onMeasure when
     * vibration is on.
     */
    var dotCount = 6

    /**
     * Zero placeholders; init replaces them with dpToPx defaults and XML values before they are
     * first used.
     */
    var dotRadius = 0f
    var dotMargin = 0f
    var dotStrokeWidth = 0f
    var dotStrokeColor = 0
    var dotSolidColor = 0
    var dotVisible = false
    var vibrateEnabled = false

    var thumbRadius = 0f
    var thumbStrokeWidth = 0f
    var thumbInnerRadius = 0f
    var thumbSolidColor = 0
    var thumbStrokeColor = 0
    var thumbInnerColor = 0

    var percentTextSize = 0f
    var percentTextColor = 0
    var percentUnit = ""
    var percentVisible = false
    var percentMargin = 0f
    /**
     * Assigned in init from FontUtils and copied onto the text paints at the end of init.
     */
    lateinit var percentTypeface: Typeface

    var bubbleVisible = false
    var bubbleHeight = 0f
    var bubbleRadius = 0f
    var bubbleMargin = 0f
    var bubbleHorizontalPadding = 0f
    var bubbleTextSize = 0f
    var bubbleTextColor = 0
    var bubbleColor = 0
    lateinit var bubbleTypeface: Typeface

    val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textBounds = Rect()

    /**
     * The track ends are inset from each side by the thumb's outer radius (thumbRadius +
     * thumbStrokeWidth), so the thumb never leaves the view. trackRange is written only in
     * onMeasure.
     */
    private var trackStartX = 0f
    private var trackEndX = 0f
    private var trackRange = 0f

    /**
     * Holds the progress values that trigger vibration, one per tick; onMeasure rebuilds it.
     */
    private var vibrationPoints = ArrayList<Int>()

    /**
     * Written by xToProgress and onMeasure. onDraw computes its own local thumb x from progress,
     * so drawing never reads this field.
     */
    private var thumbX: Float = 0f
    /**
     * Latch that makes a tick vibrate once on arrival; it resets when progress leaves every tick.
     */
    private var vibrated: Boolean = false
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the bubble is drawn only during that
     * time.
     */
    private var dragging: Boolean = false

    private var seekBarListener: ((VolSeekBar, Int, Boolean) -> Unit)? = null

    var adsorbable = false
    /**
     * Vertical touch band for ACTION_DOWN. It starts at 0 because trackStartX is still 0 here, and
     * it is set properly only by getDraggingRange during onDraw.
     */
    var draggingTop = trackStartX
    var draggingBottom = draggingTop


    fun setOnSeekBarChangeListener(listener: (VolSeekBar, Int, Boolean) -> Unit) {
        seekBarListener = listener
    }

    private fun getCurrentXFromProgress(): Float {
        // Linear map from progress to x. For example, trackStartX 24, trackRange 200, max 100 and
        // progress 25 give 74 in LTR, and trackEndX - 50 in RTL.
        return if (isRtl()) {
            // RTL (阿拉伯语等)
            trackEndX - (trackRange / max * progress)
        } else {
            // LTR (英文等)
            trackStartX + (trackRange / max * progress)
        }
    }

    private fun getDraggingRange() {
        // The band surrounds y = trackStartX + paddingTop + bubbleHeight + bubbleMargin, which is
        // onDraw's centre line when the bubble is shown. It extends the thumb's outer radius plus
        // dpToPx(4f) above and plus dpToPx(8f) below. The bubble terms are added whether or not
        // the bubble is visible.
        draggingTop =
            trackStartX + paddingTop + bubbleHeight + bubbleMargin - thumbRadius - thumbStrokeWidth-DensityUtil.dpToPx(4f)
        draggingBottom =
            trackStartX + paddingTop + bubbleHeight + bubbleMargin + thumbRadius + thumbStrokeWidth+DensityUtil.dpToPx(8f)
    }


    private fun notifyProgressChanged(fromUser: Boolean) {
        seekBarListener?.invoke(this@VolSeekBar, progress, fromUser)
    }

    private fun drawBubble(canvas: Canvas, thumbX: Float, draY: Float) {
        val canvasWidth = canvas.width.toFloat()
        // The bubble text always uses a literal %, not percentUnit.
        val text = "$progress%"


        // 测量文本宽度
        bubblePaint.textSize = bubbleTextSize
        bubblePaint.textAlign = Paint.Align.CENTER
        bubblePaint.getTextBounds(text, 0, text.length, textBounds)
        val textWidth = textBounds.width().toFloat()
        val bubbleWidth = textWidth + 2 * bubbleHorizontalPadding
        val cy = draY + paddingTop

        // 只用于绘制气泡位置的中心点
        // 计算气泡实际位置，防止溢出
        // Bubble 应该以 thumbX 为中心绘制
        val bubbleCenterX = thumbX
        // The bubble is centred on the thumb but clamped to [0, canvasWidth - bubbleWidth]. For
        // example, canvas 300, bubble width 40 and thumb at 10 give a left edge of -10, which is
        // raised to 0.
        val bubbleLeft = max(
            0f,
            min(bubbleCenterX - bubbleWidth / 2, canvasWidth - bubbleWidth)
        )
        // The bubble bottom sits bubbleMargin above the thumb's inner top edge (cy - thumbRadius).
        val bubbleTop = cy - thumbRadius - bubbleMargin - bubbleHeight
        val bubbleRight = bubbleLeft + bubbleWidth
        val bubbleBottom = cy - thumbRadius - bubbleMargin


        val bubbleRect = RectF(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom)


        // 绘制气泡背景
        bubblePaint.color = bubbleColor
        bubblePaint.style = Paint.Style.FILL
        canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, bubblePaint)

        // 绘制气泡文本
        bubblePaint.color = bubbleTextColor

        // Align.CENTER centres the text horizontally. Adding a third of the text size to the
        // bubble's vertical middle approximates a centred baseline.
        canvas.drawText(
            text,
            bubbleLeft + bubbleWidth / 2,
            bubbleTop + bubbleHeight / 2 + bubblePaint.textSize / 3,
            bubblePaint
        )

    }

    private fun drawDot(canvas: Canvas, dotX: Float, cy: Float, thumbX: Float) {
        dotPaint.color = dotSolidColor
        dotPaint.style = Paint.Style.FILL

        // In LTR, dots at or right of the thumb get dotSolidColor and dots left of it get
        // dotInactiveColor; RTL swaps the sides.
        if (isRtl()) {
            dotPaint.color = if (dotX <= thumbX) dotSolidColor else dotInactiveColor
        } else {
            dotPaint.color = if (dotX >= thumbX) dotSolidColor else dotInactiveColor
        }

        canvas.drawCircle(dotX, cy, dotRadius, dotPaint)
    }

    private fun drawDotLabel(canvas: Canvas, dotX: Float, cy: Float, index: Int) {
        // Label values step by max / (dotCount - 1) and are truncated. For example, max 100 with 6
        // dots gives 0, 20, 40, 60, 80, 100. Index 0 shows min instead when min is above 0.
        val dotProgressValue = max.toDouble() / (dotCount - 1)
        val displayValue =
            if (index == 0 && min > 0) "${min}${percentUnit}"

            else "${(index * dotProgressValue).toInt()}$percentUnit"
        val rtl = isRtl()
        // The two branches differ only in which edge labels 0 and dotCount - 1 are pinned to,
        // which keeps the end labels inside the view instead of centring them on their dots.
        if (rtl) {
            // RTL 绘制时需要调整起始点
            // 我们让文字的"右边"对齐 tick 的右边（因为文字从右向左读）
            percentPaint.textSize = percentTextSize
            percentPaint.color = percentTextColor
            percentPaint.getTextBounds(displayValue, 0, displayValue.length, textBounds)
            val textX = if (index == 0) {
                // 第一个 tick（RTL 最右边=progress 0）：文字右对齐到右边界
                measuredWidth.toFloat() - percentPaint.measureText(displayValue)
            } else if (index == dotCount - 1) {
                // 最后一个 tick（RTL 最左边=progress max）：文字左对齐到左边界
                0f
            } else {
                // 中间的 tick：文字居中
                dotX - percentPaint.measureText(displayValue) / 2
            }
            val fontMetrics = percentPaint.fontMetrics
            canvas.drawText(
                displayValue,
                textX,
                cy + percentMargin + textBounds.height() + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent,
                percentPaint
            )

        } else {
            // 原来的 LTR 绘制逻辑 (第一个 tick 文字左对齐，最后一个右对齐)

            percentPaint.textSize = percentTextSize
            percentPaint.color = percentTextColor
            percentPaint.getTextBounds(displayValue, 0, displayValue.length, textBounds)
            val textX = if (index == 0) {
                0f // 第一个 Tick: 文字左对齐到左边界 (Left-align)
            } else if (index == dotCount - 1) {
                // 最后一个 Tick: 文字右边界对齐到 Canvas 宽度 (Right-align)
                measuredWidth.toFloat() - percentPaint.measureText(displayValue)
            } else {
                // 中间 Tick: 文字居中 (Centered)
                dotX - percentPaint.measureText(displayValue) / 2
            }
            val fontMetrics = percentPaint.fontMetrics
            canvas.drawText(
                displayValue,
                textX,
                cy + percentMargin + textBounds.height() + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent,
                percentPaint
            )
        }
    }

    private fun drawThumb(canvas: Canvas, cy: Float, thumbX: Float) {
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = thumbSolidColor
        // Draws three layers. First a filled disc of the full outer radius. Then a ring whose
        // stroke is centred at thumbRadius + thumbStrokeWidth / 2, so its outer edge also ends at
        // the outer radius. Last, the inner dot on top.
        canvas.drawCircle(thumbX, cy, thumbRadius + thumbStrokeWidth, thumbPaint)
        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = thumbStrokeWidth
        thumbPaint.color = thumbStrokeColor
        canvas.drawCircle(thumbX, cy, thumbRadius + thumbStrokeWidth / 2, thumbPaint)
        thumbPaint.style = Paint.Style.FILL

        thumbPaint.color = thumbInnerColor
        canvas.drawCircle(thumbX, cy, thumbInnerRadius, thumbPaint)
    }

    private fun drawTrack(canvas: Canvas, cy: Float, thumbX: Float) {
        // background
        trackPaint.color = trackBackgroundColor
        trackPaint.strokeWidth = trackWidth
        // Draws the full track in the background colour; a corner radius equal to trackWidth
        // rounds the ends. The filled part drawn next covers start to thumb in LTR, or thumb to
        // end in RTL.
        canvas.drawRoundRect(
            trackStartX, cy - trackWidth / 2,
            trackEndX, cy + trackWidth / 2,
            trackWidth, trackWidth, trackPaint
        )
        trackPaint.color = trackProgressColor

        if (isRtl()) {
            canvas.drawRoundRect(
                thumbX, cy - trackWidth / 2,
                trackEndX, cy + trackWidth / 2,
                trackWidth, trackWidth,
                trackPaint
            )
        } else {
            // 正常：从左往右
            canvas.drawRoundRect(
                trackStartX, cy - trackWidth / 2,
                thumbX, cy + trackWidth / 2,
                trackWidth, trackWidth,
                trackPaint
            )
        }
    }

    /*
     * Moves x to the next multiple of one progress step
     */

    private fun snapToDot(x: Float): Float {
        val dotSpacing = trackRange / max
        val remainder = x % dotSpacing
        return x - remainder + dotSpacing
    }

    private fun getMax(): Int = max

    private fun measureSize(measureSpec: Int, desiredSize: Int): Int {
        val measureSize: Int
        val specSize = MeasureSpec.getSize(measureSpec)
        // Only EXACTLY uses the spec size. AT_MOST and UNSPECIFIED both get the larger of the
        // thumb and dot diameters plus desiredSize; for example, thumbRadius 21 with no padding
        // gives 42.
        measureSize = if (MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY) {
            // Must be this size
            specSize
        } else {
            ((thumbRadius * 2).coerceAtLeast(dotRadius * 2) + desiredSize).toInt()
        }
        return measureSize
    }

    private fun xToProgress(x: Float, adsorption: Boolean): Int {
        var progress: Int
        // The position is always snapped, whatever adsorption says
        thumbX = snapToDot(x)

        if (thumbX < trackStartX) thumbX = trackStartX
        if (thumbX > trackEndX) thumbX = trackEndX
        // For example, LTR with trackStartX 24, trackRange 200, max 100 and a clamped thumbX of
        // 124 gives (100 / 200) * 100 = 50. RTL measures the same distance back from trackEndX.
        if (isRtl()) {
            progress = if (thumbX <= trackStartX) max // 视觉左极 -> 最大
            else if (thumbX >= trackEndX) min // 视觉右极 -> 最小
            else ((trackEndX - thumbX) / trackRange * max).roundToInt()
        } else {
            progress = if (thumbX <= trackStartX) min
            else if (thumbX >= trackEndX) max
            else ((thumbX - trackStartX) / trackRange * max).roundToInt()
        }
        // Only an exact 0 is raised to min; other results below min are kept.
        if (progress == 0 && min > 0) {
            progress = min
        }
        return progress
    }

    fun getMin(): Int {
        return min
    }

    fun getProgress(): Int {
        return progress
    }

    fun setProgress(progress: Int): VolSeekBar {
        return setProgressWithCallback(progress, true)
    }

    fun setProgressWithCallback(progress: Int, fromUser: Boolean): VolSeekBar {
        // The listener fires only when the value changes and fromUser is true, and it receives
        // false as its third argument. requestLayout reruns onMeasure, which recomputes thumbX and
        // the vibration ticks.
        if (this.progress != progress) {
            this.progress = progress
            requestLayout()

            if (fromUser) {
                notifyProgressChanged(false)
            }
        }
        return this
    }

    private fun vibrateIfDotReached() {
        // Depends on vibrationPoints from onMeasure; the list stays empty if vibration was off at
        // the last measure.
        if (!vibrateEnabled) return // 未开启震动直接跳过

        // 如果进度等于任意刻度点，震动（避免重复震动）
        if (vibrationPoints.contains(progress)) {
            // vibrated resets only on a non-tick value, so jumping straight from one tick to
            // another vibrates just once.
            if (!vibrated) {
                val reached = vibrationPoints.any { it == progress }
                if (reached) {
                    vibrated = true
                    VibrationUtil.vibrate(context)
                }
            }
        } else {
            vibrated = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 1. 全局坐标定义
        trackStartX = thumbRadius + thumbStrokeWidth
        trackEndX = measuredWidth - thumbRadius - thumbStrokeWidth
        // 计算刻度间距
        val tickSpacing =
            (trackEndX - trackStartX - (2 * dotMargin) - (2 * dotRadius)) / (dotCount - 1)
        // 计算中心线 Y
        val cy = if (bubbleVisible) {
            trackStartX + paddingTop + bubbleHeight + bubbleMargin
        } else {
            trackStartX + paddingTop
        }

        val thumbX = getCurrentXFromProgress()
            .coerceAtLeast(trackStartX)
            .coerceAtMost(trackEndX)

        canvas.save()

        getDraggingRange()

        drawTrack(canvas, cy, thumbX)
        // 层 2: 绘制刻度点和标签 (层级居中)

        if (isRtl()) {
            // RTL：第 0 个刻度位于最右侧
            for (i in dotCount - 1 downTo 0) {
                // RTL places tick i at trackEndX minus i spacings, so label index 0 lands on the
                // right.
                val dotX = trackEndX - i * tickSpacing - dotMargin - dotRadius
                if (dotVisible) drawDot(canvas, dotX, cy, thumbX)
                if (percentVisible) drawDotLabel(canvas, dotX, cy, i)
            }
        } else {
            for (i in 0 until dotCount) {
                val dotX = i * tickSpacing + (trackStartX + dotMargin + dotRadius)
                if (dotVisible) drawDot(canvas, dotX, cy, thumbX)
                if (percentVisible) drawDotLabel(canvas, dotX, cy, i)
            }
        }

        // Drawn after the dots so the thumb covers them; the bubble comes last and sits above
        // everything.
        drawThumb(canvas, cy, thumbX)       // 需要拖动点
        if (dragging) {
            drawBubble(canvas, thumbX, cy)
        }             // 气泡（悬浮于轨道上方）

        canvas.restore()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w: Int = measureSize(widthMeasureSpec, paddingStart + paddingEnd)
        trackStartX = thumbRadius + thumbStrokeWidth
        trackEndX = w - (thumbRadius + thumbStrokeWidth)
        trackRange = trackEndX - trackStartX
        thumbX = getCurrentXFromProgress()
        var bottom: Int
        // Height stacks the thumb diameter (trackStartX * 2), the vertical padding, the label band
        // when labels show, and the bubble band when it is visible. For example, an outer radius
        // of 24 with no padding, labels or bubble gives 48.
        bottom = if (percentVisible) {
            (trackStartX * 2 + paddingTop + paddingBottom + percentTextSize + percentMargin).toInt()
        } else {
            (trackStartX * 2 + paddingTop + paddingBottom.toFloat()).toInt()
        }
        if (bubbleVisible) {
            bottom += (bubbleHeight + bubbleMargin).toInt()
        }

        if (vibrateEnabled) {
            vibrationPoints.clear()

            for (i in 0 until dotCount) {
                // Integer ticks spread over max - min. For example, min 0, max 100 and 6 dots give
                // 0, 20, 40, 60, 80, 100; the values are not offset by min.
                vibrationPoints.add((max - min) * i / (dotCount - 1))
            }
        }

        setMeasuredDimension(w, bottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // A DOWN outside the vertical band returns false, so this view receives no later
            // events from that gesture.
            if (event.y > draggingBottom || event.y < draggingTop) {
                return false
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Stops parents from intercepting the gesture while the thumb is dragged; released
                // on UP or CANCEL.
                parent.requestDisallowInterceptTouchEvent(true)
                progress = xToProgress(event.x, adsorbable)
                invalidate()
                vibrateIfDotReached()
                // 当用户点击节点时，立即播放震动和发送进度更新
                notifyProgressChanged(true)
            }

            // Each move remaps progress, redraws, may vibrate and notifies with fromUser false,
            // even when progress did not change.
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                progress = xToProgress(event.x, false)
                invalidate()
                vibrateIfDotReached()
                notifyProgressChanged(false)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing dragging and invalidating removes the bubble on the next draw.
                dragging = false
                invalidate()
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * No-op used as the initial listener, so notifyProgressChanged has something to call until
     * setOnSeekBarChangeListener replaces it.
     */
    companion object {
        // 默认的空实现回调
        @JvmStatic
        private fun defaultProgressCallback(view: VolSeekBar, progress: Int, fromUser: Boolean) {
        }
    }

    init {
        // Defaults are set first because every typedArray getter below uses the current field
        // value as its fallback.
        dotRadius = DensityUtil.dpToPx(2f)
        dotMargin = DensityUtil.dpToPx(1f)
        dotStrokeWidth = DensityUtil.dpToPx(2f)
        dotStrokeColor = ThemeColorResolver.resolveColor(context,R.attr.color_cffffff_c1a1d20)
        dotSolidColor = ThemeColorResolver.resolveColor(context,R.attr.color_c731e1e1e_c61ffffff)
        dotVisible = true
        vibrateEnabled = true

        thumbRadius = DensityUtil.dpToPx(7f)
        thumbStrokeWidth = DensityUtil.dpToPx(1f)
        thumbInnerRadius = DensityUtil.dpToPx(4f)
        thumbSolidColor = context.getColor(R.color.cffffff)
        thumbStrokeColor = context.getColor(R.color.c1f1e1e1e)
        thumbInnerColor = context.getColor(R.color.c1e1e1e)

        percentTextSize = DensityUtil.dpToPx(12f)
        percentTextColor = ThemeColorResolver.resolveColor(context,R.attr.color_ca61e1e1e_c99ffffff)
        percentUnit = "%"
        percentMargin = DensityUtil.dpToPx(8f)
        percentTypeface = FontUtils.getFont(context,R.font.gilroy_medium)

        bubbleVisible = true
        bubbleHeight = DensityUtil.dpToPx(20f)
        bubbleRadius = DensityUtil.dpToPx(4f)
        bubbleMargin = DensityUtil.dpToPx(3f)
        bubbleHorizontalPadding = DensityUtil.dpToPx(8f)
        bubbleTextSize = DensityUtil.dpToPx(12f)
        bubbleTextColor = ThemeColorResolver.resolveColor(context,R.attr.color_cebffffff_c1e1e1e)
        bubbleColor = ThemeColorResolver.resolveColor(context,R.attr.color_c1e1e1e_cebffffff)
        bubbleTypeface = FontUtils.getFont(context,R.font.gilroy_medium)
        // trackStartX is still 0 here, so the touch band is collapsed to y = 0 until onDraw calls
        // getDraggingRange.
        draggingTop = trackStartX
        draggingBottom = draggingTop
        seekBarListener = { view, progress, fromUser ->
            defaultProgressCallback(view, progress, fromUser)
        }
        // With null attrs, every getter below returns the default assigned above.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolSeekBar)
        min = typedArray.getInteger(R.styleable.VolSeekBar_vsb_min, min)
        max = typedArray.getInteger(R.styleable.VolSeekBar_vsb_max, max)
        progress = typedArray.getInteger(R.styleable.VolSeekBar_vsb_progress, progress)
        // Track
        trackBackgroundColor = typedArray.getColor(
            R.styleable.VolSeekBar_vsb_track_backgroundColor, trackBackgroundColor
        )
        trackProgressColor =
            typedArray.getColor(R.styleable.VolSeekBar_vsb_track_progressColor, trackProgressColor)
        trackWidth = typedArray.getDimension(R.styleable.VolSeekBar_vsb_track_width, trackWidth)
        // Dot
        dotCount = typedArray.getInteger(R.styleable.VolSeekBar_vsb_dot_count, dotCount)
        dotRadius = typedArray.getDimension(R.styleable.VolSeekBar_vsb_dot_radius, dotRadius)
        dotStrokeWidth =
            typedArray.getDimension(R.styleable.VolSeekBar_vsb_dot_strokeWidth, dotStrokeWidth)
        dotStrokeColor =
            typedArray.getColor(R.styleable.VolSeekBar_vsb_dot_strokeColor, dotStrokeColor)
        dotSolidColor = typedArray.getColor(R.styleable.VolSeekBar_vsb_dot_solidBackColor, dotSolidColor)
        dotVisible = typedArray.getBoolean(R.styleable.VolSeekBar_vsb_dot_isShow, dotVisible)
        vibrateEnabled =
            typedArray.getBoolean(R.styleable.VolSeekBar_vsb_isNeedVibrate, vibrateEnabled)
        // Thumb
        thumbRadius = typedArray.getDimension(R.styleable.VolSeekBar_vsb_thumb_radius, thumbRadius)
        thumbStrokeWidth = typedArray.getDimension(
            R.styleable.VolSeekBar_vsb_thumb_strokeWidth, thumbStrokeWidth
        )
        thumbSolidColor = typedArray.getColor(
            R.styleable.VolSeekBar_vsb_thumb_solidColor, thumbSolidColor
        )
        // Percent
        percentVisible =
            typedArray.getBoolean(R.styleable.VolSeekBar_vsb_percent_isShow, percentVisible)
        percentTextSize = typedArray.getDimension(
            R.styleable.VolSeekBar_vsb_percent_textSize, percentTextSize
        )
        percentTextColor = typedArray.getColor(
            R.styleable.VolSeekBar_vsb_percent_textColor, percentTextColor
        )
        percentUnit =
            typedArray.getString(R.styleable.VolSeekBar_vsb_percent_unit) ?: percentUnit
        percentMargin =
            typedArray.getDimension(R.styleable.VolSeekBar_vsb_percent_margin, percentMargin)
        // Bubble
        bubbleVisible = typedArray.getBoolean(R.styleable.VolSeekBar_vsb_bubble_isShow, bubbleVisible)
        bubbleHeight = typedArray.getDimension(R.styleable.VolSeekBar_vsb_bubble_height, bubbleHeight)
        bubbleRadius = typedArray.getDimension(R.styleable.VolSeekBar_vsb_bubble_radius, bubbleRadius)
        bubbleMargin = typedArray.getDimension(R.styleable.VolSeekBar_vsb_bubble_margin, bubbleMargin)
        bubbleHorizontalPadding = typedArray.getDimension(
            R.styleable.VolSeekBar_vsb_bubble_horizontalPadding, bubbleHorizontalPadding
        )
        bubbleTextSize =
            typedArray.getDimension(R.styleable.VolSeekBar_vsb_bubble_textSize, bubbleTextSize)
        bubbleTextColor = typedArray.getColor(
            R.styleable.VolSeekBar_vsb_bubble_textColor, bubbleTextColor
        )
        bubbleColor = typedArray.getColor(R.styleable.VolSeekBar_vsb_bubble_color, bubbleColor)

        // Recycled after the last read.
        typedArray.recycle()

        isLongClickable = true

        // Requires the lateinit typefaces assigned above; reading them earlier would throw
        // UninitializedPropertyAccessException.
        percentPaint.typeface = percentTypeface
        bubblePaint.typeface = bubbleTypeface
    }
}
