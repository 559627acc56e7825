/*
 * Draws a price overlay on a K-line chart: a dashed now-price line with its tag, an optional
 * market-price tag with a logo, last buy and last sell tags, and a countdown to the end of the
 * current candle. update() stores each frame in one TopViewData, and onDraw() reads it back on the
 * main thread. Redraws are requested only through Handler messages, so invalidate() can be called
 * from any thread. A one-second ticker on a background executor posts redraws so the countdown
 * advances; it starts on attach or when the view becomes visible, and is cancelled on detach or
 * when the view is hidden. The tag rectangles measured while drawing are kept for onTouchEvent,
 * which turns taps on them into listener calls.
 */
package com.torrovo.kline.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.content.ContextCompat

import com.torrovo.kline.R
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_DASH_PATH_EFFECT
import com.torrovo.kline.config.DEFAULT_DOWN_COLOR
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL_RIGHT
import com.torrovo.kline.config.DEFAULT_TEXT_COLOR
import com.torrovo.kline.config.DEFAULT_UP_COLOR
import com.torrovo.kline.widget.base.AbsBaseKLineBindView

import unnamed.DecimalFormatUtil
import unnamed.DimenUtils
import unnamed.TopViewData

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class KLineCurrentPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsBaseKLineBindView(context, attrs, defStyleAttr) {

    companion object {
        // Redraw requested by invalidate()/postInvalidate()
        private const val MSG_INVALIDATE = 0
        // Redraw requested by the once-a-second countdown tick
        private const val MSG_TICK_INVALIDATE = 1

        /**
         * Dimensions shared by every instance, converted once when the companion is first used.
         */
        private val paddingHorizontal = DimenUtils.dpToPx(4)
        private val paddingVertical = DimenUtils.dpToPx(4)
        private val rightAxisOffset = DimenUtils.dpToPx(3)
        private val contentSpacing = DimenUtils.dpToPx(4)
        private val labelOffsetY = DimenUtils.dpToPx(3)
        private val labelShiftY = DimenUtils.dpToPx(6)
        private val cornerRadius = DimenUtils.dimenToPx(9)
        private val borderStrokeWidth = DimenUtils.dpToPx(0.7)
        private val lineStrokeWidth = DimenUtils.dpToPx(1)
        private val arrowWidth = DimenUtils.dpToPx(2.5)
        private val arrowGap = DimenUtils.dpToPx(5)
        private val tagMarginEnd = DimenUtils.dpToPx(2)
        /**
         * dashEffect (2 on, 3 off) marks the now-price and market-price lines; dotEffect (2 on, 2
         * off) marks the last buy and last sell lines.
         */
        private val dashEffect = DashPathEffect(floatArrayOf(DimenUtils.dpToPx(2), DimenUtils.dpToPx(3)), 0f)
        private val dotEffect = DashPathEffect(floatArrayOf(DimenUtils.dpToPx(2), DimenUtils.dpToPx(2)), 0f)

        private fun createAntiAliasPaint(): Paint = Paint().apply { isAntiAlias = true }

        /**
         * Called from the ticker thread, so it never touches the view and only queues a tick
         * message on the main-thread handler. A pending MSG_INVALIDATE is dropped first, because
         * both message kinds end in the same localInvalidate().
         */
        private fun scheduleRedraw(view: KLineCurrentPriceView) {
            view.uiHandler.removeMessages(MSG_INVALIDATE)
            val message = Message.obtain()
            message.what = MSG_TICK_INVALIDATE
            view.uiHandler.sendMessage(message)
        }

        /**
         * Returns null when the drawable is not a BitmapDrawable, and the market-price tag is then
         * drawn without a logo. As a side effect it fills logoSrcRect with the full bitmap size;
         * onDraw reads logoBitmap before it passes logoSrcRect to drawBitmap, so the rect is set
         * in time.
         */
        private fun loadLogoBitmap(context: Context, view: KLineCurrentPriceView): Bitmap? {
            val drawable = ContextCompat.getDrawable(context, R.drawable.vt_kline_ic_market_price_logo)
            return (drawable as? BitmapDrawable)?.bitmap?.also { bitmap ->
                view.logoSrcRect.set(0, 0, bitmap.width, bitmap.height)
            }
        }
    }

    /**
     * Corner radius of the last buy and last sell tags; the now-price, market-price and countdown
     * boxes use cornerRadius.
     */
    private val tagRadius = DimenUtils.dipToPx(1.5f, context)
    private var riseColor = DEFAULT_UP_COLOR
    private var fallColor = DEFAULT_DOWN_COLOR
    /**
     * hasNowPrice and hasTimeCountdown are recomputed at the start of each onDraw and read later
     * in the same pass, including by drawPriceLabel, so they must be set before any tag is drawn.
     */
    private var hasNowPrice = false
    private var lineColor = DEFAULT_TEXT_COLOR
    private var backgroundColor = DimenUtils.themeBackgroundColor(context)
    /**
     * The single mutable snapshot written by update() and read by onDraw() and onTouchEvent(); its
     * point is reused in place, not replaced.
     */
    private val viewData = TopViewData.default()
    /**
     * One Paint shared by backgroundPaint, imagePaint, linePaint and textPaint. Each getter resets
     * only its own settings, so color, stroke width and typeface carry over from the previous use
     * unless they are set again.
     */
    private val paint by lazy { createAntiAliasPaint() }
    private val path = Path()
    private var hasTimeCountdown = false
    private var textSize = 0f
    /**
     * currentPriceRect, lastBuyRect and lastSellRect hold the bounds of the tags from the last
     * draw. Each is emptied when its tag is not drawn, so onTouchEvent ignores it.
     */
    private val currentPriceRect = RectF()
    private val lastBuyRect = RectF()
    private val lastSellRect = RectF()
    /**
     * Scratch rectangle reused for lines and tags during a draw; its contents hold only until the
     * next set().
     */
    private val tempRect = RectF()
    private val textBounds = Rect()
    private val logoBitmap by lazy { loadLogoBitmap(context, this) }
    private val logoSrcRect = Rect()
    private val logoDestRect = RectF()
    private val showArrow = true
    private val accentColor = Color.parseColor("#FB8E0C")
    /**
     * Handle of the running ticker. Null, cancelled or done means no ticker is running, and this
     * check keeps attach and visibility changes from starting a second one.
     */
    private var tickFuture: ScheduledFuture<*>? = null
    var onCurrentPriceClickListener: (() -> Unit)? = null
    var onLastBuyPriceClickListener: (() -> Unit)? = null
    var onLastSellPriceClickListener: (() -> Unit)? = null
    /**
     * Set on ACTION_DOWN inside a tag and checked at the end of the gesture, so a tap must start
     * and end on the same tag to fire its listener.
     */
    private var currentPricePressed = false
    private var lastBuyPressed = false
    private var lastSellPressed = false
    /**
     * Optional clock for the countdown; when it is null the device clock is used.
     */
    var onProviderSystemTimeMillis: (() -> Long)? = null
    /**
     * Becomes false when update() receives a null pointY; onDraw then draws nothing.
     */
    private var hasPointData = false

    /**
     * Runs on the main looper, so every redraw happens on the UI thread whichever thread asked for
     * it.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_INVALIDATE, MSG_TICK_INVALIDATE -> localInvalidate()
            }
        }
    }
    /**
     * A single background thread that runs tickTask.
     */
    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    // Runs once a second so the countdown label stays current
    private val tickTask = Runnable { scheduleRedraw(this) }

    init {
        textSize = DimenUtils.dpToPx(10)
    }

    /**
     * Calls View.invalidate() directly. Calling the overridden invalidate() here would post
     * another message and never reach the real invalidation.
     */
    private fun localInvalidate() {
        super.invalidate()
    }

    /**
     * Turns each request into a MSG_INVALIDATE on the main handler and drops a pending tick first,
     * since one redraw covers both. Because Handler.sendMessage may be called from any thread,
     * callers need not be on the UI thread.
     */
    override fun invalidate() {
        uiHandler.removeMessages(MSG_TICK_INVALIDATE)
        val message = Message.obtain()
        message.what = MSG_INVALIDATE
        uiHandler.sendMessage(message)
    }

    /**
     * Sets fill mode with no dash effect. The stroke width is not reset here, so border drawing
     * sets it and switches to STROKE itself, and the next getter call restores FILL.
     */
    private val backgroundPaint: Paint
        get() = paint.apply {
            style = Paint.Style.FILL
            pathEffect = null
        }

    private val currentTimeMillis: Long
        get() = onProviderSystemTimeMillis?.invoke() ?: System.currentTimeMillis()

    private val imagePaint: Paint
        get() = paint.apply {
            style = Paint.Style.FILL
            pathEffect = null
        }

    /**
     * Only switches to STROKE and keeps whatever pathEffect was set last, so each line drawing
     * sets its own dash effect.
     */
    private val linePaint: Paint
        get() = paint.apply {
            style = Paint.Style.STROKE
        }

    /**
     * Reapplies the stored text size on each access and turns on tabular figures ("tnum"), so
     * digits keep equal widths while prices and the countdown change.
     */
    private val textPaint: Paint
        get() = paint.apply {
            style = Paint.Style.FILL
            textSize = this@KLineCurrentPriceView.textSize
            pathEffect = null
            fontFeatureSettings = "tnum"
        }

    /**
     * Starts the ticker with no initial delay and one second between runs, unless a ticker is
     * already active.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (tickFuture == null || tickFuture?.isCancelled == true || tickFuture?.isDone == true) {
            tickFuture = scheduler.scheduleWithFixedDelay(tickTask, 0L, 1000L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Copies the chart's typeface and text size. The typeface stays on the shared paint for all
     * later text, because no getter resets it.
     */
    override fun onBindAttach(view: TradingChartView) {
        super.onBindAttach(view)
        textPaint.typeface = view.configs.textTypeface
        setTextSize(view.textSize)
        invalidate()
    }

    /**
     * Stops the ticker and drops queued redraw messages, so no redraw is handled after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tickFuture?.cancel(true)
        tickFuture = null
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onDraw(canvas: Canvas) {
        // Skips the whole draw, super.onDraw included, when there is no point data or the anchor Y
        // lies outside the view.
        if (viewData.point.y < 0f || viewData.point.y > height || !hasPointData) {
            return
        }
        val showTime = viewData.time
        val showStep = viewData.step
        // The countdown is the time left until showTime + step, and is computed only when both
        // time and step are known.
        val timeStr = if (showTime != null && showStep != null) {
            var step = showStep
            // A 30-day step is read as one calendar month in the chart's time zone. For example, a
            // candle that opens in a 31-day month gets step 31 × 86,400,000 = 2,678,400,000 ms.
            if (showStep == 3600000L * 24 * 30) {
                val timeZone = chartView?.runtimeConfig?.timeZone ?: TimeZone.getDefault()
                val calendar = Calendar.getInstance(timeZone).apply {
                    timeInMillis = showTime
                }
                step = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * 1000L * 60 * 60 * 24
            }
            var end = step + showTime - currentTimeMillis
            // A 90-day step ends three calendar months after showTime instead of after a fixed 90
            // days. Only an original step can match here, because the month branch above yields 28
            // to 31 days.
            if (step == 3600000L * 24 * 90) {
                val timeZone = chartView?.runtimeConfig?.timeZone ?: TimeZone.getDefault()
                val calendar = Calendar.getInstance(timeZone).apply {
                    timeInMillis = showTime
                }
                calendar.add(Calendar.MONTH, 3)
                end = calendar.timeInMillis - currentTimeMillis
            }
            // Clamped so that a candle which has already ended shows zeros, not negative fields.
            if (end <= 0) {
                end = 0
            }
            val day = end / (1000 * 60 * 60 * 24)
            val hour = end % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            val min = end % (1000 * 60 * 60) / (1000 * 60)
            val sec = end % (1000 * 60) / 1000
            // The format depends on the time left. end = 125,000 gives "02:05"; 3,725,000 gives
            // "01:02:05"; 90,000,000 (1 day 1 hour) gives "01D:01H". Locale.US keeps the digits
            // ASCII.
            when {
                end < 1000 * 60 * 60 -> {
                    String.format(Locale.US, "%02d:%02d", min, sec)
                }
                end < 1000 * 60 * 60 * 24 -> {
                    String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec)
                }
                else -> {
                    String.format(Locale.US, "%02dD:%02dH", day, hour)
                }
            }
        } else {
            null
        }
        hasNowPrice = !viewData.nowPrice.isNullOrEmpty()
        // The countdown is shown only when there is a real anchor point; without pointX the tags
        // carry arrows instead.
        hasTimeCountdown = !timeStr.isNullOrEmpty() && viewData.hasPoint
        // Market-price marker: an accent dashed line from the anchor (or from the left edge when
        // there is no point) to the right edge, then a tag wide enough for the logo, gap, padding
        // and text.
        if (!viewData.marketPrice.isNullOrEmpty() && viewData.marketPricePointY != null) {
            val marketPriceY = viewData.marketPricePointY!!
            textPaint.getTextBounds(viewData.marketPrice ?: "", 0, viewData.marketPrice?.length ?: 0, textBounds)
            linePaint.color = accentColor
            linePaint.strokeWidth = lineStrokeWidth
            linePaint.pathEffect = dashEffect
            var lineStartX = viewData.point.x
            if (!viewData.hasPoint) {
                lineStartX = 0f
            }
            tempRect.set(lineStartX, marketPriceY, width.toFloat(), marketPriceY)
            canvas.drawLine(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, linePaint)
            val extraWidth = arrowWidth + arrowGap + paddingHorizontal * 2 + textBounds.width() + tagMarginEnd
            val paddingRightOffset: Float
            val finalExtraWidth: Float
            // Without a point, the tag ends rightAxisWidth − rightAxisOffset from the right edge.
            // With a point, it uses the chart's right padding and adds tagMarginEnd to its width.
            if (!viewData.hasPoint) {
                paddingRightOffset = viewData.rightAxisWidth - rightAxisOffset
                finalExtraWidth = arrowGap + (paddingHorizontal * 2 + textBounds.width() + arrowWidth)
            } else {
                finalExtraWidth = extraWidth
                paddingRightOffset = DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 - paddingHorizontal
            }
            tempRect.set(width - finalExtraWidth - paddingRightOffset, marketPriceY - textBounds.height() / 2f - paddingVertical, width - paddingRightOffset, marketPriceY + textBounds.height() / 2f + paddingVertical)
            // A white underlay is drawn first, so the accent fill at alpha 36 on top gives the
            // same light tint whatever lies beneath.
            backgroundPaint.color = Color.WHITE
            canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, backgroundPaint)
            backgroundPaint.color = accentColor
            backgroundPaint.alpha = 36
            canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, backgroundPaint)
            textPaint.color = accentColor
            // The text is right-aligned in the tag. Its baseline sits at Y plus half the
            // text-bounds height, which centres it on the line.
            canvas.drawText(viewData.marketPrice ?: "", tempRect.right - paddingHorizontal - textBounds.width(), marketPriceY + textBounds.height() / 2f, textPaint)
            logoBitmap?.let { bitmap ->
                imagePaint.isFilterBitmap = true
                // The logo box is arrowWidth wide, starts after the left padding and fills the tag
                // height inside the vertical padding.
                logoDestRect.set(tempRect.left + paddingHorizontal, tempRect.top + paddingVertical, tempRect.left + paddingHorizontal * 2 + arrowWidth, tempRect.bottom - paddingVertical)
                canvas.drawBitmap(bitmap, logoSrcRect, logoDestRect, imagePaint)
            }
        }
        if (!viewData.nowPrice.isNullOrEmpty()) {
            val nowPrice = viewData.nowPrice ?: ""
            val textWidth = textPaint.measureText(nowPrice)
            val labelTextSize = textPaint.textSize
            val lineColor = lineColor
            linePaint.color = lineColor
            linePaint.strokeWidth = lineStrokeWidth
            linePaint.pathEffect = dashEffect
            var lineStartX = viewData.point.x
            var lineEndX = width.toFloat()
            if (!viewData.hasPoint) {
                lineStartX = 0f
            }
            if (viewData.hasPoint) {
                lineEndX = width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2
            }
            tempRect.set(lineStartX, viewData.point.y, lineEndX, viewData.point.y)
            // With a countdown active this line is left out; the countdown section draws a line to
            // its joined box instead, when no last prices are shown.
            if (!hasTimeCountdown && lineStartX < lineEndX) {
                canvas.drawLine(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, linePaint)
            }
            var arrowSize = arrowWidth
            var gap = arrowGap
            if (!showArrow) {
                arrowSize = 0f
                gap = 0f
            }
            // The tag is the text width plus padding on both sides. Without a point, room for the
            // arrow and its gap is added, and the tag moves left of the right axis.
            val extraWidth = textWidth + paddingHorizontal * 2
            val paddingRightOffset: Float
            val finalExtraWidth: Float
            if (!viewData.hasPoint) {
                paddingRightOffset = viewData.rightAxisWidth - rightAxisOffset
                finalExtraWidth = extraWidth + arrowSize + gap
            } else {
                finalExtraWidth = extraWidth
                paddingRightOffset = DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 - paddingHorizontal
            }
            tempRect.set(width - finalExtraWidth - paddingRightOffset, viewData.point.y - labelTextSize / 2 - paddingVertical, width - paddingRightOffset, viewData.point.y + labelTextSize / 2 + paddingVertical)
            backgroundPaint.color = backgroundColor
            canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, backgroundPaint)
            // The border is drawn only when no countdown is shown. With a countdown, the only
            // outline is the joined box further down, drawn when no last prices are shown.
            if (!hasTimeCountdown) {
                backgroundPaint.color = lineColor
                backgroundPaint.strokeWidth = borderStrokeWidth
                backgroundPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, backgroundPaint)
            }
            textPaint.color = lineColor
            canvas.drawText(nowPrice, tempRect.left + paddingHorizontal, DimenUtils.textBaseline(textPaint, tempRect.centerY()), textPaint)
            // Without a point, a right-pointing chevron is stroked at the tag's right end. Its
            // tips are inset from the padded top and bottom by a fifth of the text size.
            if (!viewData.hasPoint && showArrow) {
                linePaint.color = lineColor
                linePaint.strokeWidth = lineStrokeWidth
                path.reset()
                path.moveTo(tempRect.right - paddingHorizontal - arrowSize, tempRect.top + paddingVertical + labelTextSize / 5)
                path.lineTo(tempRect.right - paddingHorizontal, tempRect.centerY())
                path.lineTo(tempRect.right - paddingHorizontal - arrowSize, tempRect.bottom - paddingVertical - labelTextSize / 5)
                canvas.drawPath(path, linePaint)
            }
            // Kept for hit testing in onTouchEvent.
            currentPriceRect.setEmpty()
            currentPriceRect.set(tempRect)
        } else {
            currentPriceRect.setEmpty()
        }
        val mainLayerConfigs = chartView?.configs?.mainLayerConfigs
        // The inversion flag decides where the tags sit. Not inverted, the last-sell tag hangs
        // below its line and the last-buy tag sits above it; inverted swaps them. The −1 dp offset
        // is passed only to the tag that sits above its line.
        val buyPriceInvertedView = !(mainLayerConfigs?.isInvertedView ?: false)
        val buyCornerRadius = if (mainLayerConfigs?.isInvertedView ?: false) DimenUtils.dpToPx(-1) else 0f
        // Colours come from the chart config when a chart is bound, and otherwise from setColor().
        val lastSellColor = chartView?.configs?.downColor ?: fallColor
        drawPriceLabel(canvas, viewData.lastSellPrice?.let { DecimalFormatUtil.formatAmount(it) }, viewData.lastSellPricePointY, lastSellColor, buyCornerRadius, buyPriceInvertedView, lastSellRect)
        val sellPriceInvertedView = mainLayerConfigs?.isInvertedView ?: false
        val sellCornerRadius = if (mainLayerConfigs?.isInvertedView ?: false) 0f else DimenUtils.dpToPx(-1)
        val lastBuyColor = chartView?.configs?.riseColor ?: riseColor
        drawPriceLabel(canvas, viewData.lastBuyPrice?.let { DecimalFormatUtil.formatAmount(it) }, viewData.lastBuyPricePointY, lastBuyColor, sellCornerRadius, sellPriceInvertedView, lastBuyRect)
        // The countdown is drawn only when neither last price is shown.
        if (viewData.lastSellPrice == null && viewData.lastBuyPrice == null && hasTimeCountdown && timeStr != null) {
            if (!hasNowPrice) {
                linePaint.color = lineColor
                linePaint.strokeWidth = lineStrokeWidth
                linePaint.pathEffect = DEFAULT_DASH_PATH_EFFECT
                // Without a now-price tag, the countdown takes its place: its own dashed line to
                // the right inset and a bordered box centred on the anchor Y.
                tempRect.set(viewData.point.x, viewData.point.y, width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2, viewData.point.y)
                if (tempRect.left < tempRect.right) {
                    canvas.drawLine(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, linePaint)
                }
            }
            textPaint.getTextBounds(timeStr, 0, timeStr.length, textBounds)
            // With a now price, the countdown box goes under the now-price tag. Its top lands at
            // currentPriceRect.bottom − paddingVertical, so the two boxes overlap by the vertical
            // padding.
            val yPoint = if (!hasNowPrice) viewData.point.y else currentPriceRect.bottom + textBounds.height() / 2f
            // Left edge of the countdown box. The box spans the text width + 2 ×
            // paddingHorizontal, and its right edge lies paddingHorizontal beyond width − 2 ×
            // DEFAULT_PADDING_HORIZONTAL_RIGHT.
            val extraWidth = width - textBounds.width() - paddingHorizontal * 2 - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 + paddingHorizontal
            tempRect.set(extraWidth, yPoint - textBounds.height() / 2f - paddingVertical, width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 + paddingHorizontal, yPoint + textBounds.height() / 2f + paddingVertical)
            backgroundPaint.color = backgroundColor
            canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, backgroundPaint)
            if (!hasNowPrice) {
                backgroundPaint.color = lineColor
                backgroundPaint.strokeWidth = borderStrokeWidth
                backgroundPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, backgroundPaint)
            }
            // The joined box spans the wider of the two boxes, from the now-price top to the
            // countdown bottom. It is filled again, the now-price text is redrawn on it, one
            // border goes round both boxes, and the dashed line from the anchor stops at its left
            // edge.
            if (hasNowPrice && hasTimeCountdown) {
                val unionLeft = if (currentPriceRect.left < tempRect.left) currentPriceRect.left else tempRect.left
                val unionRight = if (currentPriceRect.right > tempRect.right) currentPriceRect.right else tempRect.right
                val unionTop = currentPriceRect.top
                val unionBottom = tempRect.bottom
                backgroundPaint.color = backgroundColor
                canvas.drawRoundRect(unionLeft, unionTop, unionRight, unionBottom, cornerRadius, cornerRadius, backgroundPaint)
                val nowPriceStr = viewData.nowPrice ?: ""
                textPaint.color = lineColor
                canvas.drawText(nowPriceStr, currentPriceRect.left + paddingHorizontal, DimenUtils.textBaseline(textPaint, currentPriceRect.centerY()), textPaint)
                backgroundPaint.color = lineColor
                backgroundPaint.strokeWidth = borderStrokeWidth
                backgroundPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(unionLeft, unionTop, unionRight, unionBottom, cornerRadius, cornerRadius, backgroundPaint)
                linePaint.color = lineColor
                linePaint.strokeWidth = lineStrokeWidth
                linePaint.pathEffect = dashEffect
                // The line is drawn only when the anchor lies left of the box, so it never runs
                // into the box.
                if (viewData.point.x < unionLeft) {
                    canvas.drawLine(viewData.point.x, viewData.point.y, unionLeft, viewData.point.y, linePaint)
                }
            }
            textPaint.color = lineColor
            canvas.drawText(timeStr, tempRect.left + paddingHorizontal, DimenUtils.textBaseline(textPaint, tempRect.centerY()), textPaint)
        }
        // Runs last, so anything the base class's onDraw draws lands on top of the labels.
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a real anchor point the tags are not clickable: press flags are cleared at the end
        // of the gesture, and the event goes to the default handling.
        if (viewData.hasPoint) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                currentPricePressed = false
                lastBuyPressed = false
                lastSellPressed = false
            }
            return super.onTouchEvent(event)
        }
        if (onCurrentPriceClickListener == null && onLastBuyPriceClickListener == null && onLastSellPriceClickListener == null) {
            return super.onTouchEvent(event)
        }
        // Returning true on ACTION_DOWN claims the gesture, so its closing event also arrives
        // here. Where tags overlap, last buy wins over last sell, which wins over the now price.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (onLastBuyPriceClickListener != null && !lastBuyRect.isEmpty && lastBuyRect.contains(event.x, event.y)) {
                    lastBuyPressed = true
                    return true
                }
                if (onLastSellPriceClickListener != null && !lastSellRect.isEmpty && lastSellRect.contains(event.x, event.y)) {
                    lastSellPressed = true
                    return true
                }
                if (onCurrentPriceClickListener != null && !currentPriceRect.isEmpty && currentPriceRect.contains(event.x, event.y)) {
                    currentPricePressed = true
                    return true
                }
            }
            // A listener fires only if the event lies in the tag that was also pressed on down.
            // Every other ending clears all the flags.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (onLastBuyPriceClickListener != null && !lastBuyRect.isEmpty && lastBuyRect.contains(event.x, event.y)) {
                    if (lastBuyPressed) {
                        lastBuyPressed = false
                        onLastBuyPriceClickListener?.invoke()
                        return true
                    }
                }
                if (onLastSellPriceClickListener != null && !lastSellRect.isEmpty && lastSellRect.contains(event.x, event.y)) {
                    if (lastSellPressed) {
                        lastSellPressed = false
                        onLastSellPriceClickListener?.invoke()
                        return true
                    }
                }
                if (onCurrentPriceClickListener != null && !currentPriceRect.isEmpty && currentPriceRect.contains(event.x, event.y)) {
                    if (currentPricePressed) {
                        currentPricePressed = false
                        onCurrentPriceClickListener?.invoke()
                        return true
                    }
                }
                currentPricePressed = false
                lastBuyPressed = false
                lastSellPressed = false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Pauses the ticker while the view is not visible, and restarts it with an immediate first
     * tick when the view becomes visible again.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            if (tickFuture == null || tickFuture?.isCancelled == true || tickFuture?.isDone == true) {
                tickFuture = scheduler.scheduleWithFixedDelay(tickTask, 0L, 1000L, TimeUnit.MILLISECONDS)
            }
        } else {
            tickFuture?.cancel(true)
            tickFuture = null
        }
    }

    /**
     * Works like invalidate(): the handler message brings the redraw onto the main thread.
     */
    override fun postInvalidate() {
        uiHandler.removeMessages(MSG_TICK_INVALIDATE)
        val message = Message.obtain()
        message.what = MSG_INVALIDATE
        uiHandler.sendMessage(message)
    }

    /**
     * riseColor and fallColor are used only when no chart config is bound. lineColor also colours
     * the now-price and countdown text, and backgroundColor the text on the last-price tags.
     */
    fun setColor(riseColor: Int, fallColor: Int, lineColor: Int, backgroundColor: Int) {
        this.riseColor = riseColor
        this.fallColor = fallColor
        this.lineColor = lineColor
        this.backgroundColor = backgroundColor
        invalidate()
    }

    fun setCurrentPriceTextColor(color: Int) {
        lineColor = color
        invalidate()
    }

    /**
     * Stores the size for later textPaint reads and applies it to the paint at once.
     */
    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        textPaint.textSize = textSize
        invalidate()
    }

    /**
     * Stores one frame of overlay data and requests a redraw. A null pointX means there is no
     * anchor point: x becomes 0 and hasPoint false, which switches the tags to their arrow layout
     * and turns off the countdown.
     */
    fun update(
        pointX: Float?,
        pointY: Float?,
        time: Long?,
        step: Long?,
        nowPrice: String?,
        lastBuyPrice: String? = null,
        lastBuyPricePointY: Float? = null,
        lastSellPrice: String? = null,
        lastSellPricePointY: Float? = null,
        marketPricePointY: Float?,
        marketPrice: String? = null,
        rightAxisWidth: Float,
        nowPriceDouble: Double?,
        marketPriceDouble: Double?,
    ) {
        // A null pointY hides the overlay. viewData is left as it was and no redraw is requested
        // here, so the labels disappear at the next redraw, which the ticker posts within about a
        // second while it runs.
        if (pointY == null) {
            hasPointData = false
            return
        }
        hasPointData = true
        val buyPriceOffsetY: Float?
        val sellPriceOffsetY: Float?
        if (lastBuyPricePointY != null && lastSellPricePointY != null && lastBuyPricePointY == lastSellPricePointY) {
            val localChartView = chartView
            if (localChartView == null) {
                buyPriceOffsetY = lastBuyPricePointY
                sellPriceOffsetY = lastSellPricePointY
            } else {
                val mainContentRect = localChartView.mainDataBounds
                val isAtTop = (lastBuyPricePointY - mainContentRect.top) < (mainContentRect.bottom - lastBuyPricePointY)
                // The extra 3 dp always moves one line farther from the nearer edge. It goes to
                // buy when inverted near the top or not inverted near the bottom, and to sell
                // otherwise.
                val offsetYArgs = localChartView.configs.mainLayerConfigs.isInvertedView.let {
                    if (it) {
                        if (isAtTop) {
                            labelOffsetY to 0f
                        } else {
                            0f to -labelOffsetY
                        }
                    } else {
                        if (isAtTop) {
                            0f to labelOffsetY
                        } else {
                            -labelOffsetY to 0f
                        }
                    }
                }
                val shiftY = if (isAtTop) labelShiftY else -labelShiftY
                buyPriceOffsetY = lastBuyPricePointY + offsetYArgs.first + shiftY
                sellPriceOffsetY = lastSellPricePointY + offsetYArgs.second + shiftY
            }
        } else {
            buyPriceOffsetY = lastBuyPricePointY
            sellPriceOffsetY = lastSellPricePointY
        }
        val targetViewData = viewData
        targetViewData.point.set(pointX ?: 0f, pointY)
        targetViewData.hasPoint = pointX != null
        targetViewData.rightAxisWidth = rightAxisWidth
        targetViewData.nowPrice = nowPrice
        targetViewData.lastBuyPrice = lastBuyPrice
        targetViewData.lastBuyPricePointY = buyPriceOffsetY
        targetViewData.lastSellPrice = lastSellPrice
        targetViewData.lastSellPricePointY = sellPriceOffsetY
        targetViewData.marketPricePointY = marketPricePointY
        targetViewData.marketPrice = marketPrice
        targetViewData.time = time
        targetViewData.step = step
        invalidate()
    }

    /**
     * Draws one last-price tag: a dotted line at yPoint (or at the anchor Y when yPoint is null),
     * then a tag filled with color and lettered in the background colour, and records the tag's
     * bounds in targetRect. isRightAligned true puts the tag below the line and false puts it
     * above; cornerOffsetY shifts the line and the tag vertically.
     */
    private fun drawPriceLabel(canvas: Canvas, priceStr: String?, yPoint: Float?, color: Int, cornerOffsetY: Float, isRightAligned: Boolean, targetRect: RectF) {
        if (!priceStr.isNullOrEmpty()) {
            val textWidth = textPaint.measureText(priceStr)
            val labelTextSize = textPaint.textSize
            val effectiveY = yPoint ?: viewData.point.y
            linePaint.color = color
            linePaint.strokeWidth = lineStrokeWidth
            linePaint.pathEffect = dotEffect
            var lineStartX = viewData.point.x
            var lineEndX = width.toFloat()
            if (!viewData.hasPoint) {
                lineStartX = 0f
            }
            if (viewData.hasPoint) {
                lineEndX = width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2
            }
            tempRect.set(lineStartX, effectiveY, lineEndX, effectiveY)
            var arrowSize = arrowWidth
            var gap = arrowGap
            if (!showArrow) {
                arrowSize = 0f
                gap = 0f
            }
            val textHorizontalWidth = textWidth + paddingHorizontal * 2
            var lineRightEdge = textHorizontalWidth
            if (!viewData.hasPoint) {
                lineRightEdge = arrowSize + textHorizontalWidth + gap
                // Without a point, the tag is centred and the line is split, leaving a gap of
                // lineRightEdge around the centre. The tag is contentSpacing wider than that gap,
                // so both line ends lie under it.
                val centerX = width / 2f
                canvas.drawLine(tempRect.left, tempRect.top + cornerOffsetY, centerX - lineRightEdge / 2f, tempRect.bottom + cornerOffsetY, linePaint)
                canvas.drawLine(centerX + lineRightEdge / 2f, tempRect.top + cornerOffsetY, tempRect.right, tempRect.bottom + cornerOffsetY, linePaint)
            } else {
                val rightMargin = DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 - paddingHorizontal
                // With a point, the line ends where the tag starts, and it is skipped when the
                // anchor is already past that spot.
                if (tempRect.left < width - lineRightEdge - rightMargin) {
                    canvas.drawLine(tempRect.left, tempRect.top + cornerOffsetY, width - lineRightEdge - rightMargin, tempRect.bottom + cornerOffsetY, linePaint)
                }
            }
            val rectWidthValue: Float
            if (!viewData.hasPoint) {
                val rectMarginLeft = width / 2f
                rectWidthValue = textHorizontalWidth + arrowSize + gap + contentSpacing
                if (isRightAligned) {
                    tempRect.set(rectMarginLeft - rectWidthValue / 2f, effectiveY + cornerOffsetY, rectMarginLeft + rectWidthValue / 2f, effectiveY + labelTextSize + paddingVertical * 2 + cornerOffsetY)
                } else {
                    tempRect.set(rectMarginLeft - rectWidthValue / 2f, effectiveY - labelTextSize - paddingVertical * 2 + cornerOffsetY, rectMarginLeft + rectWidthValue / 2f, effectiveY + cornerOffsetY)
                }
            } else {
                val rectMarginRight = DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 - paddingHorizontal
                rectWidthValue = textHorizontalWidth
                // Here cornerOffsetY is subtracted, but every caller passes 0 for a tag placed
                // below its line, so only tags above the line actually move.
                if (isRightAligned) {
                    tempRect.set(width - rectWidthValue - rectMarginRight, effectiveY - cornerOffsetY, width - rectMarginRight, effectiveY + labelTextSize + paddingVertical * 2 - cornerOffsetY)
                } else {
                    tempRect.set(width - rectWidthValue - rectMarginRight, effectiveY - labelTextSize - paddingVertical * 2 + cornerOffsetY, width - rectMarginRight, effectiveY + cornerOffsetY)
                }
            }
            backgroundPaint.color = color
            canvas.drawRoundRect(tempRect, tagRadius, tagRadius, backgroundPaint)
            if (!hasTimeCountdown) {
                backgroundPaint.color = color
                backgroundPaint.strokeWidth = borderStrokeWidth
                backgroundPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(tempRect, tagRadius, tagRadius, backgroundPaint)
            }
            // The text uses the background colour so it stands out on the solid tag.
            textPaint.color = backgroundColor
            canvas.drawText(priceStr, tempRect.left + paddingHorizontal, DimenUtils.textBaseline(textPaint, tempRect.centerY()), textPaint)
            if (!viewData.hasPoint && showArrow) {
                linePaint.color = backgroundColor
                linePaint.strokeWidth = lineStrokeWidth
                path.reset()
                path.moveTo(tempRect.right - paddingHorizontal - arrowSize, tempRect.top + paddingVertical + labelTextSize / 5)
                path.lineTo(tempRect.right - paddingHorizontal, tempRect.centerY())
                path.lineTo(tempRect.right - paddingHorizontal - arrowSize, tempRect.bottom - paddingVertical - labelTextSize / 5)
                canvas.drawPath(path, linePaint)
            }
            // Kept for onTouchEvent; an empty priceStr clears the rect, so a hidden tag cannot be
            // tapped.
            targetRect.setEmpty()
            targetRect.set(tempRect)
            return
        }
        targetRect.setEmpty()
    }
}
