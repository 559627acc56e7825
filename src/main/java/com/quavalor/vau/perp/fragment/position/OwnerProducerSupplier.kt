/*
 * Calls the wrapped producer anew on every invoke, without caching the owner it returns.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
