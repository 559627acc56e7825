/*
 * Draws a horizontal slider with a rounded track, an optional row of evenly spaced tick dots and a
 * stroked round thumb, and turns touches on the track into an integer progress value. Sizes and
 * colours are read from XML attributes in init. Chainable setters change them later and call
 * invalidate, plus requestLayout when a change can alter the measured size. onMeasure sets the
 * track's horizontal extent and, when vibration is on, the progress values of the ticks. onDraw
 * maps progress to an x position and onTouchEvent maps x back to progress. Progress changes go to
 * a three-argument change listener, and the start and end of a touch go to a separate touch-state
 * listener.
 */
package com.quavalor.vau.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.quavalor.vau.common.R
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.MathUtils
import kotlin.Function3
import unnamed.VibrateUtils
import unnamed.ViewUtils

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class KLineSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Range bounds and progress have private setters, so outside code changes them only through
     * setMin, setMax and the setProgress overloads.
     */
    var min = 0
        private set
    var max = 100
        private set

    var progress = 0
        private set

    /**
     * Lowest progress a touch may produce. It is enforced only while minProgressLimitEnabled is
     * true, and programmatic setProgress ignores it.
     */
    var minAllowedProgress = 0
        private set
    private var minProgressLimitEnabled = false

    /**
     * Pixel distance between trackStart and trackEnd. It is assigned only in onMeasure.
     */
    private var trackLength = 0f
    private var trackStart = 0f
    private var currentX = 0f
    private var dotRadius: Float = DensityUtils2.dpToPx(3.0f)
    private var trackEnd = 0f

    /**
     * Vertical touch band filled by getDraggingRange on each draw.
     */
    private var draggingTop = 0f
    private var draggingBottom = 0f
    /**
     * True from an accepted ACTION_DOWN until the next ACTION_UP or ACTION_CANCEL. MOVE events are
     * ignored while it is false.
     */
    private var touching = false
    /**
     * Latch for checkDotVibrate, so resting on one tick vibrates once rather than on every move
     * event.
     */
    private var hasVibrated = false

    private var needVibrate = false

    @ColorInt
    private var trackBackgroundColor: Int =
        ColorResolver.resolveColor(this.context, R.attr.color_ce7e8eb_c535b6d)

    @ColorInt
    private var trackProgressColor: Int =
        ColorResolver.resolveColor(this.context, R.attr.color_c15181d_cf3f3f4)
    private var trackWidth: Float = DensityUtils2.dpToPx(4.0f)

    /**
     * Number of tick dots. Zero hides them, because onDraw skips drawDots in that case.
     */
    private var dotCount: Int = 5

    @ColorInt
    private var dotProgressColor: Int =
        ColorResolver.resolveColor(this.context, R.attr.color_c15181d_cf3f3f4)

    @ColorInt
    private var dotBackgroundColor: Int =
        ColorResolver.resolveColor(this.context, R.attr.color_ce7e8eb_c535b6d)
    private var dotVisible: Boolean = true

    private var alignDotsWithThumb = true

    private var thumbRadius: Float = DensityUtils2.dpToPx(8.0f)
    private var thumbStrokeWidth: Float = DensityUtils2.dpToPx(2.0f)

    @ColorInt
    private var thumbSolidColor: Int =
        ColorResolver.resolveColor(this.context, R.attr.color_cf3f3f4_c272b34)

    @ColorInt
    private var thumbStrokeColor: Int =
        ColorResolver.resolveColor(this.context, R.attr.color_c15181d_cf3f3f4)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Progress values, not pixels, at which ticks sit. onMeasure fills the list only when
     * needVibrate is true, and checkDotVibrate compares progress against it.
     */
    private var dotPositions = ArrayList<Int?>()
    /**
     * Both listeners start as no-op lambdas, so they can be invoked without null checks before a
     * caller registers one.
     */
    private var seekBarChangeListener: Function3<KLineSeekBar?, Int, Boolean, Unit?> =
        { _: KLineSeekBar?, _: Int, _: Boolean -> }
    private var touchStateChangeListener: (KLineSeekBar, Boolean) -> Unit =
        { _, _ -> }

    init {
        // Each read below passes the field's current value as the fallback, so attributes missing
        // from XML keep the defaults set in the declarations above.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KLineSeekBar, 0, 0)

        // 基础属性读取
        min = typedArray.getInteger(R.styleable.KLineSeekBar_ksb_min, min)
        max = typedArray.getInteger(R.styleable.KLineSeekBar_ksb_max, max)
        progress = typedArray.getInteger(R.styleable.KLineSeekBar_ksb_progress, progress)

        // 最低可选进度读取
        minAllowedProgress = typedArray.getInteger(
            R.styleable.KLineSeekBar_ksb_min_allowed_progress, minAllowedProgress
        )
        minProgressLimitEnabled = typedArray.getBoolean(
            R.styleable.KLineSeekBar_ksb_enable_min_progress_limit, minProgressLimitEnabled
        )

        // 轨道属性读取
        trackBackgroundColor = typedArray.getColor(
            R.styleable.KLineSeekBar_ksb_track_backgroundColor, trackBackgroundColor
        )
        trackProgressColor = typedArray.getColor(
            R.styleable.KLineSeekBar_ksb_track_progressColor, trackProgressColor
        )
        trackWidth = typedArray.getDimension(R.styleable.KLineSeekBar_ksb_track_width, trackWidth)

        // 刻度相关属性读取
        dotCount = typedArray.getInteger(R.styleable.KLineSeekBar_ksb_dot_count, dotCount)
        dotRadius = typedArray.getDimension(R.styleable.KLineSeekBar_ksb_dot_radius, dotRadius)
        dotProgressColor =
            typedArray.getColor(R.styleable.KLineSeekBar_ksb_dot_progressColor, dotProgressColor)
        dotBackgroundColor =
            typedArray.getColor(R.styleable.KLineSeekBar_ksb_dot_backgroundColor, dotBackgroundColor)
        dotVisible = typedArray.getBoolean(R.styleable.KLineSeekBar_ksb_dot_isShow, dotVisible)

        // 是否震动判断
        needVibrate = typedArray.getBoolean(R.styleable.KLineSeekBar_ksb_isNeedVibrate, needVibrate)

        // 刻度与滑块对齐判断
        alignDotsWithThumb = typedArray.getBoolean(
            R.styleable.KLineSeekBar_ksb_align_dots_with_thumb, alignDotsWithThumb
        )

        // 滑块相关属性读取
        thumbRadius = typedArray.getDimension(R.styleable.KLineSeekBar_ksb_thumb_radius, thumbRadius)
        thumbStrokeWidth = typedArray.getDimension(
            R.styleable.KLineSeekBar_ksb_thumb_strokeWidth, thumbStrokeWidth
        )
        thumbSolidColor =
            typedArray.getColor(R.styleable.KLineSeekBar_ksb_thumb_solidColor, thumbSolidColor)
        thumbStrokeColor =
            typedArray.getColor(R.styleable.KLineSeekBar_ksb_thumb_strokeColor, thumbStrokeColor)

        // The TypedArray is recycled only after the last attribute read, so every read must stay
        // above this line.
        typedArray.recycle()
        isLongClickable = true
    }

    /**
     * 进度值转X坐标
     * @return 当前进度对应的X坐标
     */
    private fun getCurrentXFromProgress(): Float {
        // Progress scales linearly over trackLength, divided by max. Example: trackStart 10,
        // trackLength 200, max 100 and progress 25 give 10 + 2 × 25 = 60 in LTR; with trackEnd 210
        // they give 210 − 50 = 160 in RTL. onDraw clamps the result into the track.
        return if (ViewUtils.isRtl(this)) {
            (trackEnd - trackLength / max * progress)
        } else {
            (trackStart + trackLength / max * progress)
        }
    }

    // 计算滑动交互响应Y轴区间
    private fun getDraggingRange() {
        // The band runs from 4dp above to 8dp below the thumb's outer stroke edge, measured from
        // trackStart plus the top padding.
        draggingTop = trackStart + paddingTop - thumbRadius - thumbStrokeWidth - DensityUtils2.dpToPx(4.0f)
        draggingBottom = trackStart + paddingTop + thumbRadius + thumbStrokeWidth + DensityUtils2.dpToPx(8.0f)
    }

    /**
     * 计算刻度点在轨道上的精确位置
     *
     * 功能说明：
     * 1. 根据配置的刻度数量，计算每个刻度点的X坐标
     * 2. 支持对齐模式和均分模式两种刻度布局
     * 3. 确保所有刻度点都位于有效的轨道范围内
     *
     * 对齐模式（alignDotsWithThumb = true）：
     * - 起点和终点强制对齐轨道边界
     * - 中间刻度点按轨道长度均分
     *
     * 均分模式（alignDotsWithThumb = false）：
     * - 所有刻度点按轨道长度平均分布
     * - 刻度间距相等
     *
     * 边界保护：
     * - 检查dotCount > 0，确保有刻度需要绘制
     * - 在对齐模式下要求dotCount >= 2，避免除零错误
     * - 所有返回的坐标都在[trackStart, trackEnd]范围内
     *
     * @return 刻度点X坐标列表，按从左到右排序
     */
    private fun computeDotPositions(): List<Float> {
        // 计算刻度点在轨道上的精确位置
        return mutableListOf<Float>().apply {
            // A count of zero or less returns an empty list, and drawDots then draws nothing.
            if (dotCount <= 0) return this
            if (alignDotsWithThumb && dotCount >= 2) {
                // 对齐模式
                // 首个刻度与滑块左侧对齐（确保在轨道起点）
                add(trackStart)
                // 中间刻度平均分布（仅当刻度数量>2时计算）
                if (dotCount > 2) {
                    // Example: trackStart 10, trackEnd 210 and dotCount 5 give step 50 and middle
                    // ticks at 60, 110 and 160. The added 10 and 210 put the end ticks exactly on
                    // the track bounds.
                    val step = (trackEnd - trackStart).toFloat() / (dotCount - 1)
                    for (i in 1..<(dotCount - 1)) {
                        add(trackStart + i * step)
                    }
                }
                // 末尾刻度与滑块右侧对齐（确保在轨道终点）
                add(trackEnd)
            } else {
                // 均分模式
                // 所有刻度在轨道上均匀分布
                val step = (trackEnd - trackStart).toFloat() / (dotCount - 1)
                // For two or more dots, i runs from 0 to dotCount − 1. The first dot sits at
                // trackStart and the last at trackStart + (dotCount − 1) × step, which is
                // trackEnd.
                for (i in 0..<dotCount) {
                    add(trackStart + i * step)
                }
            }
        }
    }

    // 提取滑块移动回调
    private fun notifySeekBarChanged(fromUser: Boolean) {
        // All progress notifications pass through here. Touch DOWN passes true; touch MOVE and
        // setProgress pass false.
        seekBarChangeListener.invoke(this, progress, fromUser)
    }

    private fun drawDots(
        canvas: Canvas, centerY: Float, progressX: Float
    ) {
        dotPaint.style = Paint.Style.FILL
        computeDotPositions().forEach { x ->
            // 根据当前滑块位置决定刻度颜色（已过为进度色，未到为背景色）
            dotPaint.color =
                if (ViewUtils.isRtl(this)) {
                    // In RTL the filled part of the track lies right of the thumb, so dots at or
                    // left of progressX get the background colour. In LTR the comparison flips. In
                    // both directions a dot exactly under the thumb gets the background colour.
                    if (x <= progressX) dotBackgroundColor else dotProgressColor
                } else {
                    if (x >= progressX) dotBackgroundColor else dotProgressColor
                }
            canvas.drawCircle(x, centerY, dotRadius, dotPaint)
        }
    }

    /**
     * 开启或关闭“最低可选进度限制”
     *
     * 使用方式：
     * - `kLineSeekBar.enableMinProgressLimit(true)`：开启限制。开启时会将当前进度夹到 `min_allowed_progress`。
     * - `kLineSeekBar.enableMinProgressLimit(false)`：关闭限制。
     * - 也可直接在 XML 中设置 `ksb_enable_min_progress_limit` 来初始化。
     *
     * 说明：
     * - 该限制仅约束“用户触摸驱动”的进度变化（拖动/点击）。
     * - 程序调用 `setProgress(...)` 不受该限制影响。
     *
     * @param enable true 为开启限制，false 为关闭
     * @return 当前实例，便于链式调用
     */
    fun enableMinProgressLimit(enable: Boolean): KLineSeekBar {
        // Turning the limit on raises a lower progress through setProgress, which also notifies
        // the change listener with false. Turning it off leaves progress as it is.
        minProgressLimitEnabled = enable
        if (enable && progress < minAllowedProgress) {
            setProgress(minAllowedProgress)
        }
        return this
    }

    // 绘制滑块
    private fun drawThumb(
        canvas: Canvas, centerY: Float, currentX: Float
    ) {
        // The fill is drawn first and the stroke on top, so the ring covers the edge of the solid
        // disc.
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = thumbSolidColor
        canvas.drawCircle(currentX, centerY, thumbRadius, thumbPaint)

        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = thumbStrokeWidth
        thumbPaint.color = thumbStrokeColor
        // A stroke is centred on its path, so shrinking the radius by half the stroke width keeps
        // the ring's outer edge at thumbRadius. Example: radius 8 and width 2 put the path at 7
        // and paint from 6 to 8.
        canvas.drawCircle(
            currentX, centerY, thumbRadius - thumbStrokeWidth / 2, thumbPaint
        )
    }

    // 绘制进度条
    private fun drawTrack(
        canvas: Canvas, centerY: Float, currentX: Float
    ) {
        // The full-length background bar is drawn first and the progress segment over it. Both use
        // trackWidth as the corner radius.
        trackPaint.color = trackBackgroundColor
        trackPaint.strokeWidth = trackWidth
        canvas.drawRoundRect(
            trackStart,
            centerY - trackWidth / 2,
            trackEnd,
            centerY + trackWidth / 2,
            trackWidth,
            trackWidth,
            trackPaint
        )

        trackPaint.color = trackProgressColor
        // The filled segment runs from the thumb toward the side where progress zero sits: from
        // trackStart to currentX in LTR, and from currentX to trackEnd in RTL.
        if (ViewUtils.isRtl(this)) {
            // RTL 模式：线条从右向左绘制
            canvas.drawRoundRect(
                currentX, centerY - trackWidth / 2, trackEnd, centerY + trackWidth / 2, trackWidth, trackWidth, trackPaint
            )
        } else {
            // LTR 模式：线条从左向右绘制
            canvas.drawRoundRect(
                trackStart, centerY - trackWidth / 2, currentX, centerY + trackWidth / 2, trackWidth, trackWidth, trackPaint
            )
        }
    }

    /**
     * 计算视图实际维度（支持wrap_content）
     * @param spec 当前测量规格（由父容器传入）
     * @param padding 该维度的总内边距（水平/垂直方向）
     * @return 控件在该方向的总尺寸（含内边距、滑块直径与刻度直径中的最大值）
     */
    private fun measureDimension(spec: Int, padding: Int): Int {
        // In modes other than EXACTLY, the spec size is ignored. The result is the larger of the
        // thumb and dot diameters plus the padding; the defaults (8dp thumb, 3dp dots) give 16dp
        // plus padding.
        val mode = MeasureSpec.getMode(spec)

        // 精确测量模式：返回父容器指定的尺寸
        return if (mode == MeasureSpec.EXACTLY) MeasureSpec.getSize(spec) else
        // 非精确测量（wrap_content等）：计算内容尺寸
            ((thumbRadius * 2).coerceAtLeast(dotRadius * 2) + padding).toInt()
    }

    private fun positionToProgress(x: Float): Int {
        // Touches outside the track are pinned to its ends first, so the first two when branches
        // catch them and return min or max.
        val clamped = x.coerceAtLeast(trackStart).coerceAtMost(trackEnd)
        return if (ViewUtils.isRtl(this)) {
            // RTL measures from the right end. Example: trackEnd 210, trackLength 200, max 100 and
            // x 160 give (210 − 160) / 200 × 100 = 25. Interior points are scaled by max alone, so
            // min is not added to the result.
            when {
                clamped <= trackStart -> max // 最左端对应最大值
                clamped >= trackEnd -> min   // 最右端对应最小值
                // 基于距离右端的位置计算
                else -> MathUtils.roundToInt((trackEnd - clamped) / trackLength * max)
            }
        } else {
            when {
                clamped <= trackStart -> min // 最左端对应最小值
                clamped >= trackEnd -> max   // 最右端对应最大值
                else -> MathUtils.roundToInt((clamped - trackStart) / trackLength * max)
            }
        }
    }

    fun isMinProgressLimitEnabled(): Boolean {
        return minProgressLimitEnabled
    }

    /**
     * 检测滑块移动时，是否功能震动
     * 功能说明：
     * 1. 判断刻度震动是否开启
     * 2. 判断当前方式位置是否存在刻度
     * 3. 在刻度上方时只会震动一次，离开时重置标志
     * 4. 滑动完成或取消后无刻度时正常播放下一次刻度震动
     */
    private fun checkDotVibrate() {
        if (!needVibrate) return

        // This is an exact integer match. With ticks at 0, 25, 50, 75 and 100, moving from 24 to
        // 25 vibrates once, further events at 25 stay silent, and reaching 26 clears the latch so
        // the next tick can vibrate.
        if (dotPositions.contains(progress)) {
            if (!hasVibrated) {
                // 在刻度上才震动，且只震动一次
                hasVibrated = true
                VibrateUtils.vibrate(context)
            }
        } else {
            // 离开刻度时重置震动状态
            hasVibrated = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track ends are inset by thumb radius plus stroke width, so the thumb at either end
        // stays inside the view. They are taken from measuredWidth without padding.
        trackStart = thumbRadius + thumbStrokeWidth
        trackEnd = measuredWidth - thumbRadius - thumbStrokeWidth
        val centerY = this.height / 2.0f
        // The clamp keeps the thumb on the track even when setProgress stored a value above max or
        // below zero.
        val currentX = getCurrentXFromProgress().coerceAtLeast(trackStart).coerceAtMost(trackEnd)

        // 确保画布状态正确保存和恢复
        val saveCount = canvas.save()
        // The finally block restores the canvas to the saved count even if a draw step throws.
        try {
            getDraggingRange() // 计算滑动响应Y区间

            // 按顺序绘制各组件
            drawTrack(canvas, centerY, currentX)
            // Dots are skipped when hidden or when dotCount is zero.
            if (dotVisible && dotCount > 0) {
                drawDots(canvas, centerY, currentX)
            }
            drawThumb(canvas, centerY, currentX)
        } finally {
            canvas.restoreToCount(saveCount) // 确保画布状态恢复
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first, but the setMeasuredDimension call at the end replaces its
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // measureDimension receives the horizontal padding, but the track ends below depend only
        // on thumb radius and stroke width.
        val measuredWidth = measureDimension(widthMeasureSpec, paddingStart + paddingEnd)
        trackStart = thumbRadius + thumbStrokeWidth
        trackEnd = measuredWidth - (thumbRadius + thumbStrokeWidth)
        trackLength = trackEnd - trackStart
        currentX = getCurrentXFromProgress()

        // Height ignores heightMeasureSpec. It is always the larger of the thumb and dot diameters
        // plus the vertical padding.
        val measuredHeight =
            ((maxOf(thumbRadius * 2, dotRadius * 2)) + paddingTop + paddingBottom).toInt()

        if (needVibrate) {
            dotPositions.clear()
            for (i in 0..<dotCount) {
                // This uses integer division. A range of 100 with dotCount 5 gives 0, 25, 50, 75,
                // 100; a range of 10 with dotCount 3 gives 0, 5, 10. The values start at zero, not
                // at min.
                val position = (max - min) * i / (dotCount - 1)
                dotPositions.add(position)
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A tap anywhere on the track moves progress to that spot before any drag starts.
            MotionEvent.ACTION_DOWN -> {
                val newProgress = positionToProgress(event.x)
                // Returning false refuses the gesture, so the view gets none of its later MOVE or
                // UP events and touching stays false.
                if (minProgressLimitEnabled && newProgress < minAllowedProgress) return false

                touching = true
                // Stops an enclosing container from intercepting the drag. The request is released
                // again on UP or CANCEL.
                parent.requestDisallowInterceptTouchEvent(true)
                progress = newProgress
                invalidate()
                checkDotVibrate()
                notifySeekBarChanged(true)
                touchStateChangeListener.invoke(this, true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (touching) {
                    val newProgress = positionToProgress(event.x)
                    // During a drag the limit clamps instead of rejecting, so dragging below it
                    // pins the thumb at minAllowedProgress. The listener is called on each MOVE
                    // event, even when progress did not change.
                    if (minProgressLimitEnabled && newProgress < minAllowedProgress) {
                        progress = minAllowedProgress
                    } else {
                        progress = newProgress
                    }
                    invalidate()
                    checkDotVibrate()
                    notifySeekBarChanged(false)
                }
            }

            // Ending a touch redraws and calls the touch-state listener with false, but sends no
            // progress notification.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touching) {
                    touching = false
                    invalidate()
                    parent.requestDisallowInterceptTouchEvent(false)
                    touchStateChangeListener.invoke(this, false)
                }
            }
        }

        // Every event is reported as consumed, except a DOWN refused by the limit.
        return true
    }

    // 设置滑动刻度与滑块同步
    fun setAlignDotsWithThumb(align: Boolean): KLineSeekBar {
        // Like the other setters, this returns early when the value is unchanged, which skips a
        // needless redraw. The view is returned for chaining.
        if (alignDotsWithThumb == align) return this
        
        alignDotsWithThumb = align
        invalidate()

        return this
    }

    fun setDotBackgroundColor(@ColorInt color: Int): KLineSeekBar {
        if(dotBackgroundColor == color) return this
        
        dotBackgroundColor = color
        invalidate()

        return this
    }

    fun setDotCount(dotCount: Int): KLineSeekBar {
        // Negative counts are ignored; zero is accepted and hides the dots. Only a redraw is
        // requested, so the vibration ticks in dotPositions are rebuilt only on the next measure
        // pass.
        if (this.dotCount == dotCount || dotCount < 0) return this

        this.dotCount = dotCount
        invalidate()

        return this
    }

    fun setDotIsShow(isShow: Boolean): KLineSeekBar {
        if(dotVisible == isShow) return this
        
        dotVisible = isShow
        invalidate()

        return this
    }

    fun setDotProgressColor(@ColorInt color: Int): KLineSeekBar {
        if(dotProgressColor == color) return this
        
        dotProgressColor = color
        invalidate()

        return this
    }

    fun setDotRadius(radius: Float): KLineSeekBar {
        if (dotRadius == radius) return this

        // Radii of zero or less are ignored. A new radius can change the measured height, so
        // requestLayout is called as well as invalidate.
        if (radius > 0) {
            dotRadius = radius
            invalidate()
            requestLayout()
        }

        return this
    }

    fun setMax(maxValue: Int): KLineSeekBar {
        if (max == maxValue) return this

        // max must stay positive and above min. requestLayout reruns onMeasure, which rebuilds the
        // vibration ticks from the new range when vibration is on.
        if (maxValue > 0 && maxValue > min) {
            max = maxValue
            invalidate()
            requestLayout()
        }

        return this
    }

    fun setMin(minValue: Int): KLineSeekBar {
        if (min == minValue) return this

        // min must be zero or more and below max; any other value is ignored without error.
        if (minValue >= 0 && minValue < max) {
            min = minValue
            invalidate()
            requestLayout()
        }

        return this
    }

    /**
     * 设置“最低可选进度”值（minAllowedProgress）
     *
     * 相关参数：
     * - 上限由 `max` 决定。
     *
     * 行为：
     * - 该值会约束用户触摸交互的最低值；仅当 enableMinProgressLimit(true) 时生效。
     * - 该值必须落在 [min, max] 内，否则设置不生效。
     * - 若启用了限制且当前 progress 小于该值，会自动夹到该值。
     *
     * @param progress 目标最低可选进度
     * @return 当前实例，便于链式调用
     */
    fun setMinAllowedProgress(progress: Int): KLineSeekBar {
        // Values outside [min, max] are ignored. A valid value is stored even while the limit is
        // off, and takes effect once enableMinProgressLimit(true) is called.
        if (progress < min || progress > max) return this
        minAllowedProgress = progress
        if (minProgressLimitEnabled && this.progress < minAllowedProgress) {
            // 当前值低于最低可选进度：强制夹到最低可选值
            setProgress(minAllowedProgress)
        }

        return this
    }
    
    /**
     * Tick vibration needs dotPositions, which onMeasure fills only while this flag is true.
     */
    fun setNeedVibrate(needVibrate: Boolean): KLineSeekBar {
        this.needVibrate = needVibrate

        return this
    }
    
    /**
     * The Boolean passed to the listener is true only for ACTION_DOWN.
     */
    fun setOnSeekBarChangeListener(seekBarChangeListener: Function3<KLineSeekBar?, Int, Boolean, Unit?>) {
        this.seekBarChangeListener = seekBarChangeListener
    }
    
    fun setOnTouchStateChangeListener(touchStateChangeListener: (KLineSeekBar, Boolean) -> Unit){
        this.touchStateChangeListener = touchStateChangeListener
    }
    
    /**
     * Always notifies the listener when the value changes.
     */
    fun setProgress(progress: Int): KLineSeekBar {
        return setProgress(progress, true)
    }

    fun setThumbRadius(radius: Float): KLineSeekBar {
        if (thumbRadius == radius) return this

        if (radius > 0) {
            thumbRadius = radius
            invalidate()
            requestLayout()
        }

        return this
    }

    fun setThumbSolidColor(@ColorInt color: Int): KLineSeekBar {
        if(thumbSolidColor == color) return this
        
        thumbSolidColor = color
        invalidate()

        return this
    }

    fun setThumbStrokeColor(@ColorInt color: Int): KLineSeekBar {
        if(thumbStrokeColor == color) return this
        
        thumbStrokeColor = color
        invalidate()

        return this
    }

    fun setThumbStrokeWidth(width: Float): KLineSeekBar {
        if(thumbStrokeWidth == width) return this
        
        // Widths of zero or less are ignored.
        if (width > 0) {
            thumbStrokeWidth = width
            invalidate()
        }

        return this
    }

    fun setTrackBackgroundColor(@ColorInt backColor: Int): KLineSeekBar {
        if(trackBackgroundColor == backColor) return this
        
        trackBackgroundColor = backColor
        invalidate()

        return this
    }

    fun setTrackProgressColor(@ColorInt progressColor: Int): KLineSeekBar {
        if(trackProgressColor == progressColor) return this
        
        trackProgressColor = progressColor
        invalidate()

        return this
    }

    /**
     * 设置当前进度
     *
     * 参数说明：
     * - `progress` 为目标进度值
     * - `callback` 为是否触发进度回调（用户触摸或程序设置）
     * - 设置完成后会触发重绘
     *
     * 使用方式：
     * - `kLineSeekBar.setProgress(80)`：将进度设为 80
     * - `kLineSeekBar.setProgress(100, callback = false)`：无需回调时设置
     *
     * 行为说明：
     * - 若进度未变化，不会重复回调
     * - 不校验 min/max 边界，由调用方保证
     *
     * @param progress 目标进度值
     * @param callback 是否触发进度变化回调
     * @return 当前实例，便于链式调用
     */
    fun setProgress(progress: Int, callback: Boolean): KLineSeekBar {
        // The same value returns without a redraw or callback. Any other integer is stored without
        // checking the range or minAllowedProgress.
        if (this.progress == progress) return this
        this.progress = progress
        invalidate()

        // Programmatic changes report false to the listener.
        if (callback) notifySeekBarChanged(false)

        return this
    }
}
