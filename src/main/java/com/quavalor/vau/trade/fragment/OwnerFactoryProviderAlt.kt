/*
 * Chooses the view-model factory at call time: the owner's default factory when the owner offers
 * one, otherwise the fragment's own default factory.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewModelStoreHolder
import unnamed.unwrapViewModel

internal class OwnerFactoryProviderAlt(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreHolder>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null for an owner without HasDefaultViewModelProviderFactory, so
        // that owner skips straight to the fragment's factory.
        val viewModelOwner = unwrapViewModel(ownerDelegate) as? HasDefaultViewModelProviderFactory

        if (viewModelOwner != null) {
            val factory = viewModelOwner.defaultViewModelProviderFactory
            if (factory != null) return factory
        }

        return fragment.defaultViewModelProviderFactory
    }
}
