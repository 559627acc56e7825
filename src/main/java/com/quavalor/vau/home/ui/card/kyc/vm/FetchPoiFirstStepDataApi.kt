/*
 * Suspending call that asks the payment API for data type 5 and hands back the typed response
 * directly.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.business.kyc.bean.KycPoiDataResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

private suspend fun fetchPoiFirstStepDataApi(): ApiResponse<KycPoiDataResultBean> {
    return ApiClient.paymentApi.getPoiData(dataType = 5)
}
