/*
 * A collapsible tip banner that starts hidden and shows a leverage notice with a "view more" link
 * plus a close button. hideView records the current height before collapsing, either by animating
 * the height to 0 or at once. showView writes that saved height back into layoutParams. The close
 * and view-more listeners live in nullable fields that are read at click time, so they can be set
 * at any point after construction.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ViewAu2LeverageTipBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ThemeColors3
import unnamed.TipTextHelper
import unnamed.ViewUtils

class Au2LeverageTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var savedHeight = 0
    private var onViewMoreListener: (() -> Unit)? = null

    private var onTipCloseListener: (() -> Unit)? = null

    /**
     * Lazy, but first accessed in initView during init, so inflation still happens at
     * construction.
     */
    private val binding: ViewAu2LeverageTipBinding by lazy {
        ViewAu2LeverageTipBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        initView()
        initListener()
    }

    private fun initView() {
        // The tip stays gone until showView is called.
        this.isGone = true
        // Giving the root a click listener makes it clickable, so taps on the tip are consumed and
        // not passed to views behind it.
        setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_bg_secondary_r10)
        val greyText = ThemeColors3.greyTextColor()
        TipTextHelper.setViewMoreText(binding.au2LeverageTipTv, R.string.this_product_uses_hedged_actual_final_execution, greyText) {
            onViewMoreListener?.invoke()
        }
    }

    fun initListener() {
        binding.au2LeverageTipClose.setOnClickListener {
            // The tip starts hiding (animated by default) before the host's close listener runs.
            hideView()
            onTipCloseListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setOnTipCloseClickListener(onTipCloseClickListener: () -> Unit) {
        this.onTipCloseListener = onTipCloseClickListener
    }

    fun setOnViewMoreClickListener(onViewMoreListener: () -> Unit) {
        this.onViewMoreListener = onViewMoreListener
    }

    fun showView() {
        this.isGone = false
        // savedHeight is 0 if the tip was never hidden, and then layoutParams are left as they
        // are.
        if (savedHeight!= 0) {
            val layoutParams = layoutParams
            layoutParams.height = savedHeight
            this.layoutParams = layoutParams
        }
    }

    fun hideView(isAnimate: Boolean = true) {
        // The early return keeps savedHeight from being overwritten once the view is gone.
        // Example: with a 120px tip, closing stores 120, and a later hideView call returns here
        // and keeps 120.
        if (visibility != VISIBLE) {
            return
        }
        savedHeight = this.height
        if (isAnimate){
            // Animates the height to 0 with 300 as the duration argument, and marks the view gone
            // only on completion.
            ViewUtils.animateHeight(this, 0, 300, onComplete = {
                this.isGone = true
            })
        }else{
            // The non-animated path hides at once and leaves the height parameter untouched.
            this.isGone = true
        }
    }
}
