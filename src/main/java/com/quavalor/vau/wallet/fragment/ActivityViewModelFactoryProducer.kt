/*
 * Returns the host activity's default ViewModel factory; requireActivity throws when the fragment
 * has no activity.
 */
package com.quavalor.vau.wallet.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
