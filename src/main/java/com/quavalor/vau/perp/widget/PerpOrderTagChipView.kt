/*
 * Shows a row of order tag chips whose background and text color follow each tag's role. setTags
 * trims the labels, binds each non-blank one to the next chip slot, hides the leftover chips and
 * collapses the whole row when nothing is shown. Chips are reused across calls: obtainChip returns
 * the existing child at a slot or creates a new one. bindTag changes text, visibility and style
 * only when they differ. Dimensions and role colors are resolved once, when the view is built.
 */
package com.quavalor.vau.perp.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.quavalor.vau.perp.bean.PerpOrderTagChipSpec
import com.quavalor.vau.trade.R
import com.torrovo.ui.component.AuFontTextView

import unnamed.FontWeight
import unnamed.OrderRole
import unnamed.obtainThemeColor

/**
 * Perp 订单标签容器。
 * 按角色替换背景与文字颜色。
 */
class PerpOrderTagChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    // region 预解析的资源
    private val minHeight: Int = resources.getDimensionPixelSize(R.dimen.dimen_16)
    /**
     * This spacing between chips is applied through the divider drawable rather than through
     * margins.
     */
    private val dividerWidth: Int =
        resources.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_2xs)
    private val horizontalPadding: Int =
        resources.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_stack_xs)
    private val textSize: Float =
        resources.getDimension(com.torrovo.ui.R.dimen.typography_size_control_xs)
    // endregion

    // region 根据角色缓存的 Token 颜色
    private val upColor: Int = obtainThemeColor(context, com.torrovo.ui.R.attr.updownUpContentPrimary)
    private val downColor: Int = obtainThemeColor(context, com.torrovo.ui.R.attr.updownDownContentPrimary)
    private val neutralColor: Int = obtainThemeColor(context, com.torrovo.ui.R.attr.functionGrayContent)
    // endregion

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = false
        isFocusable = false
        showDividers = SHOW_DIVIDER_MIDDLE
        // 使用自定义 drawable 固定 divider 宽度。
        dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicWidth(): Int = dividerWidth
            override fun getIntrinsicHeight(): Int = 0
        }
    }

    fun bindTag(index: Int, label: String, role: OrderRole) {
        val chip = obtainChip(index)
        if (chip.visibility != View.VISIBLE) chip.visibility = View.VISIBLE
        if (chip.text?.toString() != label) chip.text = label
        // The role is cached in the chip's tag, so the background and color are applied again only
        // when the role changes; a new chip has a null tag and is always styled on its first bind.
        if (chip.tag != role) {
            chip.tag = role
            applyRoleStyle(chip, role)
        }
    }

    private fun applyRoleStyle(chip: AuFontTextView, role: OrderRole) {
        // Each of the three roles maps to its own drawable and cached color, so both when
        // expressions stay exhaustive.
        val bgRes = when (role) {
            OrderRole.UP -> R.drawable.trade_shape_order_tag_up_light_r4
            OrderRole.DOWN -> R.drawable.trade_shape_order_tag_down_light_r4
            OrderRole.NEUTRAL -> R.drawable.trade_shape_order_tag_neutral_r4
        }
        val textColor = when (role) {
            OrderRole.UP -> upColor
            OrderRole.DOWN -> downColor
            OrderRole.NEUTRAL -> neutralColor
        }
        chip.setBackgroundResource(bgRes)
        chip.setTextColor(textColor)
    }

    fun setTags(specs: List<PerpOrderTagChipSpec>) {
        var visibleCount = 0
        // 只处理非空标签。
        for (spec in specs) {
            // Labels are trimmed; for specs "A", " " and "B", chips 0 and 1 get A and B, and chips
            // from index 2 on are hidden.
            val label = spec.label.trim()
            if (label.isEmpty()) continue
            bindTag(visibleCount, label, spec.role)
            visibleCount++
        }
        hideChipsFrom(visibleCount)
        // The row collapses entirely when no label remains, including for an empty list.
        val visibility = if (visibleCount > 0) View.VISIBLE else View.GONE
        if (this.visibility != visibility) {
            this.visibility = visibility
        }
    }

    private fun hideChipsFrom(startIndex: Int) {
        // 复用隐藏中的 Chip，避免标签数量变化时频繁增删子 View。
        for (index in startIndex until childCount) {
            val child = getChildAt(index)
            if (child.visibility != View.GONE) child.visibility = View.GONE
        }
    }

    private fun obtainChip(index: Int): AuFontTextView {
        if (index < childCount) {
            val existing = getChildAt(index)
            // A child of any other type at this slot is removed and replaced by a new chip at the
            // same position.
            if (existing is AuFontTextView) return existing
            removeViewAt(index)
        }
        val chip = AuFontTextView(context).apply {
            includeFontPadding = false
            gravity = Gravity.CENTER
            // Sets the chip's own minHeight from the container's dimension, because the outer
            // field shares the name.
            minHeight = this@PerpOrderTagChipView.minHeight
            setPadding(
                this@PerpOrderTagChipView.horizontalPadding,
                0,
                this@PerpOrderTagChipView.horizontalPadding,
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@PerpOrderTagChipView.textSize)
            setFontWeight(FontWeight.REGULAR)
        }
        // The index is capped at childCount, and setTags requests slots in order, so with two
        // children slot 2 is appended at the end; the height is fixed to minHeight.
        addView(
            chip,
            index.coerceAtMost(childCount),
            LayoutParams(LayoutParams.WRAP_CONTENT, minHeight)
        )
        return chip
    }
}
