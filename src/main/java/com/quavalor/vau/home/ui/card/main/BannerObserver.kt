/*
 * Collects the banner flow, showing the banner stub with the URLs when data arrives and hiding it
 * on null.
 */
package com.quavalor.vau.home.ui.card.main

import android.view.View

internal suspend fun CardMainFragment.observeBanner() {
    // Banner数据监听，绑定数据
    mViewModel.bannerData.collect { data ->
        if (data != null) {
            headerBinding.vsCardBanner.visibility = View.VISIBLE
            // The stub is shown even when bannerView is null.
            bannerView?.setBannerUrls(data)
        } else {
            headerBinding.vsCardBanner.visibility = View.GONE
        }
    }
}
