/*
 * Shows one image view per banner page, with the selected page drawn at its own size and with its
 * own drawable. Sizes, spacing and the two drawables are read from XML in init; initIndicatorCount
 * must then build the children, and changeIndicator restyles them when the page changes. The first
 * indicator starts out selected.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.quavalor.vau.common.R
import unnamed.DensityUtils2
import unnamed.DrawableHelper

class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Drawable resource ids, despite the Color in the names; they are loaded into selectDrawable
     * and normalDrawable.
     */
    private var selectColorRes = 0

    private var normalColorRes = 0
    private var indicatorCount = 0

    private var selectWidth = 0f
    private var selectHeight = 0f
    private var normalWidth = 0f
    private var normalHeight = 0f
    /**
     * The 10 here is always replaced in readAttributes, whose default margin is 2 dp.
     */
    private var indicatorMargin = 10f

    private var selectDrawable: Drawable? = null
    private var normalDrawable: Drawable? = null


    /**
     * Every child gets fresh layout params and a background; a position outside 0 until childCount
     * leaves all indicators in the normal style. Each child is cast to AppCompatImageView, so only
     * views created by addIndicators may live in this layout.
     */
    fun changeIndicator(position: Int) {
        for (i in 0 until childCount) {
            val imageView = getChildAt(i) as AppCompatImageView
            val width = (if (i == position) selectWidth else normalWidth).toInt()
            val height = (if (i == position) selectHeight else normalHeight).toInt()
            val layoutParams = LayoutParams(width, height)
            // The first indicator has no start margin, so gaps fall only between indicators.
            layoutParams.marginStart = if (i == 0) 0 else indicatorMargin.toInt()
            imageView.layoutParams = layoutParams
            if (i == position) imageView.setBackgroundDrawable(selectDrawable) else imageView.setBackgroundDrawable(
                normalDrawable
            )
        }
    }

    private fun addIndicators(context: Context) {
        // Old indicators are dropped first, so calling initIndicatorCount again rebuilds the row
        // rather than appending to it; a count of zero or less leaves the layout empty.
        removeAllViews()
        for (i in 0 until indicatorCount) {
            val imageView = AppCompatImageView(context)
            val width = (if (i == 0) selectWidth else normalWidth).toInt()
            val height = (if (i == 0) selectHeight else normalHeight).toInt()
            val layoutParams = LayoutParams(width, height)
            layoutParams.marginStart = if (i == 0) 0 else indicatorMargin.toInt()
            imageView.layoutParams = layoutParams
            if (i == 0) imageView.setBackgroundDrawable(selectDrawable) else imageView.setBackgroundDrawable(
                normalDrawable
            )
            addView(imageView)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorView)
        // Defaults are 10 by 2 dp for the selected indicator, 3 by 2 dp for normal ones, and a 2
        // dp gap.
        selectWidth = typedArray.getDimension(
            R.styleable.BannerIndicatorView_indicator_select_width,
            DensityUtils2.dpToPx(10f)
        )
        selectHeight = typedArray.getDimension(
            R.styleable.BannerIndicatorView_indicator_select_height,
            DensityUtils2.dpToPx(2f)
        )

        normalWidth = typedArray.getDimension(
            R.styleable.BannerIndicatorView_indicator_normal_width,
            DensityUtils2.dpToPx(3f)
        )
        normalHeight = typedArray.getDimension(
            R.styleable.BannerIndicatorView_indicator_normal_height,
            DensityUtils2.dpToPx(2f)
        )

        indicatorMargin = typedArray.getDimension(
            R.styleable.BannerIndicatorView_indicator_margins,
            DensityUtils2.dpToPx(2f)
        )
        selectColorRes = typedArray.getResourceId(
            R.styleable.BannerIndicatorView_indicator_select_color,
            R.drawable.draw_shape_indicator_select
        )
        normalColorRes = typedArray.getResourceId(
            R.styleable.BannerIndicatorView_indicator_normal_color,
            R.drawable.draw_shape_indicator_unselect
        )

        // Both drawables are resolved once here; changing the resource id fields later has no
        // effect on them.
        selectDrawable = DrawableHelper.getDrawable(context, selectColorRes)
        normalDrawable = DrawableHelper.getDrawable(context, normalColorRes)

        typedArray.recycle()
    }

    init {
        readAttributes(context, attrs)
    }

    fun initIndicatorCount(indicatorCount: Int) {
        this.indicatorCount = indicatorCount
        addIndicators(context)
    }

    /**
     * Stores the drawable only; existing indicators keep their old background until the next
     * changeIndicator or initIndicatorCount.
     */
    fun setSelectDrawable(@DrawableRes selectColor: Int) {
        selectDrawable = DrawableHelper.getDrawable(context, selectColor)
    }
}
