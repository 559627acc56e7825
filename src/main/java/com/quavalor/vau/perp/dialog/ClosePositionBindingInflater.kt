/*
 * Wraps the generated DialogPerpClosePositionBinding.inflate call in a function object of type
 * (LayoutInflater, ViewGroup, Boolean) -> binding, so it can be passed to code that takes such a
 * factory.
 */
package com.quavalor.vau.perp.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogPerpClosePositionBinding

object ClosePositionBindingInflater :
    (LayoutInflater, ViewGroup, Boolean) -> DialogPerpClosePositionBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): DialogPerpClosePositionBinding {
        // The arguments are forwarded in the same order the function type declares them.
        return DialogPerpClosePositionBinding.inflate(inflater, parent, attachToParent)
    }
}
