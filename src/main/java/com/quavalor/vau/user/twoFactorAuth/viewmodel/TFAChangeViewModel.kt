/*
 * Drives the Google authenticator change and unbind flows. Each step posts a JSON body built with
 * Gson to the app API through requestNet, with a loading indicator. businessGoogleChangeBindApi or
 * businessGoogleUnbindApi runs first and stores the returned business number in changeBusinessNo.
 * businessGoogleSecretForgetApi and businessGoogleSecretOldValidApi then send that number and, on
 * success, pass the result to the source verification service along with an event tag picked from
 * businessType. businessGoogleSecretUnbindApi finishes removal using unbindBusinessNo and
 * unbindSrcId, which this class reads but never assigns, so they have to be set before it is
 * called.
 */
package com.quavalor.vau.user.twoFactorAuth.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import androidx.lifecycle.MutableLiveData
import unnamed.ServiceLocator
import unnamed.SrcVerifyService
import unnamed.ToastHelper
import unnamed.UnloginSrcIdentity
import unnamed.requestNet
import unnamed.stringOrDefault

class TFAChangeViewModel : BaseViewModel() {

    /**
     * Fires once the change-bind request succeeds, after changeBusinessNo has been updated, so
     * observers can already read the new number.
     */
    var willChangeSuccessNotify: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Compared only with "type_changing" when choosing the verification success tag; any other
     * value, including the default, selects the unbind tag.
     */
    var businessType: String = ""
    var fromType: String = ""

    var changingResult: Boolean? = null
    /**
     * Written by both the change-bind and the unbind request, so whichever ran last decides the
     * number sent by the forget and old-code validation steps.
     */
    var changeBusinessNo: String? = null


    fun businessGoogleChangeBindApi(bizScene: String) {
        this.requestNet(action = {
            val params = mapOf("bizScene" to bizScene)
            val json = GsonUtil.toJson(params)
            val body = json.toRequestBody("application/json".toMediaType())
            ApiClient.appApi().changeGoogleBind(body)
        }, success = {
            if (it.code() == "1002001008"){
                // This code is checked before isSuccess, so it raises the event instead of a toast
                // whatever the success flag says.
                sendEvent("event_tag_google_tfa_need_complete_lv1")
                return@requestNet
            }
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                return@requestNet
            }
            val data = it.data()
            changeBusinessNo = data?.businessNo
            willChangeSuccessNotify.value = Unit
        }, showLoading = true)
    }

    fun businessGoogleSecretForgetApi() {
        val businessNo = changeBusinessNo

        // The map is built before requestNet, so the request carries changeBusinessNo as it was
        // when this method was called, even if the field changes while the request runs.
        val params = mapOf("businessNo" to businessNo)
        this.requestNet(action = {
            val json = GsonUtil.toJson(params)
            val body = json.toRequestBody("application/json".toMediaType())
            ApiClient.appApi().forgetGoogleSecret(body)
        }, success = {
            if (it.code() == "1002001018"){
                // Two codes get their own events ahead of the generic failure toast; any other
                // unsuccessful response just shows the server message.
                sendEvent("event_tag_google_tfa_bind_failed_to_custom")
                return@requestNet
            }
            if (it.code() == "1002001012"){
                sendEvent("event_tag_google_tfa_bind_security_reject")
                return@requestNet
            }
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                return@requestNet
            }
            val data = it.data()
            // Continue with the source verification step; the given event tag is sent once it passes
            ServiceLocator.getService(SrcVerifyService::class.java)?.startSrcVerify(
                it.code(),
                data?.srcId.stringOrDefault(),
                data?.nextVerifyList,
                it.message(),
                data?.businessNo.stringOrDefault(),
                if (businessType == "type_changing") "event_tag_google_tfa_change_bind_src_verify_success" else "event_tag_google_tfa_un_bind_src_verify_success",
                UnloginSrcIdentity(maskedPhone = data?.maskedPhone, maskedEmail = data?.maskedEmail)
            )
        }, showLoading = true)
    }

    var unbindBusinessNo: String? = null
    var unbindingResult: Boolean? = null
    var unbindSrcId: String? = null

    /**
     * Fires after a successful unbind request; the business number that request returns goes into
     * changeBusinessNo, not unbindBusinessNo.
     */
    var willUnbindSuccessNotify: MutableLiveData<Unit> = MutableLiveData()

    fun businessGoogleUnbindApi(bizScene: String) {
        this.requestNet(action = {
            val params = mapOf("bizScene" to bizScene)
            val json = GsonUtil.toJson(params)
            val body = json.toRequestBody("application/json".toMediaType())
            ApiClient.appApi().unbindGoogle(body)
        }, success = {
            if (it.code() == "1002001008"){
                sendEvent("event_tag_google_tfa_need_complete_lv1")
                return@requestNet
            }
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                return@requestNet
            }
            val data = it.data()
            changeBusinessNo = data?.businessNo
            willUnbindSuccessNotify.value = Unit
        }, showLoading = true)
    }

    fun businessGoogleSecretOldValidApi(verificationCode: String) {
        val businessNo = changeBusinessNo
        // Same call-time snapshot as the forget step, plus the given verification code.
        val params = mapOf(
            "businessNo" to businessNo,
            "verificationCode" to verificationCode
        )
        this.requestNet(action = {
            val json = GsonUtil.toJson(params)
            val body = json.toRequestBody("application/json".toMediaType())
            ApiClient.appApi().validateOldGoogleSecret(body)
        }, success = {
            if (it.code() == "1002001018"){
                sendEvent("event_tag_google_tfa_bind_failed_to_custom")
                return@requestNet
            }
            if (it.code() == "1002001012"){
                sendEvent("event_tag_google_tfa_bind_security_reject")
                return@requestNet
            }
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                return@requestNet
            }
            val data = it.data()
            // Continue with the source verification step; the given event tag is sent once it passes
            ServiceLocator.getService(SrcVerifyService::class.java)?.startSrcVerify(
                it.code(),
                data?.srcId.stringOrDefault(),
                data?.nextVerifyList,
                it.message(),
                data?.businessNo.stringOrDefault(),
                if (businessType == "type_changing") "event_tag_google_tfa_change_bind_src_verify_success" else "event_tag_google_tfa_un_bind_src_verify_success",
                UnloginSrcIdentity(maskedPhone = data?.maskedPhone, maskedEmail = data?.maskedEmail)
            )
        }, showLoading = true)
    }


    var unbindTFASuccessNotify: MutableLiveData<Unit> = MutableLiveData()

    fun businessGoogleSecretUnbindApi() {
        // Nothing in this class sets these two fields; if either is still null, it goes into the
        // request map as null.
        val businessNo = unbindBusinessNo
        val srcId = unbindSrcId
        val params = mapOf(
            "businessNo" to businessNo,
            "srcId" to srcId
        )
        this.requestNet(action = {
            val json = GsonUtil.toJson(params)
            val body = json.toRequestBody("application/json".toMediaType())
            ApiClient.appApi().removeGoogleSecret(body)
        }, success = {
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
                return@requestNet
            }
            val data = it.data()
            if ("1" == data?.result) {
                // Success needs both isSuccess and a result of "1"; null data or any other result
                // falls through to the toast with the server message.
                unbindTFASuccessNotify.value = Unit
            } else {
                ToastHelper.show(it.message())
            }
        }, showLoading = true)
    }
}
