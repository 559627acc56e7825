/*
 * Holds the verification token and the launch values, and requests a fresh token either
 * asynchronously for the screen or synchronously for SumsubLauncher's refresh callback.
 */
package cn.com.torrovo.page.user.sumsub

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import com.quavalor.vau.common.account.data.SumSubAccessTokenData
import kotlinx.coroutines.runBlocking
import unnamed.ApiClient2
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull
import unnamed.requestNoMsgNoLoading

class SumsubPromptViewModel : BaseViewModel() {

    var accessToken: String? = ""
    var type: String? = ""
    var campaignId: String? = ""

    private suspend fun kycSumsubAccessToken(): ApiResponse<SumSubAccessTokenData> {
        // The request body combines the stored user token with type and campaignId, each passed
        // through ifNull.
        return ApiClient2.service().getSumsubAccessToken(mapOf(
            "userToken" to UserManager.getUserToken(),
            "type" to type.ifNull(),
            "campaignId" to campaignId.ifNull(),
        ))
    }

    fun getKycSumsubAccessToken(isClick: Boolean = false) {
        requestNoMsgNoLoading(request = {
            kycSumsubAccessToken()
        }, success = {
            if (it.isSuccess) {
                val obj = it.data?.obj
                accessToken = obj?.accessToken.ifNull()
                if (isClick) {
                    // Only fetches started by the verify tap emit an event, so the prefetch on
                    // open never starts verification by itself.
                    sendEvent(Unit)
                }
            } else {
                ToastUtil.show(it.message())
            }
        }, isShowDialog = true)
    }

    fun getNewToken(): String {
        try {
            // Blocks the calling thread until the request completes; a failed response shows its
            // message and yields an empty string, and any thrown exception also returns an empty
            // string.
            return runBlocking {
                val requestReult = kycSumsubAccessToken()

                if (requestReult.isSuccess) {
                    //successblock
                    val obj = requestReult.data?.obj
                    obj?.accessToken ?: ""
                } else {
                    ToastUtil.show(requestReult.message())
                    ""

                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

}
