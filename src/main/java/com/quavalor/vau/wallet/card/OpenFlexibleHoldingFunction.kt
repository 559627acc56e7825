/*
 * Wraps a WalletEarnFragment as a callback on a flexible row item, passing both to
 * WalletEarnFragment.openProductDetailOfItem.
 */
package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.earn.WalletEarnFlexibleRowUi

/** @brief 打开活期产品持仓详情。 */
class OpenFlexibleHoldingFunction(
    private val fragment: WalletEarnFragment
) : (WalletEarnFlexibleRowUi) -> Unit {
    override fun invoke(item: WalletEarnFlexibleRowUi) {
        WalletEarnFragment.openProductDetailOfItem(fragment, item)
    }
}
