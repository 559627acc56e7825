/*
 * Returns the hosting activity's view model store, so view models resolved through it are scoped
 * to the activity.
 */
package com.quavalor.vau.trade.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached to an activity.
        val viewModelStore = fragment.requireActivity()
            .viewModelStore
        return viewModelStore
    }
}
