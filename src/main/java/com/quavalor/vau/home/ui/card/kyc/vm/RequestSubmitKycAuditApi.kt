/*
 * Builds a JSON object from the integer-valued map through Gson, submits it with submitKycAudit,
 * and returns the server's response.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient

internal suspend fun requestSubmitKycAuditApi(map: Map<String, Int>): ApiResponse<Any> =
    ApiClient.paymentApi().submitKycAudit(GsonUtil.gson().toJsonTree(map).asJsonObject)
