/*
 * Inflates the disclaimer layout into this ConstraintLayout and, once inflation from XML finishes,
 * makes the disclaimer text visible.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeDisclaimerBinding

/**
 * 免责View
 */
class DisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReachKlineAnalysisMergeDisclaimerBinding.inflate(LayoutInflater.from(context), this)

    private fun initView() {
        // Forced visible here, whatever visibility the layout XML sets.
        binding.tvDisclaimer.visibility = VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

}
