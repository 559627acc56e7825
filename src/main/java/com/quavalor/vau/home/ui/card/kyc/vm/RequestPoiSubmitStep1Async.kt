/*
 * Suspending pass-through that returns the view model's step-one submission response, which may be
 * null.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse

private suspend fun KycPoiVerificationViewModel.requestPoiSubmitStep1Async(): ApiResponse<Any>? {
    return requestPoiSubmitStep1()
}
