/*
 * A ConstraintLayout compound view for entering an order volume. It combines a text field with a
 * label that floats above it, minus and plus step buttons, an optional suffix, and a tappable unit
 * section made of a divider, a unit label and a dropdown icon. Styled attributes read in init set
 * the initial visibility and label alignment, and later setters rebuild constraints through
 * applyLabelLayout, setContentSuffixVisible or layoutUnitLabel. Focus drives the label: gaining
 * focus shows the input and shrinks the label, and losing focus hides an empty input, animating
 * between the two through a pre-draw listener and a ValueAnimator. Text is written through
 * setContentInputRawText, which the step buttons also call after computing the new value with
 * DecimalMath.
 */
package com.quavalor.vau.perp.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.text.method.KeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.R.styleable
import com.quavalor.vau.trade.databinding.WidgetOrderVolumeInputBinding
import com.torrovo.ui.R.attr
import com.torrovo.ui.R.dimen
import java.math.RoundingMode
import kotlin.math.min
import unnamed.CommaTextSetter
import unnamed.ContentLabelCollapsedAlign
import unnamed.ContentLabelExpandedAlign
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.DensityUtils2
import unnamed.ViewUtils

class PerpOrderVolumeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Label placement while the input is visible. The styled value 1 selects START_ABOVE and any
     * other value selects CENTER_ABOVE.
     */
    private var collapsedAlign = ContentLabelCollapsedAlign.CENTER_ABOVE
    /**
     * Label placement while the input is hidden. The styled value 1 selects START and any other
     * value selects CENTER.
     */
    private var expandedAlign = ContentLabelExpandedAlign.CENTER
    /**
     * Read by applyLabelStartLayout to decide whether a start-aligned label anchors to ivSub or to
     * the parent.
     */
    private var stepButtonsVisible = true
    /**
     * Set when no label string is supplied. The input then stays visible, and every expand and
     * collapse path returns early.
     */
    private var labelHidden = false
    /**
     * Text whose measured width fixes the input width while the suffix is shown; when it is null
     * the input uses WRAP_CONTENT.
     */
    private var contentWidthTemplate: String? = null
    /**
     * Queried on each step-button press, so the step size is read fresh every time.
     */
    private var stepSizeProvider: (() -> String)? = null
    var thousandsSeparatorEnabled = false
    /**
     * Fallback fraction-digit count for thousands formatting; it is dropped whenever the separator
     * is disabled.
     */
    private var maxFractionDigitsProvider: (() -> Int)? = null
    /**
     * Stored inverted. setEllipsizeOnBlurEnabled(false) sets it to true, which makes
     * updateKeyListenerForFocus skip its read-only and ellipsize toggling.
     */
    private var ellipsizeOnBlurDisabled = false
    /**
     * Holds the key listener that is removed from the input on blur and restored on focus.
     */
    private var savedKeyListener: KeyListener? = null
    private var startAligned = false

    /**
     * Blank values are stored as null and others are trimmed, so " 123.4 " is stored as "123.4"
     * and "   " as null.
     */
    var orderReferenceLastPrice: String? = null
        set(lastPrice) {
            field = lastPrice?.trim()?.takeIf { it.isNotEmpty() }
        }

    /**
     * At most one label animation and one pending pre-draw listener exist at a time;
     * setContentInputVisible and onDetachedFromWindow clear both.
     */
    private var labelAnimator: ValueAnimator? = null
    private var labelPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    private var focusChangeListener: ((Boolean) -> Unit)? = null
    private var onUnitSectionClickListener: ((PerpOrderVolumeInputView) -> Unit)? = null
    /**
     * Invoked on every step press before the step size is validated, so it fires even when no
     * usable step is available.
     */
    private var stepButtonClickListener: (() -> Unit)? = null

    private val binding: WidgetOrderVolumeInputBinding

    init {
        // Passing this as the parent attaches the inflated children directly to this
        // ConstraintLayout.
        binding = WidgetOrderVolumeInputBinding.inflate(LayoutInflater.from(context), this)
        collapsedAlign = ContentLabelCollapsedAlign.CENTER_ABOVE
        expandedAlign = ContentLabelExpandedAlign.CENTER
        stepButtonsVisible = true

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, styleable.PerpOrderVolumeInputView, defStyleAttr, 0)
            try {
                val buttonsVisible = a.getBoolean(styleable.PerpOrderVolumeInputView_perp_order_content_step_buttons, true)
                // Runs while labelHidden is still false, so applyLabelLayout runs here even when
                // the label later turns out to be absent; configureLabelHidden below then
                // overrides that layout.
                setContentStepButtonsVisible(buttonsVisible)
                val unitSectionVisible = a.getBoolean(styleable.PerpOrderVolumeInputView_perp_order_unit_section_visible, true)
                setUnitSectionVisible(unitSectionVisible)

                val label = a.getString(styleable.PerpOrderVolumeInputView_perp_order_content_label)
                if (label != null) {
                    binding.tvContentLabel.text = label
                } else {
                    labelHidden = true
                }

                val unitLabel = a.getString(styleable.PerpOrderVolumeInputView_perp_order_unit_label)
                if (unitLabel != null) {
                    binding.tvUnitLabel.text = unitLabel
                }
                // Runs even when no unit label text is given, so the unit label and divider
                // constraints are set from the start.
                layoutUnitLabel()

                val collapsedAlignIdx = a.getInt(styleable.PerpOrderVolumeInputView_perp_order_content_collapsed_label_align, 0)
                collapsedAlign = if (collapsedAlignIdx == 1) ContentLabelCollapsedAlign.START_ABOVE else ContentLabelCollapsedAlign.CENTER_ABOVE

                val expandedAlignIdx = a.getInt(styleable.PerpOrderVolumeInputView_perp_order_content_label_align, 0)
                expandedAlign = if (expandedAlignIdx == 1) ContentLabelExpandedAlign.START else ContentLabelExpandedAlign.CENTER
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle()
            }
        } else {
            labelHidden = true
        }

        // With no label, the input is pinned and always visible. Otherwise the label is placed to
        // match the input visibility that came from the layout XML.
        if (labelHidden) {
            configureLabelHidden()
        } else {
            applyLabelLayout(binding.etContentInput.visibility == View.VISIBLE)
        }

        // In the layout editor preview, no listeners, keyboard handling or text formatting are
        // attached.
        if (!isInEditMode) {
            CommaTextSetter.attach(binding.etContentInput)
            // The order is fixed: the selected state mirrors focus, then the label expands or
            // collapses, then the key listener is toggled, then the cursor and keyboard are set,
            // and the external listener runs last so it sees the final state.
            binding.etContentInput.setOnFocusChangeListener { _, hasFocus ->
                isSelected = hasFocus
                if (!labelHidden) {
                    if (hasFocus) {
                        setContentInputVisible(true)
                    } else {
                        hideContentInputIfEmpty()
                    }
                }
                updateKeyListenerForFocus(hasFocus)
                if (hasFocus && !isInEditMode) {
                    // Puts the cursor at the end of existing text, for example at index 6 for
                    // "12,345".
                    val len = binding.etContentInput.text?.length ?: 0
                    if (len > 0) binding.etContentInput.setSelection(len)
                    KeyboardUtil.showKeyboard(binding.etContentInput)
                }
                focusChangeListener?.invoke(hasFocus)
            }

            // Tapping anywhere on the view expands the input and focuses it.
            ViewUtils.setThrottledClickListener(this) { showContentInputView() }
            // One handler is shared by the divider, the unit label and the dropdown icon, and it
            // passes this view to the listener.
            val unitClick: (View) -> Unit = { onUnitSectionClickListener?.invoke(this) }
            ViewUtils.setThrottledClickListener(binding.line1, click = unitClick)
            ViewUtils.setThrottledClickListener(binding.tvUnitLabel, click = unitClick)
            ViewUtils.setThrottledClickListener(binding.ivUnitDropdown, click = unitClick)

            ViewUtils.setThrottledClickListener(binding.ivAdd) { stepContentValue(add = true) }
            ViewUtils.setThrottledClickListener(binding.ivSub) { stepContentValue(add = false) }
        }
    }

    val contentInput: AppCompatEditText get() = binding.etContentInput

    fun getContentInputRawText(): String {
        // Strips every comma and trims the text, so "1,234.5 " becomes "1234.5"; null text gives
        // "".
        return binding.etContentInput.text?.toString()?.replace(",", "")?.trim() ?: ""
    }

    val contentLabel: TextView get() = binding.tvContentLabel

    var contentLabelText: CharSequence
        get() = binding.tvContentLabel.text
        set(value) { binding.tvContentLabel.text = value }

    val ivAdd: AppCompatImageView get() = binding.ivAdd
    val ivSub: AppCompatImageView get() = binding.ivSub
    val ivUnitDropdown: AppCompatImageView get() = binding.ivUnitDropdown
    val unitLabel: AppCompatTextView get() = binding.tvUnitLabel
    var unitLabelText: CharSequence
        get() = binding.tvUnitLabel.text
        set(value) {
            ViewUtils.updateText(binding.tvUnitLabel, value.toString())
            layoutUnitLabel()
        }

    /**
     * True only while CommaTextSetter.setFormattedText runs inside setContentInputRawText, so code
     * called during that write can see it.
     */
    val isApplyingThousandsFormat: Boolean
        get() = applyingThousandsFormat

    private var applyingThousandsFormat = false

    /**
     * Returns early when nothing changed. With the suffix shown, setContentSuffixVisible
     * recomputes the values that depend on startAligned; otherwise only gravity is reapplied.
     */
    fun setContentInputStartAligned(startAligned: Boolean) {
        if (this.startAligned == startAligned) return
        this.startAligned = startAligned
        applyContentInputPadding(startAligned)
        if (binding.tvContentSuffix.visibility == View.VISIBLE) {
            setContentSuffixVisible(true)
        } else {
            applyContentInputGravity(suffixVisible = false)
        }
    }

    /**
     * The start padding becomes select_padding_horizontal_default when enabled and 0 otherwise;
     * top, end and bottom padding are kept.
     */
    private fun applyContentInputPadding(enabled: Boolean) {
        val horizontal = if (enabled) {
            resources.getDimensionPixelSize(dimen.select_padding_horizontal_default)
        } else 0
        binding.etContentInput.setPaddingRelative(
            horizontal,
            binding.etContentInput.paddingTop,
            binding.etContentInput.paddingEnd,
            binding.etContentInput.paddingBottom
        )
    }

    fun setContentInputFocusChangeListener(listener: ((Boolean) -> Unit)?) {
        focusChangeListener = listener
    }

    /**
     * A new template is applied immediately only while the suffix is visible; otherwise it takes
     * effect the next time the suffix is shown.
     */
    fun setContentInputWidthTemplate(template: String?) {
        if (contentWidthTemplate == template) return
        contentWidthTemplate = template
        if (binding.tvContentSuffix.visibility == View.VISIBLE) {
            setContentSuffixVisible(true)
        }
    }

    fun setContentLabelCollapsedAlign(align: ContentLabelCollapsedAlign) {
        if (collapsedAlign == align) return
        collapsedAlign = align
        applyLabelLayout(binding.etContentInput.visibility == View.VISIBLE)
    }

    fun setContentLabelExpandedAlign(align: ContentLabelExpandedAlign) {
        if (expandedAlign == align) return
        expandedAlign = align
        applyLabelLayout(binding.etContentInput.visibility == View.VISIBLE)
    }

    /**
     * Buttons are set to GONE rather than INVISIBLE. The label is relaid out because its start
     * anchor depends on stepButtonsVisible.
     */
    fun setContentStepButtonsVisible(isVisible: Boolean) {
        stepButtonsVisible = isVisible
        binding.ivSub.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivAdd.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!labelHidden) {
            applyLabelLayout(binding.etContentInput.visibility == View.VISIBLE)
        }
    }

    fun setContentStepSizeProvider(provider: (() -> String)?) {
        stepSizeProvider = provider
    }

    fun setContentSuffixText(text: CharSequence) {
        ViewUtils.updateText(binding.tvContentSuffix, text.toString())
    }

    /**
     * Computes the target state. When visible, the width comes from the template (or
     * WRAP_CONTENT), N is 2 and the suffix margin is 0. When hidden, the width is 0, N is 0 and
     * the margin is 2dp. G is 0 when start-aligned and 0.5 otherwise. The view returns early if
     * the target state already holds.
     */
    fun setContentSuffixVisible(isVisible: Boolean) {
        val inputLp = binding.etContentInput.layoutParams as LayoutParams
        val suffixLp = binding.tvContentSuffix.layoutParams as LayoutParams
        val targetWidth = if (isVisible) measureContentInputWidth() else 0
        val targetHorizontalBias = if (startAligned) 0f else 0.5f
        val targetChainStyle = if (isVisible) 2 else 0
        val targetSuffixMarginStart = if (isVisible) 0 else DensityUtils2.dpToPx(2)
        // This parses as (visibility == VISIBLE) == isVisible, which compares the current suffix
        // visibility with the requested one.
        val alreadyMatches =
            binding.tvContentSuffix.visibility == View.VISIBLE == isVisible &&
                inputLp.width == targetWidth &&
                inputLp.G == targetHorizontalBias &&
                inputLp.N == targetChainStyle &&
                suffixLp.getMarginStart() == targetSuffixMarginStart
        if (alreadyMatches) return

        binding.tvContentSuffix.visibility = if (isVisible) View.VISIBLE else View.GONE
        inputLp.width = targetWidth
        inputLp.G = targetHorizontalBias
        inputLp.N = targetChainStyle
        suffixLp.setMarginStart(targetSuffixMarginStart)
        // Reassigning layoutParams is what makes the edited constraints take effect.
        binding.etContentInput.layoutParams = inputLp
        binding.tvContentSuffix.layoutParams = suffixLp

        applyContentInputGravity(suffixVisible = isVisible)
    }

    fun setDividerVisible(isVisible: Boolean) {
        binding.line1.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOnStepButtonClickListener(listener: (() -> Unit)?) {
        stepButtonClickListener = listener
    }

    fun setOnUnitSectionClickListener(listener: ((PerpOrderVolumeInputView) -> Unit)?) {
        onUnitSectionClickListener = listener
    }

    /**
     * Hiding the unit section moves ivAdd's end constraint from the divider to the parent's end,
     * so the plus button fills the freed space.
     */
    fun setUnitSectionVisible(isVisible: Boolean) {
        binding.line1.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvUnitLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivUnitDropdown.visibility = if (isVisible) View.VISIBLE else View.GONE

        val addLp = binding.ivAdd.layoutParams as LayoutParams
        if (isVisible) {
            addLp.endToStart = binding.line1.id
            addLp.endToEnd = LayoutParams.UNSET
        } else {
            addLp.endToStart = LayoutParams.UNSET
            addLp.endToEnd = LayoutParams.PARENT_ID
        }
        binding.ivAdd.layoutParams = addLp

        // layoutUnitLabel runs only when the unit section is shown; while it is hidden its
        // constraints are left as they were.
        if (isVisible) layoutUnitLabel()
    }

    fun setThousandsSeparatorConfig(
        enabled: Boolean,
        maxFractionDigitsProvider: (() -> Int)? = null
    ) {
        thousandsSeparatorEnabled = enabled
        // Disabling the separator also drops the provider, so setContentInputRawText then falls
        // back to 0 fraction digits unless given a value.
        this.maxFractionDigitsProvider = if (enabled) maxFractionDigitsProvider else null
    }

    fun setEllipsizeOnBlurEnabled(enabled: Boolean) {
        ellipsizeOnBlurDisabled = !enabled
    }

    /**
     * Null or blank text is ignored and the current text is kept. Commas are removed before
     * writing, so "1,000" is written as "1000" and reformatted if the separator is enabled.
     */
    fun setExternalContentText(text: CharSequence?) {
        val normalized = text?.toString()?.trim() ?: ""
        if (normalized.isEmpty()) return
        setContentInputRawText(normalized.replace(",", ""))
        applyContentCollapseStateForCurrentText()
    }

    /**
     * Non-blank text expands the input. Blank text collapses it only when it is unfocused; blank
     * text while focused leaves the state unchanged.
     */
    fun applyContentCollapseStateForCurrentText() {
        if (labelHidden) return
        val text = binding.etContentInput.text
        if (text != null && text.isNotBlank()) {
            setContentInputVisible(true)
        } else if (!binding.etContentInput.hasFocus()) {
            setContentInputVisible(false)
        }
    }

    /**
     * Clearing focus fires the focus listener, which can already collapse an empty input; the
     * collapse call afterwards covers the case where the input had no focus.
     */
    fun clearContentInputAfterAmountUnitChange() {
        if (!isInEditMode) {
            KeyboardUtil.hideSoftInput(binding.etContentInput)
        }
        binding.etContentInput.setText("")
        binding.etContentInput.clearFocus()
        if (!labelHidden) {
            applyContentCollapseStateForCurrentText()
        }
    }

    fun clearContentInputFocus() {
        binding.etContentInput.clearFocus()
    }

    /**
     * Unlike clearContentInputAfterAmountUnitChange, this keeps the input expanded and leaves
     * focus and the keyboard unchanged.
     */
    fun resetContentInputAfterPnlTypeChange() {
        binding.etContentInput.setText("")
        if (!labelHidden) setContentInputVisible(true)
    }

    /**
     * The fraction-digit limit is taken from the argument first, then the provider, then 0. Empty
     * raw text clears the field without touching the cursor or the label state. Otherwise one of
     * three paths writes the text, and each path expands the input.
     */
    fun setContentInputRawText(raw: String, selection: Int? = null,
                               maxFractionDigitsForThousands: Int? = null) {
        val fractionDigits = maxFractionDigitsForThousands
            ?: maxFractionDigitsProvider?.invoke() ?: 0
        if (raw.isEmpty()) {
            ViewUtils.updateText(binding.etContentInput, "")
            return
        }

        // Plain path. The cursor is clamped to the text length, so selection 10 on "12.5" becomes
        // 4, and a null selection means the end of the text.
        if (!thousandsSeparatorEnabled || isInEditMode) {
            ViewUtils.updateText(binding.etContentInput, raw)
            val len = binding.etContentInput.text?.length ?: 0
            val safeCursor = (selection ?: len).coerceIn(0, len)
            if (len > 0) binding.etContentInput.setSelection(safeCursor)
            showContentInputIfHidden()
        } else if (raw.any { it.isDigit() }) {
            val previous = binding.etContentInput.text?.toString() ?: ""
            // selectionStart is -1 when there is no selection, so it is floored at 0.
            val safeCursor = selection ?: binding.etContentInput.selectionStart.coerceAtLeast(0)
            // The flag is reset in finally, so it cannot stay true if formatting throws.
            applyingThousandsFormat = true
            try {
                val dotIdx = raw.indexOf(".")
                // Digits after the dot, capped by the limit. For "1234.5678" with a limit of 2:
                // dotIdx is 4, 9-4-1 gives 4, and min(4, 2) gives 2. Without a dot the result is
                // 0.
                val frac = if (dotIdx == -1) 0 else min(raw.length - dotIdx - 1, fractionDigits.coerceAtLeast(0))
                CommaTextSetter.setFormattedText(binding.etContentInput, previous, raw, frac, safeCursor)
            } finally {
                applyingThousandsFormat = false
            }
            showContentInputIfHidden()
        } else {
            // Digit-free input such as "." or "-" is written as is, with the cursor clamped to its
            // length.
            ViewUtils.updateText(binding.etContentInput, raw)
            binding.etContentInput.setSelection(safeCursor(binding, selection, raw.length))
            showContentInputIfHidden()
        }
    }

    /**
     * Uses cursorEnd when given, otherwise the current selection start floored at 0, and clamps
     * the result to the range 0 to len.
     */
    private fun safeCursor(binding: WidgetOrderVolumeInputBinding, cursorEnd: Int?, len: Int): Int {
        val cursor = cursorEnd ?: binding.etContentInput.selectionStart.coerceAtLeast(0)
        return cursor.coerceIn(0, len)
    }

    /**
     * requestFocus also triggers the focus listener. Its own expand call returns early because the
     * input is already visible at that point.
     */
    fun showContentInputView() {
        if (!labelHidden) setContentInputVisible(true)
        if (isInEditMode) return
        binding.etContentInput.requestFocus()
        KeyboardUtil.showKeyboard(binding.etContentInput)
        val len = binding.etContentInput.text?.length ?: 0
        binding.etContentInput.setSelection(len)
    }

    /**
     * Returns when the label is hidden or the input is already in the requested state. The target
     * label size is font_size_2xs when the input is shown and font_size_md when it is hidden.
     */
    private fun setContentInputVisible(visible: Boolean) {
        if (labelHidden) return
        if ((binding.etContentInput.visibility == View.VISIBLE) == visible) return

        val label = binding.tvContentLabel
        val largeSize = resources.getDimension(dimen.font_size_md)
        val endSize = if (visible) resources.getDimension(dimen.font_size_2xs) else largeSize
        // A label that has not been laid out yet, or has zero width, cannot report a start
        // position, so it jumps straight to the final state.
        val layouted = !isInEditMode && label.isLaidOut && label.width > 0
        // Cancelling runs resetLabelAppearance, so the label snaps to the previous target size
        // with no translation before the new start values are read.
        labelAnimator?.cancel()
        labelAnimator = null
        run {
            val observer = labelPreDrawListener
            if (observer != null) label.viewTreeObserver.removeOnPreDrawListener(observer)
        }
        labelPreDrawListener = null

        if (!layouted) {
            binding.etContentInput.visibility = if (visible) View.VISIBLE else View.GONE
            label.translationX = 0f
            label.translationY = 0f
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, endSize)
            applyLabelLayout(visible)
            return
        }

        // The old position and size are captured before the constraints change, so the pre-draw
        // listener can compare them with the new layout.
        val startLeft = label.left
        val startTop = label.top
        val textSize = label.textSize
        binding.etContentInput.visibility = if (visible) View.VISIBLE else View.GONE
        applyLabelLayout(visible)
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Animate from the old position and size once the new layout is known.
        val observer = LabelOnPreDrawListener(label, this, startLeft, startTop, textSize, endSize)
        labelPreDrawListener = observer
        label.viewTreeObserver.addOnPreDrawListener(observer)
    }

    /**
     * Runs once, on the first pre-draw after the constraint change. dx and dy are the old position
     * minus the new one. The label is offset back to the old spot and animated to zero offset over
     * 200ms, while its size interpolates. For example, an old left of 40 and a new left of 12 give
     * dx 28 and translationX 14 at the halfway point.
     */
    private class LabelOnPreDrawListener(
        private val label: TextView,
        private val view: PerpOrderVolumeInputView,
        private val startLeft: Int,
        private val startTop: Int,
        private val startSize: Float,
        private val endSize: Float
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // The listener removes itself first, so it handles exactly one frame, and it returns
            // true so that frame is drawn.
            label.viewTreeObserver.removeOnPreDrawListener(this)
            view.labelPreDrawListener = null

            val dx = (startLeft - label.left).toFloat()
            val dy = (startTop - label.top).toFloat()
            // With no movement and no size change, the label is finalized without starting an
            // animator.
            if (dx == 0f && dy == 0f && startSize == endSize) {
                view.resetLabelAppearance(label, endSize)
                return true
            }

            // The offset is applied before the frame draws, so the label does not flash at its new
            // position.
            label.translationX = dx
            label.translationY = dy

            val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = LABEL_ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
                addUpdateListener { v ->
                    val p = v.animatedValue as Float
                    label.translationX = dx * (1f - p)
                    label.translationY = dy * (1f - p)
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize + (endSize - startSize) * p)
                }
                // End and cancel both end in resetLabelAppearance, so the label is left at its
                // target with no translation either way.
                addListener(LabelEndAnimatorListener(view, label, endSize))
                addListener(LabelCancelAnimatorListener(view, label, endSize))
            }
            anim.start()
            view.labelAnimator = anim
            return true
        }
    }

    /**
     * Finalizes the label when the animation completes.
     */
    private class LabelEndAnimatorListener(
        private val view: PerpOrderVolumeInputView,
        private val label: TextView,
        private val endSize: Float
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            view.resetLabelAppearance(label, endSize)
        }
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * Finalizes the label when the animation is cancelled, for example by a new transition or by
     * detaching.
     */
    private class LabelCancelAnimatorListener(
        private val view: PerpOrderVolumeInputView,
        private val label: TextView,
        private val endSize: Float
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) {
            view.resetLabelAppearance(label, endSize)
        }
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * Clears the translation, applies the final size and drops the reference to the finished
     * animator.
     */
    private fun resetLabelAppearance(label: TextView, endSize: Float) {
        label.translationX = 0f
        label.translationY = 0f
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, endSize)
        labelAnimator = null
    }

    private fun hideContentInputIfEmpty() {
        // Only fully empty text collapses the input; whitespace-only text keeps it expanded.
        if (binding.etContentInput.text.isNullOrEmpty()) setContentInputVisible(false)
    }

    /**
     * Measures the template in the input's paint and adds left and right padding, with a floor of
     * 1. For example, 80.6 + 8 + 8 gives 96. Without a template it returns WRAP_CONTENT.
     */
    private fun measureContentInputWidth(): Int {
        val template = contentWidthTemplate ?: return LayoutParams.WRAP_CONTENT
        val input = binding.etContentInput
        return (input.paint.measureText(template) +
            input.paddingLeft + input.paddingRight).toInt().coerceAtLeast(1)
    }

    /**
     * Clears all horizontal constraints before applying one of four cases: hidden input with
     * START, hidden input centred, visible input with START_ABOVE, and visible input centred
     * above. The top margin is 3dp only while the input is visible.
     */
    private fun applyLabelLayout(inputVisible: Boolean) {
        val label = binding.tvContentLabel
        val lp = label.layoutParams as LayoutParams
        lp.startToStart = LayoutParams.UNSET
        lp.startToEnd = LayoutParams.UNSET
        lp.endToEnd = LayoutParams.UNSET
        lp.endToStart = LayoutParams.UNSET
        lp.topMargin = if (inputVisible) DensityUtils2.dpToPx(3) else 0

        if (!inputVisible && expandedAlign == ContentLabelExpandedAlign.START) {
            lp.width = LayoutParams.WRAP_CONTENT
            applyLabelStartLayout(lp)
            label.gravity = Gravity.CENTER_VERTICAL
            label.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        } else if (!inputVisible) {
            lp.width = 0
            lp.G = 0.5f
            lp.setMarginStart(0)
            lp.startToEnd = binding.ivSub.id
            lp.endToStart = binding.ivAdd.id
            label.gravity = Gravity.CENTER
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else if (collapsedAlign == ContentLabelCollapsedAlign.START_ABOVE) {
            lp.width = LayoutParams.WRAP_CONTENT
            applyLabelStartLayout(lp)
            label.gravity = Gravity.BOTTOM
            label.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        } else {
            lp.width = 0
            lp.G = 0.5f
            lp.setMarginStart(0)
            lp.startToEnd = binding.ivSub.id
            lp.endToStart = binding.ivAdd.id
            label.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        label.layoutParams = lp

        // Uses contentQuaternary while the input is hidden and contentTertiary while it is
        // visible, keeping the current color if the attribute does not resolve.
        val colorAttr = if (!inputVisible) attr.contentQuaternary else attr.contentTertiary
        val arr = context.obtainStyledAttributes(intArrayOf(colorAttr))
        try {
            val fallback = label.currentTextColor
            label.setTextColor(arr.getColor(0, fallback))
        } finally {
            arr.recycle()
        }
    }

    /**
     * Sets G to 0 and a 12dp start margin. The start anchors to ivSub, or to the parent when the
     * step buttons are hidden; the end always anchors to ivAdd.
     */
    private fun applyLabelStartLayout(lp: LayoutParams) {
        lp.G = 0f
        lp.setMarginStart(DensityUtils2.dpToPx(12))
        if (stepButtonsVisible) {
            lp.startToEnd = binding.ivSub.id
            lp.endToStart = binding.ivAdd.id
        } else {
            lp.startToStart = LayoutParams.PARENT_ID
            lp.endToStart = binding.ivAdd.id
        }
    }

    private fun stepContentValue(add: Boolean) {
        stepButtonClickListener?.invoke()

        // A missing, empty, zero or negative step leaves the text unchanged.
        val step = stepSizeProvider?.invoke()?.trim().orEmpty()
        if (step.isEmpty() || DecimalMath.compare(step, "0") <= 0) return

        // Counts fraction digits after dropping trailing zeros, capped at 18. "0.0500" gives "05",
        // which is 2 digits, and "10" gives 0.
        val frac = step.indexOf('.').let { dot ->
            if (dot < 0) 0 else step.substring(dot + 1).trimEnd('0').length.coerceIn(0, 18)
        }
        if (binding.etContentInput.visibility != View.VISIBLE) setContentInputVisible(true)

        // Empty input counts as "0", so the first press of plus with step "0.05" gives "0.05".
        val current = getContentInputRawText().ifEmpty { "0" }
        val next = if (add) {
            DecimalMath.add2(current, step)
        } else {
            DecimalMath.subtract2(current, step)
        }.let { result -> if (DecimalMath.compare(result, "0") < 0) "0" else result }

        val out = if (DecimalMath.compare(next, "0") == 0) "0" else {
            // Non-zero results are formatted to the step's precision with FLOOR rounding, and that
            // same precision is passed on as the thousands limit.
            DecimalFormatUtils.formatString(next, frac, RoundingMode.FLOOR)
        }
        setContentInputRawText(out, maxFractionDigitsForThousands = frac)
        val len = binding.etContentInput.text?.length ?: 0
        if (len > 0) binding.etContentInput.setSelection(len)
    }

    // Without focus the input is read-only and ellipsized; focus restores the saved key listener.
    private fun updateKeyListenerForFocus(focused: Boolean) {
        // When the option is turned off, the input stays editable and unellipsized after blur.
        if (ellipsizeOnBlurDisabled) return
        val input = binding.etContentInput
        if (focused) {
            savedKeyListener?.let { input.keyListener = it }
            input.ellipsize = null
            // Horizontal scrolling keeps a long value on one line while editing.
            input.setHorizontallyScrolling(true)
        } else {
            // Saves only a non-null listener, so a repeated blur cannot overwrite the saved
            // listener with null.
            if (input.keyListener != null) savedKeyListener = input.keyListener
            input.keyListener = null
            input.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Moves the input's top constraint from below the label to the parent's top, pins it to the
     * parent's bottom and centres its text; the minimum width is 2dp.
     */
    private fun configureLabelHidden() {
        binding.tvContentLabel.visibility = View.GONE
        binding.etContentInput.visibility = View.VISIBLE
        val lp = binding.etContentInput.layoutParams as LayoutParams
        lp.topToBottom = LayoutParams.UNSET
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        binding.etContentInput.layoutParams = lp
        binding.etContentInput.gravity = Gravity.CENTER
        binding.etContentInput.minWidth = DensityUtils2.dpToPx(2)
    }

    /**
     * Each constraint is written only when it differs, and layoutParams are reassigned only on a
     * change. The unit label sits between ivAdd and the dropdown with G set to 1, and the
     * divider's end is tied to the unit label. Layout is requested every time, so new unit text is
     * remeasured.
     */
    fun layoutUnitLabel() {
        val labelLp = binding.tvUnitLabel.layoutParams as LayoutParams
        var changed = false
        if (labelLp.width != LayoutParams.WRAP_CONTENT) {
            labelLp.width = LayoutParams.WRAP_CONTENT
            changed = true
        }
        if (labelLp.G != 1f) {
            labelLp.G = 1f
            changed = true
        }
        if (labelLp.endToStart != binding.ivUnitDropdown.id) {
            labelLp.endToStart = binding.ivUnitDropdown.id
            labelLp.endToEnd = LayoutParams.UNSET
            changed = true
        }
        if (labelLp.startToEnd != binding.ivAdd.id) {
            labelLp.startToEnd = binding.ivAdd.id
            labelLp.startToStart = LayoutParams.UNSET
            changed = true
        }
        if (changed) binding.tvUnitLabel.layoutParams = labelLp

        val dividerLp = binding.line1.layoutParams as LayoutParams
        var dividerChanged = false
        if (dividerLp.endToStart != binding.tvUnitLabel.id) {
            dividerLp.endToStart = binding.tvUnitLabel.id
            dividerChanged = true
        }
        if (dividerLp.startToEnd != LayoutParams.UNSET) {
            dividerLp.startToEnd = LayoutParams.UNSET
            dividerChanged = true
        }
        if (dividerChanged) binding.line1.layoutParams = dividerLp

        binding.tvUnitLabel.requestLayout()
        requestLayout()
    }

    /**
     * Text direction is forced to LTR in every case. startAligned takes precedence over a visible
     * suffix, and with neither the text is centred horizontally at the bottom.
     */
    private fun applyContentInputGravity(suffixVisible: Boolean) {
        val input = binding.etContentInput
        input.textDirection = View.TEXT_DIRECTION_LTR
        when {
            startAligned -> {
                input.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                input.gravity = Gravity.BOTTOM
            }
            suffixVisible -> {
                input.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                input.gravity = Gravity.BOTTOM
            }
            else -> {
                input.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                input.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
        }
    }

    /**
     * Used by the write paths so that setting text expands a collapsed input without restarting an
     * animation that is already in place.
     */
    private fun showContentInputIfHidden() {
        if (labelHidden) return
        if (binding.etContentInput.visibility == View.VISIBLE) return
        setContentInputVisible(true)
    }

    /**
     * Cancelling runs the cancel listener's reset, and removing the pending pre-draw listener
     * keeps it off the view tree after detach.
     */
    override fun onDetachedFromWindow() {
        labelAnimator?.cancel()
        labelAnimator = null
        labelPreDrawListener?.let { binding.tvContentLabel.viewTreeObserver.removeOnPreDrawListener(it) }
        labelPreDrawListener = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Duration of the label move-and-resize animation, in milliseconds.
         */
        private const val LABEL_ANIMATION_DURATION = 200L
    }
}
