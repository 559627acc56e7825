/*
 * Wraps DialogDynamicReplaceIconBinding.inflate in a reusable function object, so code that takes
 * an inflater function can create this dialog's binding.
 */
package com.quavalor.vau.home.profile.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quavalor.vau.home.databinding.DialogDynamicReplaceIconBinding

object ReplaceIconInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogDynamicReplaceIconBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDynamicReplaceIconBinding {
        return DialogDynamicReplaceIconBinding.inflate(inflater, parent, attachToParent)
    }
}
