/*
 * A swipe-to-confirm control drawn entirely on a Canvas: a rounded track with centred title text,
 * a circular thumb carrying an arrow bitmap, and a filled rounded rectangle that grows behind the
 * thumb as it moves. onSizeChanged derives the thumb radius, the slidable range and the text
 * baseline from the measured size. onTouchEvent turns finger positions into progress, the single
 * value every draw method reads. Releasing at the far end marks the view completed and posts the
 * listener callback; releasing anywhere earlier animates the thumb back to the start.
 * Right-to-left layouts mirror every position, measuring progress from the right edge.
 */
package com.quavalor.vau.base.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.quavalor.vau.common.R
import com.torrovo.ui.R as UiR
import kotlin.math.abs
import unnamed.AuThemeColors
import unnamed.DensityUtils
import unnamed.ThemeDimens
import unnamed.isRtl

/**
 * 滑动确认选择组件
 */
class SlideToUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AuThemeColors.sliderTrackColor()
        style = Paint.Style.FILL
    }

    private val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AuThemeColors.sliderThumbColor()
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AuThemeColors.sliderTextColor()
        textSize = DensityUtils.dpToPx(16).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, UiR.font.intertight_semibold)
    }

    private val cornerRadius = ThemeDimens.cornerRadius()

    // 滑块距离上下内边距
    private val sliderPadding = DensityUtils.dpToPx(3).toFloat()

    /**
     * These RectF instances are reused, refilled in onDraw and drawSlider, so drawing allocates no
     * new rectangles per frame.
     */
    private val backgroundRect = RectF()

    private val sliderRect = RectF()

    /**
     * Set only by setSliderImage; while it is null, drawArrow and drawArrowBitmap draw nothing.
     */
    private var arrowBitmap: Bitmap? = null
    private var text: String = ""

    // 当前滑块偏移（0 到 slideRange）
    private var progress = 0f

    // 是否已完成更新
    private var completed = false

    // 滑块半径
    private var sliderRadius = 0f

    // 文字宽度
    private var textWidth = 0f

    private var textBaselineY = 0f

    // 可滑动的范围
    private var slideRange = 0f

    // 完成后回调
    private var completedCallback: (() -> Unit)? = null

    /**
     * Runs after every property initializer above, because Kotlin initializes in declaration
     * order, so the text and arrowBitmap assigned here are not overwritten afterward. An
     * arrowDrawable value of -1 leaves arrowBitmap null.
     */
    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.SlideToUpdateView, 0, 0
        ).apply {
            val arrowResId = getResourceId(R.styleable.SlideToUpdateView_stuv_arrowDrawable, -1)
            if (arrowResId != -1) {
                setSliderImage(arrowResId)
            }

            getString(R.styleable.SlideToUpdateView_stuv_text)?.let { text ->
                setText(text)
            }

            recycle()
        }
    }

    // 滑块回弹到起始位置
    fun animateToStart() {
        // Animates from the current progress down to zero over 200 ms with deceleration, redrawing
        // on each frame; it does not change completed.
        ValueAnimator.ofFloat(progress, 0f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun tryComplete(): Boolean {
        // Completion needs the thumb at the very end: progress reaches slideRange only when
        // updateSliderPosition clamped to the maximum. The method also returns true for a view
        // that completed earlier.
        if (progress / slideRange >= 1f) {
            completed = true
            // 延迟200ms执行回调
            postDelayed({ completedCallback?.invoke() }, 200)
        }

        return completed
    }

    fun drawSlider(canvas: Canvas) {
        // At zero progress only the circle is drawn, centred one radius plus padding in from the
        // start edge.
        if (progress <= 0) {
            // 绘制初始状态的圆形滑块
            val centerX = if (isRtl()) {
                width - sliderRadius - sliderPadding
            } else {
                sliderRadius + sliderPadding
            }
            val centerY = height / 2f
            canvas.drawCircle(centerX, centerY, sliderRadius, sliderPaint)
        } else {
            var cx: Float
            if (isRtl()) {
                // In RTL the thumb moves left from the right edge, and the filled rectangle spans
                // from the thumb's left side to the right padding.
                cx = width - sliderPadding - progress - sliderRadius
                canvas.drawCircle(cx, height / 2f, sliderRadius, sliderPaint)
                if (progress > 0) {
                    sliderRect.set(
                        cx - sliderRadius, sliderPadding,
                        width - sliderPadding, height - sliderPadding
                    )
                    canvas.drawRoundRect(
                        sliderRect, cornerRadius, cornerRadius, sliderPaint
                    )
                }
            } else {
                // 绘制圆形滑块
                cx = sliderPadding + sliderRadius + progress
                canvas.drawCircle(cx, height / 2f, sliderRadius, sliderPaint)
                // 绘制从起点到滑块右侧的圆角矩形
                if (progress > 0) {
                    // The rounded rectangle runs from the start padding to the thumb's outer edge,
                    // so the fill and the thumb together read as one stretched pill.
                    sliderRect.set(
                        sliderPadding, sliderPadding,
                        cx + sliderRadius, height - sliderPadding
                    )
                    canvas.drawRoundRect(
                        sliderRect, cornerRadius, cornerRadius, sliderPaint
                    )
                }
            }
        }
    }

    fun drawArrow(canvas: Canvas) {
        arrowBitmap?.let {
            // Recomputes the same thumb centre as drawSlider, so the arrow stays centred on the
            // thumb at every progress.
            val cx = if (progress <= 0) {
                if (!isRtl()) {
                    sliderRadius + sliderPadding
                } else {
                    width - sliderRadius - sliderPadding
                }
            } else {
                if (!isRtl()) {
                    sliderPadding + sliderRadius + progress
                } else {
                    width - sliderPadding - progress - sliderRadius
                }
            }
            val centerY = height / 2f
            // In RTL the bitmap is mirrored horizontally about the thumb centre. restoreToCount in
            // finally undoes the scale even if drawing throws, so later drawing is not flipped.
            if (isRtl()) {
                val saveCount = canvas.save()
                canvas.scale(-1f, 1f, cx, centerY)
                try {
                    drawArrowBitmap(canvas, cx)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            } else {
                drawArrowBitmap(canvas, cx)
            }
        }
    }

    /**
     * Centres the bitmap on cx horizontally and on the view's height vertically, drawing with no
     * Paint.
     */
    fun drawArrowBitmap(canvas: Canvas, cx: Float) {
        arrowBitmap?.let { bitmap ->
            canvas.drawBitmap(
                bitmap,
                cx - bitmap.width / 2f,
                (height - bitmap.height) / 2f,
                null
            )
        }
    }

    fun isCompleted(): Boolean = completed

    /**
     * 绘制标题文字，并根据滑动进度调整透明度
     */
    fun drawTitleText(canvas: Canvas) {
        // The text fades out over the first 70% of the slide. At progress/slideRange = 0.35, alpha
        // is 1 - 0.5 = 0.5, giving textPaint.alpha 127; from 0.7 onward it is clamped to 0.
        val alpha = (1 - progress / slideRange / 0.7f).coerceIn(0f, 1f)
        textPaint.alpha = (alpha * 255).toInt()

        val x = width / 2f
        canvas.drawText(text, x, textBaselineY, textPaint)
    }

    /**
     * Only the horizontal distance from the current thumb centre is tested, and the vertical
     * coordinate is ignored. With radius 24, any x within 36 px on either side counts.
     */
    fun isTouchOnSlider(touchX: Float): Boolean {
        val sliderCenterX = if (progress <= 0) {
            if (!isRtl()) {
                sliderRadius + sliderPadding
            } else {
                width - sliderRadius - sliderPadding
            }
        } else {
            if (!isRtl()) {
                sliderPadding + sliderRadius + progress
            } else {
                width - sliderPadding - progress - sliderRadius
            }
        }
        return abs(touchX - sliderCenterX) <= sliderRadius * 1.5f
    }

    /**
     * Converts the finger x into progress so the thumb centre follows the finger. In LTR, with
     * padding 6, radius 24 and touchX 100, progress is 70, and the result is then clamped to
     * 0..slideRange.
     */
    fun updateSliderPosition(touchX: Float) {
        val newProgress = if (isRtl()) {
            width - sliderPadding - sliderRadius - touchX
        } else {
            touchX - sliderPadding - sliderRadius
        }
        val clampedProgress = newProgress.coerceIn(0f, slideRange)
        // 已完成时只允许继续向前滑动
        if (completed && !(clampedProgress > progress)) return
        progress = clampedProgress
        invalidate()
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun onCompletedListener(callback: () -> Unit) {
        completedCallback = callback
    }

    /**
     * Draw order matters: track, then text, then fill and thumb, then arrow. The growing fill
     * covers the text and the arrow sits on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制轨道背景
        backgroundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, trackPaint)

        drawTitleText(canvas)

        drawSlider(canvas)

        drawArrow(canvas)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The radius fills the height minus both paddings, and the range is the width less one
        // diameter plus padding on each side. For w 300, h 60 and padding 6, the radius is 24 and
        // slideRange is 300 - 60 = 240.
        sliderRadius = (h - 2f * sliderPadding) / 2f
        slideRange = width - ((sliderRadius + sliderPadding) * 2f)

        // 计算文本的垂直位置
        val fontMetrics = textPaint.fontMetrics
        // Subtracting half of ascent plus descent centres the glyphs vertically around height / 2,
        // which is computed in integer division before the subtraction.
        textBaselineY = height / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2f
        textWidth = textPaint.measureText(text)

        // A size change resets progress to zero but leaves completed as it is.
        progress = 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 已完成则不处理触摸事件
        if (completed) return true

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = event.x
                // Claiming the down event and blocking parent interception keeps the following
                // move events coming here even inside a scrolling parent.
                if (isTouchOnSlider(touchX)) {
                    // 禁止父布局拦截事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                updateSliderPosition(event.x)
                true
            }

            // Cancel is handled like a release, so an interrupted gesture still either completes
            // or springs back.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                val completed = tryComplete()
                // 如果滑动未完成，回到初始位置
                if (!completed) {
                    animateToStart()
                }

                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * 重置滑动状态
     */
    fun reset() {
        // Clears completion and jumps to the start without animation, which re-enables the touch
        // handling that onTouchEvent skips while completed.
        completed = false
        progress = 0f
        invalidate()
    }

    fun setFontFamily(@FontRes resId: Int) {
        // runCatching swallows any failure loading the font, leaving the previous typeface; a null
        // font is ignored as well.
        runCatching {
            ResourcesCompat.getFont(context, resId)?.let {
                textPaint.typeface = it
                invalidate()
            }
        }
    }

    fun setSliderImage(@DrawableRes resId: Int) {
        runCatching {
            ContextCompat.getDrawable(context, resId)?.let { drawable ->
                DrawableCompat.wrap(drawable).mutate().apply {
                    DrawableCompat.setTint(this, AuThemeColors.sliderArrowTint())
                }

                // The drawable is rasterized once at its intrinsic size and cached, so drawing
                // never renders the drawable again. Any exception, such as one from an invalid
                // size, is swallowed by runCatching and keeps the old bitmap.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                arrowBitmap = bitmap
                invalidate()
            }
        }
    }


    /**
     * 设置文本内容
     */
    fun setText(text: String) {
        // Only triggers a redraw; the baseline computed in onSizeChanged is reused for the new
        // text.
        this.text = text
        invalidate()
    }
}
