/*
 * Forwards to the given owner producer, calling it again on each invoke instead of caching the
 * owner.
 */
package com.quavalor.vau.wallet.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
