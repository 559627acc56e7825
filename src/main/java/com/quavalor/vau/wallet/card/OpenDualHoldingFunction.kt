/*
 * Wraps a WalletEarnFragment as a callback on a dual row item, passing both to
 * WalletEarnFragment.openDualHoldingDetailOf.
 */
package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.earn.WalletEarnDualRowUi

/** @brief 打开双币投资持仓详情。 */
class OpenDualHoldingFunction(
    private val fragment: WalletEarnFragment
) : (WalletEarnDualRowUi) -> Unit {
    override fun invoke(item: WalletEarnDualRowUi) {
        WalletEarnFragment.openDualHoldingDetailOf(fragment, item)
    }
}
