/*
 * Chooses the CreationExtras for creating a view model: extras from the given producer come first,
 * then the owner's defaults, then empty extras.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import unnamed.unwrapViewModel

private class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner delegate is only unwrapped when there is no producer or the producer returns
        // null.
        extrasProducer?.invoke()?.let { return it }
        val owner = unwrapViewModel(ownerDelegate)
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
