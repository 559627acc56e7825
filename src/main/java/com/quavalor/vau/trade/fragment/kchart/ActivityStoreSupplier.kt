package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's ViewModelStore at each call, so the ViewModels scoped to it are shared
 * beyond this fragment.
 */
class ActivityStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
