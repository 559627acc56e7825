package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's ViewModelStore, so ViewModels kept there are shared by the activity and
 * its fragments.
 */
class ActivityStoreGetter(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
