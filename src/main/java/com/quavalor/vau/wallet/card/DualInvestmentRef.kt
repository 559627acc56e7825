/*
 * Bound function reference to a WalletEarnFragment's openDualInvestmentHoldings, taking one
 * product.
 */
package com.quavalor.vau.wallet.card

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import unnamed.WalletEarnAssetProductUi

internal class DualInvestmentRef(receiver: Any) : FunctionReference(
    1,
    receiver,
    WalletEarnFragment::class.java,
    "openDualInvestmentHoldings",
    "openDualInvestmentHoldings(Lcom/quavalor/vau/wallet/earn/WalletEarnAssetProductUi;)V",
    0
), Function1<WalletEarnAssetProductUi, Unit> {
    /**
     * Forwards to WalletEarnFragment.openDualHoldingsOf with the bound receiver; a receiver of
     * another type makes the cast throw.
     */
    override fun invoke(product: WalletEarnAssetProductUi) {
        WalletEarnFragment.openDualHoldingsOf(receiver as WalletEarnFragment, product)
    }
}
