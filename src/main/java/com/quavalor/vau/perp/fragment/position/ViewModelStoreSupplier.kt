/*
 * Resolves the owner from its lazy delegate on each call and returns that owner's ViewModelStore,
 * where view models are kept.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import unnamed.unwrapViewModel

private class ViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = unwrapViewModel(ownerDelegate).viewModelStore
}
