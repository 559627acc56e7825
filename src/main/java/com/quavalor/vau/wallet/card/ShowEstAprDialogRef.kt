/*
 * Bound zero-argument function reference to a WalletEarnFragment's showEstAprDialog.
 */
package com.quavalor.vau.wallet.card

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

internal class ShowEstAprDialogRef(receiver: Any) : FunctionReference(
    0,
    receiver,
    WalletEarnFragment::class.java,
    "showEstAprDialog",
    "showEstAprDialog()V",
    0
), Function0<Unit> {
    override fun invoke() {
        // Forwards to WalletEarnFragment.showAprInfoOf; a receiver of another type makes the cast
        // throw.
        WalletEarnFragment.showAprInfoOf(receiver as WalletEarnFragment)
    }
}
