/*
 * Builds a settings row with a title and optional start icon, a detail text, an optional right
 * status icon, a right arrow and a divider line. XML attributes are read once during construction
 * to set text, sizes, colors and visibility, and public setters change each part afterwards. Sizes
 * from XML are used as pixels, while setTitleTextSize and setDetailTextSize take dp values and
 * convert them.
 */
package com.quavalor.vau.home.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.databinding.SettingItemViewBinding
import com.quavalor.vau.home.R
import unnamed.ColorResolver
import unnamed.DensityUtils

class SettingItemView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SettingItemViewBinding.inflate(LayoutInflater.from(context), this)
    }

    private var titleSize = DensityUtils.dpToPx(16)

    private var titleMarginVertical = DensityUtils.dpToPx(16)

    private var detailTextSize = DensityUtils.dpToPx(14)

    private var detailTextColor = ColorResolver.resolve(context, com.torrovo.ui.R.attr.contentTertiary)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fields above
     * hold their defaults before this runs. applyAttributes uses detailTextSize and
     * detailTextColor as fallbacks, so moving this block above them would make those fallbacks 0.
     */
    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The TypedArray has to be recycled after the last read, which happens at the end of this
        // method.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        val itemStartIcon = typedArray.getDrawable(R.styleable.SettingItemView_item_start_icon)
        val itemTitle: String? = typedArray.getString(R.styleable.SettingItemView_item_title)
        val itemDetail: String? = typedArray.getString(R.styleable.SettingItemView_item_detail)
        val itemRightIcon = typedArray.getDrawable(R.styleable.SettingItemView_item_right_status_icon)

        val itemLineShow = typedArray.getBoolean(R.styleable.SettingItemView_item_line_show, false)

        // Title size and vertical margin fall back to a fresh 16dp, while detail size and detail
        // color fall back to the field values above.
        titleSize = typedArray.getDimensionPixelSize(
            R.styleable.SettingItemView_item_title_size, DensityUtils.dpToPx(16)
        )
        titleMarginVertical = typedArray.getDimensionPixelSize(
            R.styleable.SettingItemView_item_title_margin_vertical, DensityUtils.dpToPx(16)
        )
        detailTextSize = typedArray.getDimensionPixelSize(
            R.styleable.SettingItemView_item_detail_text_size, detailTextSize
        )

        detailTextColor = typedArray.getColor(
            R.styleable.SettingItemView_item_detail_text_color, detailTextColor
        )

        // The arrow shows unless the attribute is set to false, whereas the divider stays hidden
        // unless its attribute is set to true.
        val showArrow = typedArray.getBoolean(
            R.styleable.SettingItemView_item_show_right_arrow, true)

        // 起始图标
        if (itemStartIcon != null) {
            // Draws the start icon to the left of the title at its own intrinsic size, 12dp from
            // the text.
            binding.title.setCompoundDrawablesWithIntrinsicBounds(itemStartIcon, null, null, null)
            binding.title.compoundDrawablePadding = DensityUtils.dpToPx(12)
        }

        // 标题
        binding.title.text = itemTitle ?: ""
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())

        // 详情
        binding.detail.text = itemDetail ?: ""
        binding.detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextSize.toFloat())
        binding.detail.setTextColor(detailTextColor)

        // 右侧状态图标
        if (itemRightIcon != null) {
            binding.rightStatus.setImageDrawable(itemRightIcon)
            binding.rightStatus.visibility = View.VISIBLE
        }

        // 分割线
        binding.itemLine.visibility = if (itemLineShow) View.VISIBLE else View.GONE

        // 右侧箭头
        binding.ivArrow.visibility = if (showArrow) View.VISIBLE else View.GONE

        setTitleMarginVertical(titleMarginVertical, titleMarginVertical)

        typedArray.recycle()
    }

    fun setDetailTextColor(@ColorInt color: Int) {
        binding.detail.setTextColor(color)
    }

    fun setTitleColor(color: Int) {
        binding.title.setTextColor(color)
    }

    fun setRightArrowResource(sourceId: Int) {
        binding.ivArrow.setImageResource(sourceId)
        binding.ivArrow.visibility = View.VISIBLE
    }

    val titleText: String
        get() = binding.title.text.toString()

    /**
     * Reading this property also makes the detail view visible, so a caller that fetches it only
     * to style it will show it as well.
     */
    val detailStr: TextView
        get() {
            binding.detail.visibility = View.VISIBLE
            return binding.detail
        }

    fun setDetailStr(detail: CharSequence) {
        binding.detail.text = detail
        // Empty text hides the detail view, and any non-empty text shows it.
        binding.detail.visibility = if (detail.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setTitleTextSize(size: Float) {
        // The argument is treated as dp and converted to pixels with DensityUtils before it is
        // applied.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(size).toFloat())
    }

    fun setArrowSize(width: Int, height: Int) {
        binding.ivArrow.layoutParams.width = width
        binding.ivArrow.layoutParams.height = height
        // Assigning the params back makes the view request a new layout; changing width and height
        // in place does not do that alone.
        binding.ivArrow.layoutParams = binding.ivArrow.layoutParams
    }

    fun setTitleStr(title: String) {
        binding.title.text = title
    }

    fun setTitleMarginVertical(marginTop: Int, marginBottom: Int) {
        // The cast throws unless the title's layout params are ConstraintLayout params.
        val titleLp = binding.title.layoutParams as ConstraintLayout.LayoutParams
        titleLp.topMargin = marginTop
        titleLp.bottomMargin = marginBottom
        binding.title.layoutParams = titleLp
    }

    fun setTitleMaxLines(maxLines: Int) {
        binding.title.maxLines = maxLines
    }

    fun setDetailTextSize(size: Float) {
        binding.detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(size).toFloat())
    }

    fun showRightArrow(show: Boolean) {
        binding.ivArrow.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setRightArrowVisible(isVisible: Boolean) {
        binding.ivArrow.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showRightStatusIcon(show: Boolean) {
        binding.rightStatus.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Both right-status image setters also make the icon visible, so hiding it again takes
     * showRightStatusIcon(false).
     */
    fun setRightStatusResource(sourceId: Int) {
        binding.rightStatus.setImageResource(sourceId)
        binding.rightStatus.visibility = View.VISIBLE
    }

    fun setRightStatusIcon(drawable: Drawable) {
        binding.rightStatus.setImageDrawable(drawable)
        binding.rightStatus.visibility = View.VISIBLE
    }

}
