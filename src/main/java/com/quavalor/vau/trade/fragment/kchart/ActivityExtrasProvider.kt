/*
 * Returns ViewModel CreationExtras, preferring the given producer's non-null result and otherwise
 * falling back to the default extras of the fragment's activity.
 */
package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
