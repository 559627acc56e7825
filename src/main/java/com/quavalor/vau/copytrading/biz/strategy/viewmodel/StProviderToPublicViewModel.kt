/*
 * Drives a screen for becoming a signal provider: it fetches the deposit amount to display, loads
 * whether the authority and deposit conditions are accepted, records acceptance, and finally
 * registers the user as a provider. Every network call goes through NetRequestHelper.request and
 * reports back by sending DataEvent keys from the companion object, so the screen reacts to
 * UPDATE_UI, DEPOSIT_AMOUNT and FINISH_PAGE. The two accepted flags are plain mutable state
 * written by accountOpenConditionApi and conditionAcceptedApi and read by the screen after
 * UPDATE_UI. userBecomeSignalApi ends in sendSuccessEvent, either directly or after a login check.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.OpenConditionData
import com.torrovo.kmp.network.ktor.model.copy.RawJsonString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AccountService
import unnamed.EventBus
import unnamed.MoneyFormatUtils
import unnamed.NetRequestHelper
import unnamed.ServiceLocator
import unnamed.SignalProviderSuccessEvent
import unnamed.StringResolver
import unnamed.UserSession

class StProviderToPublicViewModel : BaseViewModel() {

    val notLiveAccountLiveData = MutableLiveData(false)

    /**
     * Starts false, is reset to false on a successful condition load, and becomes true only when
     * that call fails with the specific code checked there.
     */
    private val _notLiveAccountKmp = MutableStateFlow<Boolean?>(false)
    val notLiveAccountKmp = _notLiveAccountKmp.asStateFlow()

    var isAuthorityAccepted = false
    var isDepositAccepted = false

    fun accountGetDepositAuthorityAmountApi() {
        NetRequestHelper.request(this,
            {
                NetRequestHelper.httpService.getDepositAuthorityAmount(
                    UserSession.accountId(),
                    UserSession.currency()
                )
            },
            { code, data  ->
                if (UserSession.currency().isEmpty()) {
                    sendEvent(DataEvent(DEPOSIT_AMOUNT, getDefaultDeposit()))
                } else {
                    val depositAmount = (data ?: "") + " " + UserSession.currency()
                    sendEvent(DataEvent(DEPOSIT_AMOUNT, depositAmount))
                }
            },
            failure = { msg, code, errCode, e ->
                sendEvent(DataEvent(DEPOSIT_AMOUNT, getDefaultDeposit()))
            })
    }

    /**
     * Unlisted currencies, including an empty one, map to "500 USD".
     */
    private fun getDefaultDeposit(): String {
        return when (UserSession.currency()) {
            "JPY" -> "80000 JPY"
            "HKD" -> "4000 HKD"
            "EUR" -> "500 EUR"
            "INR" -> "40000 INR"
            "USC" -> "50000 USC"
            else -> "500 USD"
        }
    }

    fun accountOpenConditionApi(isShowDialog: Boolean) {
        NetRequestHelper.request(this,
            { NetRequestHelper.httpService.getOpenCondition() },
            { code: String, data: OpenConditionData? ->
                _notLiveAccountKmp.value = false
                // A flag is true only when its field equals "1"; null data or any other value
                // leaves it false.
                isAuthorityAccepted = data?.authorityAccepted == "1"
                isDepositAccepted = data?.depositAccepted == "1"
                sendEvent(DataEvent(UPDATE_UI))
            },
            failure = { msg, code, errCode, e ->
                val notLiveAccount = code == "1990200002"
                _notLiveAccountKmp.value = notLiveAccount
                if (notLiveAccount) {
                    sendEvent(DataEvent(UPDATE_UI))
                } else {
                    MoneyFormatUtils.showMessage(msg)
                }
            })
    }

    fun conditionAcceptedApi() {
        NetRequestHelper.request(this, {
            NetRequestHelper.httpService.updateAuthorityAccepted()
        }, { code: String?, data: RawJsonString? ->
            isAuthorityAccepted = true
            sendEvent(DataEvent(UPDATE_UI))
        }, failure = { msg: String, code: String, data: RawJsonString?, e: Throwable? ->
            MoneyFormatUtils.showMessage(msg)
        })
    }

    fun refreshStToken(activity: FragmentActivity) {
        viewModelScope.launch {
            // If no AccountService is found the status is null, which is not "login_fail", so the
            // success path runs.
            val loginStatus = ServiceLocator.get(AccountService::class.java)?.checkLogin(activity)
            if (loginStatus == "login_fail") {
                MoneyFormatUtils.showMessage(StringResolver.getString(R.string.request_failed_pull_down_to_refresh))
            } else {
                sendSuccessEvent()
            }
        }
    }

    /**
     * Emits the global event before asking the screen to close.
     */
    fun sendSuccessEvent() {
        EventBus.tryEmit(SignalProviderSuccessEvent)
        sendEvent(DataEvent(FINISH_PAGE))
    }

    fun userBecomeSignalApi(activity: FragmentActivity) {
        NetRequestHelper.request(this,
            {
                NetRequestHelper.httpService.becomeSignalProvider()
            },
            { code: String?, data: RawJsonString? ->
                UserSession.setSignalProvider(true)
                // A token status of 0 runs the login check before finishing; any other value
                // finishes at once.
                if (UserSession.stTokenStatus() == 0) {
                    refreshStToken(activity)
                } else {
                    sendSuccessEvent()
                }

            },
            failure = { msg: String, code: String, data: RawJsonString?, e: Throwable? ->
                MoneyFormatUtils.showMessage(msg)
            },
            isShowDialog = true)
    }

    companion object {
        const val UPDATE_UI = "update_ui"
        const val FINISH_PAGE = "finish_page"
        const val DEPOSIT_AMOUNT = "deposit_amount"
    }
}
