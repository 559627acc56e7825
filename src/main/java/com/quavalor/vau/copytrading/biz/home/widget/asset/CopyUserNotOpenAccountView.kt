/*
 * A prompt for users without a copy trading account, with an open-account button and a strategy
 * button. Clicks hand off to the copy trade service or to the router. updateUserStatus re-reads
 * isPublicTrade and shows the strategy button only when it returns true, so callers call it
 * whenever that state may change. Until the first call, the button keeps the visibility set in its
 * layout.
 */
package com.quavalor.vau.copytrading.biz.home.widget.asset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.copytrading.databinding.TradeMergeCopyUserNotOpenAccountBinding
import org.json.JSONObject
import unnamed.CopyTradeServiceProvider
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.setDebouncedClickListener

class CopyUserNotOpenAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TradeMergeCopyUserNotOpenAccountBinding.inflate(LayoutInflater.from(context), this) }

    init {
        binding.btMyStrategy.setDebouncedClickListener { onStrategyClick(it) }
        binding.btOpenAccount.setDebouncedClickListener { onOpenAccountClick(context, it) }
    }

    companion object {
        /**
         * Unlike the strategy click, this click is also tracked, under the same event name as the
         * login prompt but with button_name OpenAccount.
         */
        private fun onOpenAccountClick(context: Context, v: View) {
            CopyTradeServiceProvider.get().openCopyAccount(context)
            val jSONObject = JSONObject()
            jSONObject.put("button_name", "OpenAccount")
            SensorsTracker.trackWithProperties("CopyNew_PreGuide_Click", jSONObject)
        }

        private fun onStrategyClick(v: View) {
            RouterLauncher.postOpen("/copytrade/signal_center")
        }
    }

    fun updateUserStatus() {
        val isMirror = CopyTradeServiceProvider.get().isPublicTrade()
        binding.btMyStrategy.visibility = if (isMirror) VISIBLE else GONE
    }
}
