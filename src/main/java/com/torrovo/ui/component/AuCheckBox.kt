/*
 * A LinearLayout checkbox made of a square container holding an icon image, followed by a text
 * label that is attached only while the text is non-empty. The constructor reads styled attributes
 * in two layers: the icon-colour and size presets are applied first, then individual attributes
 * override them. After that it builds the child views and renders the state. updateIcon is the
 * single renderer. It stacks a rounded-rectangle background, chosen from the enabled, checked and
 * indicator flags, under a tinted foreground icon, and most setters change one field and then call
 * it. setChecked goes through swapIcon, which crossfades the old and new drawables through an
 * overlay on the container and then notifies the listener.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R
import unnamed.DesignTokens
import unnamed.FontLoader
import unnamed.TabularNumUtil
import unnamed.ThemeColors3

class AuCheckBox @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Fired by setChecked only when the checked value actually changes; setIndicatorMode clearing
     * checked does not call it.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    private lateinit var container: LinearLayout
    private lateinit var iconView: AppCompatImageView
    private lateinit var textView: AppCompatTextView
    /**
     * Image added to the container's overlay during a crossfade; non-null only while a swap is
     * running, so a following swapIcon can cancel it.
     */
    private var swapOverlayView: AppCompatImageView? = null

    // --- 属性 ---
    private var text: CharSequence = ""

    private var textColor = DesignTokens.Colors.textColor()
    private var disableTextColor = DesignTokens.Colors.disabledTextColor()
    /**
     * Pixel values truncated by toInt: checkboxSize sizes the container, contentSize the icon
     * inside it, and spacing becomes the label's start margin.
     */
    private var checkboxSize = DesignTokens.Dimens.mediumBoxSize().toInt()
    private var contentSize = DesignTokens.Dimens.mediumContentSize().toInt()
    private var spacing = DesignTokens.Dimens.mediumSpacing().toInt()
    private var textSizePx = DesignTokens.TextSizes.regular().toInt()
    private var cornerRadiusPx = DesignTokens.Dimens.cornerRadius().toInt()
    private var borderWidth = DesignTokens.Dimens.borderWidth().toInt()
    /**
     * Passed to setGravity in init; it only ever holds one of the three values produced by the
     * auGravity mapping.
     */
    private var gravity = Gravity.CENTER_VERTICAL

    // 资源ID

    private var checkedIconDisabled = R.drawable.au_checkbox_selected

    private var checkedIconEnabled = R.drawable.au_checkbox_selected

    /**
     * Indicator icons are drawn while indicatorMode is on, in preference to the checked icon.
     */
    private var indicatorIconDisabled = R.drawable.au_checkbox_blank

    private var indicatorIconEnabled = R.drawable.au_checkbox_blank

    /**
     * applyIconStyle overwrites all of these colour fields except the two border colours.
     */
    private var uncheckedFillColor = DesignTokens.Colors.greenUncheckedFillColor()

    private var uncheckedBorderColor = DesignTokens.Colors.uncheckedBorderColor()

    private var disabledUncheckedBorderColor = DesignTokens.Colors.disabledUncheckedBorderColor()

    private var checkedFillColor = DesignTokens.Colors.greenCheckedFillColor()

    private var disabledFillColor = DesignTokens.Colors.disabledFillColor()

    private var checkedFgColor = DesignTokens.Colors.greenCheckedFgColor()

    private var indicatorFgColor = DesignTokens.Colors.greenIndicatorFgColor()

    private var checkedDisabledFgColor = DesignTokens.Colors.checkedDisabledFgColor()

    private var indicatorDisabledFgColor = DesignTokens.Colors.indicatorDisabledFgColor()

    // 样式与状态
    private var iconStyle: Int = ICON_STYLE_GREEN
    private var sizeStyle: Int = SIZE_STYLE_MEDIUM
    private var tnumEnabled: Boolean = true
    private var checked: Boolean = false
    /**
     * updateIcon gives indicatorMode precedence over checked; setIndicatorMode(true) clears
     * checked and setChecked clears indicatorMode, so both are normally not true together.
     */
    private var indicatorMode: Boolean = false

    private var checkedChangeListener: OnCheckedChangeListener? = null

    /**
     * Views are lateinit, so nothing that touches iconView or textView may run before initViews
     * below.
     */
    init {
        orientation = HORIZONTAL

        // 1. 读取 XML 属性
        var enabled = isEnabled
        // With a null context no attributes are read and the field defaults stand; iconStyle then
        // stays GREEN, while an XML-inflated view without auIconStyle falls back to BLEACH.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.AuCheckBox)
        if (typedArray != null) {
            // --- 读取基础引用 ---
            iconStyle = typedArray.getInt(
                R.styleable.AuCheckBox_auIconStyle,
                ICON_STYLE_BLEACH // 默认兜底
            )
            // Presets are applied before the per-value reads so that any explicit colour or
            // dimension attribute overrides the preset value it is given as default.
            applyIconStyle(iconStyle)

            sizeStyle = typedArray.getInt(
                R.styleable.AuCheckBox_auSizeStyle,
                SIZE_STYLE_MEDIUM // 默认兜底
            )
            applySizeStyle(sizeStyle)

            // --- 读取具体值 (覆盖样式基准值) ---
            text = typedArray.getString(R.styleable.AuCheckBox_auCheckboxText) ?: ""
            // Unlike the other reads, this default comes from ThemeColors3 rather than the field's
            // DesignTokens value, so textColor is always replaced here.
            textColor = typedArray.getColor(
                R.styleable.AuCheckBox_android_textColor, ThemeColors3.contentPrimaryColor()
            )
            checked = typedArray.getBoolean(R.styleable.AuCheckBox_android_checked, false)
            // Kept in a local and applied after initViews, because the overridden setEnabled
            // dereferences iconView and textView.
            enabled = typedArray.getBoolean(R.styleable.AuCheckBox_android_enabled, enabled)
            indicatorMode = typedArray.getBoolean(R.styleable.AuCheckBox_auIndicatorMode, false)

            spacing = typedArray.getDimensionPixelSize(
                R.styleable.AuCheckBox_auCheckboxSpacing, spacing
            )
            checkboxSize = typedArray.getDimensionPixelSize(
                R.styleable.AuCheckBox_auCheckboxSize, checkboxSize
            )
            contentSize = typedArray.getDimensionPixelSize(
                R.styleable.AuCheckBox_auCheckboxContentSize, contentSize
            )
            textSizePx = typedArray.getDimensionPixelSize(
                R.styleable.AuCheckBox_android_textSize, textSizePx
            )

            uncheckedFillColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxUnCheckedFillColor, uncheckedFillColor
            )
            uncheckedBorderColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxUnCheckedBorderColor, uncheckedBorderColor
            )
            disabledUncheckedBorderColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxDisableUnCheckedBorderColor,
                disabledUncheckedBorderColor
            )

            checkedFillColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxCheckedFillColor, checkedFillColor
            )
            disabledFillColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxDisabledFillColor, disabledFillColor
            )
            checkedFgColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxCheckedFgColor, checkedFgColor
            )
            indicatorFgColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxIndicatorFgColor, indicatorFgColor
            )
            checkedDisabledFgColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxCheckDisableFgColor, checkedDisabledFgColor
            )
            indicatorDisabledFgColor = typedArray.getColor(
                R.styleable.AuCheckBox_auCheckboxIndicatorDisableFgColor, indicatorDisabledFgColor
            )

            // Only an explicitly set icon replaces the defaults, and the disabled ID is made
            // identical to the enabled one.
            if (typedArray.hasValue(R.styleable.AuCheckBox_auCheckedIcon)) {
                checkedIconEnabled = typedArray.getResourceId(
                    R.styleable.AuCheckBox_auCheckedIcon, checkedIconEnabled
                )
                checkedIconDisabled = checkedIconEnabled
            }
            if (typedArray.hasValue(R.styleable.AuCheckBox_auIndeterminateIcon)) {
                indicatorIconEnabled = typedArray.getResourceId(
                    R.styleable.AuCheckBox_auIndeterminateIcon, indicatorIconEnabled
                )
                indicatorIconDisabled = indicatorIconEnabled
            }

            cornerRadiusPx = typedArray.getDimensionPixelSize(
                R.styleable.AuCheckBox_auCheckboxCornerRadius, cornerRadiusPx
            )
            borderWidth = typedArray.getDimensionPixelSize(
                R.styleable.AuCheckBox_auCheckboxBorderWidth, borderWidth
            )

            if (typedArray.hasValue(R.styleable.AuCheckBox_auGravity)) {
                // Example: an attribute value of 2 gives Gravity.BOTTOM; any value other than 0, 1
                // or 2 falls back to CENTER_VERTICAL.
                gravity = when (typedArray.getInt(R.styleable.AuCheckBox_auGravity, 0)) {
                    0 -> Gravity.CENTER_VERTICAL
                    1 -> Gravity.TOP
                    2 -> Gravity.BOTTOM
                    else -> Gravity.CENTER_VERTICAL
                }
            }
            tnumEnabled = typedArray.getBoolean(
                R.styleable.AuCheckBox_auTnum, true
            )
            // Recycled only after every read, since reading after recycle is not allowed.
            typedArray.recycle()
        }

        // 2. 应用视觉初始化
        setGravity(gravity)
        // Order matters: initViews creates the children, applyTnum needs textView, and the
        // isEnabled assignment runs the setEnabled override, which touches both children.
        initViews()
        applyTnum()
        // This assignment calls the overridden setEnabled, which already runs updateIcon once; the
        // next line renders again with the same state.
        isEnabled = enabled
        updateIcon()
        setupClickListener()
    }

    /**
     * 应用图标样式 (0=Green, 1=Bleach)
     */
    private fun applyIconStyle(style: Int) {
        // Style values other than the two constants match no branch and leave every colour
        // unchanged.
        when (style) {
            // Green
            ICON_STYLE_GREEN -> {
                val t = DesignTokens.Colors
                // 绿色模式颜色映射
                uncheckedFillColor = t.greenUncheckedFillColor()
                checkedFillColor = t.greenCheckedFillColor()
                disabledFillColor = t.disabledFillColor()
                checkedFgColor = t.greenCheckedFgColor()
                indicatorFgColor = t.greenIndicatorFgColor()
                checkedDisabledFgColor = t.checkedDisabledFgColor()
                indicatorDisabledFgColor = t.indicatorDisabledFgColor()
            }

            // Bleach
            ICON_STYLE_BLEACH -> {
                val t = DesignTokens.Colors
                uncheckedFillColor = t.bleachUncheckedFillColor()
                checkedFillColor = t.bleachCheckedFillColor()
                disabledFillColor = t.disabledFillColor()
                checkedFgColor = t.bleachCheckedFgColor()
                indicatorFgColor = t.bleachIndicatorFgColor()
                checkedDisabledFgColor = t.checkedDisabledFgColor()
                indicatorDisabledFgColor = t.indicatorDisabledFgColor()
            }
        }
    }

    /**
     * 应用尺寸样式 (0=Large, 1=Medium, 2=Small)
     */
    private fun applySizeStyle(style: Int) {
        // Small reuses the Medium box, content and spacing sizes and differs only in text size;
        // unknown values change nothing. These assignments discard any custom sizes set earlier.
        when (style) {
            // Large
            SIZE_STYLE_LARGE -> {
                val b = DesignTokens.Dimens
                checkboxSize = b.largeBoxSize().toInt()
                contentSize = b.largeContentSize().toInt()
                spacing = b.largeSpacing().toInt()
                // 字体保持标准
                textSizePx = DesignTokens.TextSizes.regular().toInt()
            }

            // Medium
            SIZE_STYLE_MEDIUM -> {
                val b = DesignTokens.Dimens
                checkboxSize = b.mediumBoxSize().toInt()
                contentSize = b.mediumContentSize().toInt()
                spacing = b.mediumSpacing().toInt()
                textSizePx = DesignTokens.TextSizes.regular().toInt()
            }

            // Small
            SIZE_STYLE_SMALL -> {
                val b = DesignTokens.Dimens
                // 复用 Medium 的尺寸
                checkboxSize = b.mediumBoxSize().toInt()
                contentSize = b.mediumContentSize().toInt()
                spacing = b.mediumSpacing().toInt()

                // 使用小号字体
                textSizePx = DesignTokens.TextSizes.small().toInt()
            }
        }
    }

    private fun setupClickListener() {
        // The state is toggled and the listener has already run before the click is passed to the
        // tracking helper.
        setOnClickListener { v ->
            // 切换选中状态
            setChecked(!checked)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 创建一个矩形(或圆角)背景图
     */
    fun createRectDrawable(
        strokeWidth: Int, strokeColor: Int, cornerRadiusPx: Int = 0, filledColor: Int
    ): Drawable {
        // A zero radius or stroke width skips that setting, leaving GradientDrawable's default of
        // square corners and no stroke.
        val shape = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            if (cornerRadiusPx != 0) {
                cornerRadius = cornerRadiusPx.toFloat()
            }
            if (strokeWidth != 0) {
                setStroke(strokeWidth, strokeColor)
            }
            this.setColor(filledColor)
        }
        return shape
    }

    /**
     * 以淡入淡出动画切换图标
     */
    private fun swapIcon() {
        // 取消上一次尚未结束的切换动画
        swapOverlayView?.run {
            // Stops both fades of an unfinished swap and detaches its overlay, so at most one
            // overlay is on the container.
            this.animate().cancel()
            iconView.animate().cancel()
            container.overlay.remove(this)
            swapOverlayView = null
        }

        // 1. 获取当前背景 (旧状态)
        val currentBg = iconView.drawable

        // 2. 更新 iconView 为 目标状态 (新背景 + 新前景)
        updateIcon()

        // 3. 截取并暂存最终状态的背景
        val finalBg = iconView.drawable

        // 4. 将 iconView 恢复回 currentBg (准备开始动画 A->B)
        iconView.setImageDrawable(currentBg)
        // Reset because a cancelled fade can leave iconView partly transparent.
        iconView.alpha = 1f

        // 5. 创建覆盖层 (底图 finalBg, 初始透明度 0)
        val overlay = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            this.setImageDrawable(finalBg)
            alpha = 0f
            // 固定为 LTR 布局方向
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // Deferred to the view's message queue; startSwapAnimation reads iconView's position and
        // size at that later point.
        iconView.post { startSwapAnimation(this, overlay, finalBg) }

    }
    /**
     * The animation helpers are static and receive the checkbox explicitly, reaching its private
     * views through it.
     */
    companion object {
        // --- 常量 ---
        const val ICON_STYLE_GREEN = 0
        /**
         * These integers are what getInt reads from auIconStyle and auSizeStyle and what
         * setIconStyle and setSizeStyle accept.
         */
        const val ICON_STYLE_BLEACH = 1
        const val SIZE_STYLE_LARGE = 0
        const val SIZE_STYLE_MEDIUM = 1
        const val SIZE_STYLE_SMALL = 2

        /**
         * Places the overlay at iconView's x and y, which are relative to the container, and gives
         * it iconView's width and height so the two images coincide.
         */
        private fun startSwapAnimation(
            checkBox: AuCheckBox, overlay: AppCompatImageView, finalBg: Drawable?
        ) {
            val currentX = checkBox.iconView.x
            val currentY = checkBox.iconView.y

            overlay.layoutParams = ViewGroup.LayoutParams(
                checkBox.iconView.width, checkBox.iconView.height
            )
            overlay.x = currentX
            overlay.y = currentY

            val container = checkBox.container
            container.overlay.add(overlay)
            // Recorded so that a swap started before this one ends can cancel it in swapIcon.
            checkBox.swapOverlayView = overlay

            //动画
            checkBox.iconView.animate().alpha(0f).setDuration(200).start()

            // Both fades last 200 ms; once the overlay is fully opaque, endSwapAnimation commits
            // the new drawable.
            overlay.animate().alpha(1f).setDuration(200).withEndAction {
                endSwapAnimation(checkBox, finalBg, overlay)
            }.start()
        }

        /**
         * Moves finalBg into iconView, restores full opacity, removes the overlay and clears the
         * field so the next swap has nothing to cancel.
         */
        private fun endSwapAnimation(
            checkBox: AuCheckBox, finalBg: Drawable?, overlay: AppCompatImageView
        ) {
            checkBox.iconView.setImageDrawable(finalBg)
            checkBox.iconView.alpha = 1f
            checkBox.container.overlay.remove(overlay)
            checkBox.swapOverlayView = null
        }
    }

    /**
     * 应用字体数字 (Tabular Nums)
     */
    private fun applyTnum() {
        // applyTnum can run before initViews has assigned textView, so an uninitialised view is
        // skipped.
        if (!::textView.isInitialized) return
        TabularNumUtil.applyTabularNumbers(textView, tnumEnabled)
    }

    fun getCheckboxText(): String = text.toString()

    fun isChecked(): Boolean = checked

    fun isIndicatorMode(): Boolean = indicatorMode

    fun isTnumEnabled(): Boolean = tnumEnabled

    /**
     * Each colour setter redraws only when the value really changes.
     */
    fun setAuCheckboxCheckedDisableFgColor(color: Int) {
        if (checkedDisabledFgColor != color) {
            checkedDisabledFgColor = color;updateIcon()
        }
    }

    fun setAuCheckboxCheckedFgColor(color: Int) {
        if (checkedFgColor != color) {
            checkedFgColor = color;updateIcon()
        }
    }

    fun setAuCheckboxIndicatorDisableFgColor(color: Int) {
        if (indicatorDisabledFgColor != color) {
            indicatorDisabledFgColor = color;updateIcon()
        }
    }

    fun setAuCheckboxIndicatorFgColor(color: Int) {
        if (indicatorFgColor != color) {
            indicatorFgColor = color;updateIcon()
        }
    }

    fun setCheckBoxDisableBgColor(color: Int) {
        if (disabledFillColor != color) {
            disabledFillColor = color;updateIcon()
        }
    }

    fun setCheckboxBorderWidth(width: Int) {
        if (borderWidth != width) {
            borderWidth = width;updateIcon()
        }
    }

    /**
     * Resizes only the icon inside the container and does not redraw; the change is not compared
     * with the old value.
     */
    fun setCheckboxContentSize(size: Int) {
        contentSize = size;iconView.setLayoutParams(
            iconView.getLayoutParams().apply {
                this.height =
                    contentSize; width = contentSize
            })
    }

    fun setCheckboxDisableTextColor(color: Int) {
        // updateIcon applies disableTextColor again whenever the view is disabled.
        disableTextColor = color;textView.setTextColor(color)
    }

    fun setCheckboxRadiusPx(px: Int) {
        if (cornerRadiusPx != px) {
            cornerRadiusPx = px;updateIcon()
        }
    }

    /**
     * Resizes only the outer container; the icon keeps contentSize and is centred by the
     * container's gravity.
     */
    fun setCheckboxSize(size: Int) {
        checkboxSize = size;container.setLayoutParams(
            container.getLayoutParams().apply {
                this.height =
                    checkboxSize; width = checkboxSize
            })
    }

    fun setCheckboxSpacing(space: Int) {
        if (spacing != space) {
            // The margin is changed in place only while the label is attached; otherwise the
            // stored spacing is used when setCheckboxText or initViews attaches it. The cast holds
            // because the label is always added with LinearLayout params.
            spacing = space;if (text.length > 0 && textView.parent != null) {
                (textView.layoutParams as LinearLayout.LayoutParams).marginStart = spacing;textView.requestLayout();}; updateIcon()
        }
    }

    fun setCheckboxText(text: CharSequence) {
        // Empty text hides and detaches the label; non-empty text re-attaches it only if it is
        // detached, using the current spacing as its start margin.
        this.text = text;textView.setText(text);textView.setVisibility(if (text.length > 0) VISIBLE else GONE); if (text.length == 0) {
            removeView(textView)
        } else if (textView.parent == null) addView(textView, LayoutParams(-2, -2).apply {
            marginStart = spacing}
        )
    }

    fun setCheckboxTextColor(color: Int) {
        textColor = color;textView.setTextColor(color)
    }

    /**
     * Example: indicator on, checked false, then setChecked(false): the indicator is cleared and
     * the icon is redrawn unchecked at once, and the equal value then returns early with no
     * animation and no callback.
     */
    fun setChecked(checked: Boolean) {
        if (indicatorMode) {
            indicatorMode = false;updateIcon()
        }
        if (this.checked == checked) return
        this.checked = checked
        // The listener runs right after the crossfade is scheduled, before it finishes.
        swapIcon() // <--- 使用动画切换
        checkedChangeListener?.onCheckedChanged(this.checked)
    }

    fun setCheckedAndIndicatorBgColor(color: Int) {
        if (checkedFillColor != color) {
            checkedFillColor = color;updateIcon()
        }
    }

    fun setCheckedIcon(resId: Int) {
        checkedIconEnabled = resId;checkedIconDisabled = resId;updateIcon()
    }

    /**
     * Keeps the current indicator icon and replaces only the checked one.
     */
    fun setCustomIcons(checkedResId: Int) {
        setCustomIcons(checkedResId, indicatorIconEnabled)
    }

    fun setCustomIcons(checkedResId: Int, indicatorResId: Int) {
        checkedIconEnabled = checkedResId;checkedIconDisabled = checkedResId;indicatorIconEnabled =
            indicatorResId;indicatorIconDisabled = indicatorResId;updateIcon()
    }

    /**
     * Propagates the state to both children before redrawing, so that the colours and the enabled
     * flags stay in step.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled);iconView.setEnabled(enabled);textView.setEnabled(enabled);updateIcon()
    }

    fun setIconStyle(style: Int) {
        if (iconStyle != style) {
            iconStyle = style;applyIconStyle(style);updateIcon()
        }
    }

    fun setIndeterminateIcon(resId: Int) {
        // Redraws only while the indicator icon is the one being shown.
        indicatorIconEnabled = resId;indicatorIconDisabled = resId; if (indicatorMode) updateIcon()
    }

    /**
     * Turning indicator mode on sets checked to false directly, with no animation and no listener
     * call; the icon is always redrawn, even when nothing changed.
     */
    fun setIndicatorMode(mode: Boolean) {
        if (indicatorMode != mode) {
            indicatorMode = mode
        }
        if (mode) checked = false
        updateIcon()
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.checkedChangeListener = listener
    }

    fun setSizeStyle(style: Int) {
        if (sizeStyle != style) {
            // Removes both children and builds new ones through initViews, so container, iconView
            // and textView then refer to fresh views sized by the new preset.
            sizeStyle = style;applySizeStyle(style);removeView(container);if (textView.parent != null) removeView(
            textView
        );initViews();updateIcon()
        }
    }

    fun setTextSizePixel(sizePx: Int) {
        if (textSizePx != sizePx) {
            textSizePx = sizePx;textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat()
        );updateIcon()
        }
    }

    fun setTnumEnabled(enabled: Boolean) {
        if (tnumEnabled != enabled) {
            tnumEnabled = enabled; applyTnum()
        }
    }

    fun setUnCheckedBorderColor(color: Int) {
        if (uncheckedBorderColor != color) {
            uncheckedBorderColor = color;updateIcon()
        }
    }

    fun setUnCheckedDisableBorderColor(color: Int) {
        if (disabledUncheckedBorderColor != color) {
            disabledUncheckedBorderColor = color;updateIcon()
        }
    }

    fun setUncheckedEnableBgColor(color: Int) {
        if (uncheckedFillColor != color) {
            uncheckedFillColor = color;updateIcon()
        }
    }

    private fun initViews() {
        // The container is checkboxSize square and centres the smaller contentSize icon.
        container = LinearLayout(getContext()).apply { this.gravity = Gravity.CENTER }

        iconView = AppCompatImageView(getContext()).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            this.isEnabled = this@AuCheckBox.isEnabled
            alpha = 1.0f
            // 固定为 LTR 布局方向
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        container.addView(iconView, LayoutParams(contentSize, contentSize))

        textView = AppCompatTextView(getContext()).apply {
            this.text = this@AuCheckBox.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
            // Font weight 500 is requested from FontLoader.
            setTypeface(FontLoader.getTypeface(this.context, 500)) // Medium
            this.gravity = Gravity.CENTER_VERTICAL
            visibility = if (this@AuCheckBox.text.length > 0) VISIBLE else GONE
        }
        addView(container, LayoutParams(checkboxSize, checkboxSize))
        // The label is attached only when text exists; setCheckboxText attaches or detaches it
        // later.
        if (text.length > 0) addView(textView, LayoutParams(-2, -2).apply { marginStart = spacing })
    }

    /**
     * Rebuilds the full icon from the current flags on every call. Example: enabled, checked, no
     * indicator gives a borderless checkedFillColor rectangle under checkedIconEnabled tinted
     * checkedFgColor. Enabled and unchecked gives a bordered uncheckedFillColor rectangle with no
     * foreground.
     */
    private fun updateIcon() {
        val enabled = isEnabled

        //背景
        val bgDrawable: Drawable? = when {
            enabled && (indicatorMode || checked) -> createRectDrawable(
                0, 0, cornerRadiusPx, checkedFillColor
            )
            enabled && !checked -> createRectDrawable(
                borderWidth, uncheckedBorderColor, cornerRadiusPx, uncheckedFillColor
            )
            !enabled && (indicatorMode || checked) -> createRectDrawable(
                0, 0, cornerRadiusPx, disabledFillColor
            )
            !enabled && !checked -> createRectDrawable(
                borderWidth, disabledUncheckedBorderColor, cornerRadiusPx, disabledFillColor
            )
            else -> null
        }

        //前景
        var fgDrawable: Drawable? = loadDrawable(indicatorIconEnabled)

        // Indicator mode wins over checked; an unchecked box without indicator gets no foreground
        // layer.
        fgDrawable = when {
            enabled && indicatorMode -> loadDrawable(indicatorIconEnabled)
            !enabled && indicatorMode -> loadDrawable(indicatorIconDisabled)
            enabled && checked -> loadDrawable(checkedIconEnabled)
            !enabled && checked -> loadDrawable(checkedIconDisabled)
            else -> null
        }

        // 应用前景颜色
        val fgColor = when {
            enabled && indicatorMode -> indicatorFgColor
            !enabled && indicatorMode -> indicatorDisabledFgColor
            enabled && checked -> checkedFgColor
            !enabled && checked -> checkedDisabledFgColor
            else -> Color.TRANSPARENT
        }
        // The tint goes on the drawable instance just loaded, so each state change gets a freshly
        // tinted icon.
        fgDrawable?.setTint(fgColor)

        // 合并
        val finalDrawable = LayerDrawable(listOfNotNull(bgDrawable, fgDrawable).toTypedArray())
        // Only the image is used; clearing the background avoids a second layer behind it.
        iconView.background = null
        iconView.setImageDrawable(finalDrawable)

        // 文本颜色
        if (enabled) textView.setTextColor(this.textColor)
        else textView.setTextColor(this.disableTextColor)
    }

    private fun loadDrawable(resId: Int): Drawable? {
        // Resources.getDrawable throws Resources.NotFoundException if resId is not a valid
        // drawable.
        return resources.getDrawable(resId, context.theme)
    }

    /**
     * Wraps a Kotlin lambda so that it can be stored where an OnCheckedChangeListener is expected.
     */
    class CheckedChangeListenerAdapter(
        private val listener: (Boolean) -> Unit
    ) : OnCheckedChangeListener {
        override fun onCheckedChanged(checked: Boolean) {
            listener(checked)
        }
    }

    /**
     * Replaces any previously set listener; only one listener is held at a time.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkedChangeListener = CheckedChangeListenerAdapter(listener)
    }
}
