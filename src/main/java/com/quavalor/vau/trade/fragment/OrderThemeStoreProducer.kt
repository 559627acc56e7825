/*
 * Supplies the host activity's ViewModelStore, so ViewModels kept there are shared with that
 * activity and its fragments.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class OrderThemeStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
