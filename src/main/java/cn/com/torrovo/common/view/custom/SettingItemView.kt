/*
 * Builds one row of a settings screen from an inflated SettingItemBinding: a title, a detail text,
 * a status icon, a trailing arrow and a divider line. The constructor reads the SettingItemView
 * XML attributes once in applyAttributes and applies them to the bound views. After that, the
 * public setters change the same views directly and never touch the stored size and colour fields.
 * The binding is created on first access, which happens inside init, so the property initializers
 * above init must run before it.
 */
package cn.com.torrovo.common.view.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import unnamed.DensityUtil
import unnamed.SettingItemBinding
import unnamed.ThemeColorResolver

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This lazy is not synchronized; the binding is only reached from the constructor and the view
     * setters. It passes this view as the parent for the inflated layout.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        SettingItemBinding.inflate(LayoutInflater.from(context), this)
    }
    private val binding by bindingLazy

    private var titleSize = DensityUtil.dpToPx(16)
    private var titleMarginVertical = DensityUtil.dpToPx(16)

    /**
     * Starting values that applyAttributes uses as fallbacks when an attribute is absent. The
     * detail colour is resolved from a theme attribute, so it follows the active theme.
     */
    private var detailTextSize: Int = DensityUtil.dpToPx(14)
    private var detailTextColor: Int = ThemeColorResolver.resolveColor(context, R.attr.color_ca61e1e1e_c99ffffff)

    /**
     * Makes the detail text visible and returns its view.
     */
    fun getDetailStr(): TextView {
        binding.TvDetail.visibility = View.VISIBLE
        return binding.TvDetail
    }

    fun getTitleText(): String {
        return binding.TvTittle.text.toString()
    }

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in order, and
     * applyAttributes reads bindingLazy and the default size and colour fields.
     */
    init {
        applyAttributes(context, attrs)
    }

    /**
     * Apply custom XML attributes.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs this still returns a TypedArray, so every getter below falls back to its
        // default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        val title = typedArray.getString(R.styleable.SettingItemView_item_title)
        val detail = typedArray.getString(R.styleable.SettingItemView_item_detail)
        val rightIcon = typedArray.getDrawable(R.styleable.SettingItemView_item_right_status_icon)
        val lineShow = typedArray.getBoolean(R.styleable.SettingItemView_item_line_show, false)
        titleSize = typedArray.getDimensionPixelSize(
            R.styleable.SettingItemView_item_title_size,DensityUtil.dpToPx(16)
        )
        titleMarginVertical=typedArray.getDimensionPixelSize(R.styleable.SettingItemView_item_title_margin_vertical,DensityUtil.dpToPx(16))

        detailTextSize = typedArray.getDimensionPixelSize(
            R.styleable.SettingItemView_item_detail_text_size,
            detailTextSize
        )

        detailTextColor = typedArray.getColor(
            R.styleable.SettingItemView_item_detail_text_color,
            detailTextColor
        )
        // The arrow is shown unless the XML turns it off, while the divider line defaults to
        // hidden.
        val showRightArrow = typedArray.getBoolean(R.styleable.SettingItemView_item_show_right_arrow, true)



        // A missing title or detail becomes an empty string. Detail visibility is left as the
        // layout sets it, unlike setDetailStr, which also changes visibility.
        binding.TvTittle.text = title ?: ""
        // Sizes were read as pixel dimensions, so they are applied with COMPLEX_UNIT_PX to avoid
        // scaling them a second time.
        binding.TvTittle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        binding.TvDetail.text = detail ?: ""
        binding.TvDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextSize.toFloat())
        binding.TvDetail.setTextColor(detailTextColor)

        // The status icon becomes visible only when the XML supplies a drawable; otherwise it
        // keeps its layout visibility.
        rightIcon?.let {
            binding.rightStatus.setImageDrawable(it)
            binding.rightStatus.visibility = View.VISIBLE
        }

        binding.line.visibility = if (lineShow) View.VISIBLE else View.GONE
        binding.rightArrow.visibility = if (showRightArrow) View.VISIBLE else View.GONE

        setTitleMarginVertical(titleMarginVertical)


        // Recycled last, after every read from typedArray.
        typedArray.recycle()
    }

    private fun setTitleMarginVertical(mid:Int){
        // The cast requires TvTittle to sit directly in a ConstraintLayout; any other parent type
        // throws ClassCastException. The same value goes to both margins, so 16 gives 16 above and
        // 16 below.
        val layoutParams = binding.TvTittle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = mid
        layoutParams.bottomMargin = mid

        // Reassigning the params makes the title lay out again with the new margins.
        binding.TvTittle.layoutParams = layoutParams
    }

    fun setRightArrowSize(width: Int, height: Int) {
        val layoutParams: ViewGroup.LayoutParams = binding.rightArrow.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.rightArrow.layoutParams = layoutParams
    }

    fun setRightStatusVisible(isVisible: Boolean) {
        binding.rightStatus.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setDetailStr(detailStr: CharSequence) {
        binding.TvDetail.text = detailStr
        // Empty text hides the detail view, and any other text shows it.
        binding.TvDetail.visibility =
            if (detailStr.isNotEmpty()) View.VISIBLE else View.GONE
    }
    fun setTitleStr(titleStr: String) {
        binding.TvTittle.text = titleStr
    }
    fun setDetailTextColor(detailTextColor: Int) {
        binding.TvDetail.setTextColor(detailTextColor)
    }
    fun setDetailTextSize(detailTextSize: Float) {
        // The argument goes through DensityUtil.dpToPx before it is applied as pixels. The XML
        // size, by contrast, is already read in pixels.
        binding.TvDetail.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DensityUtil.dpToPx(detailTextSize).toFloat()
        )
    }

    /**
     * Setting an arrow image also forces the arrow visible, even if item_show_right_arrow was
     * false.
     */
    fun setRightArrowResource(@DrawableRes resId: Int) {
        binding.rightArrow.setImageResource(resId)
        binding.rightArrow.visibility = View.VISIBLE
    }

    fun setRightArrowVisible(isVisible: Boolean) {
        binding.rightArrow.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Setting an icon always shows the status view; use setRightStatusVisible(false) afterwards to
     * hide it.
     */
    fun setRightStatusIcon(drawable: Drawable) {
        binding.rightStatus.setImageDrawable(drawable)
        binding.rightStatus.visibility = View.VISIBLE
    }

    fun setRightStatusResource(@DrawableRes resId: Int) {
        binding.rightStatus.setImageResource(resId)
        binding.rightStatus.visibility = View.VISIBLE
    }

    fun setTitleColor(color: Int) {
        binding.TvTittle.setTextColor(color)
    }
}
