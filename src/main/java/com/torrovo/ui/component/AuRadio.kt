/*
 * A horizontal radio control made of a square icon view and an optional text label after it,
 * configured from XML attributes or setters. The init block reads attributes into fields. Next,
 * initViews creates and attaches the child views, and applyTnum styles the label. Then
 * refreshVisuals picks the icon, tint, padding and text color from the enabled and checked fields,
 * and updateClickable wires the click. Setters that change the checked, enabled or icon fields
 * redraw through refreshVisuals, so those fields are what the views are rebuilt from. A tap only
 * ever checks the control; unchecking has to come from setChecked(false).
 */
package com.torrovo.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.torrovo.ui.R
import unnamed.AuTextStyle
import unnamed.AuThemeColors

class AuRadio @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var iconView: AppCompatImageView? = null
    private var textView: AppCompatTextView? = null

    private var checkedListener: OnCheckedChangeListener? = null

    /**
     * Kept even when empty; an empty label means the text view stays hidden and is not part of the
     * layout.
     */
    private var radioText: String = ""
    /**
     * Color for the enabled state only; while disabled the label shows
     * AuThemeColors.disabledTextColor(), and this value comes back on re-enable.
     */
    private var radioTextColor: Int = AuThemeColors.defaultTextColor()
    private var checked: Boolean = false
    /**
     * Pixel sizes filled in by init. radioSize is the icon view's square box and radioIconSize is
     * the icon drawn inside it; the difference between them becomes padding.
     */
    private var spacing: Int = 0
    private var radioSize: Int = 0
    private var radioIconSize: Int = 0
    private var radioTextSize: Int = 0
    private var tnumEnabled: Boolean = true

    // 使用 drawable 资源 ID 而不是颜色值
    private var normalCheckedIcon: Int = R.drawable.au_radio_normal_checked  // 默认选中状态
    private var normalUncheckedIcon: Int = R.drawable.au_radio_normal_uncheck  // 默认未选中状态
    private var disabledCheckedIcon: Int = R.drawable.au_radio_normal_checked  // 禁用选中状态
    private var disabledUncheckedIcon: Int = R.drawable.au_radio_disable_uncheck  // 禁用未选中状态

    // 图标颜色，通过 ColorStateList 应用到图标上
    private var normalCheckedIconColor: Int = AuThemeColors.primaryIconColor()  // 正常选中图标颜色
    private var normalUncheckedIconColor: Int = AuThemeColors.secondaryIconColor()  // 正常未选中图标颜色
    private var disabledCheckedIconColor: Int = AuThemeColors.secondaryIconColor()  // 禁用选中图标颜色
    private var disabledUncheckedIconColor: Int = AuThemeColors.secondaryIconColor()  // 禁用未选中图标颜色

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // context is nullable here, so with a null context no attribute is read and every field
        // keeps its initializer default.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.AuRadio)
        typedArray?.apply {
            radioText = getString(R.styleable.AuRadio_auRadioText).orEmpty()
            radioTextColor = getColor(R.styleable.AuRadio_android_textColor, AuThemeColors.defaultTextColor())

            checked = getBoolean(R.styleable.AuRadio_android_checked, false)
            // Assigning isEnabled runs the overridden setEnabled before the child views exist. Its
            // refreshVisuals touches nothing while both views are null, so the full refresh
            // happens after initViews below.
            isEnabled = getBoolean(R.styleable.AuRadio_android_enabled, true)

            // Dimension defaults are converted from dp and truncated, e.g. 8dp at density 1.5
            // gives 12px, and 14dp at density 2.625 gives 36px.
            spacing = getDimensionPixelSize(R.styleable.AuRadio_auRadioSpacing, dpToPx(8))
            radioSize = getDimensionPixelSize(R.styleable.AuRadio_auRadioSize, dpToPx(20))
            radioIconSize = getDimensionPixelSize(R.styleable.AuRadio_auRadioIconSize, dpToPx(16))
            // The text size is read as pixels and later applied with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            radioTextSize = getDimensionPixelSize(R.styleable.AuRadio_android_textSize, dpToPx(14))

            normalCheckedIcon = getResourceId(R.styleable.AuRadio_auNormalCheckedIcon, R.drawable.au_radio_normal_checked)
            normalUncheckedIcon = getResourceId(R.styleable.AuRadio_auNormalUncheckedIcon, R.drawable.au_radio_normal_uncheck)
            disabledCheckedIcon = getResourceId(R.styleable.AuRadio_auDisabledCheckedIcon, R.drawable.au_radio_normal_checked)
            disabledUncheckedIcon = getResourceId(R.styleable.AuRadio_auDisabledUncheckedIcon, R.drawable.au_radio_disable_uncheck)

            normalCheckedIconColor = getColor(R.styleable.AuRadio_auNormalCheckedIconColor, AuThemeColors.primaryIconColor())
            normalUncheckedIconColor = getColor(R.styleable.AuRadio_auNormalUncheckedIconColor, AuThemeColors.secondaryIconColor())
            disabledCheckedIconColor = getColor(R.styleable.AuRadio_auNormalUncheckedIconColor, AuThemeColors.secondaryIconColor())
            disabledUncheckedIconColor = getColor(R.styleable.AuRadio_auNormalUncheckedIconColor, AuThemeColors.secondaryIconColor())

            tnumEnabled = getBoolean(R.styleable.AuRadio_auTnum, true)
            recycle()
        }

        // Order matters: applyTnum returns early, and refreshVisuals draws nothing, until
        // initViews has created the views.
        initViews()
        applyTnum()
        refreshVisuals()
        updateClickable() // 根据 isEnabled 初始化点击状态
    }

    private fun initViews() {
        // CENTER_INSIDE keeps the icon within the padded square without scaling it up.
        iconView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        // The text view is always created, even with no label, so setRadioText can attach it
        // later.
        textView = AppCompatTextView(context).apply {
            text = radioText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, radioTextSize.toFloat())
            setTextColor(radioTextColor)
            gravity = Gravity.CENTER_VERTICAL
            visibility = if (radioText.isNotEmpty()) VISIBLE else GONE
        }

        // Layout icon
        addView(iconView, LayoutParams(radioSize, radioSize))

        // Layout text
        if (radioText.isNotEmpty()) {
            addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = spacing
            })
        }
    }

    private fun updateClickable() {
        if (isEnabled) {
            isClickable = true
            // Each call installs a fresh listener over any previous one. It only ever checks, so
            // tapping an already checked radio changes nothing.
            setOnClickListener { // 内部点击监听：点击后变为选中状态
                setChecked(true)
            }
        } else {
            // Only clickability is turned off; the click listener set earlier is left in place.
            isClickable = false // 禁用状态下不可点击
        }
    }

    private fun refreshVisuals() {
        // 根据 isEnabled 和 checked 状态选择相应的图标
        val iconRes = when {
            !isEnabled && checked -> {
                // 禁用且选中状态
                disabledCheckedIcon
            }
            !isEnabled && !checked -> {
                // 禁用且未选中状态
                disabledUncheckedIcon
            }
            isEnabled && checked -> {
                // 正常启用且选中状态
                normalCheckedIcon
            }
            else  -> {
                // 正常启用且未选中状态
                normalUncheckedIcon
            }
        }

        iconView?.setImageResource(iconRes) // 设置图标

        // 设置图标颜色
        val iconColor = when {
            isEnabled && checked -> {
                // 正常启用且选中状态
                normalCheckedIconColor
            }
            isEnabled && !checked -> {
                // 正常启用且未选中状态
                normalUncheckedIconColor
            }
            !isEnabled && checked -> {
                // 禁用且选中状态
                disabledCheckedIconColor
            }
            else  -> {
                // 禁用且未选中状态
                disabledUncheckedIconColor
            }
        }

        // 使用 ColorStateList 设置图标的颜色
        iconView?.setImageTintList(ColorStateList.valueOf(iconColor))

        // The leftover space is split evenly to center the icon. With 40px and 32px the padding is
        // 4px per side; an odd gap loses one pixel to integer division.
        val paddingPx = (radioSize - radioIconSize) / 2
        iconView?.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        // 根据启用状态控制文字颜色
        val textColor = if (isEnabled) radioTextColor else AuThemeColors.disabledTextColor()
        textView?.setTextColor(textColor)
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    // Public methods
    fun setRadioSize(size: Int) {
        // Only the layout box changes here. Padding is recomputed from the new size on the next
        // refreshVisuals or setRadioIconSize call.
        radioSize = size
        iconView?.layoutParams?.let {
            it.width = size
            it.height = size
            iconView?.layoutParams = it
        }
    }
    fun setRadioIconSize(size: Int) {
        radioIconSize = size
        // Uses the current radioSize, so setting the size first keeps the icon centered.
        val paddingPx = (radioSize - radioIconSize) / 2
        iconView?.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

    }
    fun setRadioText(text: String) {
        radioText = text
        textView?.text = text
        textView?.visibility = if (text.isNotEmpty()) VISIBLE else GONE
        // Relayout to fix margins
        if (text.isEmpty()) {
            // An empty label detaches the view, so its marginStart no longer leaves a gap after
            // the icon.
            removeView(textView)
        } else if (textView?.parent == null) {
            // A non-empty label is attached again at the end, after the icon, with the configured
            // spacing.
            addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = spacing
            })
        }
    }

    fun setRadioTextColor(color: Int) {
        radioTextColor = color
        // 只有在启用状态时才更新文字颜色
        if (isEnabled) {
            textView?.setTextColor(color)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // Replaces any previous listener, including one set through the lambda overload; passing
        // null removes it.
        this.checkedListener = listener
    }

    fun isTnumEnabled(): Boolean = tnumEnabled

    fun setTnumEnabled(enabled: Boolean) {
        // Skips restyling when the value is unchanged.
        if (tnumEnabled == enabled) return
        tnumEnabled = enabled
        applyTnum()
    }

    private fun applyTnum() {
        // Before initViews the text view is null and this does nothing; the init block calls it
        // again once the view exists.
        val target = textView ?: return
        AuTextStyle.setTnum(target, tnumEnabled)
    }

    fun setCustomIcons(
        normalChecked: Int,
        normalUnchecked: Int,
        disabledChecked: Int,
        disabledUnchecked: Int
    ) {
        normalCheckedIcon = normalChecked
        normalUncheckedIcon = normalUnchecked
        disabledCheckedIcon = disabledChecked
        disabledUncheckedIcon = disabledUnchecked
        refreshVisuals() // 更新视图以应用新的图标
    }

    fun setCustomIconsColor(
        normalCheckedColor: Int,
        normalUncheckedColor: Int,
        disabledCheckedColor: Int,
        disabledUncheckedColor: Int
    ) {
        normalCheckedIconColor = normalCheckedColor
        normalUncheckedIconColor = normalUncheckedColor
        disabledCheckedIconColor = disabledCheckedColor
        disabledUncheckedIconColor = disabledUncheckedColor
        refreshVisuals() // 更新视图以应用新的图标颜色
    }


    // 方法：允许外部控制选中状态
    fun setChecked(checked: Boolean) {
        // The refresh and the listener run only on an actual change, so repeated setChecked(true)
        // calls notify once.
        if (this.checked != checked) { // 确保状态改变时才更新
            this.checked = checked
            refreshVisuals()
            // Runs after refreshVisuals, so a listener sees the icon already updated.
            checkedListener?.onCheckedChanged(this.checked)
        }
    }

    // 方法：获取当前选中状态
    fun isChecked(): Boolean {
        return checked
    }

    // 重写 setEnabled，在启用状态变化时刷新视图和点击状态
    override fun setEnabled(enabled: Boolean) {
        // Compared before super.setEnabled, because afterwards isEnabled already equals enabled.
        val changed = isEnabled != enabled
        super.setEnabled(enabled)
        if (changed) {
            refreshVisuals()    // 更新视图
            updateClickable()   // 更新点击状态
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: (isChecked: Boolean) -> Unit) {
        // Wraps the lambda in the interface so that both overloads share the single
        // checkedListener field.
        this.checkedListener = object : OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                listener(isChecked)
            }
        }
    }

    fun getRadioText(): String = radioText
}
