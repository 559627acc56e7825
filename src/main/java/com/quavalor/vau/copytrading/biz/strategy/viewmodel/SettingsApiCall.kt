/*
 * Wraps the copy-settings request for the given type and portfolioId as a suspend function value,
 * so NetRequestHelper.request can invoke it and handle its result.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import unnamed.NetRequestHelper
import unnamed.Result3

internal class SettingsApiCall(private val type: String, private val portfolioId: String) :
    suspend () -> Result3<StStrategyCopySettingsData?> {
    override suspend fun invoke(): Result3<StStrategyCopySettingsData?> {
        return NetRequestHelper.getHttpService().getStrategyCopySettings(type, portfolioId)
    }
}
