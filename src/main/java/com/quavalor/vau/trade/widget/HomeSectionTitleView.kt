/*
 * A section title row with a text label, an optional arrow with its click area, and a bottom
 * spacer of adjustable height.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.trade.databinding.LayoutHomeBlockTitleViewBinding
import kotlin.jvm.JvmOverloads
import unnamed.DensityUtils2

class HomeSectionTitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = LayoutHomeBlockTitleViewBinding.inflate(LayoutInflater.from(context),this)

    /**
     * The arrow and the click area share one visibility, so hiding the arrow also removes the tap
     * target. Each call replaces the listener, and the default listener does nothing.
     */
    fun setUp(
        title: String,
        isArrowShow: Boolean = true,
        moreClickListener: () -> Unit = {}
    ) {
        binding.tvTitle.text = title
        binding.ivArrow.visibility = if (isArrowShow) VISIBLE else GONE
        binding.titleClickView.visibility = if (isArrowShow) VISIBLE else GONE
        binding.titleClickView.setOnClickListener {
            moreClickListener()
        }
    }

    /**
     * Defaults to 12 dp. A height of zero or less hides the spacer, but that height is still
     * written to its layout params.
     */
    fun setBottomHeight(height:Int = DensityUtils2.dpToPx(12)) {
        binding.bottomSpace.visibility = if (height > 0) VISIBLE else GONE
        val layoutParams = binding.bottomSpace.layoutParams
        layoutParams.height = height
        binding.bottomSpace.layoutParams = layoutParams
    }
}
