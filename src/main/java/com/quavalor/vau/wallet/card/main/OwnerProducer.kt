/*
 * Calls the wrapped producer on every invocation, so this class does not cache the owner.
 */
package com.quavalor.vau.wallet.card.main

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()
}
