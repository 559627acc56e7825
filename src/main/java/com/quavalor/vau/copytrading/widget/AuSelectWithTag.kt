/*
 * A horizontal select field for Android that shows an optional leading icon, a one-line text with
 * an optional badge after it, and a trailing arrow, all drawn on a rounded background.
 * Construction reads the style, status, text and padding from XML attributes, then builds the
 * child views and paints them through updateState. Every later change of status goes through
 * updateState, which picks the background, text colours, arrow image and tints. A click moves an
 * enabled field into FOCUS, which shows the up arrow, and only setStatus moves it out again. The
 * inner layout measures the badge before the text so that long text is cut short instead of
 * pushing the badge out.
 */
package com.quavalor.vau.copytrading.widget

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.AuSelect

import kotlin.math.max

import unnamed.FontLoader
import unnamed.Spacing
import unnamed.Tokens

class AuSelectWithTag @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in initViews; stays null only until construction finishes.
     */
    var contentTextView: TextView? = null
        private set

    private var trailingIconView: ImageView? = null
    /**
     * Non-null only when a leftIcon resource was given in XML, because initViews reads leftIcon
     * once.
     */
    var leftIconView: ImageView? = null
        private set
    private var contentContainer: ContentWithTagLayout? = null
    private var tagBadge: AuBadge? = null

    private var style: AuSelect.Style = AuSelect.Style.TRADE
    private var status: AuSelect.Status = AuSelect.Status.NORMAL
    private var trailingIconVisible: Boolean = true
    /**
     * Replaced during construction by readStyleAttributes and applyStyle, so the zero here is
     * never shown.
     */
    var rightArrowIconDown: Int = 0
    var rightArrowIconUp: Int = R.drawable.au_ic_select_right_arrow_up

    /**
     * Each of the three padding setters reapplies all the padding at once, so a single assignment
     * takes effect without further calls.
     */
    var containerPaddingLeft: Int = Tokens.Dimens.horizontalPadding().toInt()
        set(value) {
            field = value
            applyContainerPadding()
        }
    var containerPaddingRight: Int = Tokens.Dimens.horizontalPadding().toInt()
        set(value) {
            field = value
            applyContainerPadding()
        }
    var containerVerticalPadding: Int = Tokens.Dimens.tradeVerticalPadding().toInt()
        set(value) {
            field = value
            applyContainerPadding()
        }

    /**
     * Read only by initViews; setContent keeps it in step with the text view afterwards.
     */
    var content: String = ""
    var contentHint: String = ""
    /**
     * -1 means no leading icon, and initViews tests for exactly that value.
     */
    var leftIcon: Int = -1
    /**
     * Called on every click of the field, before the status changes, and also while DISABLED if it
     * was set before that.
     */
    var listener: OnClickListener? = null
    var leftIconListener: OnClickListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        // Animates adding and removing children and visibility changes, so inserting the badge or
        // hiding the arrow is animated.
        layoutTransition = LayoutTransition()

        // Padding attributes are read after the style, so an explicit paddingStart or paddingEnd
        // wins over the style defaults; applyStyle only touches the vertical padding.
        readStyleAttributes(attrs)
        readPaddingAttributes(attrs)

        initViews()
        updateState()
    }

    /**
     * Relative padding: in a right-to-left layout, containerPaddingLeft ends up on the right-hand
     * side.
     */
    private fun applyContainerPadding() {
        setPaddingRelative(
            containerPaddingLeft,
            containerVerticalPadding,
            containerPaddingRight,
            containerVerticalPadding
        )
    }

    /**
     * Assigning containerVerticalPadding here also runs its setter, which reapplies the padding
     * right away.
     */
    private fun applyStyle(style: AuSelect.Style) {
        when (style) {
            AuSelect.Style.TRADE -> {
                containerVerticalPadding = Tokens.Dimens.tradeVerticalPadding().toInt()
                rightArrowIconDown = R.drawable.au_ic_select_right_arrow_down
                rightArrowIconUp = R.drawable.au_ic_select_right_arrow_up
            }

            else -> {
                containerVerticalPadding = Tokens.Dimens.normalVerticalPadding().toInt()
                rightArrowIconDown = R.drawable.au_select_normal_right_arrow_down
                rightArrowIconUp = R.drawable.au_select_normal_right_arrrow_up
            }
        }
    }

    private fun createNormalBackground(): GradientDrawable {
        return createBackground(
            Tokens.Colors.containerColor(),
            Tokens.Colors.containerColor(),
            0,
            Tokens.Dimens.cornerRadius()
        )
    }

    /**
     * The stroke has zero width, so its colour never shows.
     */
    private fun createDisabledBackground(): GradientDrawable {
        return createBackground(
            Tokens.Colors.disabledContainerColor(),
            Tokens.Colors.containerColor(),
            0,
            Tokens.Dimens.cornerRadius()
        )
    }

    private fun createErrorBackground(): GradientDrawable {
        return createBackground(
            Tokens.Colors.containerColor(),
            Tokens.Colors.errorBorderColor(),
            Tokens.Dimens.borderWidth().toInt(),
            Tokens.Dimens.cornerRadius()
        )
    }

    private fun createFocusBackground(): GradientDrawable {
        return createBackground(
            Tokens.Colors.containerColor(),
            Tokens.Colors.focusBorderColor(),
            Tokens.Dimens.borderWidth().toInt(),
            Tokens.Dimens.cornerRadius()
        )
    }

    /**
     * A stroke width of 0 gives a plain filled shape with no border.
     */
    private fun createBackground(
        fillColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Float
    ): GradientDrawable {
        return GradientDrawable().apply {
            setColor(fillColor)
            setStroke(strokeWidth, strokeColor)
            setCornerRadius(cornerRadius)
        }
    }

    /**
     * Any earlier badge is removed first, so this method leaves at most one badge. Its margin is
     * set before addView so that the next measure uses it. The badge is disabled, which makes it
     * display-only.
     */
    fun insertBadge(tagText: String = "Deprecated", marginStartPx: Int = Spacing.badgeMargin()): AuBadge {
        tagBadge?.let { contentContainer?.removeView(it) }
        val badge = AuBadge(context).apply {
            setText(tagText)
            setSizeType(AuBadge.SizeType.Medium)
            setStyle(AuBadge.BadgeStyle.BRAND)
            hideIcon()
            isEnabled = false
        }
        // This margin is counted in the inner layout's measured width and is placed between the
        // text and the badge.
        contentContainer?.tagMarginStart = marginStartPx
        contentContainer?.addView(badge)
        tagBadge = badge
        return badge
    }

    /**
     * Does nothing when there is no badge, so calling it twice is harmless.
     */
    fun removeBadge() {
        tagBadge?.let {
            contentContainer?.removeView(it)
            tagBadge = null
        }
    }

    private fun readStyleAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuSelect)
        try {
            val styleValue = typedArray.getInteger(R.styleable.AuSelect_auSelectStyle, AuSelect.Style.TRADE.value)
            // An unknown integer in XML falls back to TRADE instead of failing.
            style = AuSelect.Style.entries.firstOrNull { it.value == styleValue } ?: AuSelect.Style.TRADE

            val statusValue = typedArray.getInteger(R.styleable.AuSelect_auSelectStatus, AuSelect.Status.NORMAL.value)
            status = AuSelect.Status.entries.firstOrNull { it.value == statusValue } ?: AuSelect.Status.NORMAL

            content = typedArray.getString(R.styleable.AuSelect_auSelectContent) ?: ""
            contentHint = typedArray.getString(R.styleable.AuSelect_auSelectContentHint) ?: ""
            leftIcon = typedArray.getResourceId(R.styleable.AuSelect_auSelectLeftIcon, -1)

            // The default arrows depend on the style that was just parsed, so the style has to be
            // read first.
            val defaultRightDown = if (style == AuSelect.Style.TRADE) R.drawable.au_ic_select_right_arrow_down else R.drawable.au_select_normal_right_arrow_down
            val defaultRightUp = if (style == AuSelect.Style.TRADE) R.drawable.au_ic_select_right_arrow_up else R.drawable.au_select_normal_right_arrrow_up
            
            rightArrowIconDown = typedArray.getResourceId(R.styleable.AuSelect_auSelectRightIcon, defaultRightDown)
            rightArrowIconUp = typedArray.getResourceId(R.styleable.AuSelect_auSelectRightSelectedIcon, defaultRightUp)

            trailingIconVisible = typedArray.getBoolean(R.styleable.AuSelect_auSelectTrailingIconVisible, trailingIconVisible)
            // applyStyle then sets the vertical padding and both arrow drawables from the style.
            applyStyle(style)
        } finally {
            // The TypedArray is recycled even if a read throws.
            typedArray.recycle()
        }
    }

    private fun readPaddingAttributes(attrs: AttributeSet?) {
        // Views created in code have no attributes, so the default padding stays.
        attrs ?: return
        val horizontalPaddingAttrs = intArrayOf(
            android.R.attr.paddingStart,
            android.R.attr.paddingEnd
        )
        val typedArray = context.obtainStyledAttributes(attrs, horizontalPaddingAttrs)
        try {
            // Indexes 0 and 1 follow the order of horizontalPaddingAttrs; hasValue keeps the token
            // padding when the attribute is absent.
            if (typedArray.hasValue(0)) {
                containerPaddingLeft = typedArray.getDimensionPixelSize(0, containerPaddingLeft)
            }
            if (typedArray.hasValue(1)) {
                containerPaddingRight = typedArray.getDimensionPixelSize(1, containerPaddingRight)
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun initViews() {
        applyContainerPadding()
        // Temporary; updateState, called right after initViews, replaces it based on the status.
        background = createNormalBackground()
        if (leftIcon != -1) {
            leftIconView = ImageView(context).apply {
                layoutParams = LayoutParams(Tokens.Dimens.leftIconWidth().toInt(), Tokens.Dimens.leftIconHeight().toInt())
                setImageResource(leftIcon)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener {
                    leftIconListener?.onClick(this@AuSelectWithTag)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            addView(leftIconView)
        }
        // Zero width with weight 1 makes the text-and-badge area take all the room the icons
        // leave.
        contentContainer = ContentWithTagLayout(context).apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = Tokens.Dimens.itemSpacing().toInt()
            }
        }
        contentTextView = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // TRADE centres the text; other styles align it to the start edge.
            gravity = if (style == AuSelect.Style.TRADE) Gravity.CENTER else Gravity.CENTER_VERTICAL or Gravity.START
            text = content
            hint = contentHint
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setHintTextColor(Tokens.Colors.textColor())
            FontLoader.applyFont(this, Tokens.Fonts.content())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Tokens.TextSizes.content().toFloat())
            // The text view is not clickable, so taps on it reach the whole field's click handler.
            isClickable = false
        }
        contentContainer?.addView(contentTextView)
        addView(contentContainer)
        trailingIconView = ImageView(context).apply {
            layoutParams = LayoutParams(Tokens.Dimens.trailingIconWidth().toInt(), Tokens.Dimens.trailingIconHeight().toInt()).apply {
                marginStart = Tokens.Dimens.itemSpacing().toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            isClickable = false
        }
        addView(trailingIconView)
        // The user listener runs first and then the state changes. For example, an enabled field
        // in ERROR becomes FOCUS with the up arrow and the focus border. A DISABLED field keeps
        // its look.
        setOnClickListener {
            this.listener?.onClick(this)
            if (status != AuSelect.Status.DISABLED) {
                this.isSelected = true
                status = AuSelect.Status.FOCUS
                updateState()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun updateState() {
        // Only the NORMAL style uses the normal arrow colour; every other style gets the trade
        // colour.
        val tintColor = if (style == AuSelect.Style.NORMAL) ColorStateList.valueOf(Tokens.Colors.normalArrowColor())
        else ColorStateList.valueOf(Tokens.Colors.tradeArrowColor())
        when (status) {
            // FILLED looks the same as NORMAL; only FOCUS changes the border.
            AuSelect.Status.NORMAL, AuSelect.Status.FILLED, AuSelect.Status.FOCUS -> {
                background = if (status == AuSelect.Status.FOCUS) createFocusBackground() else createNormalBackground()
                contentTextView?.setTextColor(Tokens.Colors.textColor())
                contentTextView?.setHintTextColor(Tokens.Colors.hintTextColor())
                updateTrailingIcon()
                trailingIconView?.imageTintList = tintColor
                leftIconView?.setColorFilter(Tokens.Colors.textColor())
            }
            AuSelect.Status.DISABLED -> {
                background = createDisabledBackground()
                contentTextView?.setTextColor(Tokens.Colors.hintTextColor())
                contentTextView?.setHintTextColor(Tokens.Colors.hintTextColor())
                updateTrailingIcon()
                trailingIconView?.imageTintList = ColorStateList.valueOf(Tokens.Colors.disabledArrowColor())
                leftIconView?.setColorFilter(Tokens.Colors.disabledIconColor())
            }
            AuSelect.Status.ERROR -> {
                background = createErrorBackground()
                contentTextView?.setTextColor(Tokens.Colors.textColor())
                contentTextView?.setHintTextColor(Tokens.Colors.hintTextColor())
                updateTrailingIcon()
                trailingIconView?.imageTintList = tintColor
                leftIconView?.setColorFilter(Tokens.Colors.textColor())
            }
        }
    }

    private fun updateTrailingIcon() {
        if (!trailingIconVisible) {
            trailingIconView?.visibility = View.GONE
        } else {
            trailingIconView?.visibility = View.VISIBLE
            // The up arrow is shown only in FOCUS; every other status, DISABLED included, shows
            // the down arrow.
            val showUp = status == AuSelect.Status.FOCUS
            val iconRes = if (showUp) rightArrowIconUp else rightArrowIconDown
            trailingIconView?.setImageResource(iconRes)
        }
    }

    /**
     * Keeps the stored content the same as what is shown, so later reads of content match the
     * screen.
     */
    fun setContent(text: CharSequence) {
        contentTextView?.text = text
        this.content = text.toString()
    }

    fun setHorizontalPadding(leftPx: Int, rightPx: Int) {
        containerPaddingLeft = leftPx
        containerPaddingRight = rightPx
    }

    /**
     * While DISABLED, the new listener is dropped without notice and any earlier listener stays in
     * place.
     */
    fun setOnContentClickListener(listener: OnClickListener) {
        if (status == AuSelect.Status.DISABLED) return
        this.listener = listener
    }

    /**
     * Leaving FOCUS clears the selected flag that a click set; the colours are then refreshed for
     * the new status.
     */
    fun setStatus(status: AuSelect.Status) {
        this.status = status
        if (status != AuSelect.Status.FOCUS) {
            this.isSelected = false
        }
        updateState()
    }

    // Places the text as the first child and an optional tag right after it, both vertically centered.
    inner class ContentWithTagLayout(context: Context) : ViewGroup(context) {
        /**
         * 8 dp turned into whole pixels. For example, a density of 2.75 gives 22. insertBadge
         * overwrites it.
         */
        var tagMarginStart = (8 * context.resources.displayMetrics.density).toInt()

        /**
         * The badge is measured first, and the text gets only the width that is left. For example,
         * a width of 300 with a 60 px badge and an 8 px margin gives badgeWidth 68, so the text
         * may use at most 232 and is ellipsized beyond that.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val textView = if (childCount > 0) getChildAt(0) else null
            val badge = if (childCount > 1) getChildAt(1) else null

            var badgeWidth = 0
            var badgeHeight = 0
            // A GONE badge takes no width, so the text can use the full width.
            if (badge != null && badge.visibility != View.GONE) {
                measureChild(badge, MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), heightMeasureSpec)
                badgeWidth = badge.measuredWidth + tagMarginStart
                badgeHeight = badge.measuredHeight
            }

            var textWidth = 0
            var textHeight = 0
            if (textView != null) {
                // Clamped to zero so that a badge wider than the whole space never produces a
                // negative spec size.
                val availableWidth = (widthSize - badgeWidth).coerceAtLeast(0)
                measureChild(textView, MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
                textWidth = textView.measuredWidth
                textHeight = textView.measuredHeight
            }

            // resolveSize returns the spec size under EXACTLY, which is how the weighted parent
            // measures this view, and otherwise the smaller of this target and the limit.
            val targetWidth = (textWidth + badgeWidth).coerceAtMost(widthSize)
            // The taller child sets the height, and the shorter one is centred in it.
            val targetHeight = max(textHeight, badgeHeight)
            setMeasuredDimension(
                resolveSize(targetWidth, widthMeasureSpec),
                resolveSize(targetHeight, heightMeasureSpec)
            )
        }

        /**
         * Children are placed from the left edge, with the text at x 0. For example, a height of
         * 40 and a text 20 high give a top of 10.
         */
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            val textView = if (childCount > 0) getChildAt(0) else null
            val badge = if (childCount > 1) getChildAt(1) else null
            val height = b - t

            var textRight = 0
            if (textView != null) {
                val top = (height - textView.measuredHeight) / 2
                textView.layout(0, top, textView.measuredWidth, top + textView.measuredHeight)
                textRight = textView.measuredWidth
            }
            if (badge != null && badge.visibility != View.GONE) {
                // The badge starts right after the measured text width plus the margin, so it
                // moves along with the text instead of sitting at the far end.
                val badgeLeft = textRight + tagMarginStart
                val badgeTop = (height - badge.measuredHeight) / 2
                badge.layout(
                    badgeLeft,
                    badgeTop,
                    badgeLeft + badge.measuredWidth,
                    badgeTop + badge.measuredHeight
                )
            }
        }
    }
}
