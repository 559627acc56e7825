/*
 * Wraps the generated settings-sheet binding's static inflate as a three-argument function object,
 * so the bottom dialog base can inflate its content with no direct reference to the binding class.
 */
package com.quavalor.vau.trade.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogBottomKLineSettingsBinding
import kotlin.Function3
import unnamed.mx7

object BindingInflater : mx7(
    3,
    DialogBottomKLineSettingsBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quavalor/vau/trade/databinding/DialogBottomKLineSettingsBinding;",
    0
), Function3<LayoutInflater, ViewGroup, Boolean, DialogBottomKLineSettingsBinding> {

    /**
     * Passes all three arguments straight through; z is the binding inflate's attach-to-parent
     * flag.
     */
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup,
        z: Boolean
    ): DialogBottomKLineSettingsBinding =
        DialogBottomKLineSettingsBinding.inflate(inflater, group, z)

}
