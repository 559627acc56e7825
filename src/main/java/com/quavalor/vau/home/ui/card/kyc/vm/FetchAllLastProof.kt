/*
 * Suspending helper that asks the payment API client for the latest proof result and returns the
 * response as is.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

private suspend fun fetchAllLastProof(): ApiResponse<KycPoiProofResultBean> {
    return ApiClient.paymentApi.getLastProof()
}
