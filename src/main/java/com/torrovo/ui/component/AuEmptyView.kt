/*
 * Builds a vertical, centered status block of an icon, a title, a message and a row of buttons,
 * with every part hidden until content is supplied. Default sizes, fonts, colors and spacing come
 * from DesignTokens when the view is constructed. A Config object carries the requested content,
 * and applyConfig shows or hides each part based on it. The Builder fills one Config and hands it
 * to a new view in build, where the primary button is kept first and the secondary last.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DesignTokens
import unnamed.FontLoader
import unnamed.TabularNumUtil

/**
 * AuEmptyView
 * 
 * Empty / status component.
 * Displays an optional Icon, Title, Message (any CharSequence), and optional Buttons.
 * 
 * Usage:
 * 1. Programmatically:
 *    val empty = AuEmptyView.Builder(context)
 *        .setTitle("No data")
 *        .setIconRes(R.drawable.icon)
 *        .primaryButton("Click Me") { ... }
 *        .build()
 * 2. XML:
 *    <com.torrovo.ui.component.AuEmptyView ... />
 */
class AuEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // --- Views ---
    private val iconView = AppCompatImageView(context)
    /**
     * Children are added in the order icon, title, message, buttons, which fixes their
     * top-to-bottom order in the vertical layout.
     */
    private val titleView = AppCompatTextView(context)
    private val messageView = AppCompatTextView(context)
    // For Dual buttons (Primary/Secondary), we just append AuButton to buttonContainer
    private val buttonContainer = LinearLayout(context)

    // --- Config ---
    data class ButtonSpec(
        val text: CharSequence,
        val hierarchy: AuButton.AuButtonHierarchy = AuButton.AuButtonHierarchy.Fill,
        val size: AuButton.AuButtonSize = AuButton.AuButtonSize.Medium,
        val onClick: (() -> Unit)? = null,
        val tag: String? = null,
        val style: AuButton.AuButtonVariant = AuButton.AuButtonVariant.NEUTRAL_LIGHTER
    )

    /**
     * Mutable holder read by applyConfig. A drawable icon wins over iconRes. A pixel size wins
     * over an sp size. A null or empty title or message hides that view. A null size, color or
     * gravity leaves the view's current value unchanged.
     */
    data class Config(
        var iconRes: Int? = null,
        var iconDrawable: Drawable? = null,
        @ColorInt var iconTint: Int? = null,

        var title: CharSequence? = null,
        var titleSizeSp: Float? = null,
        var titleSizePx: Float? = null,
        @ColorInt var titleColor: Int? = null,

        var message: CharSequence? = null,
        var messageSizeSp: Float? = null,
        var messageSizePx: Float? = null,
        @ColorInt var messageColor: Int? = null,
        var messageGravity: Int? = null,

        val buttons: MutableList<ButtonSpec> = mutableListOf()
    )

    /**
     * Toggles tabular-number rendering on both the title and the message. Assigning the current
     * value returns early, so the text views are not touched again.
     */
    var isTnumEnabled: Boolean = true
        set(enabled) {
            if (field == enabled) return
            field = enabled
            applyTnumFeatures()
        }

    private fun applyTnumFeatures() {
        TabularNumUtil.applyTabularNumbers(titleView, isTnumEnabled)
        TabularNumUtil.applyTabularNumbers(messageView, isTnumEnabled)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val horizontalPadding = DesignTokens.SpacingTokens.horizontalPadding().toInt()
        setPadding(horizontalPadding, 0, horizontalPadding, 0)

        setupIconView()
        setupTitleView()
        setupMessageView()
        setupButtonContainer()

        // Runs after the text views are created so the default true value takes effect without a
        // setter call.
        applyTnumFeatures()
    }

    /**
     * Token sizes are in pixels, but setTextSize(Float) reads sp. Dividing by scaledDensity
     * cancels that scaling: 48 px at a scaledDensity of 3 gives 16 sp, which renders as 48 px
     * again.
     */
    private fun pxToSp(px: Float): Float {
        val scaledDensity = resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }

    private fun setupIconView() {
        val iconSize = DesignTokens.SpacingTokens.iconSize().toInt()
        val params = LayoutParams(iconSize, iconSize)
        iconView.layoutParams = params
        iconView.visibility = View.GONE
        addView(iconView)
    }

    private fun setupTitleView() {
        // Title default style
        titleView.setTextSize(pxToSp(DesignTokens.TextSizeTokens.titleSize()))
        titleView.typeface = FontLoader.getTypeface(titleView.context, DesignTokens.FontTokens.titleFont())
        titleView.setTextColor(DesignTokens.ColorTokens.titleColor())
        titleView.visibility = View.GONE
        
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // Add top margin for visual hierarchy
        params.topMargin = DesignTokens.SpacingTokens.textSpacing().toInt()
        addView(titleView, params)
    }

    private fun setupMessageView() {
        messageView.setTextSize(pxToSp(DesignTokens.TextSizeTokens.messageSize()))
        messageView.typeface = FontLoader.getTypeface(messageView.context, DesignTokens.FontTokens.messageFont())
        messageView.gravity = Gravity.CENTER_HORIZONTAL
        // Default color
        messageView.setTextColor(DesignTokens.ColorTokens.messageColor())
        messageView.visibility = View.GONE

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // Add top margin for visual hierarchy
        params.topMargin = DesignTokens.SpacingTokens.textSpacing().toInt()
        addView(messageView, params)
    }

    private fun setupButtonContainer() {
        buttonContainer.orientation = HORIZONTAL
        buttonContainer.gravity = Gravity.CENTER
        buttonContainer.visibility = View.GONE
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DesignTokens.SpacingTokens.buttonSpacing().toInt()
        addView(buttonContainer, params)
    }

    /**
     * Apply configuration to the view.
     */
    fun applyConfig(config: Config) {
        applyIcon(config)
        applyTitle(config)
        applyMessage(config)
        addButtons(config)
    }

    /**
     * The drawable is checked first, so a Config holding both a drawable and a resource shows the
     * drawable. The tint is applied only when one is given, so a null tint keeps any color filter
     * already set on the view.
     */
    private fun applyIcon(config: Config) {
        if (config.iconDrawable != null) {
            iconView.setImageDrawable(config.iconDrawable)
            config.iconTint?.let { iconView.setColorFilter(it) }
            iconView.visibility = View.VISIBLE
        } else if (config.iconRes != null) {
            iconView.setImageResource(config.iconRes!!)
            config.iconTint?.let { iconView.setColorFilter(it) }
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * When neither size field is set, the title keeps its token default or whatever size an
     * earlier applyConfig left on it.
     */
    private fun applyTitle(config: Config) {
        if (!config.title.isNullOrEmpty()) {
            titleView.text = config.title
            if (config.titleSizePx != null) {
                titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, config.titleSizePx!!)
            } else if (config.titleSizeSp != null) {
                titleView.textSize = config.titleSizeSp!!
            }
            config.titleColor?.let { titleView.setTextColor(it) }
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * Uses the same size precedence as the title. The gravity override here replaces the
     * CENTER_HORIZONTAL set at construction, and it also replaces any value from
     * setMessageGravity.
     */
    private fun applyMessage(config: Config) {
        if (!config.message.isNullOrEmpty()) {
            messageView.text = config.message
            if (config.messageSizePx != null) {
                messageView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, config.messageSizePx!!)
            } else if (config.messageSizeSp != null) {
                messageView.textSize = config.messageSizeSp!!
            }
            config.messageColor?.let { messageView.setTextColor(it) }
            config.messageGravity?.let { messageView.gravity = it }
            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }
    }

    /**
     * Clearing first means that repeated applyConfig calls rebuild the row instead of stacking
     * duplicate buttons. An empty list also hides the row's top margin, because the container is
     * GONE.
     */
    private fun addButtons(config: Config) {
        buttonContainer.removeAllViews()
        if (config.buttons.isEmpty()) {
            buttonContainer.visibility = View.GONE
            return
        }

        config.buttons.forEachIndexed { index, spec ->
            val btn = AuButton(context).apply {
                setButtonSize(spec.size)
                setButtonHierarchy(spec.hierarchy)
                setButtonVariant(spec.style)
                setTitle(spec.text)
                // A click listener is attached only when a callback exists. When it is, the
                // callback runs first and the click is then reported to the analytics tracker.
                spec.onClick?.let {
                    setOnClickListener { view -> 
                        it() 
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            
            // Buttons sit side by side with a gap before every button but the first
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            
            // For three buttons, indices 1 and 2 get a start margin of buttonSpacing and index 0
            // gets none, so only the gaps between buttons are spaced.
            if (index > 0) {
                params.marginStart = DesignTokens.SpacingTokens.buttonSpacing().toInt()
            }

            buttonContainer.addView(btn, params)
        }
        buttonContainer.visibility = View.VISIBLE
    }

    /**
     * Set custom icon drawable.
     */
    fun setIconDrawable(drawable: Drawable, @ColorInt tint: Int? = null) {
        // This writes straight to the icon view without updating any Config, so a later
        // applyConfig that has no icon hides it again.
        iconView.setImageDrawable(drawable)
        tint?.let { iconView.setColorFilter(it) }
        iconView.visibility = View.VISIBLE
    }

    /**
     * Helper to override message gravity
     */
    fun setMessageGravity(gravity: Int) {
        // Takes effect until an applyConfig whose Config has a non-null messageGravity.
        messageView.gravity = gravity
    }

    // --- Builder ---
    
    class Builder(private val context: Context) {
        /**
         * A single Config is reused by every call on this builder, including each build, so the
         * views built from it share the same button specs and callbacks.
         */
        private val config = Config()

        fun setIconRes(@DrawableRes res: Int, @ColorInt tint: Int? = null): Builder {
            // Clearing the drawable makes sure this resource is shown, since applyIcon prefers a
            // drawable.
            config.iconRes = res
            config.iconDrawable = null
            config.iconTint = tint
            return this
        }

        // The text is shown in the message view
        fun setTitle(text: CharSequence): Builder {
            config.message = text
            return this
        }

        fun primaryButton(text: CharSequence, style: AuButton.AuButtonVariant = AuButton.AuButtonVariant.NEUTRAL_LIGHTER, onClick: (() -> Unit)? = null): Builder {
             // Replace existing primary if any, else add new at index 0
             val existingIndex = config.buttons.indexOfFirst { it.tag == "primary" }
             // Hierarchy and size are fixed to Fill and Medium here; only the text, variant and
             // callback vary.
             val spec = ButtonSpec(text, AuButton.AuButtonHierarchy.Fill, AuButton.AuButtonSize.Medium, onClick, "primary", style)
             
             if (existingIndex >= 0) {
                 config.buttons[existingIndex] = spec
             } else {
                 config.buttons.add(0, spec)
             }
             return this
        }

        fun secondaryButton(text: CharSequence, style: AuButton.AuButtonVariant = AuButton.AuButtonVariant.NEUTRAL_LIGHTER, onClick: (() -> Unit)? = null): Builder {
            // Replace existing secondary if any, else add at the end
             val existingIndex = config.buttons.indexOfFirst { it.tag == "secondary" }
             val spec = ButtonSpec(text, AuButton.AuButtonHierarchy.Fill, AuButton.AuButtonSize.Medium, onClick, "secondary", style)
             
             if (existingIndex >= 0) {
                 config.buttons[existingIndex] = spec
             } else {
                 config.buttons.add(spec)
             }
            return this
        }

        fun build(): AuEmptyView {
            // Each call creates a new view and applies the builder's current config to it.
            return AuEmptyView(context).apply {
                applyConfig(config)
            }
        }
    }

    /**
     * These values match the tag literals the Builder writes into ButtonSpec.tag.
     */
    companion object {
        const val BUTTON_TAG_PRIMARY = "primary"
        const val BUTTON_TAG_SECONDARY = "secondary"
    }
}
