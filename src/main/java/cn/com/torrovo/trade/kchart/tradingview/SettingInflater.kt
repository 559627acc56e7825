/*
 * Wraps the TradingView settings drawer binding's inflate call as a three-argument function of
 * inflater, parent and attach flag that returns the typed binding.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogDrawerTradingViewSettingBinding
import kotlin.Function0
import kotlin.Function3

object SettingInflater : Function0(
    3,
    DialogDrawerTradingViewSettingBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcn/com/torrovo/databinding/DialogDrawerTradingViewSettingBinding;",
    0
), Function3<LayoutInflater, ViewGroup, Boolean, DialogDrawerTradingViewSettingBinding> {
    /**
     * Delegates with no checks or caching, so each call inflates a fresh view hierarchy from the
     * layout.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): DialogDrawerTradingViewSettingBinding =
        DialogDrawerTradingViewSettingBinding.inflate(p1, p2, p3)
}
