/*
 * Forwards to the view model's requestPoiSubmitStep2Change and exposes its response with a
 * star-projected body.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse

internal suspend fun submitKycVerificationStep2Change(viewModel: KycPoiVerificationViewModel): ApiResponse<*> = viewModel.requestPoiSubmitStep2Change()
