/*
 * A single settings row built on ConstraintLayout. It lazily inflates its child views into itself
 * and reads the SettingItemView XML attributes once, at construction. Afterwards it exposes
 * setters that adjust the title, detail text, trailing arrow and status icon. Construction runs
 * the field initializers first, and their values serve as fallbacks; applyAttributes then makes
 * the first access to binding, which triggers inflation. Every later setter goes through the same
 * binding, so each one works on the views the XML pass already configured.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.SettingItemViewBinding
import com.torrovo.ui.R as UiR
import unnamed.ColorResUtils
import unnamed.DensityUtils

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Thread-safety mode NONE skips synchronization, so the binding is meant to be used from the
     * thread that builds and updates the view. The first read of binding happens in
     * applyAttributes during init and inflates the layout with this view as parent.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { inflateBinding(context, this) }
    private val binding get() = bindingLazy.value
    /**
     * These fields are assigned before the init block runs, so applyAttributes can use
     * detailTextSize and detailTextColor as fallbacks when the XML omits those attributes.
     */
    private var titleSize: Int = DensityUtils.dpToPx(16)
    private var titleMarginVertical: Int = DensityUtils.dpToPx(16)
    private var detailTextSize: Int = DensityUtils.dpToPx(14)
    private var detailTextColor: Int = ColorResUtils.getAttrColor(context, UiR.attr.contentTertiary)

    init {
        applyAttributes(context, attrs)
    }

    private fun inflateBinding(
        context: Context,
        view: SettingItemView
    ): SettingItemViewBinding {
        val layoutInflater = LayoutInflater.from(context)
        return SettingItemViewBinding.inflate(layoutInflater, view)
    }

    /**
     * Reads each styled attribute, pushes it into the child views, then recycles the TypedArray;
     * the recycle must stay last because the array cannot be read after it.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        val titleIcon = typedArray.getDrawable(R.styleable.SettingItemView_item_start_icon)
        val title = typedArray.getString(R.styleable.SettingItemView_item_title)
        val detail = typedArray.getString(R.styleable.SettingItemView_item_detail)
        val rightStatusIcon = typedArray.getDrawable(R.styleable.SettingItemView_item_right_status_icon)
        val showLine = typedArray.getBoolean(R.styleable.SettingItemView_item_line_show, false)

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
        val showArrow = typedArray.getBoolean(R.styleable.SettingItemView_item_show_right_arrow, true)


        // Without a start icon, the title keeps whatever compound drawables the layout gave it,
        // and no drawable padding is added.
        if (titleIcon != null) {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null)
            binding.title.compoundDrawablePadding = DensityUtils.dpToPx(12)
        }
        // A missing title or detail attribute makes getString return null, which is replaced by an
        // empty string here.
        binding.title.text = title ?: ""
        // Sizes come from getDimensionPixelSize, so they are applied in pixel units with no
        // further scaling.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())

        binding.detail.text = detail ?: ""
        binding.detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextSize.toFloat())
        binding.detail.setTextColor(detailTextColor)


        // Only a supplied icon makes rightStatus visible; without one, its visibility is left
        // unchanged here.
        if (rightStatusIcon != null) {
            binding.rightStatus.setImageDrawable(rightStatusIcon)
            binding.rightStatus.visibility = VISIBLE
        }

        // The divider defaults to hidden and the arrow defaults to shown, matching the false and
        // true defaults read above.
        binding.itemLine.visibility = if (showLine) VISIBLE else GONE

        binding.ivArrow.visibility = if (showArrow) VISIBLE else GONE

        setTitleMarginVertical(titleMarginVertical, titleMarginVertical)

        typedArray.recycle()
    }

    /**
     * Although it only returns the view, this first forces the detail TextView visible, so callers
     * that fetch it to edit its text always see it on screen.
     */
    fun getDetailStr(): TextView {
        binding.detail.visibility = VISIBLE
        return binding.detail
    }

    fun getTitleText(): String {
        return binding.title.text.toString()
    }

    /**
     * Mutates the existing layout params and reassigns them, which makes the arrow request a new
     * layout; the params must already exist, as they do after inflation.
     */
    fun setArrowSize(width: Int, height: Int) {
        binding.ivArrow.layoutParams.apply {
            this.width = width
            this.height = height
            binding.ivArrow.layoutParams = this
        }
    }

    /**
     * An empty string hides the detail view entirely instead of leaving a blank gap; any non-empty
     * text shows it again.
     */
    fun setDetailStr(detail: CharSequence) {
        binding.detail.text = detail
        binding.detail.isVisible = detail.isNotEmpty()
    }

    fun setDetailTextColor(@ColorInt color: Int) {
        binding.detail.setTextColor(color)
    }

    /**
     * The size goes through DensityUtils.dpToPxFloat before being applied in pixel units, unlike
     * the XML path, which uses pixel dimensions as read.
     */
    fun setDetailTextSize(size: Float) {
        binding.detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPxFloat(size).toFloat())
    }

    /**
     * Setting a new image also shows the arrow again, even if XML or setRightArrowVisible hid it.
     */
    fun setRightArrowResource(sourceId: Int) {
        binding.ivArrow.setImageResource(sourceId)
        binding.ivArrow.visibility = VISIBLE
    }

    fun setRightArrowVisible(isVisible: Boolean) {
        binding.ivArrow.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setRightStatusIcon(drawable: Drawable) {
        binding.rightStatus.setImageDrawable(drawable)
        binding.rightStatus.visibility = VISIBLE
    }

    fun setRightStatusResource(sourceId: Int) {
        binding.rightStatus.setImageResource(sourceId)
        binding.rightStatus.visibility = VISIBLE
    }

    fun setTitleColor(color: Int) {
        binding.title.setTextColor(color)
    }

    /**
     * The cast requires the title's params to be ConstraintLayout params. Both margins are written
     * in pixels, and the params are reassigned so the layout updates.
     */
    fun setTitleMarginVertical(marginTop: Int, marginBottom: Int) {
        binding.title.layoutParams = (binding.title.layoutParams as LayoutParams).apply {
            topMargin = marginTop
            bottomMargin = marginBottom
        }
    }

    fun setTitleMaxLines(maxLines: Int) {
        binding.title.maxLines = maxLines
    }

    fun setTitleStr(title: String) {
        binding.title.text = title
    }

    fun setTitleTextSize(size: Float) {
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPxFloat(size).toFloat())
    }

    fun showRightArrow(show: Boolean) {
        binding.ivArrow.visibility = if (show) VISIBLE else GONE
    }

    fun showRightStatusIcon(show: Boolean) {
        binding.rightStatus.visibility = if (show) VISIBLE else GONE
    }
}
