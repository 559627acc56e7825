/*
 * Wraps the TradingView drawing panel binding's inflate call as a three-argument function, the
 * form DrawerTradingViewDrawingDialog passes to DrawerDialog to build its content.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.Function0
import com.quavalor.vau.trade.databinding.PopupTradingViewDrawingNewBinding
import kotlin.Function3

object DrawingInflater : Function0(
    3,
    PopupTradingViewDrawingNewBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcn/com/torrovo/databinding/PopupTradingViewDrawingNewBinding;",
    0
), Function3<LayoutInflater, ViewGroup, Boolean, PopupTradingViewDrawingNewBinding> {
    /**
     * Hands inflater, parent and attach flag straight through, leaving attachment to the caller.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): PopupTradingViewDrawingNewBinding =
        PopupTradingViewDrawingNewBinding.inflate(p1, p2, p3)
}
