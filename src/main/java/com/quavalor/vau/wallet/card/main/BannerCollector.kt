/*
 * Shows or hides the vsCardBanner view for each emitted list of banner URLs and passes the list to
 * the fragment's banner view.
 */
package com.quavalor.vau.wallet.card.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BannerCollector(
    private val fragment: CardMainFragment,
) : FlowCollector<List<String>?> {
    override suspend fun emit(
        value: List<String>?,
    ) {
        updateBanners(value)
    }

    private fun updateBanners(list: List<String>?) {
        // A null list hides the banner, but an empty list still makes it visible and passes the
        // empty list on.
        if (list != null) {
            fragment.provideHeaderBinding().vsCardBanner.visibility = View.VISIBLE
            // If the banner view is null, only the visibility changes.
            fragment.provideBannerView()?.setBannerUrls(list)
        } else {
            fragment.provideHeaderBinding().vsCardBanner.visibility = View.GONE
        }
    }
}
