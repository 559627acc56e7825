/*
 * Shows a number in a single-line text view and, when the text changes to another number, rolls
 * each digit vertically from its old value to its new one. setText parses incoming text into a
 * BigDecimal. Numeric text updates the current and target state and goes through scheduleLayout or
 * checkWidth. These either request a new width, after which onLayout or onSizeChanged call
 * prepareDigitAnimation, or start the roll at once. prepareDigitAnimation computes a signed step
 * count and pixel offset per character, startDigitAnimation's ValueAnimator shrinks those offsets
 * to zero, and onDraw paints digit strips through drawAnimating or plain characters through
 * drawStatic. Non-numeric text is drawn directly, left-aligned and clipped, while onMeasure sizes
 * the view from the formatted target text and can shrink the text size to fit.
 */
package com.torrovo.ui.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.torrovo.ui.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.DensityUtils
import unnamed.FontLoader
import unnamed.FontWeight
import unnamed.TabularNumUtil
import unnamed.ThemeColors3

/**
 * currentValue and currentDecimals describe what is on screen before a roll, and targetValue and
 * targetDecimals describe what it rolls to. They become equal when a roll ends, when animation is
 * disabled, or when setText interrupts a running roll.
 */
class AuMotionText : AppCompatTextView {
    /**
     * Pluggable formatter installed by setNumberFormatter. Every caller uses
     * numberFormatter?.format(x) ?: defaultFormatter.format(x), so an unset formatter or a null
     * result falls back to DefaultNumberFormatter.
     */
    interface NumberFormatter {
        fun format(number: Number): String?
    }

    // Formats with the configured pattern, or with the decimals taken from the source text.
    private inner class DefaultNumberFormatter : NumberFormatter {
        /**
         * The decimal count is chosen by identity. The very object held in currentValue or
         * targetValue reuses the decimals counted from the text that set it, so "1.50" keeps two
         * places. Other BigDecimals use their scale, for example 2.300 gives 3. Any other Number
         * counts the characters after the last dot of its toString.
         */
        override fun format(number: Number): String {
            // Non-BigDecimal numbers are converted through Double before formatting.
            val bigDecimal = if (number is BigDecimal) number else number.toDouble().toBigDecimal()
            val targetDecimals =
                when {
                    // The === check is identity, not equality, so an equal but distinct BigDecimal
                    // falls through to the scale branch.
                    number === currentValue && currentDecimals != null -> currentDecimals!!
                    number === targetValue && targetDecimals != null -> targetDecimals!!
                    // coerceAtLeast(0) turns a negative scale, as in 1E+3, into zero decimals.
                    number is BigDecimal -> number.scale().coerceAtLeast(0)
                    else -> countDecimals(number)
                }

            // A configured pattern takes priority over useGrouping and targetDecimals. US symbols
            // keep the separators as comma and dot whatever the device locale is.
            formatPattern?.let { pattern ->
                return try {
                    val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
                    val formatter = DecimalFormat(pattern, decimalFormatSymbols)
                    formatter.roundingMode = RoundingMode.HALF_UP

                    // A pattern such as ".00" has no integer digit and would print .50 for 0.5;
                    // forcing one digit prints 0.50.
                    if (formatter.minimumIntegerDigits == 0) {
                        formatter.minimumIntegerDigits = 1
                    }

                    formatter.format(bigDecimal)
                } catch (e: Exception) {
                    // The DecimalFormat constructor throws on a malformed pattern, and the value
                    // is then formatted as if no pattern were set, still honoring useGrouping and
                    // the decimal count.
                    formatWithCurrentSettings(bigDecimal, targetDecimals)
                }
            }

            // Without a pattern, grouping goes through DecimalFormat. Otherwise setScale with
            // HALF_UP is used, so 2.345 at two decimals gives 2.35, and toPlainString never prints
            // exponent notation.
            return when {
                useGrouping -> formatWithCurrentSettings(bigDecimal, targetDecimals)
                targetDecimals > 0 -> bigDecimal.setScale(targetDecimals, RoundingMode.HALF_UP).toPlainString()
                else -> bigDecimal.setScale(0, RoundingMode.HALF_UP).toPlainString()
            }
        }

        /**
         * Picks a grouped or ungrouped integer pattern and fixes the fraction digits to exactly
         * targetDecimals. For example, 1234.5 with two decimals and grouping gives 1,234.50. Zero
         * or negative decimals round to an integer with HALF_UP, so 2.5 gives 3.
         */
        private fun formatWithCurrentSettings(
            bigDecimal: BigDecimal,
            targetDecimals: Int
        ): String {
            val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
            val formatter =
                if (useGrouping) {
                    DecimalFormat("#,###", decimalFormatSymbols)
                } else {
                    DecimalFormat("#", decimalFormatSymbols)
                }

            formatter.minimumIntegerDigits = 1

            if (targetDecimals > 0) {
                formatter.minimumFractionDigits = targetDecimals
                formatter.maximumFractionDigits = targetDecimals
            } else {
                formatter.minimumFractionDigits = 0
                formatter.maximumFractionDigits = 0
            }

            formatter.roundingMode = RoundingMode.HALF_UP
            return formatter.format(bigDecimal)
        }
    }

    /**
     * Size in pixels, from XML through getDimension or from setMotionTextSize, applied with
     * COMPLEX_UNIT_PX. Measuring and drawing reset the paint to this value or to
     * autoSizedTextSize.
     */
    private var textSize: Float = 16f
    private var fontWeight: Int = FontWeight.MEDIUM.value

    private var textColor: Int = ThemeColors3.contentPrimaryColor()

    /**
     * Starts as Int 0. init formats it only when it or targetValue is nonzero, so a zero default
     * shows nothing until setText.
     */
    private var currentValue: Number = 0
    /**
     * Decimal counts taken from the text that set each value. Null lets DefaultNumberFormatter
     * derive them from the number itself.
     */
    private var currentDecimals: Int? = null
    private var targetValue: Number = currentValue
    private var targetDecimals: Int? = null
    /**
     * Duration in milliseconds shared by the digit roll and the width transition.
     */
    private var animationDuration: Long = 500L
    private var useGrouping: Boolean = true
    private var tnumEnabled: Boolean = true

    /**
     * Baseline y and row height in pixels for the digit strips. onDraw recomputes both from the
     * view height, and a zero baseline makes scheduleLayout wait for a layout pass.
     */
    private var baseline = 0
    private var lineHeight = 0

    /**
     * Per-character arrays indexed by position in displayText. They hold the signed roll steps,
     * the starting offsets (steps times lineHeight) and the offsets left at the current progress.
     */
    private var digitSteps = intArrayOf()
    private var digitOffsets = floatArrayOf()
    private var currentOffsets = floatArrayOf()
    private var progress = 0f
    private var digitCount = 0
    private var isAnimating = false

    /**
     * Characters filled by parseText: endDigits from the target text and startDigits from the old
     * text. drawAnimating only checks the size of endDigits.
     */
    private var endDigits = mutableListOf<Char>()
    private var startDigits = mutableListOf<Char>()
    /**
     * Digit values right-padded with zeros to equal length. They pick the start and end digit of
     * each strip by digit ordinal.
     */
    private var startDigitValues = listOf<Int>()
    private var endDigitValues = listOf<Int>()

    private var isNumeric = false
    private var digitWidth = 0f

    private var digitCache = mutableMapOf<Int, Char>()
    /**
     * Minimum number of rows drawn above and below the end digit of each strip. A roll of 3 steps
     * still draws rows -20 to 20.
     */
    private var maxDigitSteps = 20
    /**
     * Positions and characters of non-digit characters such as separators, signs and the dot in
     * the target text. They are rebuilt only when parseText runs with isStart false.
     */
    private var nonDigitIndices = mutableListOf<Int>()
    private var nonDigitChars = mutableMapOf<Int, Char>()
    /**
     * firstDraw makes the first onDraw only gather metrics and redraw. layoutPending asks for a
     * layout once a roll ends after the text length changed.
     */
    private var firstDraw = true
    private var layoutPending = false
    /**
     * displayText is what onDraw paints. rawText is the last string given to setText; getText
     * returns it and it is what the underlying TextView holds.
     */
    private var displayText = ""
    private var rawText = ""
    /**
     * Set by checkWidth when it requests a new width. The next onSizeChanged or onLayout with a
     * positive width clears it and starts the roll.
     */
    private var widthPending = false
    private var widthAnimator: ValueAnimator? = null
    /**
     * Width the width animator has reached. onMeasure and computeDigitX honor it only while
     * widthAnimator is running.
     */
    private var currentWidth = 0
    private var digitAnimator: ValueAnimator? = null
    private var customTypeface: Typeface? = null
    /**
     * True until the first roll is prepared. In this state equal start and end digits still spin a
     * full turn, and setText seeds the start value from the new number when the display is blank
     * or zero.
     */
    private var initialState = true
    /**
     * Extra horizontal pixels added to the widths that checkWidth and onMeasure compute. The
     * default comes from DensityUtils.dpToPx(4) and can be overridden in XML.
     */
    private var safetyMargin = DensityUtils.dpToPx(4)
    /**
     * Incremented for each posted checkWidth. A posted callback runs only if no newer one was
     * posted, so a burst of setText calls keeps just the last.
     */
    private var generation = 0
    /**
     * Records that setText forced LTR direction for non-numeric text in an RTL layout. The next
     * numeric setText restores inherited direction and gravity alignment.
     */
    private var rtlText = false

    private var numberFormatter: NumberFormatter? = null

    private val defaultFormatter = DefaultNumberFormatter()

    private var formatPattern: String? = null

    /**
     * When false, setText shows a new number at once, with no roll and no width check.
     */
    var enableAnimation = true
    private var enableWidthTransition = false

    /**
     * Auto-size bounds in pixels. When auto-size is enabled in XML without a max, maxTextSize
     * becomes textSize. autoSizedTextSize is the size onMeasure chose, and zero means draw with
     * textSize.
     */
    private var autoSizeEnabled: Boolean = false
    private var minTextSize: Float = 12f
    private var maxTextSize: Float = 100f
    private var granularity: Float = 1f
    private var autoSizedTextSize: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attributes are read before init because init applies the size, color, font and any initial
     * value they set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
        init()
    }

    /**
     * Size and color prefer the auMotionText attributes over the android: ones. Every getter falls
     * back to the current field, so absent attributes keep the declared defaults.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuMotionText)

        try {
            if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextSize)) {
                textSize = typedArray.getDimension(R.styleable.AuMotionText_auMotionTextSize, textSize)
            } else if (typedArray.hasValue(R.styleable.AuMotionText_android_textSize)) {
                textSize = typedArray.getDimension(R.styleable.AuMotionText_android_textSize, textSize)
            }

            textColor = typedArray.getColor(
                R.styleable.AuMotionText_auMotionTextColor,
                typedArray.getColor(R.styleable.AuMotionText_android_textColor, textColor)
            )

            if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextWeight)) {
                fontWeight = typedArray.getInt(R.styleable.AuMotionText_auMotionTextWeight, fontWeight)
            }

            // An initial value sets both current and target, so nothing rolls. Its decimals come
            // from the text, so "0.50" keeps two places.
            if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextValue)) {
                typedArray.getString(R.styleable.AuMotionText_auMotionTextValue)?.let { value ->
                    try {
                        parseNumber(value)?.let { number ->
                            targetValue = number
                            currentValue = number
                            val decimals = countTextDecimals(value)
                            targetDecimals = decimals
                            currentDecimals = decimals
                        }
                    } catch (e: Exception) {
                        // An invalid initial value is ignored.
                    }
                }
            }

            // A missing format attribute yields null, which leaves the default formatting in
            // place.
            formatPattern = typedArray.getString(R.styleable.AuMotionText_auMotionTextFormat)
            useGrouping = typedArray.getBoolean(R.styleable.AuMotionText_auMotionTextUseGrouping, useGrouping)
            tnumEnabled = typedArray.getBoolean(R.styleable.AuMotionText_auTnum, true)
            // The speed attribute is read as an int and used as the duration in milliseconds for
            // both animators.
            animationDuration = typedArray.getInt(
                R.styleable.AuMotionText_auMotionTextSpeed, animationDuration.toInt()
            ).toLong()
            if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextSafetyMargin)) {
                safetyMargin = typedArray.getDimension(
                    R.styleable.AuMotionText_auMotionTextSafetyMargin, safetyMargin
                )
            }
            enableWidthTransition = typedArray.getBoolean(
                R.styleable.AuMotionText_auMotionTextEnableWidthTransition, enableWidthTransition
            )

            autoSizeEnabled = typedArray.getBoolean(
                R.styleable.AuMotionText_auMotionTextAutoSizeEnabled, autoSizeEnabled
            )

            // Auto-size bounds are read only when auto-size is on; otherwise min and max keep 12
            // and 100 pixels.
            if (autoSizeEnabled) {
                if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextAutoSizeMaxTextSize)) {
                    maxTextSize = typedArray.getDimension(
                        R.styleable.AuMotionText_auMotionTextAutoSizeMaxTextSize, maxTextSize
                    )
                } else {
                    maxTextSize = textSize
                }

                if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextAutoSizeMinTextSize)) {
                    minTextSize = typedArray.getDimension(
                        R.styleable.AuMotionText_auMotionTextAutoSizeMinTextSize, minTextSize
                    )
                }

                if (typedArray.hasValue(R.styleable.AuMotionText_auMotionTextAutoSizeStepGranularity)) {
                    granularity = typedArray.getDimension(
                        R.styleable.AuMotionText_auMotionTextAutoSizeStepGranularity, granularity
                    )
                }
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a getter throws.
            typedArray.recycle()
        }
    }

    /**
     * Pushes the read attributes into the TextView. customTypeface is still null during
     * construction, so the FontLoader typeface for fontWeight is applied here when FontLoader
     * returns one.
     */
    private fun init() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setTextColor(textColor)

        if (customTypeface != null) {
            setTypeface(customTypeface)
        } else {
            FontLoader.getTypeface(context, fontWeight, false)?.let { typeface -> setTypeface(typeface) }
        }

        // Passes the tabular-number flag to TabularNumUtil.setTnum for this view.
        TabularNumUtil.setTnum(this, tnumEnabled)
        setSingleLine(true)
        setMaxLines(1)

        // Only a nonzero initial value is formatted. A zero leaves displayText empty, and
        // drawStatic then returns without painting.
        if (currentValue.toDouble() != 0.0 || targetValue.toDouble() != 0.0) {
            applyValue(currentValue, animate = false)
        } else {
            displayText = ""
        }
    }

    /**
     * Shows a value immediately. It formats the value, mirrors rawText (or the formatted string
     * when rawText is empty) into the TextView, and with animate false reparses the characters and
     * requests layout and redraw. The format setters use it to re-render the current value.
     */
    private fun applyValue(number: Number, animate: Boolean) {
        this.currentValue = number

        // Reaching the target numerically adopts the target's decimals, so a value set as "1.50"
        // keeps printing two places.
        if (number.toDouble() == targetValue.toDouble()) {
            currentDecimals = targetDecimals
        }

        val formatted = numberFormatter?.format(number) ?: defaultFormatter.format(number)
        displayText = formatted

        val shouldDisplay = if (rawText.isNotEmpty()) rawText else formatted
        super.setText(shouldDisplay, BufferType.NORMAL)

        if (!animate) {
            parseText(formatted)
            requestLayout()
            invalidate()
        }
    }

    /**
     * Counts the characters after the last dot in toString. A Double such as 2.0 prints "2.0" and
     * counts 1, and an Int prints no dot and counts 0.
     */
    private fun countDecimals(number: Number): Int =
        number.toString().run {
            if (contains('.'))
                substringAfterLast('.').length
            else
                0
        }

    /**
     * Same count on the raw text after removing commas, spaces and underscores, so "1,234.50"
     * gives 2 and "1 000" gives 0.
     */
    private fun countTextDecimals(text: String): Int =
        text.replace(",", "").replace(" ", "").replace("_", "").trim()
            .run {
                if (contains('.'))
                    substringAfterLast('.').length
                else
                    0
            }

    /**
     * Callers read back the string last passed to setText, not the formatted number that is drawn.
     */
    override fun getText(): CharSequence =
        rawText.ifEmpty {
            super.getText()
        }

    /**
     * Every call records rawText. Numbers update the target state and may roll, while other text
     * is drawn as it is.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val textString = text?.toString() ?: ""
        rawText = textString

        // A roll in progress is snapped to its target first, so a new roll starts from the last
        // target value.
        if (isAnimating) {
            cancelAnimations()
            val finalValue = targetValue
            currentValue = finalValue
            currentDecimals = targetDecimals
            val finalString = numberFormatter?.format(finalValue) ?: defaultFormatter.format(finalValue)
            displayText = finalString
            isAnimating = false
            invalidate()
        }

        // parseNumber returns null for non-numeric text, which goes to the else branch below.
        val number = parseNumber(textString)
        if (number != null) {
            if (rtlText) {
                rtlText = false
                textDirection = TEXT_DIRECTION_INHERIT
                textAlignment = TEXT_ALIGNMENT_GRAVITY
            }
            // newFormatted and oldFormatted let an unchanged value return early below without
            // starting a roll.
            val newDecimals = countTextDecimals(textString)
            val newFormatted = numberFormatter?.format(number) ?: defaultFormatter.format(number)
            val oldFormatted =
                numberFormatter?.format(currentValue) ?: defaultFormatter.format(currentValue)

            // Animation off: the view jumps straight to the new number. A fixed pixel width is
            // reset to WRAP_CONTENT so onMeasure can fit the new length, while MATCH_PARENT and
            // WRAP_CONTENT are left alone.
            if (!enableAnimation) {
                cancelAnimations()
                targetValue = number
                targetDecimals = newDecimals
                currentValue = number
                currentDecimals = newDecimals
                isNumeric = true

                val animatedText = numberFormatter?.format(number) ?: defaultFormatter.format(number)
                displayText = animatedText
                super.setText(rawText, BufferType.NORMAL)
                val layoutParams = layoutParams
                if (layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayoutParams(layoutParams)
                }
                requestLayout()
                invalidate()
                return
            }

            // Coming back from non-numeric text, the roll starts from the new number itself and
            // re-enters initialState, so the digits spin a full turn and land on the same value.
            if (!isNumeric && !initialState) {
                targetValue = number
                targetDecimals = newDecimals
                isNumeric = true
                if (!enableAnimation) {
                    currentValue = number
                    currentDecimals = newDecimals
                    initialState = false
                    applyValue(number, animate = false)
                    return
                }
                currentValue = number
                currentDecimals = newDecimals
                initialState = true
            }

            // In initialState, a zero value with a blank or "0" display starts the roll from the
            // new number. Outside it, an identical formatted string with an equal numeric value
            // returns without any roll.
            if (initialState) {
                if (currentValue.toDouble() == 0.0 && (displayText.isEmpty() || displayText == "0")) {
                    currentValue = number
                    currentDecimals = newDecimals
                }
            } else {
                if (newFormatted == oldFormatted && number.toDouble() == currentValue.toDouble()) {
                    isNumeric = true
                    return
                }
            }

            targetValue = number
            targetDecimals = newDecimals
            isNumeric = true
            val oldFormattedForLayout = numberFormatter?.format(currentValue) ?: defaultFormatter.format(currentValue)
            // A length change needs a new width. The new text is shown, the width check is posted
            // after the pending layout, and layoutPending requests one more layout when the roll
            // ends.
            if (newFormatted.length != oldFormattedForLayout.length) {
                displayText = newFormatted
                layoutPending = true
                val myGen = ++generation
                // The generation check drops this callback if a later setText or scheduleLayout
                // posted another one.
                post { if (myGen == generation) checkWidth() }
                return
            }

            // Same length: the roll starts now if the view has drawn, otherwise after the next
            // layout.
            scheduleLayout()
        } else {
            // Non-numeric text stops any roll and keeps one line. RTL layouts get LTR direction
            // with view-start alignment, and any non-MATCH_PARENT width becomes WRAP_CONTENT so
            // onMeasure sizes to the text.
            cancelAnimations()
            isNumeric = false
            setSingleLine(true)
            setMaxLines(1)
            val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
            if (isRtl) {
                rtlText = true
                textDirection = TEXT_DIRECTION_LTR
                textAlignment = TEXT_ALIGNMENT_VIEW_START
            } else {
                rtlText = false
            }
            val layoutParams = layoutParams
            if (layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            }
            displayText = textString
            super.setText(rawText, type)
            requestLayout()
            isAnimating = false
            // Clearing initialState routes the next numeric text through the branch that reseeds
            // from that number.
            initialState = false
        }
    }

    /**
     * Removes commas, spaces and underscores, then parses a BigDecimal, so "1,234.5" gives 1234.5.
     * An empty string, separators only, or text such as "12abc" give null. BigDecimal accepts a
     * sign and an exponent, so "-1e3" parses.
     */
    fun parseNumber(text: String): Number? {
        if (text.isEmpty()) return null
        val cleanText = text.replace(",", "")
            .replace(" ", "")
            .replace("_", "")
            .trim()

        if (cleanText.isEmpty()) return null

        return try {
            BigDecimal(cleanText)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Cancels both animators. If the view has drawn and has a baseline, checkWidth runs now;
     * otherwise it runs in a generation-guarded post after a layout request.
     */
    fun scheduleLayout() {
        cancelAnimations()
        isAnimating = false

        if (firstDraw || baseline == 0) {
            requestLayout()
            val myGen = ++generation
            post { if (myGen == generation) checkWidth() }
        } else {
            checkWidth()
        }
    }

    // Resizes the view first when the target text needs another width, otherwise starts rolling.
    fun checkWidth() {
        // The required width is the larger of the summed per-character widths and the whole-string
        // width, plus padding and safetyMargin. For example, 80 px of text with 4 px margin and 8
        // px padding on each side needs 100 px. It is compared with the current laid-out width.
        val oldFormatted = numberFormatter?.format(currentValue) ?: defaultFormatter.format(currentValue)
        val newFormatted = numberFormatter?.format(targetValue) ?: defaultFormatter.format(targetValue)
        val paint = paint
        val textWidth = newFormatted.let { str ->
            var sum = 0f
            for (ch in str) { sum += paint.measureText(ch.toString()) }
            maxOf(sum, paint.measureText(str))
        }
        val totalWidth = (if (layoutDirection == LAYOUT_DIRECTION_RTL)
            textWidth + paddingStart + (paddingEnd + safetyMargin)
        else
            textWidth + safetyMargin + paddingLeft + paddingRight).toInt()

        // On a mismatch the target text is parsed for drawing and the width is optionally
        // animated. widthPending lets onSizeChanged or onLayout call prepareDigitAnimation once
        // the new width is in place.
        if (totalWidth != width) {
            parseText(newFormatted)
            if (enableWidthTransition) startWidthAnimation(width, totalWidth)
            widthPending = true
            requestLayout()
        } else {
            prepareDigitAnimation()
        }
    }

    /**
     * Builds a roll from the current formatted value to the target one. Start digits come from the
     * old text and non-digit positions from the new one. A signed step count and pixel offset are
     * computed per character of displayText, and then the animator starts. The height must already
     * be laid out, because it becomes the row height.
     */
    fun prepareDigitAnimation() {
        val oldText =
            numberFormatter?.format(currentValue) ?: defaultFormatter.format(currentValue)
        val newText =
            numberFormatter?.format(targetValue) ?: defaultFormatter.format(targetValue)

        // isStart keeps nonDigitIndices from the new text and only refills startDigits.
        parseText(oldText, isStart = true)

        if (displayText != newText) {
            parseText(newText)
            displayText = newText
        }

        val fm = paint.fontMetricsInt
        // Before the first layout the last lineHeight is used. The baseline centers the font's
        // top-to-bottom box: with h=60, top=-40 and bottom=10 it is (60-10-40)/2+40 = 45.
        val h = when {
            height > 0 -> height
            else -> lineHeight
        }
        baseline = (h - fm.bottom + fm.top) / 2 - fm.top
        lineHeight = h

        // The arrays are sized by the new text, one slot per character including separators.
        digitCount = displayText.length
        digitSteps = IntArray(digitCount)
        digitOffsets = FloatArray(digitCount)
        currentOffsets = FloatArray(digitCount)
        progress = 0f

        val startDigits = extractDigits(oldText)
        val endDigits = extractDigits(newText)
        // Digits are aligned from the left and the shorter list is padded with trailing zeros. So
        // 9 to 10 pairs 9 with 1, and the second digit counts as new.
        val maxDigits = max(startDigits.size, endDigits.size)

        startDigitValues = padDigits(startDigits, maxDigits).toList()
        endDigitValues = padDigits(endDigits, maxDigits).toList()

        // Steps per digit: shortest way to the new digit, a full turn for padded or unchanged first-time digits.
        var digitIndex = 0
        for (i in 0 until digitCount) {
            if (nonDigitIndices.contains(i)) {
                digitSteps[i] = 0
                digitOffsets[i] = 0f
                currentOffsets[i] = 0f
            } else {
                if (digitIndex < startDigitValues.size && digitIndex < endDigitValues.size) {
                    val startVal = startDigitValues[digitIndex]
                    val endVal = endDigitValues[digitIndex]
                    // Steps take the shorter way around 0 to 9: 2 to 9 is +7, so -3; 8 to 1 is -7,
                    // so +3; a difference of exactly ±5 keeps its sign. Digits past the old text's
                    // digit count spin a full 10. In initialState, equal digits spin 10 or -10,
                    // alternating by digit ordinal.
                    val steps = when {
                        digitIndex >= startDigits.size -> 10

                        startVal == endVal && initialState ->
                            if (digitIndex % 2 == 0) 10 else -10

                        else -> {
                            val forwardSteps = endVal - startVal
                            when {
                                forwardSteps > 5 -> forwardSteps - 10
                                forwardSteps < -5 -> forwardSteps + 10
                                else -> forwardSteps
                            }
                        }
                    }

                    digitSteps[i] = steps
                    // The offset in pixels is steps times lineHeight, for example 3 steps at 60 px
                    // gives 180. The animator scales it to zero, where the end digit sits on the
                    // baseline.
                    val offset = steps * lineHeight.toFloat()
                    digitOffsets[i] = offset
                    currentOffsets[i] = offset
                } else if (digitIndex < endDigitValues.size) {
                    val steps = 10
                    digitSteps[i] = steps
                    val offset = steps * lineHeight.toFloat()
                    digitOffsets[i] = offset
                    currentOffsets[i] = offset
                } else {
                    digitSteps[i] = 0
                    digitOffsets[i] = 0f
                    currentOffsets[i] = 0f
                }
                digitIndex++
            }
        }

        // isAnimating gates both the update listener and the strip drawing in onDraw. initialState
        // ends with the first prepared roll.
        isAnimating = true
        if (initialState) initialState = false
        startDigitAnimation()
    }

    /**
     * Digit values in text order, so "1,234.5" gives [1, 2, 3, 4, 5].
     */
    fun extractDigits(text: String): List<Int> =
        text.filter(Char::isDigit)
            .toList()
            .map(Char::toString)
            .map(String::toInt)

    /**
     * Appends zeros up to targetLength. A list already as long or longer is returned unchanged,
     * because repeat with zero or a negative count does nothing.
     */
    fun padDigits(digits: List<Int>, targetLength: Int): List<Int> {
        val padded = mutableListOf<Int>()
        padded.addAll(digits)
        val paddingNeeded = targetLength - digits.size
        repeat(paddingNeeded) { padded.add(0) }
        return padded
    }

    /**
     * For the target text (isStart false) it also sets displayText and rebuilds the non-digit map;
     * for the start text it only refills startDigits. "-1,2" gives non-digits at positions 0 and 2
     * and the digits '1' and '2'.
     */
    fun parseText(textStr: String, isStart: Boolean = false) {
        if (!isStart) {
            displayText = textStr
            nonDigitIndices.clear()
            nonDigitChars.clear()
        }

        val targetList = if (isStart) startDigits else endDigits
        targetList.clear()

        for (i in textStr.indices) {
            val c = textStr[i]
            if (c.isDigit()) {
                targetList.add(c)
            } else if (!isStart) {
                nonDigitIndices.add(i)
                nonDigitChars[i] = c
            }
        }
    }

    /**
     * Runs a 0-to-1 animator through a cubic path curve. Each frame scales every digit offset by 1
     * minus progress, so the offsets reach zero at the end.
     */
    fun startDigitAnimation() {
        digitAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            repeatCount = 0
            interpolator = PathInterpolator(0.22f, 1f, 0.36f, 1f)
        }

        animator.addUpdateListener { valueAnimator ->
            if (!isAnimating) {
                cancelAnimations()
                return@addUpdateListener
            }

            progress = valueAnimator.animatedValue as Float

            for (i in 0 until digitCount) {
                if (!nonDigitIndices.contains(i)) {
                    currentOffsets[i] = digitOffsets[i] * (1f - progress)
                }
            }

            invalidate()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            // When the end arrives while isAnimating is still true, it zeroes the offsets, commits
            // the target as the current value and issues any deferred layout.
            override fun onAnimationEnd(animation: Animator) {
                if (isAnimating) {
                    progress = 1f
                    for (i in 0 until digitCount) {
                        currentOffsets[i] = 0f
                    }
                    isAnimating = false
                    currentValue = targetValue
                    currentDecimals = targetDecimals

                    if (layoutPending) {
                        layoutPending = false
                        requestLayout()
                    }

                    invalidate()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
        })

        animator.start()
        digitAnimator = animator
    }

    /**
     * Moves layoutParams.width from one pixel width to the other linearly over the roll duration,
     * re-laying out on every frame. With transitions off, it jumps straight to the target width.
     */
    fun startWidthAnimation(startWidthPx: Int, targetWidthPx: Int) {
        widthAnimator?.cancel()
        if (!enableWidthTransition) {
            currentWidth = targetWidthPx
            val lp = layoutParams as ViewGroup.LayoutParams
            lp.width = targetWidthPx
            layoutParams = lp
            requestLayout()
            return
        }
        currentWidth = startWidthPx
        val animator = ValueAnimator.ofInt(startWidthPx, targetWidthPx).apply {
            duration = animationDuration
            repeatCount = 0
            interpolator = LinearInterpolator()
        }
        animator.addUpdateListener {
            currentWidth = it.animatedValue as Int
            val lp = layoutParams as ViewGroup.LayoutParams
            lp.width = currentWidth
            layoutParams = lp
            requestLayout()
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The end callback sets exactly targetWidthPx, so the final width matches what
                // checkWidth computed.
                currentWidth = targetWidthPx
                val lp = layoutParams as ViewGroup.LayoutParams
                lp.width = targetWidthPx
                layoutParams = lp
                requestLayout()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        widthAnimator = animator
    }

    /**
     * Also zeroes currentWidth, so onMeasure and computeDigitX no longer use an animated width.
     */
    fun cancelAnimations() {
        digitAnimator?.cancel()
        digitAnimator = null
        widthAnimator?.cancel()
        widthAnimator = null
        currentWidth = 0
    }

    /**
     * The first draw lets TextView paint, records the metrics and the widest digit, and schedules
     * a redraw. Later draws take one of three paths: non-numeric text, rolling strips, or static
     * characters.
     */
    override fun onDraw(canvas: Canvas) {
        if (firstDraw) {
            firstDraw = false
            super.onDraw(canvas)
            val paint = this.paint

            // The paint uses autoSizedTextSize when onMeasure chose one, and textSize otherwise.
            if (autoSizeEnabled && autoSizedTextSize > 0) {
                paint.textSize = autoSizedTextSize
            } else {
                paint.textSize = textSize
            }
            val fontMetrics = paint.fontMetricsInt
            lineHeight = height
            baseline = (lineHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
            val widths = FloatArray(10)
            paint.getTextWidths("0123456789", widths)
            digitWidth = widths.maxOrNull() ?: 0f
            invalidate()
            return
        }

        // Non-numeric displayText is drawn in one run from the left padding and clipped to the
        // padded area. The paint size and alignment are restored afterwards.
        if (displayText.isNotEmpty() && parseNumber(displayText) == null) {
            val paintLocal = paint
            val originalTextSize = paintLocal.textSize
            val originalAlign = paintLocal.textAlign

            if (autoSizeEnabled && autoSizedTextSize > 0) {
                paintLocal.textSize = autoSizedTextSize
            } else {
                paintLocal.textSize = textSize
            }
            paintLocal.textAlign = Paint.Align.LEFT

            val fontMetrics = paintLocal.fontMetricsInt
            val lh = height
            val baselinePos = (lh - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

            val startX = paddingLeft.toFloat()

            canvas.save()
            canvas.clipRect(paddingLeft, 0, width - paddingRight, height)
            canvas.drawText(displayText, startX, baselinePos.toFloat(), paintLocal)
            canvas.restore()

            paintLocal.textAlign = originalAlign
            paintLocal.textSize = originalTextSize
            return
        }

        val paintLocal = paint

        if (autoSizeEnabled && autoSizedTextSize > 0) {
            paintLocal.textSize = autoSizedTextSize
        } else {
            paintLocal.textSize = textSize
        }

        val fontMetrics = paintLocal.fontMetricsInt
        // lineHeight follows the view height, so each row of a strip is one view height tall.
        lineHeight = height
        baseline = (lineHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

        canvas.save()
        canvas.clipRect(0, 0, width, height)

        if (isAnimating) {
            drawAnimating(canvas)
        } else {
            drawStatic(canvas)
        }
        canvas.restore()
    }

    // Draws each digit as a vertical strip of digits shifted by its current offset.
    fun drawAnimating(canvas: Canvas) {
        val paintLocal = paint

        var normalDigitIndex = 0

        for (i in 0 until digitCount) {
            if (nonDigitIndices.contains(i)) {
                val c = nonDigitChars[i]
                if (c != null) {
                    val x = computeDigitX(i)
                    canvas.drawText(c.toString(), x, baseline.toFloat(), paintLocal)
                }
            } else {
                // Maps the character position to its digit ordinal by counting the digit positions
                // before it. In "1,234", position 3 is digit 2.
                var digitIndex = 0
                for (k in 0 until i) {
                    if (!nonDigitIndices.contains(k)) {
                        digitIndex++
                    }
                }

                if (digitIndex < endDigits.size) {
                    val x = computeDigitX(i)
                    val currentOffsetY = if (i < currentOffsets.size) currentOffsets[i] else 0f
                    val startDigit = if (digitIndex < startDigitValues.size) startDigitValues[digitIndex] else 0
                    val endDigit = if (digitIndex < endDigitValues.size) endDigitValues[digitIndex] else 0

                    val maxOffset = if (i < digitOffsets.size) digitOffsets[i] else 0f
                    val steps = digitSteps[i]

                    // A digit with zero steps draws its end digit without a strip.
                    if (steps == 0) {
                        canvas.drawText(endDigit.toString(), x, baseline.toFloat(), paintLocal)
                    } else {
                        canvas.save()
                        canvas.clipRect(0f, 0f, width.toFloat(), height.toFloat())
                        canvas.translate(0f, currentOffsetY)

                        // Rows run from -maxDraw to +maxDraw around the baseline. Row k shows
                        // endDigit minus k wrapped into 0 to 9, so endDigit 3 at k=5 shows 8.
                        val maxDraw = (max(abs(steps), maxDigitSteps))
                        val spacing = lineHeight.toFloat()

                        for (k in -maxDraw..maxDraw) {
                            val digit = ((endDigit - k) % 10).let { if (it < 0) it + 10 else it }
                            val yPos = baseline + k * spacing
                            val absoluteY = yPos + currentOffsetY

                            // Rows lying more than half a row outside the view after the
                            // translation are skipped.
                            if (absoluteY < -lineHeight * 0.5f || absoluteY > height + lineHeight * 0.5f) {
                                continue
                            }

                            canvas.drawText(digit.toString(), x, yPos, paintLocal)
                        }
                        canvas.restore()
                    }
                }
            }
        }

        // When progress reaches 1, the draw pass itself commits the target, stops the animators
        // and issues any deferred layout, alongside the animator's end callback.
        if (progress >= 1f) {
            cancelAnimations()
            isAnimating = false
            currentValue = targetValue
            currentDecimals = targetDecimals

            if (layoutPending) {
                layoutPending = false
                requestLayout()
            }
            invalidate()
        }
    }

    /**
     * Reparses displayText on every static draw and paints each character at the x that
     * computeDigitX gives, so digits and separators share one positioning rule.
     */
    fun drawStatic(canvas: Canvas) {
        val paintLocal = paint
        val text = displayText
        if (text.isEmpty()) return

        parseText(text, isStart = false)

        digitCount = text.length

        for (i in 0 until digitCount) {
            val x = computeDigitX(i)
            val yVal = baseline.toFloat()

            if (nonDigitIndices.contains(i)) {
                val c = nonDigitChars[i]
                if (c != null) {
                    canvas.drawText(c.toString(), x, yVal, paintLocal)
                }
            } else {
                val char = text[i]
                if (char.isDigit()) {
                    canvas.drawText(char.toString(), x, yVal, paintLocal)
                } else {
                    canvas.drawText(char.toString(), x, yVal, paintLocal)
                }
            }
        }
    }

    // X of the character at index; scaled down while the width transition runs.
    fun computeDigitX(index: Int): Float {
        // x is the sum of single-character widths before index, measured in the target text while
        // rolling and in displayText otherwise.
        val paintLocal = paint
        val rtl = isRtl()

        val fullStr = if (isAnimating) {
            numberFormatter?.format(targetValue) ?: defaultFormatter.format(targetValue)
        } else displayText

        val length = fullStr.length

        var fullWidth = 0f
        for (ch in fullStr) {
            fullWidth += paintLocal.measureText(ch.toString())
        }

        var widthSoFar = 0f
        // An index past the end clamps to the string length, which gives the x after the last
        // character.
        val safeIndex = index.coerceAtMost(length)
        for (i in 0 until safeIndex) {
            widthSoFar += paintLocal.measureText(fullStr[i].toString())
        }

        val osc = widthAnimator
        // During a width transition, positions are scaled by how much of the target text width
        // fits in the animated width. 60 px available for 80 px of text scales by 0.75, and the
        // factor never exceeds 1.
        if (osc != null && osc.isRunning && width > 0) {
            val fullText = (numberFormatter?.format(targetValue) ?: defaultFormatter.format(targetValue))
            val fullW = paintLocal.measureText(fullText)
            if (fullW > 0f) {
                val pl = paddingStart.toFloat()
                val pr = paddingEnd.toFloat()
                val availAtTarget = (currentWidth - pl - pr).coerceAtLeast(0f)
                val s = (availAtTarget / fullW).coerceIn(0f, 1f)
                fullWidth *= s
                widthSoFar *= s
            }
        }

        // RTL right-aligns the text inside the padded width; LTR starts at paddingStart.
        val xBase = if (rtl) {
            val pl = paddingStart.toFloat()
            val pr = paddingEnd.toFloat()
            pl + (width - pl - pr).coerceAtLeast(0f) - fullWidth
        } else {
            paddingStart.toFloat()
        }

        return xBase + widthSoFar
    }

    fun isRtl(): Boolean =
        layoutDirection == LAYOUT_DIRECTION_RTL

    /**
     * Stops both animators so nothing keeps changing layout params after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * When a requested width has taken effect, the roll is posted so that it starts after this
     * layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (widthPending && width > 0) {
            widthPending = false
            post { prepareDigitAnimation() }
        }
    }

    /**
     * onSizeChanged runs before onLayout in the same pass. When the size really changed, the roll
     * starts here synchronously, and onLayout then finds widthPending already cleared.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (widthPending && w > 0) {
            widthPending = false
            prepareDigitAnimation()
        }
    }

    /**
     * Takes one of three paths: non-numeric text sized to itself with optional shrink-to-fit; a
     * running width transition that keeps at least the animated width; or numeric text sized to
     * the formatted target with optional auto-size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hasText = displayText.isNotEmpty()
        // An empty displayText falls back to the isNumeric flag.
        val isNumericText = if (hasText) parseNumber(displayText) != null else isNumeric

        if (!isNumericText) {
            setSingleLine(true)
            setMaxLines(1)

            val paint = paint
            val text = displayText

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            paint.textSize = textSize

            var textWidth = 0f
            for (ch in text) { textWidth += paint.measureText(ch.toString()) }
            var rawWidth = max(textWidth, paint.measureText(text))

            var finalWidth = rawWidth.toInt()
            val finalHeight: Int

            autoSizedTextSize = 0f

            // Auto-size steps down from maxTextSize by granularity until the text fits the width
            // minus padding and safetyMargin. If nothing fits down to minSize, the paint returns
            // to textSize.
            if (autoSizeEnabled && widthMode != MeasureSpec.UNSPECIFIED) {
                val availableWidth = (widthSize - paddingLeft - paddingRight - safetyMargin).coerceAtLeast(0f)

                if (rawWidth > availableWidth && availableWidth > 0) {
                    var sizeToTest = if (maxTextSize > 0) maxTextSize else textSize
                    val minSize = if (minTextSize > 0) minTextSize else (textSize * 0.5f).coerceAtLeast(8f)
                    val step = if (granularity > 0) granularity else 1f

                    var optimal = 0f

                    while (sizeToTest >= minSize) {
                        paint.textSize = sizeToTest
                        var totalSum = 0f
                        for (ch in text) { totalSum += paint.measureText(ch.toString()) }

                        rawWidth = max(totalSum, paint.measureText(text))

                        if (rawWidth <= availableWidth) {
                            optimal = sizeToTest
                            break
                        }
                        sizeToTest -= step
                    }

                    if (optimal > 0) {
                        autoSizedTextSize = optimal
                        paint.textSize = autoSizedTextSize
                    } else {
                        paint.textSize = textSize
                    }
                } else {
                    paint.textSize = textSize
                }
            }

            // rawWidth holds the width at the last size tried, so the measured width follows the
            // shrunk text.
            val totalWidth = (rawWidth + safetyMargin + paddingLeft + paddingRight).toInt()
            val textHeight = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top

            finalWidth = totalWidth
            finalHeight = textHeight + paddingTop + paddingBottom

            val resolvedWidth = when (widthMode) {
                MeasureSpec.AT_MOST -> finalWidth.coerceAtMost(widthSize)
                MeasureSpec.EXACTLY -> widthSize
                else -> finalWidth
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val resolvedHeight = when (heightMode) {
                MeasureSpec.AT_MOST -> finalHeight.coerceAtMost(heightSize)
                MeasureSpec.EXACTLY -> heightSize
                else -> finalHeight
            }

            setMeasuredDimension(resolvedWidth, resolvedHeight)
            return
        }

        val paint = paint
        paint.textSize = textSize

        // While the width animates, the measured width is the larger of the animated and target
        // widths, capped under AT_MOST.
        if (widthAnimator?.isRunning == true && currentWidth > 0) {
            val formatted = numberFormatter?.format(targetValue) ?: defaultFormatter.format(targetValue)
            var textWidth = 0f
            for (ch in formatted) { textWidth += paint.measureText(ch.toString()) }
            val rawWidth = max(textWidth, paint.measureText(formatted))
            val totalWidth = (if (layoutDirection == LAYOUT_DIRECTION_RTL)
                rawWidth + paddingStart + (paddingEnd + safetyMargin)
            else
                rawWidth + safetyMargin + paddingLeft + paddingRight).toInt()

            var finalWidth = totalWidth
            val finalHeight = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top + paddingTop + paddingBottom

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            finalWidth = when (widthMode) {
                MeasureSpec.AT_MOST -> max(currentWidth, finalWidth).coerceAtMost(widthSize)
                MeasureSpec.EXACTLY -> widthSize
                else -> max(currentWidth, finalWidth)
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            val resolvedHeight = when (heightMode) {
                MeasureSpec.AT_MOST -> finalHeight.coerceAtMost(heightSize)
                MeasureSpec.EXACTLY -> heightSize
                else -> finalHeight
            }

            setMeasuredDimension(finalWidth, resolvedHeight)
            return
        }

        val formatted = numberFormatter?.format(targetValue) ?: defaultFormatter.format(targetValue)
        var textWidth = 0f
        for (ch in formatted) { textWidth += paint.measureText(ch.toString()) }
        val rawWidth = max(textWidth, paint.measureText(formatted))
        var finalWidth = rawWidth

        var finalHeight: Int
        var targetTextSize = 0f

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val isNumeric = if (formatted.isNotEmpty()) parseNumber(formatted) != null else isNumeric

        // Numeric auto-size runs only with a bounded width when text plus padding and margin
        // overflows it. It steps down from the smaller of maxTextSize and textSize; if nothing
        // fits, minTextSize is used and AT_MOST caps the result.
        if (autoSizeEnabled && isNumeric) {
            if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
                val horizontalPadding = layoutDirection.let { if (it == LAYOUT_DIRECTION_RTL) paddingStart + paddingEnd else paddingLeft + paddingRight }
                if (rawWidth + horizontalPadding + safetyMargin > widthSize) {
                    var minFit = false
                    var testSize = min(maxTextSize, textSize)
                    val endSize = minTextSize

                    while (testSize >= endSize && !minFit) {
                        paint.textSize = testSize

                        textWidth = 0f
                        for (ch in formatted) { textWidth += paint.measureText(ch.toString()) }
                        val currentTextWidth = max(textWidth, paint.measureText(formatted))

                        if (currentTextWidth + horizontalPadding + safetyMargin <= widthSize) {
                            targetTextSize = testSize
                            finalWidth = currentTextWidth
                            minFit = true
                        } else {
                            testSize -= granularity
                        }
                    }

                    if (!minFit) {
                        targetTextSize = endSize
                        paint.textSize = endSize
                        textWidth = 0f
                        for (ch in formatted) { textWidth += paint.measureText(ch.toString()) }
                        val finalWidthVal = max(textWidth, paint.measureText(formatted))
                        finalWidth = finalWidthVal
                    }
                } else {
                    targetTextSize = 0f
                }
            } else {
                targetTextSize = 0f
            }
            // The paint goes back to textSize, so the height below is based on the base size,
            // while onDraw applies autoSizedTextSize.
            paint.textSize = textSize
        } else {
            targetTextSize = 0f
        }

        val finalTotalWidth = if (layoutDirection == LAYOUT_DIRECTION_RTL)
            finalWidth + paddingStart + (paddingEnd + safetyMargin)
        else
            finalWidth + safetyMargin + paddingLeft + paddingRight

        val fm = paint.fontMetricsInt
        finalHeight = fm.bottom - fm.top + paddingTop + paddingBottom

        val widthModeFinal = MeasureSpec.getMode(widthMeasureSpec)
        val widthSizeFinal = MeasureSpec.getSize(widthMeasureSpec)
        val resolvedWidth = when (widthModeFinal) {
            MeasureSpec.AT_MOST -> finalTotalWidth.toInt().coerceAtMost(widthSizeFinal)
            MeasureSpec.EXACTLY -> widthSizeFinal
            else -> finalTotalWidth.toInt()
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val resolvedHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> finalHeight.coerceAtMost(heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> finalHeight
        }

        // Stored for onDraw, where zero means draw at textSize.
        autoSizedTextSize = targetTextSize

        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    /**
     * Takes effect on the next animator started; a running one keeps its duration.
     */
    fun setAnimationDuration(duration: Long) {
        this.animationDuration = duration
    }

    /**
     * Read by checkWidth and startWidthAnimation on the next width change.
     */
    fun setEnableWidthTransition(enable: Boolean) {
        this.enableWidthTransition = enable
    }

    /**
     * Applies the FontLoader typeface for the new weight when one is returned. customTypeface is
     * left unchanged.
     */
    fun setFontWeight(weight: Int) {
        this.fontWeight = weight
        FontLoader.getTypeface(context, fontWeight, false)?.let { typeface -> setTypeface(typeface) }
    }

    /**
     * Each formatting setter re-renders the current value immediately, without a roll.
     */
    fun setFormatPattern(pattern: String?) {
        this.formatPattern = pattern
        applyValue(currentValue, animate = false)
    }

    fun setNumberFormatter(formatter: NumberFormatter?) {
        this.numberFormatter = formatter
        applyValue(currentValue, animate = false)
    }

    fun setUseGrouping(use: Boolean) {
        this.useGrouping = use
        applyValue(currentValue, animate = false)
    }

    fun isTnumEnabled(): Boolean = tnumEnabled

    /**
     * Reapplies tabular numbers and redraws only when the flag actually changes.
     */
    fun setTnumEnabled(enabled: Boolean) {
        if (tnumEnabled != enabled) {
            tnumEnabled = enabled
            TabularNumUtil.setTnum(this, enabled)
            invalidate()
        }
    }

    /**
     * Stores the pixel size that measuring and drawing reset the paint to, applies it to the
     * TextView and requests a new layout.
     */
    fun setMotionTextSize(size: Float) {
        this.textSize = size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        requestLayout()
    }

    fun setMotionTextColor(color: Int) {
        this.textColor = color
        setTextColor(color)
    }

    /**
     * Keeps the typeface in customTypeface and applies it to the view at once.
     */
    fun setMotionTypeface(typeface: Typeface?) {
        this.customTypeface = typeface
        setTypeface(typeface)
    }
}
