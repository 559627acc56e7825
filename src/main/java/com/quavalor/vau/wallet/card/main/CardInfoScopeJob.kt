/*
 * Launches card info collection in a new coroutine on the given scope, so run returns at once
 * instead of suspending until collection ends.
 */
package com.quavalor.vau.wallet.card.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardInfoScopeJob(
    private val fragment: CardMainFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        scope.launch {
            CardInfoCollectJob(fragment).collect()
        }
    }
}
