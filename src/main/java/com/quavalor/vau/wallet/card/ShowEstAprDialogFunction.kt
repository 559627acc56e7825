package com.quavalor.vau.wallet.card

/** @brief 展示 Est. APR 说明弹窗。 */
class ShowEstAprDialogFunction(
    private val fragment: WalletEarnFragment
) : Function0<Unit> {
    /**
     * Keeps the fragment reachable for as long as this function is held.
     */
    override fun invoke() {
        WalletEarnFragment.showAprInfoOf(fragment)
    }
}
