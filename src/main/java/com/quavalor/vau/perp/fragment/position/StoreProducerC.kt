/*
 * Supplies the host activity's ViewModelStore, not the fragment's own, to whoever invokes it.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStore

class StoreProducerC(private val fragment: Fragment):Lambda<ViewModelStore>(0), (() -> ViewModelStore) {
    override fun invoke():ViewModelStore {
        // requireActivity throws while no activity is attached.
        return fragment!!.requireActivity().viewModelStore
    }
}
