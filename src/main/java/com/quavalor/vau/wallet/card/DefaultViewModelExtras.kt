/*
 * Acts as the zero-argument extras function for a lazily resolved view model, trying the optional
 * producer first and reaching the lazily held owner only when needed.
 */
package com.quavalor.vau.wallet.card

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.CreationExtras
import unnamed.ViewModelStoreHolder
import unnamed.unwrapViewModel

/**
 * Uses the producer's extras when it yields any, otherwise the owner's
 * default creation extras, otherwise empty extras.
 */
internal class DefaultViewModelExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreHolder>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The owner is consulted only when no producer was given or the producer returns null.
        extrasProducer?.let { producer ->
            val extras = producer.invoke()
            // A null result from the producer is not returned; it falls through to the owner.
            if (extras != null) {
                return extras
            }
        }

        // unwrapViewModel is called on the Lazy itself, not on its value.
        val viewModel = owner.unwrapViewModel()
        return if (viewModel is HasDefaultViewModelProviderFactory) {
            viewModel.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
