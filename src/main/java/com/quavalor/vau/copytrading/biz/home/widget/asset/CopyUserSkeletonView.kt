/*
 * Wraps a skeleton loading placeholder and forwards show and hide calls to its mSkeletonView
 * child. The binding is lazy and is read nowhere else, so the layout is inflated on the first
 * showSkeleton or hideSkeleton call, not at construction.
 */
package com.quavalor.vau.copytrading.biz.home.widget.asset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.copytrading.databinding.TradeMergeCopyUserSkeletonBinding

class CopyUserSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TradeMergeCopyUserSkeletonBinding.inflate(LayoutInflater.from(context), this) }

    fun hideSkeleton() {
        binding.mSkeletonView.hideSkeleton()
    }

    fun showSkeleton() {
        binding.mSkeletonView.showSkeleton()
    }
}
