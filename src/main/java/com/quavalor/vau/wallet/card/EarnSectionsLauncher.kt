/*
 * Starts four child coroutines in the receiver scope, each running one WalletEarnFragment
 * collection for the given fragment; cancelling the scope cancels all four.
 */
package com.quavalor.vau.wallet.card

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchEarnSections(fragment: WalletEarnFragment) {
    // Separate launches let the collections run concurrently, since one that suspends would
    // otherwise delay the next.
    launch {
        WalletEarnFragment.collectSkeletonOf(fragment)
    }

    launch {
        WalletEarnFragment.collectHoldingsOf(fragment)
    }

    launch {
        WalletEarnFragment.collectRefreshingOf(fragment)
    }

    launch {
        WalletEarnFragment.collectShowSubscribeOf(fragment)
    }
}
