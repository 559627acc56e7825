/*
 * Returns the host activity's ViewModelStore, so ViewModels stored there last as long as the
 * activity.
 */
package com.quavalor.vau.wallet.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class SecondActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
