/*
 * Builds an empty-state panel that stacks an optional icon, title, message and a horizontal row of
 * buttons vertically, each hidden until it has content. Content is held in a mutable Config; each
 * public setter edits one part of it and re-renders only the affected child view. When the view is
 * inflated from XML, styled attributes are read into a fresh Config after all child views exist,
 * copied into the view's own Config, and then rendered. A tabular-number flag is shared across the
 * title, the message and every button, and is reapplied whenever those views are rendered or the
 * flag changes.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R
import com.torrovo.ui.component.AuButton.AuButtonHierarchy
import com.torrovo.ui.component.AuButton.AuButtonSize
import com.torrovo.ui.component.AuButton.AuButtonVariant
import unnamed.DesignTokens
import unnamed.FontLoader
import unnamed.TabularNumUtil

/**
 * The vertical LinearLayout hosts four children, added in the order icon, title, message, buttons;
 * that order fixes their top-to-bottom stacking.
 */
class AuXmlEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created once and reused; the render methods only change its content and visibility and never
     * replace it.
     */
    private val iconView: AppCompatImageView = AppCompatImageView(context)
    private val titleView: AppCompatTextView = AppCompatTextView(context)
    private val messageView: AppCompatTextView = AppCompatTextView(context)
    /**
     * Its button children are discarded and rebuilt from config.buttons on every renderButtons
     * call.
     */
    private val buttonsContainer: LinearLayout = LinearLayout(context)
    /**
     * Per-view state that the setters mutate and re-render from; it is separate from any Config
     * passed to applyConfig.
     */
    private val config = Config()

    /**
     * Mirrored into config.tnumEnabled by setTnumEnabled and pushed to the title, message and
     * buttons when they render.
     */
    private var tnumEnabled = true

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val sp = DesignTokens.SpacingTokens
        // Horizontal padding only; vertical spacing comes from each child's top margin.
        setPadding(sp.padding().toInt(), 0, sp.padding().toInt(), 0)

        // All children must be created before readAttributes runs, because it renders into them.
        setupIconView()
        setupTitleView()
        setupMessageView()
        setupButtonsContainer()

        attrs?.let { readAttributes(it) }
    }

    /**
     * Appends an untagged button, so setPrimaryButton and setSecondaryButton never find or replace
     * it; the whole row is rebuilt.
     */
    fun addButton(
        text: CharSequence,
        hierarchy: AuButtonHierarchy = AuButtonHierarchy.Fill,
        size: AuButtonSize = AuButtonSize.Medium,
        style: AuButtonVariant = AuButtonVariant.NEUTRAL_LIGHTER,
        onClick: (() -> Unit)? = null
    ) {
        config.buttons.add(ButtonSpec(text, hierarchy, size, onClick, style = style))
        renderButtons(config)
    }

    /**
     * Only tnumEnabled is stored on the view; the other fields are rendered straight from the
     * argument and are not copied into this.config, so later setters start from the view's own
     * Config.
     */
    fun applyConfig(config: Config) {
        tnumEnabled = config.tnumEnabled
        renderIcon(config)
        renderTitle(config)
        renderMessage(config)
        renderButtons(config)
    }

    /**
     * Removing all views first means each call yields exactly one AuButton per ButtonSpec, and
     * handlers from the old buttons are dropped.
     */
    private fun renderButtons(config: Config) {
        buttonsContainer.removeAllViews()
        // An empty list hides the row, so it takes no space and adds no top gap.
        if (config.buttons.isEmpty()) {
            buttonsContainer.visibility = GONE
            return
        }

        config.buttons.forEachIndexed { index, buttonSpec ->
            val button = AuButton(context).apply {
                buttonSize = buttonSpec.size
                buttonHierarchy = buttonSpec.hierarchy
                buttonVariant = buttonSpec.style
                title = buttonSpec.text
                tnumEnabled = this@AuXmlEmptyView.tnumEnabled
                // A click listener is set only when a handler exists, so a spec with a null
                // onClick produces a button without a listener.
                buttonSpec.onClick?.let { handler ->
                    setOnClickListener { view ->
                        handler()
                        // The click is reported to the analytics tracker after the caller's
                        // handler runs.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            // Only buttons after the first get a start margin; with three buttons, the second and
            // third each get one gap, which is two gaps in total.
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                if (index > 0) {
                    marginStart = DesignTokens.SpacingTokens.gap().toInt()
                }
            }
            buttonsContainer.addView(button, params)
        }
        buttonsContainer.visibility = VISIBLE
    }

    /**
     * A drawable takes priority over a resource id; with neither set, the icon is hidden.
     */
    private fun renderIcon(config: Config) {
        val drawable = config.iconDrawable
        if (drawable != null) {
            iconView.setImageDrawable(drawable)
            // A null tint leaves any earlier color filter on the image view in place.
            config.iconTint?.let { iconView.setColorFilter(it) }
            iconView.visibility = VISIBLE
            return
        }
        val resId = config.iconRes
        if (resId != null) {
            iconView.setImageResource(resId)
            config.iconTint?.let { iconView.setColorFilter(it) }
            iconView.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }
    }

    /**
     * An empty or null title hides the view and skips all styling below.
     */
    private fun renderTitle(config: Config) {
        val title = config.title
        if (title.isNullOrEmpty()) {
            titleView.visibility = GONE
            return
        }
        titleView.text = title
        // setTextSize returns Unit, so the elvis branch runs only when titleSizePx is null; a
        // pixel size therefore wins over an sp size. With both null, the earlier size stays.
        config.titleSizePx?.let { titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            ?: config.titleSizeSp?.let { titleView.textSize = it }
        config.titleColor?.let { titleView.setTextColor(it) }
        // Reapplied on every render so the current flag sticks after the text changes.
        TabularNumUtil.applyTabularNumbers(titleView, tnumEnabled)
        titleView.visibility = VISIBLE
    }

    private fun renderMessage(config: Config) {
        val message = config.message
        if (message.isNullOrEmpty()) {
            messageView.visibility = GONE
            return
        }
        messageView.text = message
        config.messageSizePx?.let { messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            ?: config.messageSizeSp?.let { messageView.textSize = it }
        config.messageColor?.let { messageView.setTextColor(it) }
        // A null gravity keeps the CENTER_HORIZONTAL set up in setupMessageView or whatever was
        // applied last.
        config.messageGravity?.let { messageView.gravity = it }
        TabularNumUtil.applyTabularNumbers(messageView, tnumEnabled)
        messageView.visibility = VISIBLE
    }

    /**
     * Builds a local Config from the attributes, so values missing from XML stay null rather than
     * carrying over old state.
     */
    private fun readAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AuXmlEmptyView)
        try {
            val config = Config()
            val iconRes = array.getResourceId(R.styleable.AuXmlEmptyView_auEmptyIcon, 0)
            // 0 means no resource, so it is treated as unset.
            if (iconRes != 0) config.iconRes = iconRes
            val tint = array.getColor(R.styleable.AuXmlEmptyView_auEmptyIconTint, 0)
            // A color of 0 counts as unset, so a fully transparent tint cannot be given through
            // XML.
            if (tint != 0) config.iconTint = tint

            array.getString(R.styleable.AuXmlEmptyView_auEmptyTitle)?.takeIf { it.isNotEmpty() }?.let {
                config.title = it
            }
            val titleSizePx = array.getDimension(R.styleable.AuXmlEmptyView_auEmptyTitleSize, 0f)
            // The dimension arrives in pixels and is stored as sp; for example, 48px at a
            // scaledDensity of 3 becomes 16sp, which textSize turns back into 48px.
            if (titleSizePx > 0f) config.titleSizeSp = pxToSp(titleSizePx)
            val titleColor = array.getColor(R.styleable.AuXmlEmptyView_auEmptyTitleColor, 0)
            if (titleColor != 0) config.titleColor = titleColor

            array.getString(R.styleable.AuXmlEmptyView_auEmptyMessage)?.takeIf { it.isNotEmpty() }?.let {
                config.message = it
            }
            val messageSizePx = array.getDimension(R.styleable.AuXmlEmptyView_auEmptyMessageSize, 0f)
            if (messageSizePx > 0f) config.messageSizeSp = pxToSp(messageSizePx)
            val messageColor = array.getColor(R.styleable.AuXmlEmptyView_auEmptyMessageColor, 0)
            if (messageColor != 0) config.messageColor = messageColor
            val messageGravity = array.getInt(R.styleable.AuXmlEmptyView_auEmptyMessageGravity, -1)
            // -1 is the default when the attribute is absent, so only values of zero or more are
            // taken.
            if (messageGravity >= 0) config.messageGravity = messageGravity

            array.getString(R.styleable.AuXmlEmptyView_auEmptyPrimaryButtonText)?.takeIf { it.isNotEmpty() }?.let {
                // The tag lets setPrimaryButton find and replace this entry later instead of
                // adding a second one.
                config.buttons.add(ButtonSpec(it, AuButtonHierarchy.Fill, AuButtonSize.Medium, tag = "primary"))
            }
            array.getString(R.styleable.AuXmlEmptyView_auEmptySecondaryButtonText)?.takeIf { it.isNotEmpty() }?.let {
                config.buttons.add(ButtonSpec(it, AuButtonHierarchy.Fill, AuButtonSize.Medium, tag = "secondary"))
            }

            // Defaults to true when the attribute is absent, matching the field's initial value.
            config.tnumEnabled = array.getBoolean(R.styleable.AuXmlEmptyView_auTnum, true)

            // Keep the view's own state in sync with the XML attributes
            this.config.iconRes = config.iconRes
            this.config.iconTint = config.iconTint
            this.config.title = config.title
            this.config.titleSizeSp = config.titleSizeSp
            this.config.titleColor = config.titleColor
            this.config.message = config.message
            this.config.messageSizeSp = config.messageSizeSp
            this.config.messageColor = config.messageColor
            this.config.messageGravity = config.messageGravity
            this.config.tnumEnabled = config.tnumEnabled
            // Cleared first so the XML buttons replace the list instead of adding to it.
            this.config.buttons.clear()
            this.config.buttons.addAll(config.buttons)

            // Renders the local copy; it holds the same values that were just copied into
            // this.config.
            applyConfig(config)
        } finally {
            // The TypedArray is recycled even if reading or rendering throws.
            array.recycle()
        }
    }

    /**
     * Divides by the font-scaled density, so the result follows the user's font-size setting.
     */
    private fun pxToSp(px: Float): Float {
        return px / resources.displayMetrics.scaledDensity
    }

    private fun setupButtonsContainer() {
        buttonsContainer.orientation = HORIZONTAL
        buttonsContainer.gravity = Gravity.CENTER
        buttonsContainer.visibility = GONE
        val sp = DesignTokens.SpacingTokens
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = sp.gap().toInt()
        }
        addView(buttonsContainer, params)
    }

    /**
     * Read-only view of the flag, changed through setTnumEnabled.
     */
    val isTnumEnabled: Boolean
        get() = tnumEnabled

    /**
     * A square frame sized by the icon-size token; the image is hidden until renderIcon shows it.
     */
    private fun setupIconView() {
        val sp = DesignTokens.SpacingTokens
        val params = LayoutParams(sp.iconSize().toInt(), sp.iconSize().toInt())
        iconView.layoutParams = params
        iconView.visibility = GONE
        addView(iconView)
    }

    private fun setupMessageView() {
        // The token is a pixel value; converting it to sp lets the textSize setter restore the
        // same pixel size.
        messageView.textSize = pxToSp(DesignTokens.TextSizeTokens.messageSize())
        messageView.typeface = FontLoader.load(messageView.context, DesignTokens.FontTokens.messageFont())
        messageView.setTextColor(DesignTokens.ColorTokens.messageColor())
        messageView.gravity = Gravity.CENTER_HORIZONTAL
        messageView.visibility = GONE
        val sp = DesignTokens.SpacingTokens
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = sp.margin().toInt()
        }
        addView(messageView, params)
    }

    private fun setupTitleView() {
        titleView.textSize = pxToSp(DesignTokens.TextSizeTokens.titleSize())
        titleView.typeface = FontLoader.load(titleView.context, DesignTokens.FontTokens.titleFont())
        titleView.setTextColor(DesignTokens.ColorTokens.titleColor())
        titleView.visibility = GONE
        val sp = DesignTokens.SpacingTokens
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = sp.margin().toInt()
        }
        addView(titleView, params)
    }

    /**
     * Only changes visibility; the next renderButtons call sets it again from whether the list is
     * empty.
     */
    fun setButtonsVisible(visible: Boolean) {
        buttonsContainer.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Clears any drawable so that the resource is what renderIcon shows, since a drawable would
     * otherwise win.
     */
    fun setIcon(@DrawableRes resId: Int, @ColorInt tint: Int? = null) {
        config.iconRes = resId
        config.iconDrawable = null
        config.iconTint = tint
        renderIcon(config)
    }

    fun setIconDrawable(drawable: Drawable, @ColorInt tint: Int? = null) {
        config.iconDrawable = drawable
        config.iconRes = null
        config.iconTint = tint
        renderIcon(config)
    }

    /**
     * Only changes visibility; the next renderIcon call overrides it.
     */
    fun setIconVisible(visible: Boolean) {
        iconView.visibility = if (visible) VISIBLE else GONE
    }

    fun setMessage(message: CharSequence) {
        config.message = message
        renderMessage(config)
    }

    fun setMessageColor(@ColorInt color: Int) {
        config.messageColor = color
        renderMessage(config)
    }

    fun setMessageGravity(gravity: Int) {
        config.messageGravity = gravity
        renderMessage(config)
    }

    /**
     * Clears the sp size so that only one size source is set; the px size would win in
     * renderMessage anyway.
     */
    fun setMessageSizePx(sizePx: Float) {
        config.messageSizePx = sizePx
        config.messageSizeSp = null
        renderMessage(config)
    }

    fun setMessageSizeSp(sizeSp: Float) {
        config.messageSizeSp = sizeSp
        config.messageSizePx = null
        renderMessage(config)
    }

    fun setPrimaryButton(
        text: CharSequence,
        style: AuButtonVariant = AuButtonVariant.NEUTRAL_LIGHTER,
        onClick: (() -> Unit)? = null
    ) {
        // The first spec tagged primary is replaced in place, keeping its position; otherwise the
        // new one goes first.
        val index = config.buttons.indexOfFirst { it.tag == "primary" }
        if (index >= 0) {
            config.buttons[index] = ButtonSpec(text, AuButtonHierarchy.Fill, AuButtonSize.Medium, onClick, "primary", style)
        } else {
            // Inserting at index 0 puts a new primary before any buttons added through addButton.
            config.buttons.add(0, ButtonSpec(text, AuButtonHierarchy.Fill, AuButtonSize.Medium, onClick, "primary", style))
        }
        renderButtons(config)
    }

    fun setSecondaryButton(
        text: CharSequence,
        style: AuButtonVariant = AuButtonVariant.NEUTRAL_LIGHTER,
        onClick: (() -> Unit)? = null
    ) {
        val index = config.buttons.indexOfFirst { it.tag == "secondary" }
        if (index >= 0) {
            config.buttons[index] = ButtonSpec(text, AuButtonHierarchy.Fill, AuButtonSize.Medium, onClick, "secondary", style)
        } else {
            // Appended, so a new secondary button goes after all the existing ones.
            config.buttons.add(ButtonSpec(text, AuButtonHierarchy.Fill, AuButtonSize.Medium, onClick, "secondary", style))
        }
        renderButtons(config)
    }

    fun setTitle(title: CharSequence) {
        config.title = title
        renderTitle(config)
    }

    fun setTitleColor(@ColorInt color: Int) {
        config.titleColor = color
        renderTitle(config)
    }

    fun setTitleSizePx(sizePx: Float) {
        config.titleSizePx = sizePx
        config.titleSizeSp = null
        renderTitle(config)
    }

    fun setTitleSizeSp(sizeSp: Float) {
        config.titleSizeSp = sizeSp
        config.titleSizePx = null
        renderTitle(config)
    }

    /**
     * Returns early when unchanged. Otherwise it updates the live title, message and buttons
     * directly instead of re-rendering.
     */
    fun setTnumEnabled(enabled: Boolean) {
        if (tnumEnabled == enabled) return
        tnumEnabled = enabled
        config.tnumEnabled = enabled
        TabularNumUtil.applyTabularNumbers(titleView, tnumEnabled)
        TabularNumUtil.applyTabularNumbers(messageView, tnumEnabled)
        // Only AuButton children are updated; the row holds nothing else because renderButtons
        // adds only AuButtons.
        for (i in 0 until buttonsContainer.childCount) {
            val child = buttonsContainer.getChildAt(i)
            if (child is AuButton) {
                child.tnumEnabled = tnumEnabled
            }
        }
    }

    /**
     * The tag is the key used to find the primary and secondary entries; null marks a button added
     * through addButton.
     */
    data class ButtonSpec(
        val text: CharSequence,
        val hierarchy: AuButtonHierarchy = AuButtonHierarchy.Fill,
        val size: AuButtonSize = AuButtonSize.Medium,
        val onClick: (() -> Unit)? = null,
        val tag: String? = null,
        val style: AuButtonVariant = AuButtonVariant.NEUTRAL_LIGHTER
    )

    /**
     * Each null field means "not set" to the render methods, which then leave the current view
     * property as it is. The setters keep only one of the Px and Sp sizes non-null at a time.
     */
    data class Config(
        var iconRes: Int? = null,
        var iconDrawable: Drawable? = null,
        var iconTint: Int? = null,
        var title: CharSequence? = null,
        var titleSizeSp: Float? = null,
        var titleSizePx: Float? = null,
        var titleColor: Int? = null,
        var message: CharSequence? = null,
        var messageSizeSp: Float? = null,
        var messageSizePx: Float? = null,
        var messageColor: Int? = null,
        var messageGravity: Int? = null,
        var tnumEnabled: Boolean = true,
        val buttons: MutableList<ButtonSpec> = mutableListOf()
    )
}
