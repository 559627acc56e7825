/*
 * Wraps the pre-submit load as a suspend function value for NetRequestHelper.request, sending the
 * prebuilt JSON body through submitLoadKyc.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import unnamed.NetRequestHelper
import unnamed.Result3

internal class SubmitLoadApiCall(private val bodyJson: String) :
    suspend () -> Result3<StStrategyCopySettingsData?> {
    override suspend fun invoke(): Result3<StStrategyCopySettingsData?> {
        return NetRequestHelper.getHttpService().submitLoadKyc(bodyJson)
    }
}
