package com.quavalor.vau.wallet.card

import androidx.lifecycle.ViewModelStoreOwner

/**
 * @class OwnerProducer
 * @brief 提供 `ownerProducer` 产生的 ViewModelStoreOwner。
 */
class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * @brief 委托调用原始的 ownerProducer。
     */
    override fun invoke(): ViewModelStoreOwner {
        // The owner is looked up again on every call, with nothing cached here.
        return ownerProducer()
    }
}
