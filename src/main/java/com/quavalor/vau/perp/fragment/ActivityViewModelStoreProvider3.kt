/*
 * Lazily returns the host activity's ViewModelStore, so ViewModels fetched with it are shared at
 * activity scope; it throws when detached.
 */
package com.quavalor.vau.perp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider3(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
      return fragment.requireActivity().viewModelStore
    }

}
