/*
 * Runs a three-call server flow for "pof": start it, report an interruption, then verify it. Each
 * call reads `otpSendRequestBean` at call time, builds a string map, adds `enUserId` and
 * `srcToken` in unlogin mode, turns the map into a Gson `JsonObject`, and sends it to either the
 * unlogin endpoint or the logged-in one. Results go out through three LiveData streams: init
 * success, verify success, and one failure stream shared by init and verify. Failures are typed
 * with the nested sealed `PofFailure`, so observers can branch on the kind of failure instead of
 * on raw codes.
 */
package com.quavalor.vau.user.src.pof

import androidx.lifecycle.LiveData
import com.ap.drabelio.hummer.api.ZLZResponse
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.POFInitBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.EventLiveData
import unnamed.ToastHelper
import unnamed.appApiService
import unnamed.requestNet
import unnamed.stringOrEmpty

class POFViewModel : BaseViewModel() {
    /**
     * Read again at the start of each API call, so it must be filled before a call is made. If it
     * is null, `isUnlogin` becomes false and the logged-in endpoints are used.
     */
    var otpSendRequestBean: OTPSendRequestBean? = OTPSendRequestBean()

    /*--------------------------------------------------LiveData--------------------------------------------------*/

    private val _pofInitSuccessLiveData = EventLiveData<POFInitBean>()
    val pofInitSuccessLiveData: LiveData<POFInitBean>
        get() = _pofInitSuccessLiveData

    /**
     * Both `pofInitApi` and `pofVerifyApi` write here, so one observer handles failures from
     * either step.
     */
    private val _pofFailedLiveData = EventLiveData<PofFailure>()
    val pofFailedLiveData: LiveData<PofFailure>
        get() = _pofFailedLiveData

    private val _pofVerifySuccessLiveData = EventLiveData<OTPVerifyResponseBean>()
    val pofVerifySuccessLiveData: LiveData<OTPVerifyResponseBean>
        get() = _pofVerifySuccessLiveData

    /*--------------------------------------------------API--------------------------------------------------*/

    fun pofInitApi(metaInfo: String?) {
        // Computed once and used twice, for the extra params and for the endpoint choice, so both
        // always follow the same mode.
        val isUnlogin = otpSendRequestBean?.isUnlogin ?: false
        val params = mapOf(
            "srcId" to otpSendRequestBean?.srcId.stringOrEmpty(),
            "pofType" to "drabelio",
            "metaInfo" to metaInfo.stringOrEmpty()
        ).let {
            if (isUnlogin) {
                // Map `+` returns a new map with both sets of entries. None of the keys overlap,
                // so nothing is overwritten.
                it + mapOf(
                    "enUserId" to otpSendRequestBean?.enUserId.stringOrEmpty(),
                    "srcToken" to otpSendRequestBean?.srcToken.stringOrEmpty()
                )
            } else {
                it
            }
        }

        requestNet(
            {
                // The flat string map becomes a `JsonObject` with string values only, for example
                // {"srcId":"…","pofType":"drabelio","metaInfo":"…"}.
                val json = GsonUtil.createGson().toJsonTree(params).asJsonObject
                if (isUnlogin) {
                    appApiService().initUnloginPof(json)
                } else {
                    appApiService().initSrcPof(json)
                }
            },
            { response: ApiResponse<POFInitBean> ->
                when (response.code()) {
                    "1001001228" -> {
                        // These codes are checked before `isSuccess`. A response carrying one of
                        // them goes to the failure stream whatever its success flag says.
                        _pofFailedLiveData.value = PofFailure.PofNotEligible
                    }

                    "1001001229" -> {
                        _pofFailedLiveData.value = PofFailure.PofUnavailable
                    }

                    "1001001133" -> {
                        // The server message is carried in the failure so the observer can show
                        // it. `stringOrEmpty` keeps the field non-null.
                        _pofFailedLiveData.value =
                            PofFailure.PoiNotCertified(response.message().stringOrEmpty())
                    }

                    else -> {
                        if (!response.isSuccess) {
                            // Because `autoHideLoading` is false for this call, loading is hidden
                            // here only on a generic failure. The coded-failure and success
                            // branches leave it showing.
                            hideLoading()
                            ToastHelper.show(response.message())
                        } else {
                            _pofInitSuccessLiveData.value = response.data()
                        }
                    }
                }
            },
            showLoading = true,
            autoHideLoading = false
        )
    }

    /**
     * Reports an interrupted pof to the server. `retCode` is sent as `refCode`, and `extInfo` is
     * sent as a JSON string. The response handler is empty, so the outcome is not passed on to
     * observers.
     */
    fun pofInterruptedApi(pofId: String?, response: ZLZResponse?) {
        val isUnlogin = otpSendRequestBean?.isUnlogin ?: false
        val params = mapOf(
            "pofId" to pofId.stringOrEmpty(),
            "refCode" to response?.retCode.stringOrEmpty(),
            "extInfo" to GsonUtil.toJson(response?.extInfo).stringOrEmpty()
        ).let {
            if (isUnlogin) {
                it + mapOf(
                    "enUserId" to otpSendRequestBean?.enUserId.stringOrEmpty(),
                    "srcToken" to otpSendRequestBean?.srcToken.stringOrEmpty()
                )
            } else {
                it
            }
        }
        requestNet(
            {
                val json = GsonUtil.createGson().toJsonTree(params).asJsonObject
                if (isUnlogin) {
                    appApiService().interruptUnloginPof(json)
                } else {
                    appApiService().interruptSrcPof(json)
                }
            },
            {},
            showLoading = true
        )
    }

    /**
     * Sends `pofId` under the key `validCodes`, together with `srcId`, to the standard OTP verify
     * endpoint for the current mode.
     */
    fun pofVerifyApi(pofId: String?) {
        val isUnlogin = otpSendRequestBean?.isUnlogin ?: false
        val params = mapOf(
            "srcId" to otpSendRequestBean?.srcId.stringOrEmpty(),
            "validCodes" to pofId.stringOrEmpty(),
        ).let {
            if (isUnlogin) {
                it + mapOf(
                    "enUserId" to otpSendRequestBean?.enUserId.stringOrEmpty(),
                    "srcToken" to otpSendRequestBean?.srcToken.stringOrEmpty()
                )
            } else {
                it
            }
        }
        requestNet(
            {
                val json = GsonUtil.createGson().toJsonTree(params).asJsonObject
                if (isUnlogin) {
                    appApiService().verifyUnloginStandardOtp(json)
                } else {
                    appApiService().verifyStandardOtp(json)
                }
            },
            { response: ApiResponse<OTPVerifyResponseBean> ->
                when (response.code()) {
                    "1001001140" -> {
                        // Verify failure codes are checked before `isSuccess`, like in init.
                        // Loading uses the default hide behaviour here, since `autoHideLoading` is
                        // not passed.
                        _pofFailedLiveData.value =
                            PofFailure.FakeFaceAttack(response.message().stringOrEmpty())
                    }

                    "1001001139" -> {
                        _pofFailedLiveData.value =
                            PofFailure.PoiPhotoUnqualified(response.message().stringOrEmpty())
                    }

                    "1001001135" -> {
                        _pofFailedLiveData.value = PofFailure.PofBlocked
                    }

                    "1001001136" -> {
                        _pofFailedLiveData.value = PofFailure.PofRejected
                    }

                    else -> {
                        if (!response.isSuccess) {
                            // A generic failure only shows a toast; nothing is posted to the
                            // failure stream.
                            ToastHelper.show(response.message())
                        } else {
                            _pofVerifySuccessLiveData.value = response.data()
                        }
                    }
                }
            },
            showLoading = true
        )
    }

    /*--------------------------------------------------class--------------------------------------------------*/

    sealed class PofFailure {
        /**
         * Failures that carry no server text are singletons. The three data classes below carry
         * the server message.
         */
        object PofBlocked : PofFailure()
        object PofRejected : PofFailure()
        object PofNotEligible : PofFailure()
        object PofUnavailable : PofFailure()
        data class PoiPhotoUnqualified(val message: String) : PofFailure()
        data class PoiNotCertified(val message: String) : PofFailure()
        data class FakeFaceAttack(val message: String) : PofFailure()
    }
}
