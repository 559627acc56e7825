/*
 * Supplies the host activity's ViewModelStore; requireActivity throws if the fragment is not
 * attached when this is called.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
