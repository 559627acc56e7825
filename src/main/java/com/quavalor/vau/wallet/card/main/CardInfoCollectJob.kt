/*
 * Suspends while collecting the view model's cardInfoDataEvent flow, handing each value to a
 * CardInfoCollector.
 */
package com.quavalor.vau.wallet.card.main

class CardInfoCollectJob(
    private val fragment: CardMainFragment,
) {
    suspend fun collect() {
        fragment.provideViewModel().cardInfoDataEvent.collect(CardInfoCollector(fragment))
    }
}
