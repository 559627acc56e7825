/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved view model owner, preferring the
 * owner's default factory and otherwise using the fragment's own.
 */
package com.quavalor.vau.wallet.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.ViewModelStoreHolder
import unnamed.unwrapViewModel

internal class ViewModelFactoryLambda(
    private val thisViewModels: Fragment,
    private val owner: Lazy<ViewModelStoreHolder>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // unwrapViewModel is called on the Lazy itself, the same way DefaultViewModelExtras
        // resolves its owner.
        val viewModel = owner.unwrapViewModel()

        // The elvis covers a null factory from the owner, so both branches can end at the
        // fragment's default factory.
        return if (viewModel is HasDefaultViewModelProviderFactory) {
            viewModel.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
        } else {
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
