/*
 * Adapts DialogBottomInputBinding.inflate to the function type that BottomDialog takes, so
 * BottomInputDialog can pass this object as its inflater.
 */
package cn.com.torrovo.widget.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quavalor.vau.user.databinding.DialogBottomInputBinding

/**
 * DialogBottomInputBinding 的 inflate 工具
 */
internal object BottomInputDialogInflater : (LayoutInflater, ViewGroup, Boolean) -> DialogBottomInputBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): DialogBottomInputBinding {
        return DialogBottomInputBinding.inflate(inflater, parent, attach)
    }
}
