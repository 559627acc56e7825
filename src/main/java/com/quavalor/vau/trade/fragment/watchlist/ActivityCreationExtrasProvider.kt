/*
 * Supplies creation extras for a ViewModel scoped to the hosting activity, using a caller-supplied
 * producer when one was given.
 */
package com.quavalor.vau.trade.fragment.watchlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used only when the producer is null; requireActivity
        // throws if the fragment is not attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
