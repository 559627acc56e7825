/*
 * Draws a rounded track with a centred label, a circular thumb that stretches into a
 * gradient-filled pill as it is dragged, and an optional arrow bitmap, mirroring positions when
 * ViewUtils.isRtl reports right-to-left. Touch handling moves slideOffset within 0..slideRange,
 * and onDraw and its helpers read that offset, isDragging and rippleProgress to place and style
 * each element. On release, a full slide latches isCompleted, blocks further touches and fires the
 * listener 200 ms later. Otherwise animators return the offset and glow to zero, and reset()
 * clears the latch so the control can be used again.
 */
package com.quavalor.vau.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quavalor.vau.home.R
import com.torrovo.ui.R as UiR
import kotlin.math.abs
import unnamed.DensityUtils2
import unnamed.Dimens
import unnamed.DrawableTintUtil
import unnamed.ThemeColors3
import unnamed.ViewUtils

/**
 * Slide-to-Update 滑动条组件
 *
 * 包含完整的交互逻辑：渐变绘制、拖动、吸附动画
 */
class SlideToUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF070707")
        style = Paint.Style.FILL
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFF5E0D")
        style = Paint.Style.FILL
    }

    private val gradientStartColor = Color.parseColor("#FFFFA20D")
    private val gradientEndColor = Color.parseColor("#FFFF5E0D")

    /**
     * The gradient spans a unit width from x=0 to x=1, and updateGradient stretches it over the
     * current pill through the local matrix.
     */
    private val gradientShader = LinearGradient(
        0f, 0f, 1f, 0f,
        gradientStartColor, gradientEndColor,
        Shader.TileMode.CLAMP
    )

    private val gradientMatrix = Matrix()

    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFFFFF")
        style = Paint.Style.FILL
    }
    /**
     * Peak glow alpha out of 255, scaled by rippleProgress so the white overlay fades from 41 to 0
     * as the ripple animation runs.
     */
    private val glowAlpha = 41

    /**
     * 滑块描边（橙色，宽度 1.5dp）
     */
    private val borderWidth = DensityUtils2.dpToPx(1.5f)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFF874A")
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFAFAFA")
        textSize = DensityUtils2.dpIntToPx(16)
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, UiR.font.intertight_medium)
    }

    private val cornerRadius = Dimens.instance.cornerRadius()
    private val padding = DensityUtils2.dpIntToPx(3)

    private val trackRect = RectF()
    private val thumbRect = RectF()

    /**
     * rippleProgress is set to 1 on touch-down and animated to 0 on release; slideOffset is how
     * far the pill has grown from rest, in pixels, kept within 0..slideRange.
     */
    private var rippleProgress = 0f
    private var slideOffset = 0f
    private var isCompleted = false
    private var isDragging = false
    private var text = ""
    private var textWidth = 0f
    private var textBaseline = 0f
    private var thumbRadius = 0f
    private var slideRange = 0f

    private var arrowBitmap: Bitmap? = null

    private var onCompletedCallback: (() -> Unit)? = null
    fun onCompletedListener(callback: () -> Unit) {
        onCompletedCallback = callback
    }

    init {
        // Reads the optional arrow drawable and label from XML, where -1 marks an absent resource
        // id; recycle releases the TypedArray after both reads.
        context.obtainStyledAttributes(attrs, R.styleable.SlideToUpdateView, 0, 0).apply {
            getResourceId(R.styleable.SlideToUpdateView_stuv_arrowDrawable, -1)
                .takeIf { it != -1 }?.let { setSliderImage(it) }
            getString(R.styleable.SlideToUpdateView_stuv_text)?.let { setText(it) }
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Thumb fills the height minus padding, and slideRange is its travel between the padded
        // ends: width 300, height 56 and padding 3 give radius 25 and range 300 - 56 = 244.
        thumbRadius = (h - padding * 2) / 2f
        slideRange = width - (thumbRadius + padding) * 2f

        val fm = textPaint.fontMetrics
        // Offsetting by half of ascent plus descent centres the glyphs vertically on the view's
        // midline.
        textBaseline = height / 2 - (fm.ascent + fm.descent) / 2f
        textWidth = textPaint.measureText(text)
        // A size change returns the thumb to rest, since an old offset belongs to the previous
        // range.
        slideOffset = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        // The label is painted first so the growing pill and the arrow cover it.
        drawText(canvas)
        drawSlider(canvas)
        drawArrow(canvas)
    }

    private fun drawSlider(canvas: Canvas) {
        // At rest only a plain circle is drawn at the start end; while dragging or with a positive
        // offset, a gradient pill runs from the start padding to the thumb, topped by a solid
        // circle, a border while dragging, and the glow.
        val isDefaultState = !isDragging && slideOffset <= 0
        if (isDefaultState) {
            thumbPaint.shader = null
            val cx = if (ViewUtils.isRtl(this)) {
                width - thumbRadius - padding
            } else {
                thumbRadius + padding
            }
            canvas.drawCircle(cx, height / 2f, thumbRadius, thumbPaint)
        } else {
            val left = if (ViewUtils.isRtl(this)) {
                width - padding - slideOffset - thumbRadius * 2
            } else {
                padding
            }
            // The pill is the thumb diameter plus slideOffset wide, so radius 25 and offset 100
            // give 150 pixels.
            val right = left + thumbRadius * 2 + slideOffset
            thumbRect.set(left, padding, right, height - padding)

            updateGradient(left, right, ViewUtils.isRtl(this))
            thumbPaint.shader = gradientShader
            canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint)

            val cx = if (ViewUtils.isRtl(this)) left + thumbRadius else right - thumbRadius
            // The shader is cleared so the thumb circle is drawn in the flat colour over the
            // gradient's far end.
            thumbPaint.shader = null
            canvas.drawCircle(cx, height / 2f, thumbRadius, thumbPaint)

            if (isDragging) {
                // Insetting by half the stroke width keeps the whole border inside the thumb's
                // circle.
                val inset = borderWidth / 2f
                canvas.drawCircle(cx, height / 2f, thumbRadius - inset, borderPaint)
            }

            if (rippleProgress > 0f) {
                glowPaint.alpha = (glowAlpha * rippleProgress).toInt().coerceIn(0, 255)
                canvas.drawCircle(cx, height / 2f, thumbRadius, glowPaint)
            }
        }
    }

    fun setSliderImage(@DrawableRes resId: Int) {
        // Any failure while loading or rasterizing is swallowed by runCatching, so arrowBitmap is
        // left unchanged.
        runCatching {
            val drawable = ContextCompat.getDrawable(context, resId) ?: return@runCatching
            val mutableDrawable = DrawableTintUtil.wrap(drawable).mutate()
            val tintColor = ThemeColors3.instance.contentOnColorLightColor()
            DrawableTintUtil.setTint(mutableDrawable, tintColor)

            // The bitmap takes the drawable's intrinsic size, so the arrow is drawn at its native
            // pixel dimensions.
            arrowBitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
            invalidate()
        }
    }

    /**
     * 更新渐变矩阵，RTL 时自动镜像翻转
     */
    private fun updateGradient(left: Float, right: Float, isRtl: Boolean) {
        // Maps the unit gradient onto left..right; in RTL the negative scale followed by
        // translating to right puts the start colour at the right edge, e.g. x=0 maps to right and
        // x=1 to left.
        val width = right - left
        // A zero or negative width would make the matrix degenerate, so the previous mapping is
        // kept.
        if (width <= 0) return
        gradientMatrix.reset()
        if (isRtl) {
            gradientMatrix.postScale(-width, 1f)
            gradientMatrix.postTranslate(right, 0f)
        } else {
            gradientMatrix.postScale(width, 1f)
            gradientMatrix.postTranslate(left, 0f)
        }
        gradientShader.setLocalMatrix(gradientMatrix)
    }

    private fun drawArrow(canvas: Canvas) {
        arrowBitmap ?: return

        // The arrow follows the thumb centre: the rest position at offset 0, otherwise shifted by
        // slideOffset towards the far end.
        val x = if (slideOffset <= 0) {
            if (ViewUtils.isRtl(this)) width - thumbRadius - padding
            else thumbRadius + padding
        } else {
            val thumbCenter = if (ViewUtils.isRtl(this)) {
                width - padding - slideOffset - thumbRadius
            } else {
                padding + thumbRadius + slideOffset
            }
            thumbCenter
        }

        // RTL 时对箭头水平镜像
        if (ViewUtils.isRtl(this)) {
            val pivot = height / 2f
            val saveCount = canvas.save()
            // Scaling by -1 around the arrow's own centre flips it in place, and restoreToCount in
            // finally undoes the flip even if drawing throws.
            canvas.scale(-1f, 1f, x, pivot)
            try {
                drawBitmapAt(canvas, x)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        } else {
            drawBitmapAt(canvas, x)
        }
    }

    private fun drawBitmapAt(canvas: Canvas, x: Float) {
        val bitmap = arrowBitmap ?: return
        canvas.drawBitmap(
            bitmap,
            x - bitmap.width / 2f,
            (height - bitmap.height) / 2f,
            null
        )
    }

    private fun drawText(canvas: Canvas) {
        // The label fades over the first 70% of travel: range 244 and offset 85.4 give ratio 0.35,
        // 1 - 0.35/0.7 = 0.5, and paint alpha 127.
        val alpha = (1 - (slideOffset / slideRange / 0.7f)).coerceIn(0f, 1f)
        textPaint.alpha = (255 * alpha).toInt()

        val x = width / 2f
        canvas.drawText(text, x, textBaseline, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once completed, every event is consumed and ignored until reset().
        if (isCompleted) return true

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isThumbHit(event.x)) {
                    // Keeps ancestors such as scrolling containers from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    isDragging = true
                    rippleProgress = 1f
                    // Cancels a running glow fade so the glow stays at full strength while held.
                    slideAnimator?.cancel()
                    invalidate()
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                moveSlider(event.x)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                isDragging = false
                // A completed slide keeps the pill at full length; otherwise both the offset and
                // the glow animate back to zero over 200 ms.
                if (completeIfReached()) {
                    slideAnimator?.cancel()
                    invalidate()
                } else {
                    animateSlideBack()
                    animateRippleBack()
                }
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    private fun isThumbHit(touchX: Float): Boolean {
        val thumbCenter = if (slideOffset <= 0) {
            if (ViewUtils.isRtl(this)) width - thumbRadius - padding
            else thumbRadius + padding
        } else {
            if (ViewUtils.isRtl(this)) {
                width - padding - slideOffset - thumbRadius
            } else {
                padding + thumbRadius + slideOffset
            }
        }
        // Touches within 1.5 radii of the thumb centre count, so radius 25 accepts a horizontal
        // distance up to 37.5 pixels.
        return abs(touchX - thumbCenter) <= thumbRadius * 1.5f
    }

    private fun moveSlider(touchX: Float) {
        // Puts the thumb centre under the finger: in LTR, a touch at x=128 with padding 3 and
        // radius 25 gives offset 100.
        var newOffset = if (ViewUtils.isRtl(this)) {
            width - padding - thumbRadius - touchX
        } else {
            touchX - padding - thumbRadius
        }
        // Clamping keeps the pill inside the track at both ends.
        newOffset = newOffset.coerceIn(0f, slideRange)

        // 完成后只允许向前推，不允许后退
        if (isCompleted && newOffset <= slideOffset) return

        slideOffset = newOffset
        invalidate()
    }

    /**
     * Holds the glow animator, which is cancelled on touch-down, on completion and in reset().
     */
    private var slideAnimator: ValueAnimator? = null

    private fun animateSlideBack() {
        // Runs separately from slideAnimator; each frame writes slideOffset and redraws.
        ValueAnimator.ofFloat(slideOffset, 0f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                slideOffset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun animateRippleBack() {
        slideAnimator?.cancel()
        slideAnimator = ValueAnimator.ofFloat(rippleProgress, 0f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                rippleProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 检查滑动进度是否已满，并设置完成状态
     */
    private fun completeIfReached(): Boolean {
        // Because moveSlider clamps to slideRange, the ratio reaches 1 only at the far end; the
        // listener then runs 200 ms later through postDelayed on the UI thread.
        if (slideOffset / slideRange >= 1f) {
            isCompleted = true
            postDelayed({ onCompletedCallback?.invoke() }, 200)
        }
        return isCompleted
    }

    /**
     * 重置滑动条状态
     */
    fun reset() {
        // Clearing the latch lets onTouchEvent accept touches again, and the thumb redraws at
        // rest.
        isCompleted = false
        slideOffset = 0f
        isDragging = false
        slideAnimator?.cancel()
        rippleProgress = 0f
        invalidate()
    }

    /**
     * 检查是否已完成滑动
     */
    fun isCompleted(): Boolean = isCompleted

    fun setFontFamily(@FontRes resId: Int) {
        // An unknown or unloadable font id is ignored, keeping the current typeface.
        runCatching {
            ResourcesCompat.getFont(context, resId)?.let {
                textPaint.typeface = it
                invalidate()
            }
        }
    }

    fun setText(value: String) {
        // The new label appears on the next redraw, centred horizontally.
        text = value
        invalidate()
    }
}
