/*
 * Provides the ViewModelProvider.Factory of the host activity as the factory for a ViewModel, and
 * throws when the fragment is not attached.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class OrderThemeFactoryProducer3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
