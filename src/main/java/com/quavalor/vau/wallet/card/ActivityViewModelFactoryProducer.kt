/*
 * Supplies the host activity's default ViewModel factory to a fragment, and works only while that
 * fragment is attached.
 */
package com.quavalor.vau.wallet.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
