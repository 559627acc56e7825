/*
 * Wraps the copy-order submit as a suspend function value for NetRequestHelper.request, sending
 * the prebuilt JSON body unchanged.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySubmitBean
import unnamed.NetRequestHelper
import unnamed.Result3

internal class SubmitApiCall(private val bodyJson: String) :
    suspend () -> Result3<StStrategyCopySubmitBean?> {
    override suspend fun invoke(): Result3<StStrategyCopySubmitBean?> {
        return NetRequestHelper.getHttpService().submitCopyOrder(bodyJson)
    }
}
