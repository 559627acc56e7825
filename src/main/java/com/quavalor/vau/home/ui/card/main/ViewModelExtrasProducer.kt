/*
 * Resolves CreationExtras for a view model lookup: extras from the supplied producer come first,
 * then the owner's default extras, and otherwise CreationExtras.Empty.
 */
package com.quavalor.vau.home.ui.card.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // 拿到外部传入的扩展参数
        extrasProducer?.invoke()?.let { return it }

        // The lazy owner is read only when the producer is absent or returns null.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
