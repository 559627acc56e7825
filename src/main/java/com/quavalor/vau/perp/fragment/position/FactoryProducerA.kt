/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FactoryProducerA(private val fragment: Fragment):Lambda<ViewModelProvider.Factory>(0), (() -> ViewModelProvider.Factory)  {
    override fun invoke():ViewModelProvider.Factory {
        // Looked up on every call, so the fragment must be attached.
        return fragment!!.requireActivity().defaultViewModelProviderFactory;
    }
}
