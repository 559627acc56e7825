/*
 * Supplies the hosting activity's default ViewModel factory, read afresh on each call.
 */
package com.quavalor.vau.trade.fragment.watchlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is not attached to an activity when
        // invoked.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
