/*
 * Returns the hosting activity's default ViewModel factory, read fresh at each call rather than
 * captured when constructed.
 */
package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class ActivityFactoryGetter(private val fragment: Fragment) : Function0<Factory> {
    override fun invoke(): Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
