/*
 * Wraps DialogBottomKlineMoreIntervalBinding.inflate as a function value, so code expecting a
 * (LayoutInflater, ViewGroup?, Boolean) factory can build this dialog's binding; being a stateless
 * object, one instance serves every caller.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogBottomKlineMoreIntervalBinding

object MoreIntervalBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogBottomKlineMoreIntervalBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogBottomKlineMoreIntervalBinding =
        DialogBottomKlineMoreIntervalBinding.inflate(inflater, parent, attachToParent)
}
