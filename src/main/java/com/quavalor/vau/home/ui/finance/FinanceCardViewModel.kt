/*
 * Works out which finance card state to show from the login flag and two repository statuses.
 * tryFetchData launches fetchData, which records the login flag and then requests the account flag
 * and, unless the wallet is explicitly not opened, the card info. fetchData keeps no results
 * itself. checkState reads the current login flag, walletAccountFlagStatus and cardInfoStatus,
 * maps them to a CardState and posts it only when it differs. A fetch failure sets Error directly,
 * without going through checkState.
 */
package com.quavalor.vau.home.ui.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.LogUtils
import unnamed.UserInfoHolder
import unnamed.WalletGlobalStatusRepository

class FinanceCardViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "FinanceCardViewModel"
    }

    // ==================== Repository 状态 ====================

    private val walletGlobalStatusRepository = WalletGlobalStatusRepository

    /**
     * 钱包账户状态
     */
    val walletAccountFlagStatus = walletGlobalStatusRepository.accountFlagStatus()

    /**
     * 银行卡信息
     */
    val cardInfoStatus = walletGlobalStatusRepository.cardInfoStatus()

    // ==================== 本页状态 ====================

    /**
     * 用户登录状态
     */
    private val _isUserLogin = MutableStateFlow<Boolean?>(null)
    /**
     * Null until fetchData first runs; checkState treats null as undecided and posts nothing.
     */
    val isUserLogin = _isUserLogin.asStateFlow()

    /**
     * 卡开通状态
     */
    private val _cardState = MutableLiveData<CardState>(CardState.Loading)
    /**
     * Starts as Loading, so observers see Loading before any fetch completes.
     */
    val cardState: LiveData<CardState> = _cardState

    // ==================== 状态方法 ====================

    /**
     * 处理状态
     */
    fun checkState() {
        val isLogin = _isUserLogin.value
        val walletAccountFlagStatus = walletAccountFlagStatus.value
        val cardInfoStatus = cardInfoStatus.value

        LogUtils.d(TAG, "checkState start: $isLogin, $walletAccountFlagStatus, $cardInfoStatus")

        // Branch order matters because the not-opened branch also matches any non-null status.
        // Status "5" is checked first and wins. For example, a logged-in user with status "5" gets
        // CardOpened, and status "2" gets LoggedInNotOpened. A null status with
        // openWalletAccountFlag true or null gives null.
        val state = when {
            isLogin == false -> CardState.NotLoggedIn
            isLogin == true && cardInfoStatus.cardApplyStatus == "5" -> {
                CardState.CardOpened(CardData(
                    cardNo = cardInfoStatus.cardNo,
                    cardId = cardInfoStatus.cardId,
                    cardApplyStatus = cardInfoStatus.cardApplyStatus,
                    cardholderId = cardInfoStatus.cardholderId,
                    cardLevel = cardInfoStatus.cardLevel
                ))
            }
            isLogin == true && (cardInfoStatus.cardApplyStatus != null || walletAccountFlagStatus.openWalletAccountFlag == false) -> {
                CardState.LoggedInNotOpened
            }
            else -> null
        }

        LogUtils.d(TAG, "checkState state:$state, cardState:${_cardState.value}")

        // A null result leaves the current state in place, including Loading or Error. Equal
        // states are not re-posted, and data class equality means an unchanged CardOpened is
        // skipped too.
        if (state == null || state == _cardState.value) {
            return
        }
        _cardState.value = state
    }

    /**
     * 获取数据
     */
    suspend fun fetchData() {
        val isLogin = UserInfoHolder.isLogin()
        // 更新登录状态
        do {
            // Retries until compareAndSet succeeds against the value just read, so the flag always
            // ends as isLogin.
            val oldValue = _isUserLogin.value
        } while (!_isUserLogin.compareAndSet(oldValue, isLogin))
        // When logged out, no requests are made; a later checkState yields NotLoggedIn.
        if (!isLogin) return

        // 请求账户状态
        val accountFlag = walletGlobalStatusRepository.accountFlagFlow().first().getOrThrow()
        // getOrThrow turns a failed result into an exception for tryFetchData to catch. Only an
        // explicit false stops here; null goes on to the card request.
        if (accountFlag.openWalletAccountFlag == false) return

        // 请求卡信息状态
        walletGlobalStatusRepository.cardInfoFlow().first().getOrThrow()
    }

    /**
     * 设置卡状态
     */
    fun tryFetchData(showLoading: Boolean = true) {
        // Each call launches a new coroutine; overlapping calls are neither cancelled nor merged.
        viewModelScope.launch {
            run {
                val isLogin = _isUserLogin.value
                val walletAccountFlagStatus = walletAccountFlagStatus.value
                val cardInfoStatus = cardInfoStatus.value
                LogUtils.d(TAG, "tryFetchData start: $isLogin, $walletAccountFlagStatus, $cardInfoStatus")
            }
            // With showLoading false, a refresh keeps the current state visible until checkState
            // or an error replaces it.
            if(showLoading) {
                _cardState.value = CardState.Loading
            }
            try {
                // Success does not touch cardState; only checkState turns the statuses into a new
                // state.
                fetchData()
            } catch (e: Exception) {
                LogUtils.i(TAG, "fetchData error: ${e.message}")
                // Error replaces any state. A later checkState overwrites it only with a different
                // non-null state.
                _cardState.value = CardState.Error
            }

            run {
                val isLogin = _isUserLogin.value
                val walletAccountFlagStatus = walletAccountFlagStatus.value
                val cardInfoStatus = cardInfoStatus.value
                LogUtils.d(TAG, "tryFetchData end: $isLogin, $walletAccountFlagStatus, $cardInfoStatus")
            }
        }
    }
}
