/*
 * Supplies CreationExtras for a view model whose owner is resolved lazily, and prefers an
 * explicitly given producer.
 */
package com.quavalor.vau.wallet.card.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.unwrapViewModel

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback runs only when no producer was given. An owner with a default factory then
        // supplies its default extras, and any other owner gets CreationExtras.Empty.
        return extrasProducer?.invoke() ?: run {
            val owner = unwrapViewModel(ownerDelegate)
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
