/*
 * Supplies the dialog's view binding factory as a singleton three-argument function reference to
 * DialogPerpClosePositionMarketBinding.inflate, which ClosePositionWithMarketDialog passes to
 * BottomDialog as its inflater.
 */
package com.quavalor.vau.perp.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogPerpClosePositionMarketBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binding inflate 函数引用类，用于实例化布局
 */
object BindingInflater : FunctionReferenceImpl(
    3,
    DialogPerpClosePositionMarketBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quavalor/vau/trade/databinding/DialogPerpClosePositionMarketBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, DialogPerpClosePositionMarketBinding> {

    /**
     * Passes the inflater, the optional parent and the attach flag unchanged to the binding's
     * static inflate and returns the new binding.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): DialogPerpClosePositionMarketBinding =
        DialogPerpClosePositionMarketBinding.inflate(p1, p2, p3)
}
