/*
 * Invoking an instance suspends while the promo request runs, and returns the API's PromoData
 * response unchanged.
 */
package com.quavalor.vau.live.viewmodel

import com.quavalor.vau.business.discover.bean.PromoData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

/**
 * Fetches promotional content information
 */
class FetchPromo {

    /**
     * Execute promo fetching
     */
    suspend operator fun invoke(): ApiResponse<PromoData> {
        val api = ApiClient.api()
        return api.getPromo()
    }
}
