/*
 * Supplies view-model creation extras: the given producer's extras when a producer exists,
 * otherwise the hosting activity's default extras.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import unnamed.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback calls requireActivity, which throws if the fragment is not attached to an
        // activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
