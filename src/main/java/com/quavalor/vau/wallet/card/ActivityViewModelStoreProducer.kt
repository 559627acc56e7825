/*
 * Supplies the host activity's ViewModelStore, so ViewModels got through it are scoped to the
 * activity rather than the fragment.
 */
package com.quavalor.vau.wallet.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
