/*
 * Drives the POF step of a KYC flow: startKycApi asks the account API to start a POF check, stores
 * the returned vendor token and businessUniqueId, and publishes the outcome through
 * kycResultLiveData. startReviewKyc then submits the check for review using that stored
 * businessUniqueId, so it is meant to run after a successful startKycApi. refreshToken repeats the
 * start call synchronously to fetch a fresh vendor token, and kycRetentionPageTrack sends an
 * analytics event. businessType, businessTypeDetail and license are read but never set here, so
 * the caller assigns them before these calls.
 */
package com.quavalor.vau.user.pof

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.KycStartData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import unnamed.ApiClient5
import unnamed.EventLiveData
import unnamed.Logger4
import unnamed.SensorsTracker
import unnamed.requestNet
import unnamed.stringOrEmpty
import unnamed.toast

class AccountPofViewModel : BaseViewModel() {

    var businessType: String? = null
    var businessTypeDetail: String? = null
    var businessUniqueId: String? = null
    var license: String? = null
    var accessToken: String? = ""

    /**
     * Only the read-only LiveData view is exposed, so observers can watch results but cannot post
     * them.
     */
    private val _kycResultLiveData: EventLiveData<KycResult> =
        EventLiveData<KycResult>()
    val kycResultLiveData: LiveData<KycResult> = _kycResultLiveData

    /**
     * resubmit is sent unchanged under the Re_submit property, with kyc_subtype fixed to POF.
     */
    fun kycRetentionPageTrack(resubmit: Int) {
        val obj = JSONObject()
        obj.put("business_type", businessTypeDetail.stringOrEmpty())
        obj.put("kyc_subtype", "POF")
        obj.put("Re_submit", resubmit)
        SensorsTracker.trackWithProperties("Kyc_Retention_Page", obj)
    }


    /**
     * Blocks the calling thread until startKyc returns so the token comes back directly; a failed
     * response shows its message as a toast and yields "", and any thrown exception also yields
     * "". Unlike startKycApi, no license is sent.
     */
    fun refreshToken(): String {
        return try {
            runBlocking {
                val commonReqPramas = hashMapOf<String, String?>(
                    "kycType" to "POF",
                    "businessType" to businessType.stringOrEmpty()
                )
                val response = ApiClient5.accountApi().startKyc(commonReqPramas)
                if (!response.isSuccess()) {
                    response.message().toast()
                    return@runBlocking ""
                }
                response.data()?.vendorConfig?.token ?: ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun startKycApi() {
        requestNet({
            // === 主流程：开始 POF 验证 ===
            // 构建请求参数
            val commonReqPramas = hashMapOf<String, String?>(
                "kycType" to "POF",
                "license" to license.stringOrEmpty(),
                "businessType" to businessType.stringOrEmpty()
            )
            ApiClient5.accountApi().startKyc(commonReqPramas)
        }, { response: ApiResponse<KycStartData> ->
            when (response.code()) {
                "100003", "100002" -> {
                    _kycResultLiveData.value = KycResult.UnableVerification(response.code())
                }
                else -> {
                    if (!response.isSuccess()) {
                        response.message().toast()
                        // On any other failure only the toast is shown and nothing is posted to
                        // kycResultLiveData.
                        return@requestNet
                    }
                    val data = response.data()
                    // accessToken and businessUniqueId are stored before Success is posted, so
                    // observers reacting to it already see them, and startReviewKyc can use
                    // businessUniqueId.
                    accessToken = data?.vendorConfig?.token.stringOrEmpty()
                    businessUniqueId = data?.businessUniqueId
                    _kycResultLiveData.value = KycResult.Success(response.data())

                }
            }

        }, showLoading = true)
    }

    fun startReviewKyc() {
        requestNet({
            val commonReqPramas = hashMapOf<String, String>(
                "businessUniqueId" to businessUniqueId.stringOrEmpty(),
                "kycType" to "POF",
                "businessType" to businessType.stringOrEmpty()
            )
            ApiClient5.accountApi().startKycReview(commonReqPramas)
        }, {
            // Only logs; nothing is posted to kycResultLiveData.
            Logger4.logInfo("wj", "startReviewKyc() success")
        })
    }


}
