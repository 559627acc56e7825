/*
 * Picks the factory for creating a view model: the owner's default factory when the owner provides
 * one, otherwise the fragment's own default.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import unnamed.unwrapViewModel

private class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = unwrapViewModel(ownerDelegate)
        // The safe cast yields null instead of throwing, which sends owners without a default
        // factory to the fragment's factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
