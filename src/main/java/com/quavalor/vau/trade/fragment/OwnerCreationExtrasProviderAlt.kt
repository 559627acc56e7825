/*
 * Produces creation extras in three steps: the caller's producer result if a producer is given,
 * else the owner's default extras, else CreationExtras.Empty.
 */
package com.quavalor.vau.trade.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import unnamed.CreationExtras
import unnamed.ViewModelStoreHolder
import unnamed.unwrapViewModel

internal class OwnerCreationExtrasProviderAlt(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreHolder>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null) return result

        // The as? cast gives null instead of throwing when the owner does not implement
        // HasDefaultViewModelProviderFactory, which selects Empty below.
        val viewModelOwner = unwrapViewModel(ownerDelegate) as? HasDefaultViewModelProviderFactory
        return if (viewModelOwner != null)
            viewModelOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
