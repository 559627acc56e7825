/*
 * Returns ViewModel CreationExtras from the optional producer when it gives a value, or else from
 * the default extras of the fragment's current activity.
 */
package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
