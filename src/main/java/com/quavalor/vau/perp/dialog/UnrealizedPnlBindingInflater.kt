package com.quavalor.vau.perp.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogPerpUnrealizedPnlBinding

/**
 * The content inflater BottomDialog uses to build the unrealized PnL dialog's binding.
 */
object UnrealizedPnlBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogPerpUnrealizedPnlBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogPerpUnrealizedPnlBinding {
        return DialogPerpUnrealizedPnlBinding.inflate(inflater, parent, attachToParent)
    }

}
