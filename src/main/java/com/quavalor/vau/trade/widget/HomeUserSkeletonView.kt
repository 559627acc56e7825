/*
 * Shows a loading placeholder in the home header. The skeleton layout is inflated into this block
 * on first use. Its skeleton display starts each time the view is attached to a window and stops
 * when it is detached. showSkeleton and hideSkeleton can also be called directly.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.quavalor.vau.trade.databinding.LayoutHomeHeadUserAssetSkeletonBinding

class HomeUserSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeHeaderBlockView(context, attrs, defStyleAttr) {
    
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutHomeHeadUserAssetSkeletonBinding.inflate(LayoutInflater.from(context), this)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showSkeleton()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideSkeleton()
    }
    
    fun showSkeleton() {
        mBinding.mSkeletonView.showSkeleton()
    }
    
    fun hideSkeleton() {
        mBinding.mSkeletonView.hideSkeleton()
    }
}
