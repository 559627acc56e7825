/*
 * Draws a horizontal slider on a Canvas: a rounded track filled from the start edge up to the
 * thumb, a row of diamond-shaped ticks, an optional row of value labels under them, a diamond
 * thumb and, while a finger is down, a value bubble above the thumb. onMeasure derives the track
 * bounds and the height from the thumb size, the padding and the optional label and bubble rows.
 * onDraw recomputes the same bounds, spaces the ticks evenly and maps progress to an x position.
 * Touch input runs the other way: onTouchEvent turns a finger x into a snapped progress, may
 * vibrate, redraws and calls the single listener. Right-to-left layouts mirror every x mapping, so
 * progress 0 sits at the right end.
 */
package com.quavalor.vau.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat

import com.quavalor.vau.common.R

import kotlin.math.ceil

import unnamed.colorAttr
import unnamed.dp2pxF
import unnamed.isRtl
import unnamed.roundToInt
import unnamed.vibrate

/**
 * The KDoc-marked fields below are defaults that the XML attributes read in init may override; the
 * rest hold layout results or scratch objects reused across frames.
 */
@StabilityInferred(parameters = 0)
class VolSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 最小值
     */
    private var min = 0

    /**
     * 最大值
     */
    private var max = 100

    /**
     * 进度值
     */
    private var progress = 0

    /**
     * 滑道颜色
     */
    private var trackBackgroundColor = context.colorAttr(com.torrovo.ui.R.attr.borderPrimary)

    /**
     * 进度颜色
     */
    private var trackProgressColor = context.colorAttr(com.torrovo.ui.R.attr.contentPrimary)

    /**
     * 已滑过刻度颜色
     */
    private var dotColor = context.colorAttr(com.torrovo.ui.R.attr.contentPrimary)

    /**
     * 滑道宽度
     */
    private var trackWidth = dp2pxF(2F)

    /**
     * 刻度个数
     */
    private var dotCount = 5

    /**
     * 第一个和最后一个刻度的外边距
     */
    private var dotInset = dp2pxF(0F)

    /**
     * 刻度半径
     */
    private var dotRadius = dp2pxF(7F)

    /**
     * 刻度边框宽度
     */
    private var dotStrokeWidth = dp2pxF(2F)

    /**
     * 刻度边框颜色
     */
    private var dotStrokeColor = context.colorAttr(com.torrovo.ui.R.attr.borderPrimary)

    /**
     * 刻度实心颜色
     */
    private var dotSolidColor = context.colorAttr(com.torrovo.ui.R.attr.borderPrimary)

    /**
     * 是否显示刻度
     */
    private var dotShow = true

    /**
     * 是否需要震动
     */
    private var needVibrate = true

    /**
     * 滑块半径
     */
    private var thumbRadius = dp2pxF(9F)

    /**
     * 滑块边框宽度
     */
    private var thumbStrokeWidth = dp2pxF(1F)

    /**
     * 间距
     */
    private var thumbGap = dp2pxF(4F)

    /**
     * 滑块颜色
     */
    private var thumbColor = context.colorAttr(com.torrovo.ui.R.attr.contentInverse)

    /**
     * 滑块边框颜色
     */
    private var thumbStrokeColor = context.colorAttr(com.torrovo.ui.R.attr.contentPrimary)

    private var shadowColor = context.getColor(com.quavalor.vau.common.R.color.c1e1e1e)

    /**
     * percent 是否显示
     */
    private var percentShow = false

    /**
     * percent 文字大小
     */
    private var percentTextSize = dp2pxF(12f)

    /**
     * percent 文字颜色
     */
    private var percentTextColor = context.colorAttr(com.quavalor.vau.common.R.attr.color_ca61e1e1e_c99ffffff)

    /**
     * percent 单位
     */
    private var percentUnit = "%"

    /**
     * percent 顶部外边距
     */
    private var percentMargin = dp2pxF(8F)

    /**
     * Loaded once at construction and applied to percentPaint in init; ResourcesCompat.getFont is
     * nullable, hence the nullable type, and setPercentTypeface replaces it later.
     */
    private var percentTypeface: Typeface? = ResourcesCompat.getFont(context, com.torrovo.ui.R.font.intertight_medium)

    /**
     * 气泡是否显示
     */
    private var bubbleShow = true

    /**
     * 气泡高度
     */
    private var bubbleHeight = dp2pxF(24F)

    /**
     * 气泡圆角
     */
    private var bubbleRadius = dp2pxF(6F)

    /**
     * 气泡距离滑块顶部间距
     */
    private var bubbleMargin = dp2pxF(3F)

    /**
     * 气泡文字水平间距
     */
    private var bubbleHorizontalPadding = dp2pxF(4F)

    /**
     * 气泡文字大小
     */
    private var bubbleTextSize = dp2pxF(12F)

    /**
     * 气泡文字颜色
     */
    private var bubbleTextColor = context.colorAttr(com.torrovo.ui.R.attr.contentInverse)

    /**
     * 气泡背景颜色
     */
    private var bubbleColor = context.colorAttr(com.torrovo.ui.R.attr.contentPrimary)

    private var bubbleTypeface: Typeface? = ResourcesCompat.getFont(context, com.torrovo.ui.R.font.intertight_medium)
    /**
     * Suffix appended to the progress number in the bubble, e.g. progress 40 shows 40%; it is not
     * read from XML, only set through setBubbleUnit.
     */
    private var bubbleUnit = "%"
    /**
     * Each paint is reused across frames, and its color, style and text size are set right before
     * each draw call, so a draw helper must not rely on settings left by another.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * trackStart and trackEnd are inset from the view edges by thumbRadius + thumbStrokeWidth so
     * the thumb stays visible at either end; onMeasure sets both and onDraw recomputes them from
     * the measured width, and trackStart also serves as the half-height of the thumb row.
     */
    private var trackStart = 0f
    private var trackEnd = 0f
    private var trackLength = 0f
    private var thumbX = 0f
    /**
     * Set through setAdsorption and passed as the second argument of progressFromX on ACTION_DOWN
     * only.
     */
    private var adsorption = false
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw draws the bubble
     * only while it is set, and seekBarIsDragging exposes it.
     */
    private var dragging = false
    /**
     * Scratch rect overwritten by every getTextBounds call in onMeasure, drawBubble and
     * drawDotLabel; read it only right after the call that filled it.
     */
    private val textBounds = Rect()
    /**
     * Progress values that trigger a vibration; onMeasure rebuilds it as every integer from min up
     * to max - 1, so reaching max itself does not vibrate.
     */
    private var dotValues = ArrayList<Int>()

    /**
     * The vertical touch band, filled by getDraggingRange during onDraw; both start at 0, so
     * before the first draw an ACTION_DOWN with y above 0 is rejected.
     */
    private var draggingTop = trackStart
    private var draggingBottom = draggingTop
    private val trackPath = Path().apply { }
    private var cornerRadius = dp2pxF(2F)

    private val cornerEffect = CornerPathEffect(cornerRadius)
    /**
     * Last progress that vibrated; -1 lets the first qualifying value vibrate, and later repeats
     * of the same value are skipped.
     */
    private var lastVibrateProgress = -1

    /**
     * 进度变化监听
     */
    private var seekBarListener: (VolSeekBar, Int, Boolean) -> Unit = { _, _, _ -> }

    init {

        // Each attribute falls back to its field's initializer when it is absent from XML, and the
        // typed array is recycled once every value has been read.
        context.obtainStyledAttributes(
            attrs, R.styleable.VolSeekBar
        ).apply {
            min = getInteger(R.styleable.VolSeekBar_vsb_min, min)
            max = getInteger(R.styleable.VolSeekBar_vsb_max, max)
            progress = getInteger(R.styleable.VolSeekBar_vsb_progress, progress)
            trackBackgroundColor =
                getColor(R.styleable.VolSeekBar_vsb_track_backgroundColor, trackBackgroundColor)
            trackProgressColor =
                getColor(R.styleable.VolSeekBar_vsb_track_progressColor, trackProgressColor)
            trackWidth = getDimension(R.styleable.VolSeekBar_vsb_track_width, trackWidth)
            dotCount = getInteger(R.styleable.VolSeekBar_vsb_dot_count, dotCount)
            dotRadius = getDimension(R.styleable.VolSeekBar_vsb_dot_radius, dotRadius)
            dotStrokeWidth = getDimension(R.styleable.VolSeekBar_vsb_dot_strokeWidth, dotStrokeWidth)
            dotStrokeColor = getColor(R.styleable.VolSeekBar_vsb_dot_strokeColor, dotStrokeColor)
            dotSolidColor = getColor(R.styleable.VolSeekBar_vsb_dot_solidBackColor, dotSolidColor)
            dotShow = getBoolean(R.styleable.VolSeekBar_vsb_dot_isShow, dotShow)
            needVibrate = getBoolean(R.styleable.VolSeekBar_vsb_isNeedVibrate, needVibrate)

            thumbRadius = getDimension(R.styleable.VolSeekBar_vsb_thumb_radius, thumbRadius)
            thumbStrokeWidth =
                getDimension(R.styleable.VolSeekBar_vsb_thumb_strokeWidth, thumbStrokeWidth)
            thumbColor = getColor(R.styleable.VolSeekBar_vsb_thumb_solidColor, thumbColor)

            percentShow = getBoolean(R.styleable.VolSeekBar_vsb_percent_isShow, percentShow)
            percentTextSize =
                getDimension(R.styleable.VolSeekBar_vsb_percent_textSize, percentTextSize)
            percentTextColor =
                getColor(R.styleable.VolSeekBar_vsb_percent_textColor, percentTextColor)
            // getString gives null when the attribute is missing, so the default unit is kept.
            percentUnit = getString(R.styleable.VolSeekBar_vsb_percent_unit) ?: percentUnit
            percentMargin = getDimension(R.styleable.VolSeekBar_vsb_percent_margin, percentMargin)

            bubbleShow = getBoolean(R.styleable.VolSeekBar_vsb_bubble_isShow, bubbleShow)
            bubbleHeight = getDimension(R.styleable.VolSeekBar_vsb_bubble_height, bubbleHeight)
            bubbleRadius = getDimension(R.styleable.VolSeekBar_vsb_bubble_radius, bubbleRadius)
            bubbleMargin = getDimension(R.styleable.VolSeekBar_vsb_bubble_margin, bubbleMargin)
            bubbleHorizontalPadding =
                getDimension(R.styleable.VolSeekBar_vsb_bubble_horizontalPadding, bubbleHorizontalPadding)
            bubbleTextSize = getDimension(R.styleable.VolSeekBar_vsb_bubble_textSize, bubbleTextSize)
            bubbleTextColor = getColor(R.styleable.VolSeekBar_vsb_bubble_textColor, bubbleTextColor)
            bubbleColor = getColor(R.styleable.VolSeekBar_vsb_bubble_color, bubbleColor)

            recycle()
        }

        isLongClickable = true
        // Typefaces reach the paints here once; later changes go through setPercentTypeface and
        // setBubbleTypeface, which update both the field and the paint.
        percentPaint.typeface = percentTypeface
        bubblePaint.typeface = bubbleTypeface
    }

    /**
     * 进度获取TrackX坐标
     */
    private fun getCurrentXFromProgress(): Float {
        // Maps progress onto the track at trackLength / max per unit, counting from 0 rather than
        // from min; e.g. trackLength 300, max 100, progress 25 gives trackStart + 75, or trackEnd
        // - 75 in RTL.
        return if (isRtl) {
            trackEnd - (trackLength / max) * progress
        } else {
            trackStart + (trackLength / max) * progress
        }
    }

    //当前能拖动的最大最小的Y值
    private fun getDraggingRange() {
        // The band is centred on the track's centre line as onDraw places it with the bubble row
        // reserved (trackStart + paddingTop + bubbleHeight + bubbleMargin). It reaches the thumb's
        // radius plus stroke from that line, with an extra 4dp above and 8dp below.
        draggingTop =
            trackStart + paddingTop + bubbleHeight + bubbleMargin - thumbRadius - thumbStrokeWidth - dp2pxF(
                4F
            )
        draggingBottom =
            trackStart + paddingTop + bubbleHeight + bubbleMargin + thumbRadius + thumbStrokeWidth + dp2pxF(
                8F
            )
    }

    /**
     * seekBarListener事件
     */
    private fun notifyProgressListener(fromUser: Boolean) {
        // seekBarListener defaults to a no-op, so this works before any listener is set; only
        // ACTION_DOWN passes fromUser true, while moves and setProgress pass false.
        seekBarListener(this@VolSeekBar, progress, fromUser)
    }

    /**
     * 绘制气泡
     */
    private fun drawBubble(canvas: Canvas, thumbX: Float, thumbY: Float) {
        // The canvas width bounds the horizontal clamp of the bubble below.
        val width = canvas.width.toFloat()
        val text = progress.toString() + bubbleUnit

        bubblePaint.textSize = bubbleTextSize
        bubblePaint.textAlign = Paint.Align.CENTER
        bubblePaint.getTextBounds(text, 0, text.length, textBounds)

        val textWidth = textBounds.width().toFloat()
        val bubbleWidth = textWidth + 2 * bubbleHorizontalPadding
        // The bubble's bottom edge sits bubbleMargin above the thumb's top, which is thumbRadius
        // above the given centre offset by paddingTop.
        val thumbYOffset = thumbY + paddingTop
        val bubbleBottom = thumbYOffset - thumbRadius - bubbleMargin
        val bubbleTop = bubbleBottom - bubbleHeight

        // Centres the bubble on the thumb but keeps it inside [0, width]; e.g. width 300, bubble
        // 40 wide, thumbX 290 → min(270, 260) = 260, so its right edge lands on 300.
        val bubbleLeft = maxOf(0f, minOf(thumbX - bubbleWidth / 2, width - bubbleWidth))
        val bubbleRight = bubbleLeft + bubbleWidth
        val bubbleRect = RectF(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom)

        bubblePaint.color = bubbleColor
        bubblePaint.style = Paint.Style.FILL
        canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, bubblePaint)


        bubblePaint.color = bubbleTextColor
        val textX = bubbleLeft + bubbleWidth / 2
        // The bubble's centre plus a third of the text size gives a baseline that roughly centres
        // the centre-aligned text vertically.
        val textY = bubbleTop + bubbleHeight / 2 + bubblePaint.textSize / 3
        canvas.drawText(text, textX, textY, bubblePaint)
    }

    /**
     * 绘制刻度
     */
    private fun drawDot(canvas: Canvas, x: Float, y: Float, thumbX: Float) {
        // In LTR, ticks at or past the thumb get dotSolidColor and ticks before it get dotColor;
        // in RTL the covered part lies to the right, so the comparison flips.
        dotPaint.color = dotSolidColor
        dotPaint.style = Paint.Style.FILL

        if (isRtl) {
            dotPaint.color = if (x <= thumbX) dotSolidColor else dotColor
        } else {
            dotPaint.color = if (x >= thumbX) dotSolidColor else dotColor
        }

        // Translating and then rotating 45° draws an 8dp rounded square as a diamond centred on
        // (x, y); save and restore keep the transform from leaking into later draws. The size is
        // fixed, and dotRadius only affects measuring.
        canvas.save()
        canvas.translate(x, y)
        canvas.rotate(45f)
        val size = dp2pxF(8F) / 2
        canvas.drawRoundRect(
            RectF(-size, -size, size, size), dotStrokeWidth, dotStrokeWidth, dotPaint
        )
        canvas.restore()
    }

    /**
     * 绘制刻度数字
     */
    private fun drawDotLabel(canvas: Canvas, x: Float, y: Float, index: Int) {
        // Labels are evenly spaced values from 0 to max, truncated by toInt; e.g. max 100 with
        // dotCount 5 gives interval 25 and labels 0, 25, 50, 75, 100. The first label shows min
        // instead when min > 0.
        val interval = max.toDouble() / (dotCount - 1).toDouble()
        val value =
            if (index == 0 && this.min > 0) this.min.toString() + percentUnit else (index * interval).toInt()
                .toString() + percentUnit
        val textX: Float

        percentPaint.textSize = percentTextSize
        percentPaint.color = percentTextColor
        percentPaint.getTextBounds(value, 0, value.length, textBounds)

        // The end labels are pinned flush to the view edges so they are not clipped, and the
        // middle labels are centred on their tick; in RTL index 0 sits at the right edge, matching
        // the loop in onDraw.
        if (isRtl) {
            when (index) {
                0 -> textX = measuredWidth.toFloat() - percentPaint.measureText(value)
                dotCount - 1 -> textX = 0f
                else -> textX = x - percentPaint.measureText(value) / 2
            }
        } else {
            when (index) {
                0 -> textX = 0f
                dotCount - 1 -> textX = measuredWidth.toFloat() - percentPaint.measureText(value)
                else -> textX = x - percentPaint.measureText(value) / 2
            }
        }
        // textBounds.top lies above the baseline and is negative, so subtracting it puts the
        // text's top percentMargin below y + trackStart, under the thumb row.
        canvas.drawText(
            value, textX, y + trackStart + percentMargin - textBounds.top, percentPaint
        )
    }

    /**
     * 绘制thumb
     */
    private fun drawThumb(canvas: Canvas, cy: Float, x: Float) {

        // Draws a fixed 14dp diamond with 4dp corners: first the fill in thumbColor, then a 2dp
        // outline in thumbStrokeColor on the same rect. thumbRadius and thumbStrokeWidth only set
        // track insets, height and the touch band.
        canvas.save()
        canvas.translate(x, cy)
        canvas.rotate(45f)

        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = thumbColor
        canvas.drawRoundRect(
            RectF(
                -(dp2pxF(14F)) / 2,
                -(dp2pxF(14F)) / 2,
                (dp2pxF(14F)) / 2,
                (dp2pxF(14F)) / 2
            ),
            dp2pxF(4F),
            dp2pxF(4F),
            thumbPaint
        )

        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.color = thumbStrokeColor
        thumbPaint.strokeWidth = dp2pxF(2F)
        canvas.drawRoundRect(
            RectF(
                -(dp2pxF(14F)) / 2,
                -(dp2pxF(14F)) / 2,
                (dp2pxF(14F)) / 2,
                (dp2pxF(14F)) / 2
            ),
            dp2pxF(4F),
            dp2pxF(4F),
            thumbPaint
        )

        canvas.restore()
    }

    /**
     * 绘制track背景及进度
     */
    private fun drawTrack(canvas: Canvas, y: Float, thumbX: Float) {
        // The full track is drawn first and the progress part is drawn over it, so the covered
        // part shows trackProgressColor.
        trackPaint.color = trackBackgroundColor
        trackPaint.strokeWidth = trackWidth
        canvas.drawRoundRect(
            trackStart, y - trackWidth / 2, trackEnd, y + trackWidth / 2,
            trackWidth, trackWidth, trackPaint
        )

        trackPaint.color = trackProgressColor
        // In RTL progress grows leftwards, so the filled part runs from thumbX to trackEnd.
        if (isRtl) {
            canvas.drawRoundRect(
                thumbX, y - trackWidth / 2, trackEnd, y + trackWidth / 2,
                trackWidth, trackWidth, trackPaint
            )
        } else {
            canvas.drawRoundRect(
                trackStart, y - trackWidth / 2, thumbX, y + trackWidth / 2,
                trackWidth, trackWidth, trackPaint
            )
        }
    }

    /**
     * 获取最大值
     */
    fun getMax(): Int {
        return max
    }

    /**
     * 获取最小值
     */
    fun getMin(): Int {
        return min
    }

    /**
     * 获取进度值
     */
    fun getProgress(): Int {
        return progress
    }

    /**
     * 吸附
     */
    private fun snapToStep(x: Float): Float {
        // step is the track length per progress unit. Every branch returns x - offset + step, the
        // next multiple of step above x counted from 0, not from trackStart; e.g. step 3, x 10 →
        // offset 1 → 12, and an x already on a multiple such as 9 still moves up to 12.
        val step = trackLength / max
        val offset = x % step
        return when {
            offset > step / 2 -> x - offset + step
            offset == step / 2 -> x - offset + step
            else -> x - offset + step
        }
    }

    /**
     * 测量尺寸
     */
    private fun measureSize(measureSpec: Int, padding: Int): Int {
        // EXACTLY uses the given size; any other mode returns the larger of the thumb and tick
        // diameters plus padding, e.g. radii 9dp and 7dp give 18dp + padding. It is used for the
        // width only.
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return if (mode == MeasureSpec.EXACTLY) {
            size
        } else ((thumbRadius * 2f).coerceAtLeast(dotRadius * 2f) + padding).toInt()
    }

    /**
     * 從位置判斷Progress
     */
    private fun progressFromX(x: Float, fromUser: Boolean): Int {
        // Snaps first, then clamps into [trackStart, trackEnd], so a touch past either end pins
        // progress to min or max.
        thumbX = snapToStep(x)
        if (thumbX < trackStart) thumbX = trackStart
        if (thumbX > trackEnd) thumbX = trackEnd

        // Between the ends, progress is the covered fraction of the track times max, rounded; e.g.
        // LTR, trackStart 10, trackLength 300, max 100, thumbX 160 → 150 / 300 × 100 = 50. RTL
        // measures the fraction from trackEnd.
        val p = if (isRtl) { // 右往左
            when {
                thumbX <= trackStart -> max
                thumbX >= trackEnd -> min
                else -> ((trackEnd - thumbX) / trackLength * max).roundToInt()
            }
        } else {
            when {
                thumbX <= trackStart -> min
                thumbX >= trackEnd -> max
                else -> ((thumbX - trackStart) / trackLength * max).roundToInt()
            }
        }
        // Only a computed 0 is raised to min when min > 0; other results are returned as computed.
        return if (p == 0 && min > 0) min else p
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first, and the setMeasuredDimension call at the end replaces its
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the width comes from measureSize; the track bounds derived from it must be set
        // before thumbX, because getCurrentXFromProgress reads them.
        measureSize(widthMeasureSpec, paddingStart + paddingEnd).let {
            // track的起点和终点
            trackStart = thumbRadius + thumbStrokeWidth
            trackEnd = it - (thumbRadius + thumbStrokeWidth)
            trackLength = trackEnd - trackStart
            thumbX = getCurrentXFromProgress()
            val height: Float

            // With labels, the height adds percentMargin, the bounds height of a sample "0" + unit
            // text and the font descent, rounded up.
            if (percentShow) {
                percentPaint.textSize = percentTextSize
                val fontMetrics = percentPaint.fontMetrics
                val text = "0$percentUnit"
                percentPaint.getTextBounds(text, 0, text.length, textBounds)
                height =
                    ceil(trackStart * 2 + paddingTop + paddingBottom + percentMargin + textBounds.height() + fontMetrics.descent)
            } else {
                height = trackStart * 2 + paddingTop + paddingBottom
            }

            var measuredHeight = height.toInt()

            // The bubble row is reserved whenever bubbleShow is set, although the bubble is drawn
            // only while dragging; e.g. at 1 px per dp with the defaults and no padding or labels:
            // 10 × 2 = 20, plus 24 + 3 = 47.
            if (bubbleShow) {
                measuredHeight += (bubbleHeight + bubbleMargin).toInt()
            }
            // dotValues is refreshed only here, so new min or max values reach the vibration check
            // through the requestLayout in their setters.
            if (needVibrate) {
                dotValues.clear()
                for (i in min until max) {
                    dotValues.add(i)
                }
            }
            // The width is kept as measured, and resolveSize reconciles the height with the
            // parent's spec.
            setMeasuredDimension(
                it, resolveSize(measuredHeight, heightMeasureSpec)
            )
        }
    }

    //震动处理
    private fun vibrateIfNeeded() {
        if (!needVibrate) return//不需要震动则跳过
        // Any progress in [min, max) qualifies, so while dragging each newly reached value
        // vibrates except max, and lastVibrateProgress stops repeats of the same value.
        val isPointProgress = dotValues.any { dot -> progress == dot }//是否在刻度点上
        if (isPointProgress && lastVibrateProgress != progress) {
            context.vibrate()
            lastVibrateProgress = progress
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = getMeasuredWidth()
        // The bounds are recomputed from the measured width, matching onMeasure, before the tick
        // spacing is derived.
        trackStart = thumbRadius + thumbStrokeWidth
        trackEnd = width - thumbRadius - thumbStrokeWidth
        // The ticks span the track minus dotInset at each end in dotCount - 1 equal gaps; e.g. a
        // track from 10 to 310 with no inset and 5 ticks puts them 75px apart.
        val interval =
            (trackEnd - trackStart - 2 * dotInset) / (dotCount - 1).toFloat()
        // y is the track's centre line: the thumb row's half-height plus paddingTop, pushed down
        // by the bubble row when it is shown.
        var y = trackStart + paddingTop

        if (bubbleShow) {
            y = y + bubbleHeight + bubbleMargin
        }

        // 限定 thumbX 范围
        val thumbX = getCurrentXFromProgress().coerceAtLeast(trackStart).coerceAtMost(trackEnd)
        canvas.save()
        // 更新draggingTop和draggingBottom
        getDraggingRange()

        // The order matters: track, then ticks and labels, then thumb and bubble, so later shapes
        // paint over earlier ones.
        drawTrack(canvas, y, thumbX)

        //刻度与刻度线
        if (isRtl) { // 右往左

            // RTL walks from the last index, so x still runs left to right, and index 0 ends up at
            // trackEnd - dotInset on the right.
            for (i in dotCount - 1 downTo 0) {
                val x = trackEnd - i * interval - dotInset
                if (dotShow) drawDot(canvas, x, y, thumbX)
                if (percentShow) drawDotLabel(canvas, x, y, i)
            }

        } else { // 左往右

            for (i in 0..<dotCount) {
                val x = trackStart + dotInset + i * interval
                if (dotShow) drawDot(canvas, x, y, thumbX)
                if (percentShow) drawDotLabel(canvas, x, y, i)
            }
        }

        drawThumb(canvas, y, thumbX)

        // The bubble appears only while a touch that started inside the band is down.
        if (dragging) {
            drawBubble(canvas, thumbX, y)
        }

        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A down outside the vertical band returns false, so the gesture is left to other views
        // and none of its later events arrive here.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && (event.y > draggingBottom || event.y < draggingTop)) {
            return false//超过draggingMax.Y值
        }
        // event.action is compared rather than actionMasked, so secondary-pointer actions fall to
        // the else branch and are still consumed.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Stops a scrolling parent from taking over the drag until up or cancel releases
                // it.
                parent.requestDisallowInterceptTouchEvent(true)
                progress = progressFromX(event.x, adsorption)
                invalidate()
                vibrateIfNeeded()
                // Only the down reports fromUser true; each move reports false.
                notifyProgressListener(true)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                dragging = true
                progress = progressFromX(event.x, false)
                invalidate()
                vibrateIfNeeded()
                notifyProgressListener(false)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing dragging and redrawing hides the bubble; release makes no listener
                // call.
                dragging = false
                invalidate()
                parent.requestDisallowInterceptTouchEvent(false)
                true
            }

            else -> true
        }
    }

    /**
     * 获取seekBar拖动状态
     */
    fun seekBarIsDragging(): Boolean {
        return dragging
    }

    /**
     * 设置最大值
     */
    fun setMax(max: Int): VolSeekBar {
        // Ignored when unchanged, not positive or not above min; requestLayout re-runs onMeasure
        // to refresh thumbX and dotValues, and progress is left as it is.
        if (this.max == max || max <= 0 || max <= min) return this
        this.max = max
        invalidate()
        requestLayout()
        return this
    }

    /**
     * 设置最小值
     */
    fun setMin(min: Int): VolSeekBar {
        // Ignored when unchanged, negative or not below max.
        if (this.min == min || min < 0 || min >= max) return this
        this.min = min
        invalidate()
        requestLayout()
        return this
    }

    /**
     * 设置滑动条颜色
     */
    fun setTrackBackgroundColor(@ColorInt backColor: Int): VolSeekBar {
        // Color setters skip unchanged values and only invalidate, since color does not affect
        // size.
        if (trackBackgroundColor == backColor) return this
        trackBackgroundColor = backColor
        invalidate()
        return this
    }

    /**
     * 设置滑动进度颜色
     */
    fun setTrackProgressColor(@ColorInt progressLineColor: Int): VolSeekBar {
        if (trackProgressColor == progressLineColor) return this
        trackProgressColor = progressLineColor
        invalidate()
        return this
    }

    /**
     * 设置吸附
     */
    fun setAdsorption(enable: Boolean): VolSeekBar {
        // Only stored; nothing is redrawn.
        this.adsorption = enable
        return this
    }

    /**
     * 设置百分比字体
     */
    fun setPercentTypeface(typeface: Typeface): VolSeekBar {
        if (this.percentTypeface != typeface) {
            this.percentTypeface = typeface
            percentPaint.typeface = typeface
            invalidate()
        }
        return this
    }

    /**
     * 设置气泡字体
     */
    fun setBubbleTypeface(typeface: Typeface): VolSeekBar {
        if (this.bubbleTypeface != typeface) {
            this.bubbleTypeface = typeface
            bubblePaint.typeface = typeface
            invalidate()
        }
        return this
    }

    /**
     * 设置 bubble 单位
     */
    fun setBubbleUnit(unit: String): VolSeekBar {
        this.bubbleUnit = unit
        invalidate()
        return this
    }

    /**
     * 设置进度值
     */
    fun setProgress(progress: Int): VolSeekBar {
        return setProgress(progress, true)
    }

    /**
     * 设置进度值
     */
    fun setProgress(progress: Int, callback: Boolean): VolSeekBar {
        // An equal value is ignored, so the listener is not called for it; any other int is stored
        // as it is, and requestLayout makes onMeasure recompute thumbX.
        if (this.progress != progress) {
            this.progress = progress
            requestLayout()//调 onMeasure重新计算thumbX的位置
            // Programmatic changes report fromUser false, the same flag that ACTION_MOVE uses.
            if (callback) notifyProgressListener(false)
        }
        return this
    }

    fun setOnSeekBarChangeListener(listener: (VolSeekBar, Int, Boolean) -> Unit) {
        // Replaces any earlier listener; only one is kept.
        seekBarListener = listener
    }
}
