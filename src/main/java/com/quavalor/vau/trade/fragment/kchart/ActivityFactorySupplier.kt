package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

/**
 * Returns the factory the fragment's activity uses by default, looked up at each invocation rather
 * than stored.
 */
class ActivityFactorySupplier(private val fragment: Fragment) : () -> Factory {
    override fun invoke(): Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
