/*
 * Bound function reference to a WalletEarnFragment's openFlexibleHoldingDetail, taking one
 * product.
 */
package com.quavalor.vau.wallet.card

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import unnamed.WalletEarnAssetProductUi

internal class FlexibleHoldingRef(receiver: Any) : FunctionReference(
    1,
    receiver,
    WalletEarnFragment::class.java,
    "openFlexibleHoldingDetail",
    "openFlexibleHoldingDetail(Lcom/quavalor/vau/wallet/earn/WalletEarnAssetProductUi;)V",
    0
), Function1<WalletEarnAssetProductUi, Unit> {
    override fun invoke(product: WalletEarnAssetProductUi) {
        // Forwards to WalletEarnFragment.openProductDetailOfDual with the bound receiver; a
        // receiver of another type makes the cast throw.
        WalletEarnFragment.openProductDetailOfDual(receiver as WalletEarnFragment, product)
    }
}
