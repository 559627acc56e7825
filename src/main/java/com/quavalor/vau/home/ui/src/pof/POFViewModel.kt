/*
 * Runs three payment API calls for a face-check flow (start, report an interruption, verify) and
 * publishes their outcomes as LiveData. Each method builds a string map, turns it into a JSON
 * object with Gson and sends it through launch with a loading indicator. Start and verify results
 * go to their own success streams, and specific server codes from either call go to one shared
 * failure stream. Both start and verify read srcId from otpSendRequestBean, so that bean should be
 * filled in before they are called.
 */
package com.quavalor.vau.home.ui.src.pof

import androidx.lifecycle.LiveData

import com.ap.drabelio.hummer.api.ZLZResponse
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.POFInitBean
import com.quavalor.vau.common.util.GsonUtil

import unnamed.ApiClient
import unnamed.SettableLiveData
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.launch

class POFViewModel : BaseViewModel() {

    /**
     * Null bean or null srcId is passed through StringUtils.orEmpty, not rejected.
     */
    var otpSendRequestBean: OTPSendRequestBean? = OTPSendRequestBean()
    private val _pofInitSuccessLiveData = SettableLiveData<POFInitBean>()
    val pofInitSuccessLiveData: LiveData<POFInitBean> get() = _pofInitSuccessLiveData
    /**
     * Failures from both pofInitApi and pofVerifyApi share this stream, so observers tell them
     * apart only by the state type.
     */
    private val _pofFailedLiveData = SettableLiveData<PofVerifyFailedState>()
    val pofFailedLiveData: LiveData<PofVerifyFailedState> get() = _pofFailedLiveData

    private val _pofVerifySuccessLiveData = SettableLiveData<OTPVerifyResponseBean>()
    val pofVerifySuccessLiveData: LiveData<OTPVerifyResponseBean> get() = _pofVerifySuccessLiveData

    /**
     * pofInitApi emits the last two states and pofVerifyApi emits the first two, each for a
     * specific response code.
     */
    sealed class PofVerifyFailedState {
        object FaceCaptureFailed : PofVerifyFailedState()
        object FaceVerifyFailed : PofVerifyFailedState()
        object FaceVerifyTooManyFailed : PofVerifyFailedState()
        object OrdersTooManyFailed : PofVerifyFailedState()
    }

    fun pofInitApi(metaInfo: String?) {
        val map = mapOf(
            "srcId" to StringUtils.orEmpty(otpSendRequestBean?.srcId),
            "pofType" to "drabelio",
            "metaInfo" to StringUtils.orEmpty(metaInfo)
        )

        // hideLoadingOnFinish is false, so only the generic failure branch hides the loader. On
        // success or on either coded failure, it stays up for the observer to dismiss.
        launch(
            request = { ApiClient.paymentApi().pofInit(GsonUtil.gson().toJsonTree(map).asJsonObject) }, onResponse = {
                when (it.code()) {
                    "1001001228" -> {
                        //验脸次超过限(1001001228)
                        _pofFailedLiveData.value = PofVerifyFailedState.FaceVerifyTooManyFailed
                    }

                    "1001001229" -> {
                        _pofFailedLiveData.value = PofVerifyFailedState.OrdersTooManyFailed
                    }

                    else -> {
                        if (!it.isSuccess()) {
                            hideLoading()
                            ToastUtil.show(it.message())
                        } else {
                            _pofInitSuccessLiveData.value = it.data()
                        }
                    }
                }

            }, showLoading = true, hideLoadingOnFinish = false
        )
    }


    /**
     * The response is ignored. retCode is sent as refCode, and extInfo is sent as a JSON string.
     */
    fun pofInterruptedApi(pofId: String?, response: ZLZResponse?) {
        val map = mapOf(
            "pofId" to StringUtils.orEmpty(pofId),
            "refCode" to StringUtils.orEmpty(response?.retCode),
            "extInfo" to StringUtils.orEmpty(GsonUtil.toJson(response?.extInfo))
        )

        launch(
            request = { ApiClient.paymentApi().pofInterrupted(GsonUtil.gson().toJsonTree(map).asJsonObject) }, onResponse = { }, showLoading = true
        )
    }


    fun pofVerifyApi(pofId: String?) {
        // The pofId argument is sent under the key validCodes.
        val map = mapOf(
            "srcId" to StringUtils.orEmpty(otpSendRequestBean?.srcId),
            "validCodes" to StringUtils.orEmpty(pofId)
        )

        // Unlike pofInitApi, the default hideLoadingOnFinish is kept here.
        launch(
            request = { ApiClient.paymentApi().pofVerify(GsonUtil.gson().toJsonTree(map).asJsonObject) }, onResponse = {
                when (it.code()) {

                    "1001001135" -> {
                        _pofFailedLiveData.value = PofVerifyFailedState.FaceCaptureFailed
                    }

                    "1001001136" -> {
                        _pofFailedLiveData.value = PofVerifyFailedState.FaceVerifyFailed
                    }

                    else -> {
                        // Unlisted failure codes only show the server message and put nothing on
                        // pofFailedLiveData.
                        if (!it.isSuccess()) {
                            ToastUtil.show(it.message())
                        } else {
                            _pofVerifySuccessLiveData.value = it.data()
                        }
                    }
                }
            }, showLoading = true
        )
    }


}
