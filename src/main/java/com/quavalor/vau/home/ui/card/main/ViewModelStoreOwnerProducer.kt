/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner; a result that is not an
 * owner throws ClassCastException.
 */
package com.quavalor.vau.home.ui.card.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer (
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
