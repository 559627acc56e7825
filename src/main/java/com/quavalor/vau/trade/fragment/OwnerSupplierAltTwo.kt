/*
 * Calls the producer and casts its result to ViewModelStoreHolder; a result of another type throws
 * ClassCastException.
 */
package com.quavalor.vau.trade.fragment

import unnamed.ViewModelStoreHolder

internal class OwnerSupplierAltTwo(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreHolder> {
    override fun invoke(): ViewModelStoreHolder {
        return ownerProducer() as ViewModelStoreHolder
    }
}
