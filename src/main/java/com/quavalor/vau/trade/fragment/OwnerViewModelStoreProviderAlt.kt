/*
 * Returns the view model store of the owner taken from the lazy delegate, read again on each call.
 */
package com.quavalor.vau.trade.fragment

import androidx.lifecycle.ViewModelStore
import unnamed.ViewModelStoreHolder
import unnamed.unwrapViewModel

internal class OwnerViewModelStoreProviderAlt(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreHolder>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return unwrapViewModel(ownerDelegate).viewModelStore
    }
}
