/*
 * Suspending helper that requests data type 5 from the payment API and returns the wrapped
 * response without inspecting it.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.business.kyc.bean.KycPoiDataResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

private suspend fun fetchDataApi(): ApiResponse<KycPoiDataResultBean> {
    return ApiClient.paymentApi.getPoiData(dataType = 5)
}
