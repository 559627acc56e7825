/*
 * Fetches a Sumsub access token from one of three server endpoints, chosen by state the caller
 * sets beforehand: the wallet POI scene, the account security scene, or a general request keyed by
 * type and campaignId. getKycSumsubAccessToken runs the request asynchronously through
 * requestNetDefaults with a loading indicator, stores the token in accessToken and can emit an
 * event. getNewToken and getNewWalletPoiToken block the caller and return the token directly, with
 * an empty string when it can't be had. The fields are read at call time, so they must be set
 * before any request starts.
 */
package com.quavalor.vau.user.sumsub

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.business.kyc.bean.KycSumsubTokenBean
import com.quavalor.vau.common.account.data.SumSubAccessTokenData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.runBlocking
import unnamed.ApiService
import unnamed.Logger4
import kotlin.Pair
import unnamed.ToastUtil
import unnamed.codeOf
import unnamed.normalize
import unnamed.requestNetDefaults

class SumsubPromptViewModel : BaseViewModel() {
    //Whether the token is requested through the account security API
    var isCallAccountApi = false
    /**
     * Only its null-ness is checked here; together with type "7" it selects the wallet POI
     * endpoint.
     */
    var kycExitDataBean:KycExitDataBean? = null
    var accessToken: String? = ""
    /**
     * Sent as "type" in the general request after normalize; the value "7" with a non-null
     * kycExitDataBean routes to the wallet POI endpoint instead.
     */
    var type: String? = ""
    var campaignId: String? = ""

    private fun isFromAccount(): Boolean {
        return isCallAccountApi
    }

    /**
     * Whether it comes from the wallet POI verification
     */
    private fun isFromWalletPoi(): Boolean {
        // Both conditions must hold: type "7" with a null kycExitDataBean falls through to the
        // account or general path.
        return null != kycExitDataBean && "7" == type
    }

    /**
     * Gets the token of the account security scene
     */
    private suspend fun kycAccountSecurityAccessToken(): ApiResponse<KycSumsubTokenBean> =
        ApiService.getClientService().getKycAccountSecurityToken(4, "account")

    /**
     * Get Token
     */
    private suspend fun kycSumsubAccessToken(): ApiResponse<SumSubAccessTokenData> =
        ApiService.getClientService().getKycSumsubToken(
            mapOf(
                Pair("type", type.normalize()),
                Pair("campaignId", campaignId.normalize()),
            ),
        )

    /**
     * Gets the token of the wallet POI scene
     */
    private suspend fun kycWalletPoiSumsubAccessToken(): ApiResponse<KycSumsubTokenBean> =
        ApiService.getClientService().getKycWalletPoiToken("7".codeOf())

    /**
     * Get Token
     * @param isClick Whether or not it is a click; if so, an event is sent once the token is stored
     */
    fun getKycSumsubAccessToken(isClick: Boolean = false) {
        // Wallet POI is checked before the account flag, so it wins when both are set; the return
        // below keeps the later branches from also firing.
        if (isFromWalletPoi()) {
            requestNetDefaults(
                {
                    kycWalletPoiSumsubAccessToken()
                }, {
                    // On failure the server message is toasted, accessToken keeps its previous
                    // value and no event is sent.
                    if (!it.isSuccess()) {
                        ToastUtil.show(it.message())
                        return@requestNetDefaults
                    }
                    accessToken = it.data?.value?.normalize()
                    if (isClick) {
                        // Sent only after accessToken is assigned, so a receiver reading it sees
                        // the value from this response.
                        sendEvent(Unit)
                    }
                },
                showLoading = true,
            )
            return
        }
        if (isFromAccount()) {
            requestNetDefaults(
                {
                    kycAccountSecurityAccessToken()
                }, {
                    if (!it.isSuccess()) {
                        ToastUtil.show(it.message())
                        return@requestNetDefaults
                    }
                    accessToken = it.data?.value?.normalize()
                    if (isClick) {
                        sendEvent(Unit)
                    }
                },
                showLoading = true,
            )
        } else {
            //Generate a new token
            requestNetDefaults(
                {
                    kycSumsubAccessToken()
                }, {
                    if (!it.isSuccess()) {
                        ToastUtil.show(it.message())
                        return@requestNetDefaults
                    }
                    accessToken = it.data?.value.normalize()
                    if (isClick) {
                        sendEvent(Unit)
                    }
                },
                showLoading = true,
            )
        }
    }

    /**
     * Get a new Token synchronously
     */
    fun getNewToken(): String {
        // The branch order matches getKycSumsubAccessToken, but the token is returned rather than
        // written to accessToken, and no event is sent.
        return try {
            // runBlocking holds the calling thread until the network call finishes, so a call from
            // the main thread stalls it for the round trip.
            runBlocking {
                if (isFromWalletPoi()) {//If it's from the wallet POI verification, get a new token
                    val resp = kycWalletPoiSumsubAccessToken()
                    if (resp.isSuccess()) {
                        // A success with null data or value also yields "", so callers can't tell
                        // it apart from a failed request by the return value.
                        resp.data?.value ?: ""
                    } else {
                        ToastUtil.show(resp.message())
                        ""
                    }
                } else if (isFromAccount()) {
                    val resp = kycAccountSecurityAccessToken()
                    if (resp.isSuccess()) {
                        resp.data?.value ?: ""
                    } else {
                        ToastUtil.show(resp.message())
                        ""
                    }
                } else {//Get a new token
                    val resp = kycSumsubAccessToken()
                    if (resp.isSuccess()) {
                        resp.data?.value ?: ""
                    } else {
                        ToastUtil.show(resp.message())
                        ""
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request are logged and mapped to "" instead of being propagated
            // to the caller.
            Logger4.logThrowable(e)
            ""
        }
    }

    /**
     * Get a new token for the wallet
     */
    fun getNewWalletPoiToken(): String {
        return try {
            runBlocking {
                // Ignores type, kycExitDataBean and isCallAccountApi, so it always asks the wallet
                // POI endpoint.
                val resp = kycWalletPoiSumsubAccessToken()
                if (resp.isSuccess()) {
                    resp.data?.value ?: ""
                } else {
                    ToastUtil.show(resp.message())
                    ""
                }
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            ""
        }
    }
}
