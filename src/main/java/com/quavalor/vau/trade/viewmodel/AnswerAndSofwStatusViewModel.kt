/*
 * Fetches the user's status and turns it into a TradePopupState, which is emitted as a one-shot
 * event through a channel exposed as a flow. getStatus maps the response type to a popup and
 * remembers the agreement link. agreeAgreement posts consent; on success it runs getStatus again,
 * otherwise it emits the agreement popup again with the remembered link. A failed request or an
 * unsuccessful status response ends in HiddenPopup.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.trade.viewmodel.TradePopupState.AgreementPopup
import com.quavalor.vau.trade.viewmodel.TradePopupState.ClosedPopup
import com.quavalor.vau.trade.viewmodel.TradePopupState.HiddenPopup
import com.quavalor.vau.trade.viewmodel.TradePopupState.PoiPopup
import unnamed.ApiClient
import unnamed.HelpUrlProvider
import unnamed.createChannel
import unnamed.launch
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.requestNet
import unnamed.viewModelScope

@StabilityInferred(parameters = 0)
class AnswerAndSofwStatusViewModel : BaseViewModel() {

    // capacity -2: buffered channel
    private val _statusEventChannel = createChannel<TradePopupState>(-2)
    /**
     * receiveAsFlow gives each event to a single collector, and events are consumed rather than
     * replayed.
     */
    val statusEventFlow = _statusEventChannel.receiveAsFlow()

    private fun sendStatusEvent(statusEvent: TradePopupState) {
        // Sending inside a launched coroutine lets the non-suspending request callbacks emit
        // events.
        viewModelScope.launch {
            _statusEventChannel.send(statusEvent)
        }
    }

    /**
     * Set only when getStatus receives type 1, so it is null if agreeAgreement fails before any
     * such response.
     */
    private var agreeUrl:String?= null

    fun agreeAgreement(){
        requestNet(
            { ApiClient.appApiService.agreeUserAgreement() },
            onSuccess = { resp ->
                if (resp.isSuccess) {
                    getStatus()
                } else {
                    sendStatusEvent(AgreementPopup(agreeUrl))
                }
            },
            onFailure = {
                sendStatusEvent(AgreementPopup(agreeUrl))
            }
        )
    }

    fun checkPopWindow(){
        sendStatusEvent(HiddenPopup)
    }
    fun getStatus(){
        requestNet({
            ApiClient.appApiService.getLicenseAnswerAndSofwStatus()
        }, onSuccess = { resp ->
            val ret = if (resp.isSuccess) {
                val data = resp.data()
                when (data?.type) {
                    // Uses the server link unless it is null or empty, otherwise the default URL;
                    // for example, an empty link yields the default URL. Either value is saved to
                    // agreeUrl for later retries.
                    1-> AgreementPopup(data
                        ?.clientAgreementLink.takeIf { !it.isNullOrEmpty() }?.also { agreeUrl = it }
                        ?: HelpUrlProvider.getDefaultAgreementUrl()
                            .also { agreeUrl = it })
                    2-> ClosedPopup
                    // Passes secondaryVerifyPopup through unchanged, so it may be null.
                    3-> PoiPopup(data?.secondaryVerifyPopup)
                    else -> HiddenPopup
                }
            } else {
                HiddenPopup
            }
            sendStatusEvent(ret)
        }, onFailure = {
            checkPopWindow()
        })
    }


}
