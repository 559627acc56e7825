/*
 * Changes the login password and looks up a withdrawal-restriction message by type.
 * changeLoginPwdApi reads identity and verification fields from signUpRequestBean, which the
 * caller sets beforehand and this class never changes. Failed responses appear as a toast. A
 * successful password change becomes a TokenErrorSignal emitted on FlowCache, while a successful
 * restriction lookup posts its text to getWithdrawRestrictionMsgSuccessLiveData.
 */
package com.quavalor.vau.user.kycLink.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.BusinessIdUtil
import unnamed.FlowCache
import unnamed.TokenErrorSignal
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.ifNull
import unnamed.orDefault
import unnamed.requestNet

class ChangeLoginPwdKycViewModel : BaseViewModel() {
    val getWithdrawRestrictionMsgSuccessLiveData = MutableLiveData<String?>()
    var signUpRequestBean: SignUpRequestBean? = null
    fun changeLoginPwdApi(oldPwd: String?, newPwd: String?) {
        // Equal passwords, including both being null, end here with a toast, and no request is
        // sent.
        if (oldPwd == newPwd) {
            ToastHelper.show(getString(R.string.the_new_password_original_password))
            return
        }
        val map = HashMap<String, Any?>()
        map["userPassword"] = oldPwd
        map["userNewPassword"] = newPwd
        // The confirmation is copied from newPwd, so it always matches the new password.
        map["userPasswordConfirm"] = newPwd
        BusinessIdUtil.businessIdMap(map, signUpRequestBean)
        BusinessIdUtil.putSignUpParams(map, signUpRequestBean)
        // Verification fields are skipped only when the validate type is 0
        if (signUpRequestBean?.validateType != 0) {
            // Email codes send authOptType 2 with the email txId, and anything else sends 1. A
            // null bean also takes the else branch, because null != 0 lets it into this block and
            // the send-code check is then false, so the code fields go in as null.
            if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                map["txId"] = signUpRequestBean?.txId
                map["authOptType"] = 2
            } else {
                map["authOptType"] = 1
            }
            map["validateCode"] = signUpRequestBean?.smsCode
        }

        requestNet(
            {
                ApiClient5.getApi().updatePassword(map)
            },
            { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                } else {
                    // On success, a missing type falls back to "2" and msg goes through orDefault.
                    // The result is only emitted as a signal for collectors elsewhere and is not
                    // stored in this view model.
                    val tokenErrorData = TokenErrorData(
                        type = response.data()?.type.ifNull("2"),
                        msg = response.data()?.msg.orDefault()
                    )
                    FlowCache.tryEmit(TokenErrorSignal(tokenErrorData))
                }
            },
            isLoading = true
        )
    }

    fun getWithdrawRestrictionMsgApi(type: Int) {
        val map = HashMap<String, Any?>()
        map["userToken"] = UserSession.userToken()
        map["type"] = type

        requestNet(
            {
                // Unlike updatePassword, which takes the map directly, this call serializes the
                // map into a JSON request body.
                val json: String = GsonUtil.toJson(map)
                val body = json.toRequestBody("application/json".toMediaType())
                ApiClient5.getApi().getWithdrawRestrictionMessage(body)
            },
            { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                } else {
                    getWithdrawRestrictionMsgSuccessLiveData.value = response.data?.obj
                }
            }
        )
    }
}
