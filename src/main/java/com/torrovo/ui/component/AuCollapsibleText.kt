package com.torrovo.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.torrovo.ui.R
import unnamed.AuTextStyle

/**
 * Collapsible TextView that draws an expand/collapse icon next to the text.
 */
class AuCollapsibleText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** وضعیت فعلی */
    var isExpanded: Boolean = false
        set(value) {
            // Repeated assignment of the same value returns early, so updateState and another
            // layout pass run only on a real change.
            if (field == value) return
            field = value
            updateState()
            requestLayout()
            invalidate()
        }

    private var collapsedLines: Int = 2

    /** بعد از چند لاین ellipsize شود */
    var maxCollapsedLines: Int
        get() = collapsedLines
        set(value) {
            if (collapsedLines == value) return
            // Values below 1 are stored as 1, so a collapsed view keeps at least one line; setting
            // 0 stores 1.
            collapsedLines = value.coerceAtLeast(1)
            // While expanded, maxLines stays at Integer.MAX_VALUE; the new count takes effect on
            // the next collapse through updateState.
            if (!isExpanded) {
                updateState()
                requestLayout()
            }
        }

    /** اگر true باشد، کلیک روی آیکن وضعیت را toggle می‌کند */
    var isAutoExpand: Boolean = false

    private var tnum: Boolean = true

    /** فعال‌سازی فونت‌های عددی با tnum */
    var isTnumEnabled: Boolean
        get() = tnum
        set(value) {
            if (tnum == value) return
            tnum = value
            AuTextStyle.applyFeatureSettings(this, value)
        }

    /** آیکنی که در حالت collapsed کنار متن کشیده می‌شود */
    private var expandIcon: Drawable? = null

    /** آیکنی که در حالت expanded انتهای متن کشیده می‌شود */
    private var collapseIcon: Drawable? = null

    private var iconTint: Int? = null

    private var iconSize: Int = 0

    private var iconSpacing: Int = 0

    // --- Layout / drawing ---
    private var staticLayout: StaticLayout? = null

    /**
     * True when the full layout needs more lines than maxCollapsedLines; it gates the custom
     * collapsed drawing, the collapse icon and icon touch handling.
     */
    private var overflowing = false
    /**
     * Shared by both draw paths and by onTouchEvent, so taps are tested against the bounds set by
     * the most recent draw.
     */
    private val iconBounds = Rect()

    /**
     * Lazy so the view's own paint is copied on first use during layout, not while the constructor
     * is still running.
     */
    private val textPaint by lazy { createTextPaint(this) }

    /**
     * Attributes are read first so updateState applies the XML tint, size and line count to the
     * icons and maxLines.
     */
    init {
        readAttributes(attrs)
        updateState()
    }

    /**
     * منطق اصلی کنترل collapsed/expanded و آپدیت وضعیت متن و آیکن.
     *
     * روی collapsed:
     *  - maxLines = maxCollapsedLines
     *  - ellipsize = null
     *
     * روی expanded:
     *  - maxLines = Integer.MAX_VALUE (کل متن)
     *  - ellipsize = null
     */
    private fun updateState() {
        if (isExpanded) {
            // Ellipsize is null in both states because collapsed truncation and the ellipsis are
            // drawn by hand in drawCollapsedText.
            maxLines = Integer.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = maxCollapsedLines
            ellipsize = null
        }

        // Tint applies only when set; readAttributes always sets it, to auIconTint or else the
        // current text color.
        iconTint?.let { color ->
            expandIcon?.let { DrawableCompat.setTint(it, color) }
            collapseIcon?.let { DrawableCompat.setTint(it, color) }
        }
        expandIcon?.setBounds(0, 0, iconSize, iconSize)
        collapseIcon?.setBounds(0, 0, iconSize, iconSize)

        AuTextStyle.applyFeatureSettings(this, isTnumEnabled)
    }

    /**
     * خواندن attributeهای XML
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AuCollapsibleText)
        try {
            // Written to the backing field directly, so the setter's coerceAtLeast(1) and relayout
            // do not run during construction.
            collapsedLines = a.getInteger(
                R.styleable.AuCollapsibleText_auMaxLines,
                collapsedLines
            )

            val defaultExpandIconRes =
                a.getResourceId(R.styleable.AuCollapsibleText_auExpandIcon, 0)
            // A resource id of 0 means the attribute is absent, so the bundled arrow drawable is
            // used instead.
            expandIcon = if (defaultExpandIconRes != 0) {
                ContextCompat.getDrawable(context, defaultExpandIconRes)
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.au_select_right_arrow
                )
            }

            val defaultCollapseIconRes =
                a.getResourceId(R.styleable.AuCollapsibleText_auCollapseIcon, 0)
            collapseIcon = if (defaultCollapseIconRes != 0) {
                ContextCompat.getDrawable(context, defaultCollapseIconRes)
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.au_ic_select_right_arrow_up
                )
            }

            val defaultTint = if (a.hasValue(R.styleable.AuCollapsibleText_auIconTint)) {
                a.getColor(R.styleable.AuCollapsibleText_auIconTint, currentTextColor)
            } else {
                currentTextColor
            }
            iconTint = defaultTint

            // Defaults scale with text size: at 14px text, the icon is (14 * 1.2).toInt() = 16px
            // and the spacing (14 * 0.3).toInt() = 4px.
            val defaultIconSize =
                a.getDimensionPixelSize(
                    R.styleable.AuCollapsibleText_auIconSize,
                    (textSize * 1.2f).toInt()
                )
            iconSize = defaultIconSize

            val defaultSpacing =
                a.getDimensionPixelSize(
                    R.styleable.AuCollapsibleText_auIconSpacing,
                    (textSize * 0.3f).toInt()
                )
            iconSpacing = defaultSpacing

            isAutoExpand = a.getBoolean(
                R.styleable.AuCollapsibleText_auAutoExpand,
                isAutoExpand
            )
            tnum = a.getBoolean(
                R.styleable.AuCollapsibleText_auTnum,
                true
            )
        } finally {
            a.recycle()
        }
    }

    // region Public API

    fun setExpandIcon(icon: Drawable?) {
        expandIcon = icon
        iconTint?.let { tint -> expandIcon?.let { DrawableCompat.setTint(it, tint) } }
        expandIcon?.setBounds(0, 0, iconSize, iconSize)
        invalidate()
    }

    fun setCollapseIcon(icon: Drawable?) {
        collapseIcon = icon
        iconTint?.let { tint -> collapseIcon?.let { DrawableCompat.setTint(it, tint) } }
        collapseIcon?.setBounds(0, 0, iconSize, iconSize)
        invalidate()
    }

    fun setIconTint(color: Int) {
        iconTint = color
        expandIcon?.let { DrawableCompat.setTint(it, color) }
        collapseIcon?.let { DrawableCompat.setTint(it, color) }
        invalidate()
    }

    fun setIconSize(size: Int) {
        iconSize = size
        expandIcon?.setBounds(0, 0, size, size)
        collapseIcon?.setBounds(0, 0, iconSize, iconSize)
        invalidate()
    }

    fun setIconSpacing(spacing: Int) {
        iconSpacing = spacing
        invalidate()
    }

    // Listeners are accepted but currently neither stored nor invoked.
    fun setOnExpandStateChangeListener(listener: ExpandStateChangeListener?) {
    }

    fun setOnIconClickListener(listener: IconClickListener?) {
    }

    fun toggleExpanded() {
        isExpanded = !isExpanded
    }

    // endregion

    // region Layout & drawing

    private fun rebuildLayout() {
        val text = text ?: return
        // Empty text clears the layout and overflow flag, so neither the custom drawing nor the
        // icon hit-test is used.
        if (text.isEmpty()) {
            staticLayout = null
            overflowing = false
            return
        }

        val contentWidth = width - paddingLeft - paddingRight
        // Width is 0 before the first layout; onSizeChanged calls this again once a real width
        // exists.
        if (contentWidth <= 0) return

        val p = textPaint
        p.color = currentTextColor
        p.textSize = textSize
        p.typeface = typeface

        // The builder takes the view's spacing, padding and width, so its line count reflects how
        // this text wraps in this view.
        val builder = StaticLayout.Builder
            .obtain(text, 0, text.length, p, contentWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)

        staticLayout = builder.build()
        // Example: a 5-line layout with maxCollapsedLines 2 is overflowing; a 2-line layout is
        // not.
        overflowing = (staticLayout?.lineCount ?: 0) > maxCollapsedLines

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // در حالت collapsed با ellipsis اضافی، خودمان کنترل کامل داریم
        if (!isExpanded && overflowing && staticLayout != null) {
            drawCollapsedText(canvas)
            return
        }

        // در حالت expanded، ابتدا متن کامل را رندر می‌کنیم
        super.onDraw(canvas)

        // بعد، آیکن collapse را کنار باقی‌مانده متن اضافه می‌کنیم
        if (isExpanded && overflowing && staticLayout != null) {
            // The collapse icon appears only for text longer than the collapsed limit; short text
            // gets no icon in either state.
            drawIconAtEnd(canvas, collapseIcon)
        }
    }

    /**
     * رسم متن در حالت collapsed:
     *
     * - توجه به padding
     * - سازگاری با RTL
     * - نمایش آیکن expand در انتهای (LTR) یا سمت چپ (RTL)
     */
    private fun drawCollapsedText(canvas: Canvas) {
        val layout = staticLayout ?: return
        val text = text ?: return

        if (layout.lineCount <= maxCollapsedLines) {
            // همه لاین‌ها داخل ناحیه‌اند؛ نیازی به کنترل اضافی نیست
            super.onDraw(canvas)
            return
        }

        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val availableWidth = width - paddingLeft - paddingRight
        val iconWidth = iconSize + iconSpacing

        canvas.save()
        // After this translation, all coordinates below are relative to the content area's
        // top-left corner.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        val linesToDraw = maxCollapsedLines - 1

        for (lineIndex in 0 until linesToDraw) {
            if (lineIndex >= layout.lineCount) break

            val baseline = layout.getLineBaseline(lineIndex)
            val start = layout.getLineStart(lineIndex)
            val end = layout.getLineEnd(lineIndex)

            // RTL lines are right-aligned by measuring each line and offsetting it from the
            // content width.
            val drawX = if (isRtl) {
                val lineText = text
                    .subSequence(start, end)
                    .toString()
                val lineWidth = textPaint.measureText(lineText)
                // برای RTL: تراز راست
                (availableWidth - lineWidth)
            } else {
                0f
            }

            canvas.drawText(text, start, end, drawX, baseline.toFloat(), textPaint)
        }

        // لاین آخر در حالت collapsed: متن + «...» + آیکن expand
        val lastLineIndex = maxCollapsedLines - 1
        if (lastLineIndex < layout.lineCount) {
            val baseline = layout.getLineBaseline(lastLineIndex)
            val lineStart = layout.getLineStart(lastLineIndex)
            val lineEnd = layout.getLineEnd(lastLineIndex)

            // The last line must leave room for the icon plus its spacing.
            val maxTextWidth = availableWidth - iconWidth

            var endIndex = lineEnd
            val textWidthWithoutEllipsis =
                textPaint.measureText(text.subSequence(lineStart, lineEnd).toString())

            if (textWidthWithoutEllipsis > maxTextWidth) {
                val ellipsis = "..."
                val ellipsisWidth = textPaint.measureText(ellipsis)

                val targetWidth = maxTextWidth - ellipsisWidth

                var low = lineStart
                var high = lineEnd
                // Binary search for the longest prefix that fits targetWidth; rounding mid up
                // ensures progress when high is low + 1, and the loop ends with low == high.
                while (low < high) {
                    val mid = (low + high + 1) / 2
                    val textToMeasure = text.subSequence(lineStart, mid).toString()
                    val w = textPaint.measureText(textToMeasure)
                    if (w <= targetWidth) low = mid else high = mid - 1
                }
                endIndex = low
            }

            // The ellipsis is appended only when characters were actually cut.
            val lastLine = if (endIndex < lineEnd) {
                (text.subSequence(lineStart, endIndex).toString() + "...")
            } else {
                text.subSequence(lineStart, endIndex).toString()
            }

            val lastLineWidth = textPaint.measureText(lastLine)

            val drawX = if (isRtl) {
                (availableWidth - lastLineWidth)
            } else {
                0f
            }

            val drawY = baseline.toFloat()
            canvas.drawText(lastLine, drawX, drawY, textPaint)

            // آیکن expand در انتهای لاین (راست در LTR، چپ در RTL)
            expandIcon?.let { icon ->
                val textEndX =
                    if (isRtl) {
                        // در RTL، لبه چپ متن = drawX
                        drawX
                    } else {
                        // در LTR، انتهای متن = drawX + عرض متن
                        drawX + lastLineWidth
                    }

                val left =
                    if (isRtl) {
                        // آیکن سمت چپ متن
                        textEndX - iconSpacing - iconSize
                    } else {
                        // آیکن دقیقاً بعد از انتهای متن
                        textEndX + iconSpacing
                    }

                // The icon is centered between the font's top and bottom metrics, not on the
                // baseline.
                val fontMetrics = textPaint.fontMetricsInt
                val textCenterY =
                    drawY + (fontMetrics.top + fontMetrics.bottom) / 2f

                val top = (textCenterY - iconSize / 2f).toInt()

                // The clamp keeps the icon inside the content area: left edge at least 0 in RTL,
                // right edge at most availableWidth in LTR.
                val clampedLeft =
                    if (isRtl) left.coerceAtLeast(0f)
                    else left.coerceAtMost(availableWidth.toFloat() - iconSize)

                iconBounds.set(
                    clampedLeft.toInt(),
                    top,
                    (clampedLeft + iconSize).toInt(),
                    top + iconSize
                )

                icon.bounds = iconBounds
                icon.draw(canvas)
            }
        }

        canvas.restore()
    }

    /**
     * در حالت expanded، تا زمانی‌که collapseIcon لازم است
     * آن را در انتهای آخرین سطر می‌کشیم.
     */
    private fun drawIconAtEnd(canvas: Canvas, icon: Drawable?) {
        if (icon == null || !overflowing) return

        val layout = staticLayout ?: return
        val text = text ?: return
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL

        val lastLineIndex = layout.lineCount - 1
        // A layout with no lines gives an index of -1 and draws nothing.
        if (lastLineIndex < 0 || lastLineIndex >= layout.lineCount) return

        val baseline = layout.getLineBaseline(lastLineIndex)
        val lineEnd = layout.getLineEnd(lastLineIndex)

        val textStart = layout.getLineStart(lastLineIndex)
        val lastLineText = text.subSequence(textStart, lineEnd).toString()
        val lastLineWidth = textPaint.measureText(lastLineText)

        val availableWidth = width - paddingLeft - paddingRight

        // This path does not translate the canvas, so paddingLeft is added here explicitly.
        val textEndX =
            if (isRtl) {
                // تراز راست
                paddingLeft + (availableWidth - lastLineWidth).toInt()
            } else {
                paddingLeft + lastLineWidth.toInt()
            }

        val iconLeft =
            if (isRtl) {
                textEndX - iconSpacing - iconSize
            } else {
                textEndX + iconSpacing
            }

        val iconRight = iconLeft + iconSize

        val fontMetrics = textPaint.fontMetricsInt
        val textCenterY =
            baseline + (fontMetrics.top + fontMetrics.bottom) / 2f

        val top = (textCenterY - iconSize / 2f).toInt()

        iconBounds.set(iconLeft, top, iconRight, top + iconSize)
        icon.bounds = iconBounds

        canvas.save()
        icon.draw(canvas)
        canvas.restore()
    }

    // endregion

    // region Size / text changes

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The layout is rebuilt only when the size really changed.
        if (w != oldw || h != oldh) {
            rebuildLayout()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Every text change rebuilds the layout, so the overflowing flag follows the current text.
        rebuildLayout()
    }

    // endregion

    // region Touch handling

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without overflow no icon is drawn, so touches go straight to TextView handling.
        if (!overflowing) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claiming DOWN inside the icon means the matching UP is treated as an icon click
                // here.
                if (iconBounds.contains(event.x.toInt(), event.y.toInt())) {
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (iconBounds.contains(event.x.toInt(), event.y.toInt())) {
                    handleIconClick()
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private fun handleIconClick() {
        // When isAutoExpand is false, icon taps are still consumed but change nothing.
        if (isAutoExpand) {
            toggleExpanded()
        }
    }

    // endregion

    interface ExpandStateChangeListener

    interface IconClickListener

    companion object {

        /**
         * The view's paint is copied so its font settings carry over; rebuildLayout resets color,
         * size and typeface each time.
         */
        private fun createTextPaint(view: AuCollapsibleText): TextPaint {
            return TextPaint(view.paint).apply {
                color = view.currentTextColor
                textSize = this.textSize
                typeface = this.typeface
            }
        }
    }
}
