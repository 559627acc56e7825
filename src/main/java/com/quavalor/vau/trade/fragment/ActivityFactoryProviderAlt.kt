/*
 * Returns the hosting activity's default view-model factory, looked up each time it is invoked.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProviderAlt(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment has no activity yet, so invoke only while the
        // fragment is attached.
        val defaultViewModelProviderFactory = fragment.requireActivity()
            .defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
