/*
 * Drives the negative-balance reset prompt. accountBalanceCheckReset asks the trade API whether
 * the current account should see the reset entry and pushes Gone or Visible into showReset.
 * accountBalanceNegativeReset performs the reset and forwards the server's message through
 * resetMsgOnSuccess. Both requests build their body with buildBalanceResetBody, which reads token,
 * account id and server id from UserSession and skips the call when any of them is missing.
 * messageFlow carries strings from handleMessage, and traceAppBottomPopUpClick only records an
 * analytics event.
 */
package com.quavalor.vau.trade.performance

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiProvider
import unnamed.SensorsTracker
import unnamed.UserSession
import unnamed.requestNetDefaults

class BalanceResetViewModel : BaseViewModel() {
    /**
     * Starts as Gone. StateFlow drops an emission equal to its current value, so a repeated Gone
     * result does not notify collectors again.
     */
    private val _showReset = MutableStateFlow<ShowState>(ShowState.Gone)
    val showReset: StateFlow<ShowState> = _showReset.asStateFlow()

    /**
     * There is no replay or buffer, so emit waits for active collectors, and a message emitted
     * while nothing collects is lost.
     */
    private val _resetMsgOnSuccess = MutableSharedFlow<String>()
    val resetMsgOnSuccess: SharedFlow<String> = _resetMsgOnSuccess.asSharedFlow()

    private val _messageFlow = MutableSharedFlow<String>()
    val messageFlow: SharedFlow<String> = _messageFlow.asSharedFlow()

    fun accountBalanceNegativeReset() {
        // A null body means the session is incomplete, and no request is made.
        val body = buildBalanceResetBody("accountNo") ?: return
        this@BalanceResetViewModel.requestNetDefaults(
            execute = { ApiProvider.tradeApi().balanceNegativeReset(body) },
            onSuccess = { response ->
                this@BalanceResetViewModel.viewModelScope.launch {
                    // Only a successful reset with a non-empty message is forwarded
                    if (response.isSuccess()) {
                        response.message().takeIf { it.isNotEmpty() }?.let {
                            _resetMsgOnSuccess.emit(it)
                        }
                    }
                }
            },
            onError = { },
            true
        )
    }

    fun traceAppBottomPopUpClick(buttonName: String) {
        SensorsTracker.trackWithProperties("App_BottomPopUp_Click", JSONObject().also {
            it.put("button_name", buttonName)
        })
    }

    // Returns null when the session has no token, account id or server id.
    private fun buildBalanceResetBody(accountKey: String): RequestBody? {
        val token = UserSession.token()
        val accountId = UserSession.accountId()
        val serverId = UserSession.serverId()
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(accountId) || TextUtils.isEmpty(serverId)) {
            return null
        }
        val map = hashMapOf<String, String>()
        // The account id is sent under two keys. For example, accountKey "accountNo" gives
        // account, accountNo, serverId and token, all filled from the session.
        map["account"] = accountId
        map[accountKey] = accountId
        map["serverId"] = serverId
        map["token"] = token
        return GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
    }

    fun accountBalanceCheckReset() {
        // This is the same body as the reset call, but accountId is the second account key.
        val body = buildBalanceResetBody("accountId") ?: return
        this@BalanceResetViewModel.requestNetDefaults(
            execute = { ApiProvider.tradeApi().checkSingleAccountReset(body) },
            onSuccess = { response ->
                // Show the reset entry only for the current account when it is flagged for display
                val shouldShow = response.isSuccess() &&
                    response.data()?.accountId == UserSession.accountId() &&
                    response.data()?.displayFlag == true
                this@BalanceResetViewModel.viewModelScope.launch {
                    // Because accountId is compared with the session at response time, a response
                    // for an account that is no longer current yields Gone.
                    _showReset.emit(
                        if (shouldShow) {
                            ShowState.Visible
                        } else {
                            ShowState.Gone
                        }
                    )
                }
            }
        )
    }

    /**
     * The default text is used when the caller passes none, and delivery follows the no-replay
     * rule of the shared flows above.
     */
    fun handleMessage(message: String = "handleMessage") {
        this@BalanceResetViewModel.viewModelScope.launch {
            _messageFlow.emit(message)
        }
    }
}
