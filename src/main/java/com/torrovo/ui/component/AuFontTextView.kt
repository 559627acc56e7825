/*
 * Extends AppCompatTextView with a shared font family drawn at a chosen weight and italic state,
 * tabular figures, an optional dashed underline under every laid-out line, an optional diagonal
 * gradient fill derived from the text color, and its own uniform auto-size. The constructor reads
 * styled attributes first and only then builds the typeface, so weight, italic and the
 * auFontWeight override are all known before the single applyTypeface call. The auto-size bounds
 * in px are shared by the attribute readers, both auto-size setters and onMeasure. onMeasure
 * switches off the framework's auto-size and instead shrinks the size in steps until a
 * StaticLayout built with this view's spacing and line breaking fits. The gradient shader sits on
 * the view's own paint and is rebuilt after size, text and color changes, often posted so that
 * width and height are known.
 */
package com.torrovo.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.torrovo.ui.R

import unnamed.FontWeight
import unnamed.TabularNumUtil
import unnamed.ThemeColors3

class AuFontTextView : AppCompatTextView {

    // --- Типографика. ---
    private var weight: FontWeight = FontWeight.REGULAR

    var fontWeight: FontWeight
        get() = weight
        set(value) {
            // Returns early only when the weight is unchanged and no auFontWeight override is
            // active. Any other assignment, even of the same weight, clears the override and
            // rebuilds the typeface, so code can take control back from the attribute.
            if (weight == value && fontWeightOverride == null) return
            weight = value
            fontWeightOverride = null
            applyTypeface()
        }

    /**
     * Переопределение веса шрифта из атрибута `auFontWeight` (textAppearance или собственные атрибуты).
     *
     * Применяется вместо [fontWeight] через [Typeface.create]. Сбрасывается на null
     * при явном setFontWeight.
     */
    private var fontWeightOverride: Int? = null

    private var italic: Boolean = false

    /**
     * Rebuilding the typeface keeps the current weight and tabular-number setting. Below API 28,
     * italic is combined with bold into one of four Typeface styles.
     */
    var isItalic: Boolean
        get() = italic
        set(value) {
            if (italic != value) {
                italic = value
                applyTypeface()
            }
        }

    // --- Dashed underline. ---
    private val underlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The stroke is 1px, and its color is read once when the view is created.
        style = Paint.Style.STROKE
        strokeWidth = 1f
        color = ThemeColors3.borderDashedColor()
    }
    private var dashEnabled: Boolean = false

    var isDashEnabled: Boolean
        get() = dashEnabled
        set(value) {
            if (dashEnabled != value) {
                dashEnabled = value
                // Only a redraw is needed because onDraw checks the flag on every pass; layout and
                // text size are unaffected.
                invalidate()
            }
        }

    // --- Highlight (gradient). ---
    private var highlightGradientEnabled: Boolean = false

    var isHighlightGradientEnabled: Boolean
        get() = highlightGradientEnabled
        set(value) {
            if (highlightGradientEnabled != value) {
                highlightGradientEnabled = value
                // The shader is rebuilt before the redraw. Turning the flag off makes
                // updateGradientShader clear the shader. Turning it on builds one only if the view
                // already has a size; otherwise onSizeChanged builds it later.
                updateGradientShader()
                invalidate()
            }
        }

    // --- Typography: tabular numbers (font-feature-settings: "tnum"). ---
    private var tnumEnabled: Boolean = true

    var isTnumEnabled: Boolean
        get() = tnumEnabled
        set(value) {
            if (tnumEnabled != value) {
                tnumEnabled = value
                // Tabular figures are applied inside applyTypeface, so toggling them goes through
                // a full typeface rebuild with the current weight and italic.
                applyTypeface()
            }
        }

    // --- Auto-size state ---
    private var autoSizeMode: Int = TextView.AUTO_SIZE_TEXT_TYPE_NONE
    /**
     * -1 marks a bound as unset. setupAutoSizeAttributes and setAutoSizeTextTypeWithDefaults fill
     * only bounds still below zero, and onMeasure skips fitting while min or max is not positive.
     */
    private var autoSizeMinPx: Float = -1f
    private var autoSizeMaxPx: Float = -1f
    private var autoSizeStepPx: Float = -1f
    private var autoSizeUniform: Boolean = false
    /**
     * Text size captured the first time uniform auto-size is enabled or measured. It serves as the
     * default max bound and is never updated afterwards, even after onMeasure changes the size.
     */
    private var defaultTextSize: Float = -1f

    private var priority: Int = PRIORITY_WRAP_FIRST

    /**
     * Приоритет подбора размера шрифта.
     *
     * - [PRIORITY_SHRINK_FIRST] — шрифт уменьшается, пока текст не влезет в одну строку.
     * - [PRIORITY_WRAP_FIRST]   — текст может переноситься до `maxLines` строк
     *                             (2, если `maxLines` не ограничен), шрифт уменьшается только сверх этого.
     *
     * Уменьшение не идёт ниже `autoSizeMinPx`.
     */
    var autoSizePriority: Int
        get() = priority
        set(value) {
            // Any value other than PRIORITY_WRAP_FIRST becomes PRIORITY_SHRINK_FIRST, e.g. 5 is
            // stored as 0. A relayout is requested only when uniform auto-size is active, because
            // otherwise onMeasure ignores the priority.
            val normalized = if (value == PRIORITY_WRAP_FIRST) PRIORITY_WRAP_FIRST else PRIORITY_SHRINK_FIRST
            if (priority != normalized) {
                priority = normalized
                if (autoSizeUniform) requestLayout()
            }
        }

    companion object {
        const val PRIORITY_SHRINK_FIRST = 0
        const val PRIORITY_WRAP_FIRST = 1
        /**
         * Index order used by the auWeight attribute. weightForIndex maps any index outside 0..8
         * to REGULAR.
         */
        private val FONT_WEIGHTS = arrayOf(
            FontWeight.THIN, FontWeight.EXTRA_LIGHT, FontWeight.LIGHT, FontWeight.REGULAR,
            FontWeight.MEDIUM, FontWeight.SEMI_BOLD, FontWeight.EXTRA_BOLD, FontWeight.BOLD, FontWeight.BLACK
        )
        private fun weightForIndex(index: Int): FontWeight =
            FONT_WEIGHTS.getOrNull(index) ?: FontWeight.REGULAR

        /**
         * Written under the lock in loadTypeface and read without it; the volatile write makes the
         * loaded typeface visible to other threads.
         */
        @Volatile
        private var cachedTypeface: Typeface? = null

        private fun loadTypeface(context: Context): Typeface? {
            // Шрифт загружается один раз и общий для всех экземпляров.
            val cached = cachedTypeface
            if (cached != null) return cached
            synchronized(this) {
                val inner = cachedTypeface
                // Checked again inside the lock so that two threads which both saw null do not
                // load the font twice. If loading yields null, null is stored and the next call
                // tries again.
                if (inner != null) return inner
                val loaded = ResourcesCompat.getFont(context, R.font.intertight_font_family)
                cachedTypeface = loaded
                return loaded
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        // Runs after the super constructor has applied textAppearance, textStyle and the framework
        // auto-size attributes, which setupAttributes reads back as defaults.
        applyDashPathEffect()
        setupAttributes(attrs)
        // auFontWeight (если задан) переопределяет вес из auWeight.
        readFontWeight(attrs, defStyleAttr)
        // lineHeight для API < 28.
        applyLineHeight(attrs, defStyleAttr)
        // The only typeface build during construction. It comes last so that weight, italic, tnum
        // and the auFontWeight override all come from attributes.
        applyTypeface()
        if (highlightGradientEnabled) {
            // Posted because width and height are still zero here, and updateGradientShader would
            // only clear the shader; onSizeChanged also rebuilds it once the view is laid out.
            post { updateGradientShader() }
        }
    }

    private fun applyDashPathEffect() {
        // Dash and gap are both 2dp, e.g. 6px each at density 3.
        val dash = resources.displayMetrics.density * 2f
        underlinePaint.pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AuFontTextView, 0, 0)
        // auWeight is an index into FONT_WEIGHTS, not a weight value; the default 3 is REGULAR.
        weight = weightForIndex(ta.getInt(R.styleable.AuFontTextView_auWeight, 3))
        // По умолчанию — курсивность текущего typeface.
        italic = ta.getBoolean(R.styleable.AuFontTextView_auIsItalic, typeface?.isItalic ?: false)
        dashEnabled = ta.getBoolean(R.styleable.AuFontTextView_auDashEnabled, false)
        highlightGradientEnabled = ta.getBoolean(R.styleable.AuFontTextView_auHighlightGradientEnabled, false)
        tnumEnabled = ta.getBoolean(R.styleable.AuFontTextView_auTnum, true)
        // Stored without the normalization that the autoSizePriority setter does.
        // findFittingTextSize treats every value except PRIORITY_WRAP_FIRST as shrink-first.
        priority = ta.getInt(
            R.styleable.AuFontTextView_auAutoSizePriority,
            PRIORITY_WRAP_FIRST
        )
        ta.recycle()

        setupAutoSizeAttributes(attrs)
    }

    private fun setupAutoSizeAttributes(attrs: AttributeSet?) {
        // Читаем через androidx-обёртки.
        var type = TextViewCompat.getAutoSizeTextType(this)
        var minSize = -1f
        try { minSize = TextViewCompat.getAutoSizeMinTextSize(this).toFloat() } catch (_: Exception) {}
        var maxSize = -1f
        try { maxSize = TextViewCompat.getAutoSizeMaxTextSize(this).toFloat() } catch (_: Exception) {}
        var stepSize = -1f
        try { stepSize = TextViewCompat.getAutoSizeStepGranularity(this).toFloat() } catch (_: Exception) {}

        // Zero or negative framework values are turned into the -1 unset marker.
        if (minSize <= 0f) minSize = -1f
        if (maxSize <= 0f) maxSize = -1f
        if (stepSize <= 0f) stepSize = -1f

        // Атрибуты autoSize* из styleable (сначала app:, затем android:); заполняют только незаданные значения.
        if (type != TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.AuFontTextView, 0, 0)
            var auLayoutType = ta.getInt(R.styleable.AuFontTextView_autoSizeTextType, 0)
            if (auLayoutType == 0) auLayoutType = ta.getInt(R.styleable.AuFontTextView_android_autoSizeTextType, 0)
            // Only a UNIFORM type is adopted from these attributes; any other value leaves type
            // unchanged.
            if (auLayoutType == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) type = auLayoutType
            var auLayoutMin = ta.getDimension(R.styleable.AuFontTextView_autoSizeMinTextSize, -1f)
            if (auLayoutMin <= 0f) auLayoutMin = ta.getDimension(R.styleable.AuFontTextView_android_autoSizeMinTextSize, -1f)
            var auLayoutMax = ta.getDimension(R.styleable.AuFontTextView_autoSizeMaxTextSize, -1f)
            if (auLayoutMax <= 0f) auLayoutMax = ta.getDimension(R.styleable.AuFontTextView_android_autoSizeMaxTextSize, -1f)
            var auLayoutStep = ta.getDimension(R.styleable.AuFontTextView_autoSizeStepGranularity, -1f)
            if (auLayoutStep <= 0f) auLayoutStep = ta.getDimension(R.styleable.AuFontTextView_android_autoSizeStepGranularity, -1f)
            // Framework values take precedence, and attribute values fill only bounds that are
            // still unset. For example, with a 12px min from the framework, an
            // app:autoSizeMinTextSize of 20px is ignored.
            if (minSize < 0f && auLayoutMin > 0f) minSize = auLayoutMin
            if (maxSize < 0f && auLayoutMax > 0f) maxSize = auLayoutMax
            if (stepSize < 0f && auLayoutStep > 0f) stepSize = auLayoutStep
            ta.recycle()
        }

        // Системные атрибуты android:autoSize*.
        if (type != TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            val ta = context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    android.R.attr.autoSizeTextType,
                    android.R.attr.autoSizeMinTextSize,
                    android.R.attr.autoSizeMaxTextSize,
                    android.R.attr.autoSizeStepGranularity
                )
            )
            try {
                val sysType = ta.getInt(0, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                if (sysType == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) type = sysType
                val sysMin = ta.getDimension(1, -1f)
                val sysMax = ta.getDimension(2, -1f)
                val sysStep = ta.getDimension(3, -1f)
                // Same fill-only rule: earlier sources win.
                if (minSize < 0f && sysMin > 0f) minSize = sysMin
                if (maxSize < 0f && sysMax > 0f) maxSize = sysMax
                if (stepSize < 0f && sysStep > 0f) stepSize = sysStep
            } finally {
                ta.recycle()
            }
        }

        autoSizeMode = type
        autoSizeMinPx = minSize
        autoSizeMaxPx = maxSize
        autoSizeStepPx = stepSize
        autoSizeUniform = (type == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        if (autoSizeUniform) {
            // Снимок базового размера и значения по умолчанию для min/max/step.
            if (defaultTextSize < 0f) defaultTextSize = textSize
            // Defaults apply only to bounds that no source gave. With textSize 48px and density 3,
            // max becomes 48px, min becomes max(24, 24) = 24px and step becomes 3px.
            if (autoSizeMaxPx < 0f) autoSizeMaxPx = defaultTextSize
            if (autoSizeMinPx < 0f) autoSizeMinPx = (defaultTextSize * 0.5f).coerceAtLeast(8f * resources.displayMetrics.density)
            if (autoSizeStepPx < 0f) autoSizeStepPx = 1f * resources.displayMetrics.density
            // Подбор размера делает onMeasure, встроенный авто-размер фреймворка выключаем.
            super.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
        }
    }

    private fun applyTypeface() {
        val base = loadTypeface(context)
        // A positive auFontWeight value is used as a raw weight, for example 500, in place of the
        // enum's value.
        val weightValue = fontWeightOverride ?: weight.value
        // Typeface.create with a numeric weight exists from API 28; older versions only know the
        // four style combinations.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            this.typeface = Typeface.create(base, weightValue, italic)
        } else {
            val style = when {
                // Below API 28 weights are collapsed: SEMI_BOLD and heavier become bold, and
                // everything lighter, including MEDIUM, stays normal.
                italic && weightValue >= FontWeight.SEMI_BOLD.value -> Typeface.BOLD_ITALIC
                italic -> Typeface.ITALIC
                weightValue >= FontWeight.SEMI_BOLD.value -> Typeface.BOLD
                else -> Typeface.NORMAL
            }
            // setTypeface with a style lets the framework synthesize bold or italic when the base
            // family lacks that style.
            this.setTypeface(base, style)
        }
        // Табличные цифры (tnum).
        TabularNumUtil.applyTabularNumbers(this, tnumEnabled)
    }

    /**
     * На API < 28 берёт lineHeight из `auLineHeight` (textAppearance и собственные атрибуты)
     * и `android:lineHeight` и передаёт его в `TextViewCompat`.
     */
    private fun applyLineHeight(attrs: AttributeSet?, defStyleAttr: Int) {
        if (Build.VERSION.SDK_INT >= 28) return  // на API 28+ фреймворк читает lineHeight сам
        val androidLineHeight = intArrayOf(android.R.attr.lineHeight)
        val auLineHeightAttr = intArrayOf(R.attr.auLineHeight)

        // auLineHeight из textAppearance.
        var resolved = -1
        // The view's textAppearance style is resolved first, so its auLineHeight acts as the
        // lowest-priority source.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textAppearance), defStyleAttr, 0).let {
            val appRes = it.getResourceId(0, 0)
            it.recycle()
            if (appRes != 0) {
                context.obtainStyledAttributes(appRes, auLineHeightAttr).let { ta ->
                    try {
                        val v = readDimensionPixelSize(ta)
                        // Only positive sizes count; readDimensionPixelSize returns -1 when the
                        // attribute is absent.
                        if (v > 0) resolved = v
                    } finally { ta.recycle() }
                }
            }
        }
        // Собственные атрибуты поверх textAppearance.
        arrayOf(auLineHeightAttr, androidLineHeight).forEach { ids ->
            context.obtainStyledAttributes(attrs, ids, defStyleAttr, 0).let {
                try {
                    val v = readDimensionPixelSize(it)
                    if (v > 0) resolved = v
                } finally { it.recycle() }
            }
        }
        // resolved holds the last positive value in the order textAppearance auLineHeight, own
        // auLineHeight, android:lineHeight, so android:lineHeight wins when both are set on the
        // view. If none is positive, the line height is left as it is.
        if (resolved > 0) TextViewCompat.setLineHeight(this, resolved)
    }

    /**
     * Читает целочисленный атрибут: сначала из textAppearance, затем из собственных
     * атрибутов view (они важнее). Возвращает -1, если значение не задано.
     */
    private fun readThemeInt(attrs: AttributeSet?, defStyleAttr: Int, attrRes: Int): Int {
        // textAppearance.
        var resolved = -1
        // Same two-stage lookup as applyLineHeight: textAppearance first, then the view's own
        // attributes and default style, which replace any earlier positive value.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textAppearance), defStyleAttr, 0).let {
            val styleRes = it.getResourceId(0, 0)
            it.recycle()
            if (styleRes != 0) {
                context.obtainStyledAttributes(styleRes, intArrayOf(attrRes)).let { themeTa ->
                    try {
                        val v = themeTa.getInt(0, -1)
                        // Zero and negative values count as unset, so -1 is returned both for an
                        // absent attribute and for an explicit 0.
                        if (v > 0) resolved = v
                    } finally {
                        themeTa.recycle()
                    }
                }
            }
        }
        // own attrs view override theme style.
        context.obtainStyledAttributes(attrs, intArrayOf(attrRes), defStyleAttr, 0).let {
            try {
                val own = it.getInt(0, -1)
                if (own > 0) resolved = own
            } finally {
                it.recycle()
            }
        }
        return resolved
    }

    private fun readFontWeight(attrs: AttributeSet?, defStyleAttr: Int) {
        val androidIds = intArrayOf(R.attr.auFontWeight)
        // Reads the single auFontWeight attribute; e.g. 600 in the view's attributes overrides 400
        // from its textAppearance.
        val value = readThemeInt(attrs, defStyleAttr, androidIds[0])
        // Only positive weights become an override; otherwise null leaves the auWeight index in
        // charge.
        fontWeightOverride = value.takeIf { it > 0 }
    }

    /** Размер в px из атрибута с индексом 0; -1, если не задан. */
    private fun readDimensionPixelSize(ta: TypedArray): Int = ta.getDimensionPixelSize(0, -1)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn before the first layout or for empty text.
        if (!dashEnabled || text.isNullOrEmpty() || layout == null) return

        val paint = getPaint()
        val underlineHeight = paint.textSize * 0f
        val baseTop = extendedPaddingTop.toFloat()
        // Only center_vertical gravity gets an offset, which shifts the dashes along with the
        // centered text. With 100px of content height and a 60px layout, lines sit 20px lower.
        val verticalOffset = if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL &&
            layout != null) {
            val layoutHeight = layout.height.toFloat()
            val contentHeight = (height - extendedPaddingTop - extendedPaddingBottom).toFloat()
            if (contentHeight > layoutHeight) (contentHeight - layoutHeight) / 2f else 0f
        } else {
            0f
        }

        for (line in 0 until layout.lineCount) {
            // Each dash line sits 1px above the bottom of its text line, moved down by the top
            // padding and the centering offset.
            val baseline = layout.getLineBottom(line) + (baseTop + verticalOffset) - 1f + underlineHeight
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            // The width comes from measuring the line's characters with the view's paint rather
            // than from the layout's own line width.
            val lineWidth = paint.measureText(text.subSequence(lineStart, lineEnd).toString())
            // getLineLeft follows the line's alignment inside the layout, and paddingStart moves
            // it into view coordinates.
            val startX = layout.getLineLeft(line) + paddingStart
            canvas.drawLine(startX, baseline, startX + lineWidth, baseline, underlinePaint)
        }
    }

    /**
     * Uniform auto-size в onMeasure: подбирает размер шрифта по доступной ширине
     * и числу строк согласно [autoSizePriority].
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Falls back to ordinary measuring when uniform auto-size is off, the text is empty or a
        // bound is not positive. The last case includes
        // setAutoSizeTextTypeUniformWithConfiguration called with zero sizes.
        if (!autoSizeUniform || text.isNullOrEmpty() || autoSizeMinPx <= 0f || autoSizeMaxPx <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width gives nothing to fit into, so the current text size is kept.
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // Left and right padding are subtracted; the result is the wrap width handed to fitsLines.
        val availableWidth = (widthSize - paddingLeft - paddingRight).coerceAtLeast(0)
        if (availableWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Unbounded maxLines means two lines. getMaxLines returns -1 when the limit is a pixel
        // height, and coerceAtLeast turns that into one line.
        val maxLines = if (getMaxLines() == Integer.MAX_VALUE) 2 else getMaxLines().coerceAtLeast(1)
        if (defaultTextSize < 0f) defaultTextSize = textSize

        val fittedSize = findFittingTextSize(text.toString(), availableWidth, maxLines)
        // The size is set through super and in px, and only when it changes. It is kept
        // afterwards, but each pass searches from autoSizeMaxPx again, so a wider view can grow
        // the text back.
        if (fittedSize > 0f && fittedSize != textSize) {
            super.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, fittedSize)
        }

        // Measures with the fitted size, so the reported height matches the resized text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient spans the full width and height, so it is rebuilt for every new size.
        if (highlightGradientEnabled) updateGradientShader()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // A text change can change the fitting size, so a relayout reruns onMeasure.
        if (autoSizeUniform) {
            requestLayout()
        }
        if (highlightGradientEnabled) {
            // Posted so that the rebuild uses the size and color in effect after the change.
            post { updateGradientShader() }
        }
    }

    /**
     * Подбирает наибольший размер шрифта в диапазоне
     * [[autoSizeMinPx]..[autoSizeMaxPx]] с шагом [[autoSizeStepPx]] (не меньше 1px).
     */
    private fun findFittingTextSize(text: CharSequence, availableWidth: Int, maxLines: Int): Float {
        val minSize = autoSizeMinPx
        val maxSize = autoSizeMaxPx
        // A step below 1px is raised to 1px.
        val step = autoSizeStepPx.coerceAtLeast(1f)
        var candidate = maxSize

        // Both branches start at the max and step down until the text fits the target line count.
        // For example, with max 48, min 24 and step 3, sizes 48, 45 ... 24 are tried; if 24 still
        // fails, 21 drops below min and min is returned even though it does not fit.
        if (autoSizePriority == PRIORITY_WRAP_FIRST) {
            // WRAP_FIRST: уменьшаем, пока текст не влезет в maxLines строк;
            // при достижении минимума возвращаем min.
            while (!fitsLines(text, candidate, availableWidth, maxLines)) {
                candidate -= step
                // The 0.01 tolerance lets a candidate that lands on min through float rounding
                // still be tried.
                if (!(candidate >= minSize - 0.01f)) return minSize
            }
            return candidate
        } else {
            // SHRINK_FIRST: уменьшаем, пока текст не влезет в одну строку.
            if (!fitsLines(text, candidate, availableWidth, 1)) {
                while (!fitsLines(text, candidate, availableWidth, 1)) {
                    candidate -= step
                    if (!(candidate >= minSize - 0.01f)) return minSize
                }
            }
            return candidate
        }
    }

    private fun fitsLines(text: CharSequence, textSizePx: Float, availableWidth: Int, targetLines: Int): Boolean {
        // Empty text or no width always counts as fitting.
        if (text.isEmpty() || availableWidth <= 0) return true
        // Works on a copy of the view's paint, so trying sizes never changes the size actually
        // drawn.
        val p = TextPaint(paint)
        p.textSize = textSizePx
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val breakStrategy = breakStrategy
        val hyphenationFrequency = hyphenationFrequency
        val includeFontPadding = includeFontPadding
        // The trial layout uses the view's line spacing, font padding, break strategy and
        // hyphenation so that its line count matches how the view wraps. Alignment does not affect
        // the count.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, p, availableWidth)
            .setAlignment(alignment)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .build()
        // Only the line count is compared; the layout's height is not considered.
        return layout.lineCount <= targetLines
    }

    // --------------------------------------------------------------------------
    // override invalidations (чтобы highlight shader знал о смене цвета)
    // --------------------------------------------------------------------------

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // The gradient is built from currentTextColor, so a color change needs a rebuild; it is
        // posted like the other rebuilds.
        if (highlightGradientEnabled) post { updateGradientShader() }
    }

    override fun setTextColor(colors: ColorStateList?) {
        // Same rebuild for a color state list, whose color for the current drawable state becomes
        // currentTextColor.
        super.setTextColor(colors)
        if (highlightGradientEnabled) post { updateGradientShader() }
    }

    /**
     * Stores the bounds in px for onMeasure instead of configuring the framework. The values are
     * not checked, so a zero or negative min or max turns fitting off in onMeasure while
     * autoSizeUniform stays true.
     */
    @SuppressLint("RestrictedApi")
    override fun setAutoSizeTextTypeUniformWithConfiguration(
        autoSizeMinTextSize: Int,
        autoSizeMaxTextSize: Int,
        autoSizeStepGranularity: Int,
        unit: Int
    ) {
        // Переводим размеры из заданных единиц в px.
        val minPx = TypedValue.applyDimension(
            unit, autoSizeMinTextSize.toFloat(), resources.displayMetrics
        )
        // E.g. 12 with TypedValue.COMPLEX_UNIT_SP at density 3 and font scale 1 gives 36px.
        val maxPx = TypedValue.applyDimension(
            unit, autoSizeMaxTextSize.toFloat(), resources.displayMetrics
        )
        val stepPx = TypedValue.applyDimension(
            unit, autoSizeStepGranularity.toFloat(), resources.displayMetrics
        )
        autoSizeMinPx = minPx
        autoSizeMaxPx = maxPx
        autoSizeStepPx = stepPx
        autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
        autoSizeUniform = true
        // defaultTextSize is only captured here; it does not feed a bound because all three are
        // given.
        if (defaultTextSize < 0f) defaultTextSize = textSize
        // Встроенный авто-размер выключаем, подбор размера делает onMeasure.
        super.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
        // The new bounds take effect on the next onMeasure.
        requestLayout()
    }

    /**
     * UNIFORM включает собственный авто-размер (onMeasure) с размерами по умолчанию;
     * прочие типы отключают его и передаются фреймворку.
     */
    override fun setAutoSizeTextTypeWithDefaults(autoSizeTextType: Int) {
        // Keeps any bounds set earlier, e.g. by setAutoSizeTextTypeUniformWithConfiguration, and
        // fills only unset ones with the same defaults as setupAutoSizeAttributes.
        if (autoSizeTextType == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
            autoSizeUniform = true
            if (defaultTextSize < 0f) defaultTextSize = textSize
            if (autoSizeMaxPx < 0f) autoSizeMaxPx = defaultTextSize
            if (autoSizeMinPx < 0f) autoSizeMinPx = (defaultTextSize * 0.5f)
                .coerceAtLeast(8f * resources.displayMetrics.density)
            if (autoSizeStepPx < 0f) autoSizeStepPx = 1f * resources.displayMetrics.density
            super.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
            requestLayout()
        } else {
            // Other types turn own fitting off but leave the stored bounds and the current,
            // possibly shrunk, text size unchanged.
            autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_NONE
            autoSizeUniform = false
            super.setAutoSizeTextTypeWithDefaults(autoSizeTextType)
        }
    }

    private fun updateGradientShader() {
        // Clearing the shader here is what removes the gradient when the flag is off or the view
        // has no size yet.
        if (!highlightGradientEnabled || width <= 0 || height <= 0) {
            getPaint().setShader(null)
            return
        }
        val currentColor = currentTextColor
        val r = android.graphics.Color.red(currentColor)
        val g = android.graphics.Color.green(currentColor)
        val b = android.graphics.Color.blue(currentColor)

        // ~30% более светлый вариант baseColor.
        val lr = (r + (255 - r) * 0.3f).toInt().coerceAtMost(255)
        val lg = (g + (255 - g) * 0.3f).toInt().coerceAtMost(255)
        val lb = (b + (255 - b) * 0.3f).toInt().coerceAtMost(255)
        val lighterColor = android.graphics.Color.argb(
            android.graphics.Color.alpha(currentColor),
            lr, lg, lb
        )

        // The gradient runs diagonally from the bottom-left to the top-right corner, with the base
        // color at both ends and the lighter color in the middle. CLAMP repeats the edge colors
        // beyond that line.
        val shader = LinearGradient(
            0f, height.toFloat(), width.toFloat(), 0f,
            intArrayOf(currentColor, lighterColor, currentColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        // Set on the view's own text paint, so text is drawn with the gradient instead of the flat
        // color, while the dashed underline keeps its separate paint.
        getPaint().setShader(shader)
    }

}
