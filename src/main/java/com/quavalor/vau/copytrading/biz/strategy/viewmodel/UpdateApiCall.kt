/*
 * Wraps the copy-settings update as a suspend function value, passing the prebuilt JSON body to
 * updateCopyOffer.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import com.torrovo.kmp.network.ktor.model.copy.RawJsonString
import unnamed.NetRequestHelper
import unnamed.Result3

internal class UpdateApiCall(private val bodyJson: String) : suspend () -> Result3<RawJsonString?> {
    override suspend fun invoke(): Result3<RawJsonString?> {
        return NetRequestHelper.getHttpService().updateCopyOffer(bodyJson)
    }
}
