/*
 * Drives a passkey settings screen by calling the server to list, rename, bind and unbind
 * passkeys. The current list is published through the passkeys state flow, and one-shot results go
 * out as PasskeyAction values on a buffered channel. Binding is three calls in order: bindApply
 * emits VerifyForBind, the collector then calls bindChallenge with a business order number and
 * gets CreateCredential, and it passes the registration response to bindVerify. Unbinding is
 * unbindApply, then VerifyForUnbind, then unbindConfirm. A successful verify or confirm reloads
 * the list and emits FundsPwdRefreshEvent.
 */
package com.quavalor.vau.user.passkey.src

import androidx.annotation.StringRes
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.SrcPasskeyApplyBean
import com.quavalor.vau.business.account.bean.SrcPasskeyItemBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.AndroidPlatformInfo
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.appApi
import unnamed.requestNetDefaults

/**
 * SRC Passkey 设置页 ViewModel
 */
class SrcPasskeySettingViewModel : BaseViewModel() {

    /**
     * One-shot commands for whoever collects actions; each tells the collector which step of the
     * bind or unbind flow to run next, or what to show.
     */
    sealed interface PasskeyAction {
        /** 短暂 Toast 提示 */
        data class ShowToast(@StringRes val messageRes: Int) : PasskeyAction

        /**
         * Bind Apply 成功：进入绑定前校验
         */
        data class VerifyForBind(
            val applyBean: SrcPasskeyApplyBean
        ) : PasskeyAction

        /**
         * Carries the authenticatorId from unbindApply, because the view model does not store it
         * and the collector must pass it back to unbindConfirm.
         */
        data class VerifyForUnbind(
            val applyBean: SrcPasskeyApplyBean,
            val authenticatorId: String?
        ) : PasskeyAction

        /** Bind Challenge 成功：携带 requestJson 创建凭据 */
        data class CreateCredential(
            val businessOrderNo: String?,
            val challengeId: String?,
            val requestJson: String
        ) : PasskeyAction

        /** 接口错误 */
        data class Error(val error: PasskeyError) : PasskeyAction
    }

    /**
     * Raw code and message come straight from the response. isApplyStage is true only for failures
     * of bindApply and unbindApply, and every call in this class uses the same generic string as
     * fallbackRes.
     */
    data class PasskeyError(
        val code: String?,
        val message: String?,
        val isApplyStage: Boolean,
        @StringRes val fallbackRes: Int
    )

    /**
     * Null means no list has loaded yet. After any finished queryPasskeyList the value is
     * non-null, even on failure.
     */
    private val _passkeys = MutableStateFlow<List<SrcPasskeyItemBean>?>(null)
    val passkeys: StateFlow<List<SrcPasskeyItemBean>?> = _passkeys.asStateFlow()

    /**
     * receiveAsFlow hands each action to a single collector. Actions sent while nobody collects
     * wait in the buffer until collection resumes.
     */
    private val _actions = Channel<PasskeyAction>(Channel.BUFFERED)
    val actions = _actions.receiveAsFlow()

    /**
     * Turns the parameter map into a Gson JsonObject request body, with each key as a property
     * name.
     */
    private fun buildBody(body: Map<String, String?>) =
        GsonUtil.createGson().toJsonTree(body).asJsonObject

    /**
     * Starts binding by sending the user agent, the anti-fraud device id and the Android mode. A
     * response only counts as success when isSuccess is true and data is non-null; otherwise an
     * apply-stage error is emitted.
     */
    fun bindApply() {
        requestNetDefaults(
            request = {
                appApi.applyPasskeyBind(
                    buildBody(
                        mapOf(
                            PARAM_DEVICE_INFO to AndroidPlatformInfo.getUserAgent(),
                            PARAM_SM_DEVICE_ID to SpManager.getSmAntiFraudDeviceIdV2(),
                            PARAM_MODE to MODE_ANDROID
                        )
                    )
                )
            },
            onSuccess = { resp ->
                val apply = resp.data()
                if (resp.isSuccess && apply != null) {
                    // The labelled return keeps the success path from falling through to
                    // emitError.
                    postAction(PasskeyAction.VerifyForBind(apply))
                    return@requestNetDefaults
                }
                emitError(resp.code(), resp.message(), isApplyStage = true)
            },
            needPreCheck = true,
        )
    }

    /**
     * Asks for a credential-creation challenge for the given order number. A response with a null
     * or blank w3cMakeCredentialRequest is treated as a failure even if isSuccess is true.
     */
    fun bindChallenge(businessOrderNo: String?) {
        requestNetDefaults(
            request = {
                appApi.requestPasskeyBindChallenge(
                    buildBody(mapOf(PARAM_BUSINESS_ORDER_NO to businessOrderNo))
                )
            },
            onSuccess = { resp ->
                val challenge = resp.data()?.w3cMakeCredentialRequest
                if (resp.isSuccess && !challenge.isNullOrBlank()) {
                    // challengeId is read again from data and may be null, while requestJson is
                    // already known to be non-blank.
                    postAction(
                        PasskeyAction.CreateCredential(
                            businessOrderNo = businessOrderNo,
                            challengeId = resp.data()?.challengeId,
                            requestJson = challenge
                        )
                    )
                    return@requestNetDefaults
                }
                emitError(resp.code(), resp.message(), isApplyStage = false, fallbackRes = R.string.something_went_wrong_please_again_later)
            },
            needPreCheck = true,
        )
    }

    /**
     * Sends the registration response together with the same order number and challenge id from
     * CreateCredential. Success needs both isSuccess and data.success == true.
     */
    fun bindVerify(businessOrderNo: String?, challengeId: String?, registrationResponseJson: String) {
        requestNetDefaults(
            request = {
                appApi.verifyPasskeyBind(
                    buildBody(
                        mapOf(
                            PARAM_BUSINESS_ORDER_NO to businessOrderNo,
                            PARAM_CHALLENGE_ID to challengeId,
                            PARAM_W3C_MAKE_CREDENTIAL_RESPONSE to registrationResponseJson
                        )
                    )
                )
            },
            onSuccess = { resp ->
                if (resp.isSuccess && resp.data()?.success == true) {
                    postAction(PasskeyAction.ShowToast(R.string.passkey_created))
                    // The toast is posted before the list reloads, so it does not wait for the
                    // refresh.
                    onPasskeyChanged()
                    return@requestNetDefaults
                }
                emitError(resp.code(), resp.message(), isApplyStage = false, fallbackRes = R.string.something_went_wrong_please_again_later)
            },
            needPreCheck = true,
        )
    }

    /**
     * Loads the list with an empty JSON object as the body. This is the only call here that does
     * not pass needPreCheck, and its onError only sets the list without emitting an action.
     */
    fun queryPasskeyList() {
        requestNetDefaults(
            request = {
                appApi.listPasskeys(buildBody(emptyMap()))
            },
            onSuccess = { resp ->
                if (!resp.isSuccess) {
                    // Keeps the last list on failure and only turns null into empty. For example,
                    // a list of 2 items stays at 2, while a null list becomes empty so the
                    // not-loaded state ends.
                    _passkeys.value = _passkeys.value ?: emptyList()
                    emitError(resp.code(), resp.message())
                    return@requestNetDefaults
                }
                _passkeys.value = resp.data()?.list ?: emptyList()
            },
            onError = {
                _passkeys.value = _passkeys.value ?: emptyList()
            },
        )
    }

    /**
     * Renames one passkey. On success it reloads the list before showing the toast, but unlike
     * bind and unbind it does not emit FundsPwdRefreshEvent.
     */
    fun rename(authenticatorId: String?, displayName: String) {
        requestNetDefaults(
            request = {
                appApi.renamePasskey(
                    buildBody(
                        mapOf(
                            PARAM_AUTHENTICATOR_ID to authenticatorId,
                            PARAM_DISPLAY_NAME to displayName
                        )
                    )
                )
            },
            onSuccess = { resp ->
                if (resp.isSuccess && resp.data()?.success == true) {
                    queryPasskeyList()
                    postAction(PasskeyAction.ShowToast(R.string.rename_passkey_success))
                    return@requestNetDefaults
                }
                emitError(resp.code(), resp.message())
            },
            needPreCheck = true,
        )
    }

    /**
     * Starts unbinding with the user agent, the mode and the target authenticatorId. Unlike
     * bindApply, it sends no anti-fraud device id.
     */
    fun unbindApply(authenticatorId: String?) {
        requestNetDefaults(
            request = {
                appApi.applyPasskeyUnbind(
                    buildBody(
                        mapOf(
                            PARAM_DEVICE_INFO to AndroidPlatformInfo.getUserAgent(),
                            PARAM_MODE to MODE_ANDROID,
                            PARAM_AUTHENTICATOR_ID to authenticatorId
                        )
                    )
                )
            },
            onSuccess = { resp ->
                val apply = resp.data()
                if (resp.isSuccess && apply != null) {
                    postAction(
                        PasskeyAction.VerifyForUnbind(
                            applyBean = apply,
                            authenticatorId = authenticatorId
                        )
                    )
                    return@requestNetDefaults
                }
                emitError(resp.code(), resp.message(), isApplyStage = true)
            },
            needPreCheck = true,
        )
    }

    /**
     * Completes the unbind with the order number from verification. Success needs data.success ==
     * true.
     */
    fun unbindConfirm(businessOrderNo: String?, authenticatorId: String?) {
        requestNetDefaults(
            request = {
                appApi.confirmPasskeyUnbind(
                    buildBody(
                        mapOf(
                            PARAM_BUSINESS_ORDER_NO to businessOrderNo,
                            PARAM_AUTHENTICATOR_ID to authenticatorId
                        )
                    )
                )
            },
            onSuccess = { resp ->
                if (resp.isSuccess && resp.data()?.success == true) {
                    postAction(PasskeyAction.ShowToast(R.string.passkey_deleted))
                    onPasskeyChanged()
                    return@requestNetDefaults
                }
                emitError(resp.code(), resp.message())
            },
            needPreCheck = true,
        )
    }

    /**
     * Key names for the JSON bodies built by buildBody. The error codes are public so callers can
     * compare them with PasskeyError.code.
     */
    companion object {
        private const val PARAM_DEVICE_INFO = "deviceInfo"
        private const val PARAM_SM_DEVICE_ID = "smDeviceId"
        private const val PARAM_MODE = "mode"
        private const val PARAM_BUSINESS_ORDER_NO = "businessOrderNo"
        private const val PARAM_W3C_MAKE_CREDENTIAL_RESPONSE = "w3cMakeCredentialResponse"
        private const val PARAM_CHALLENGE_ID = "challengeId"
        private const val PARAM_AUTHENTICATOR_ID = "authenticatorId"
        private const val PARAM_DISPLAY_NAME = "displayName"
        private const val PARAM_DEVICE_ID = "deviceId"

        private const val MODE_ANDROID = "Android"
        const val ERROR_CODE_OPERATION_TOO_FREQUENT = "1003000004"
        const val ERROR_CODE_DEVICE_ALREADY_BOUND = "1003001009"
        const val ERROR_CODE_OVER_MAX_COUNT = "1003003005"
    }

    /**
     * Every failure path funnels through here. The defaults produce a non-apply-stage error with
     * the generic fallback string.
     */
    private fun emitError(
        code: String?,
        message: String?,
        isApplyStage: Boolean = false,
        @StringRes fallbackRes: Int = R.string.something_went_wrong_please_again_later,
    ) {
        postAction(
            PasskeyAction.Error(
                PasskeyError(
                    code = code,
                    message = message,
                    isApplyStage = isApplyStage,
                    fallbackRes = fallbackRes
                )
            )
        )
    }

    /**
     * Runs after a bind or unbind succeeds: it reloads the list and tells other listeners through
     * FlowCache that the credentials changed.
     */
    private fun onPasskeyChanged() {
        queryPasskeyList()
        FlowCache.tryEmit(FundsPwdRefreshEvent)
    }

    /**
     * trySend never suspends, so this can be called directly from the response callbacks. Its
     * result is not checked.
     */
    private fun postAction(action: PasskeyAction) {
        _actions.trySend(action)
    }

}
