/*
 * Wraps the card bind-info and pay-setting requests and turns each response into one DataEvent
 * tagged with a companion constant, which the transparent activity's collector dispatches on.
 */
package com.quavalor.vau.wallet.card.security

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPaySettingData
import unnamed.CardBindHelper
import unnamed.CardUpdatePaymentSettingRequest

class CardPasswordExemptPayViewModel : BaseViewModel() {

    var cardPaySettingData: CardPaySettingData? = null

    fun requestUserBindInfoApi() {
        // An unsuccessful response sends NOT_SUCCESS with the server message and clears loading,
        // and a successful one sends BIND_INFO_RESULT with the Boolean from isTouchIdBindEnabled.
        // The error callback sends NOT_SUCCESS with an empty message.
        CardBindHelper.fetchCardBindData(this, true, false,
            { respData ->
                if (!respData.isSuccess) {
                    sendEvent(DataEvent(EVENT_KEY_NOT_SUCCESS, respData.message()))
                    loadingChange.loading.postValue(false)
                } else {
                    val bindEnabled = CardBindHelper.isTouchIdBindEnabled(respData.data())
                    sendEvent(DataEvent(EVENT_KEY_BIND_INFO_RESULT, bindEnabled))
                }
            },
            {
                sendEvent(DataEvent(EVENT_KEY_NOT_SUCCESS, ""))
            }
        )
    }

    fun updatePaySettingApi(isFrictionless: Int, srcId: String, sign: String, verifyMethod: String) {
        // The reply tag follows isFrictionless rather than the outcome: 0 gives CLOSE_RESULT and
        // any other value gives OPEN_RESULT. A null data or result becomes false, so a call with 1
        // and no data yields OPEN_RESULT false. Request errors send NOT_SUCCESS with the message
        // or an empty string.
        CardUpdatePaymentSettingRequest.updatePaymentSetting(this, isFrictionless, srcId, sign, verifyMethod,
            { msg ->
                sendEvent(DataEvent(EVENT_KEY_NOT_SUCCESS, msg ?: ""))
            },
            { data ->
                val result = data?.result ?: false
                if (isFrictionless == 0) {
                    sendEvent(DataEvent(EVENT_KEY_CLOSE_RESULT, result))
                } else {
                    sendEvent(DataEvent(EVENT_KEY_OPEN_RESULT, result))
                }
            }
        )
    }

    companion object {
        const val EVENT_KEY_OPEN_RESULT = "EVENT_KEY_OPEN_RESULT"
        const val EVENT_KEY_CLOSE_RESULT = "EVENT_KEY_CLOSE_RESULT"
        const val EVENT_KEY_BIND_INFO_RESULT = "EVENT_KEY_BIND_INFO_RESULT"
        const val EVENT_KEY_NOT_SUCCESS = "EVENT_KEY_NOT_SUCCESS"
        /**
         * This tag is shared with the activity's track calls and its EventMessage listener; this
         * ViewModel never emits it.
         */
        const val CARD_OPEN_PASSWORD_EXEMPT_EVENT = "CARD_OPEN_PASSWORD_EXEMPT_EVENT"
    }
}
