/*
 * On each call, returns the view model store of the owner that unwrapViewModel gets from the lazy
 * delegate.
 */
package com.quavalor.vau.wallet.card.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.unwrapViewModel

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        unwrapViewModel(ownerDelegate).viewModelStore
}
