/*
 * Suspends while collecting the view model's banner flow, handing each emission to a
 * BannerCollector.
 */
package com.quavalor.vau.wallet.card.main

class BannerCollectJob(
    private val fragment: CardMainFragment,
) {
    suspend fun collect() {
        fragment.provideViewModel().bannerData.collect(BannerCollector(fragment))
    }
}
