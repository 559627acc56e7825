/*
 * Sends two KYC network requests through requestNet and reports each result to a caller-supplied
 * callback. The Job of each request is kept in its own field so the matching cancel method can
 * stop it.
 */
package com.quavalor.vau.user.kycAuth.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.KycGuidanceLevelObj
import com.quavalor.vau.business.accountApi.dto.KycVerifyData
import kotlinx.coroutines.Job
import unnamed.ApiClient
import unnamed.ToastHelper
import unnamed.requestNet

class AccountKycViewModel : BaseViewModel() {
    /**
     * Holds only the latest job. A second call replaces the reference without cancelling the
     * earlier request.
     */
    private var requiredKycLevelJob: Job? = null
    private var userGuidanceLevelJob: Job? = null
    fun bsnProfileRequiredKycByLevel(
        levels: Array<Int>? = null,
        isAllMain: Boolean = true,
        isAllIndependent: Boolean = true,
        callback: (KycVerifyData?) -> Unit
    ) {
        val hashMap = HashMap<String, Any>()
        // levels is sent only when it has entries, while both flags are always sent.
        if (!levels.isNullOrEmpty()) {
            hashMap["levels"] = levels
        }
        hashMap["isAllMain"] = isAllMain
        hashMap["isAllIndependent"] = isAllIndependent
        requiredKycLevelJob = requestNet({
            ApiClient.service().getRequiredKycByLevel(
                map = hashMap
            )
        }, success = { response ->
            if (!response.isSuccess) {
                // A failed response is still passed on: its message is toasted and its data goes
                // to the callback. A request error passes null instead.
                ToastHelper.show(response.message())
            }
            callback(response.data())
        }, error = {
            callback(null)
        })
    }

    fun cancelKycLevelRequest(){
        requiredKycLevelJob?.cancel()
        requiredKycLevelJob = null
    }
    /**
     * Cancels only the guidance-level request, not the required-KYC one.
     */
    fun cancelRequest(){
        userGuidanceLevelJob?.cancel()
        userGuidanceLevelJob = null
    }
    fun userGuidanceLevel(nextLevel: Int, callback: (KycGuidanceLevelObj?) -> Unit) {
        userGuidanceLevelJob = requestNet({
            ApiClient.service().getKycGuidanceLevel(map = hashMapOf("nextLevel" to nextLevel))
        }, success = { response ->
            if (!response.isSuccess) {
                ToastHelper.show(response.message())
            }
            callback(response.data())
        }, error = {
            callback(null)
        })
    }

}
