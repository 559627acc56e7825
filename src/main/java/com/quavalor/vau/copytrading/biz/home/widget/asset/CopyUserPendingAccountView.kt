/*
 * Shown while a copy trading account is pending; its only action is the strategy button, which
 * opens the signal center route. The button's visibility is set once in init from isPublicTrade
 * and again on each updateUserStatus call, so it stays current only if callers refresh it.
 */
package com.quavalor.vau.copytrading.biz.home.widget.asset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.copytrading.databinding.TradeMergeCopyUserPendingAccountBinding
import unnamed.CopyTradeServiceProvider
import unnamed.RouterLauncher
import unnamed.setDebouncedClickListener

class CopyUserPendingAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TradeMergeCopyUserPendingAccountBinding.inflate(LayoutInflater.from(context), this) }

    init {
        val isMirror = CopyTradeServiceProvider.get().isPublicTrade()
        binding.btMyStrategy.visibility = if (isMirror) VISIBLE else GONE
        binding.btMyStrategy.setDebouncedClickListener { onStrategyClick(it) }
    }

    companion object {
        private fun onStrategyClick(v: View) {
            RouterLauncher.postOpen("/copytrade/signal_center")
        }
    }

    /**
     * Same rule as in init: VISIBLE when isPublicTrade returns true, otherwise GONE, which also
     * removes the button from the layout.
     */
    fun updateUserStatus() {
        val isMirror = CopyTradeServiceProvider.get().isPublicTrade()
        binding.btMyStrategy.visibility = if (isMirror) VISIBLE else GONE
    }
}
