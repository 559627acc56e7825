/*
 * A ConstraintLayout that inflates its title layout into itself and lets one optional listener
 * rewrite and observe every visibility change. setVisibility first passes the requested value
 * through the listener's filter, applies the result, then reports that same result, so the
 * listener is told what was actually set.
 */
package com.quavalor.vau.copytrading.biz.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.copytrading.databinding.TradeViewCopyTitleBinding

class CopyTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val mBinding: TradeViewCopyTitleBinding = TradeViewCopyTitleBinding.inflate(LayoutInflater.from(context), this)

    interface VisibilityListener {
        fun onVisibilityChanged(visibility: Int)

        // Lets the listener adjust the visibility before it is applied
        fun filterVisibility(visibility: Int): Int
    }

    private var visibilityListener: VisibilityListener? = null

    override fun setVisibility(visibility: Int) {
        // With no listener attached, the requested value is applied unchanged and no callback
        // runs.
        val finalVisibility = visibilityListener?.filterVisibility(visibility) ?: visibility
        super.setVisibility(finalVisibility)
        visibilityListener?.onVisibilityChanged(finalVisibility)
    }

    fun setVisibilityChangeListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }
}
