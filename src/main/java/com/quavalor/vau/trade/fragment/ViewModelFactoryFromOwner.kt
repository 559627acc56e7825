/*
 * Resolves a ViewModelProvider.Factory at call time from the owner held in the lazy delegate.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewModelStoreHolder
import unnamed.unwrapViewModel

// Prefers the owner's default factory and falls back to the fragment's own.
internal class ViewModelFactoryFromOwner(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreHolder>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null when the owner does not implement
        // HasDefaultViewModelProviderFactory, and that null skips the owner entirely.
        val viewModelOwner = unwrapViewModel(ownerDelegate) as? HasDefaultViewModelProviderFactory

        if (viewModelOwner != null) {
            val factory = viewModelOwner.defaultViewModelProviderFactory
            // A null factory from the owner is handled like an owner without one and falls through
            // to the fragment.
            if (factory != null) return factory
        }

        // For example, an owner without default-factory support ends here and gets the fragment's
        // factory.
        return fragment.defaultViewModelProviderFactory
    }
}
