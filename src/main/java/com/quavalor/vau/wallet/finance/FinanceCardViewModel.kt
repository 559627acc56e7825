/*
 * Turns login status, the wallet account flag and card info into one card state for the finance
 * screen. tryFetchData launches fetchData in the view model scope. fetchData refreshes the login
 * status, then asks the repository for the account flag and, only when the account is not closed,
 * for the card info. A failure in those requests sets IdleEvent. checkState reads the latest
 * values of all three sources and publishes a new state only when it differs from the current one.
 */
package com.quavalor.vau.wallet.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import com.quavalor.vau.home.ui.finance.CardData
import unnamed.UserSession
import unnamed.WalletGlobalStatusRepository
import unnamed.logDebugWithTag
import unnamed.logInfoWithTag

class FinanceCardViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "FinanceCardViewModel"
    }

    private val walletGlobalStatusRepository = WalletGlobalStatusRepository

    val walletAccountFlagStatus =
        walletGlobalStatusRepository.accountFlagStatus()

    val cardInfoStatus =
        walletGlobalStatusRepository.cardInfoStatus()

    private val _isUserLogin = MutableStateFlow<Boolean?>(null)
    val isUserLogin = _isUserLogin.asStateFlow()

    /**
     * Starts as LoadingEvent, so observers see loading before the first check or fetch.
     */
    private val _cardState = MutableLiveData<FinanceEvent>(FinanceEvent.LoadingEvent)
    val cardState: LiveData<FinanceEvent> = _cardState

    fun checkState() {
        val userStatus = _isUserLogin.value
        val accountFlag = walletAccountFlagStatus.value
        val cardInfo = cardInfoStatus.value
        logDebugWithTag(TAG, "checkState start: $userStatus, $accountFlag, $cardInfo")
        // Cases in order: logged out gives Dismiss; logged in with apply status "5" gives
        // CardOpened; logged in with any other non-null status, or with openWalletAccountFlag
        // false, gives Refresh; anything else, including an unknown login, returns null and keeps
        // the current state.
        val state = when {
            userStatus == false -> FinanceEvent.DismissEvent
            userStatus == true && cardInfo!!.cardApplyStatus == "5" -> FinanceEvent.CardOpened(
                cardData = CardData(
                    cardId = cardInfo.cardId,
                    cardNo = cardInfo.cardNo,
                    cardLevel = cardInfo.cardLevel,
                    cardApplyStatus = cardInfo.cardApplyStatus,
                    cardholderId = cardInfo.cardholderId
                )
            )

            userStatus == true && (cardInfo!!.cardApplyStatus != null || accountFlag!!.openWalletAccountFlag == false) -> {
                FinanceEvent.RefreshEvent
            }

            else -> null
        }
        logDebugWithTag(TAG, "checkState state:$state, cardState:${_cardState.value}")
        // Equal states are skipped, so observers are not notified twice for the same state.
        if (state != null && state != _cardState.value) _cardState.value = state
    }

    suspend fun fetchData() {
        val newUserStatus = UserSession.isLogin()
        _isUserLogin.updateAndGet { newUserStatus }
        // A logged-out user stops here, before any repository request.
        if (!newUserStatus) return
        val accountFlag =
            walletGlobalStatusRepository.requestAccountFlag(
                WalletGlobalStatusRepository.FlagSource.FINANCE
            ).first().getOrThrow()
        // When the account flag is false, card info is not requested; getOrThrow passes request
        // failures up to tryFetchData's catch.
        if (accountFlag.openWalletAccountFlag == false) return
        walletGlobalStatusRepository.requestCardInfo().first().getOrThrow()
    }

    fun tryFetchData(showLoading: Boolean = true) {
        viewModelScope.launch {
            logDebugWithTag(
                TAG, "tryFetchData start: " +
                        "${isUserLogin.value}, ${walletAccountFlagStatus.value}, ${cardInfoStatus.value}"
            )
            // When showLoading is false, the current state stays visible while data reloads.
            if (showLoading) _cardState.value = FinanceEvent.LoadingEvent
            try {
                fetchData()
            } catch (e: Exception) {
                logInfoWithTag(TAG, "fetchData error: ${e.message}")
                _cardState.value = FinanceEvent.IdleEvent
            }
            logDebugWithTag(
                TAG, "tryFetchData end: " +
                        "${isUserLogin.value}, ${walletAccountFlagStatus.value}, ${cardInfoStatus.value}"
            )
        }
    }
}
