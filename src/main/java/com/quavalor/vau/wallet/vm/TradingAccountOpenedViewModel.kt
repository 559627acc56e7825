/*
 * Runs the account-opening screen. A KYC activation check decides whether creation goes ahead or a
 * failure event is emitted. The fiat/crypto path signs agreements and then creates a fund account.
 * The permission-list path creates a wallet account directly. Progress and errors live in one
 * StateFlow, and one-shot outcomes go through buffered channels exposed as flows, so each event
 * reaches a single collector once.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import cn.com.torrovo.data.ApiException
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.KycActivationCheckData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.state.TradingAccountOpenedUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.FundAccountStatus
import unnamed.StringResolver
import unnamed.ToastHelper2
import unnamed.WalletKycRepository
import unnamed.requestNetDefaults

class TradingAccountOpenedViewModel : BaseViewModel() {
    /**
     * The single source of screen state; every write goes through updateState, so coroutines
     * running in parallel don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(TradingAccountOpenedUiState())
    val uiState: StateFlow<TradingAccountOpenedUiState> = _uiState.asStateFlow()

    /**
     * Sent after both success and failure of creation; the UI tells them apart by reading
     * isCompleted and errorCode from uiState.
     */
    private val _createAccountFinishEvent = Channel<Unit>(Channel.BUFFERED)
    val createAccountFinishEvent: Flow<Unit> = _createAccountFinishEvent.receiveAsFlow()

    private val _kycCheckFailedEvent = Channel<KycActivationCheckData>(Channel.BUFFERED)
    val kycCheckFailedEvent: Flow<KycActivationCheckData> = _kycCheckFailedEvent.receiveAsFlow()

    /**
     * Built on first use, so a screen that only loads fund account status never constructs the
     * repository.
     */
    private val repository: WalletKycRepository by lazy {
        WalletKycRepository(ApiClient.appApiService())
    }

    /**
     * Shared creation runner: it sets loading and clears the previous error before calling the
     * API, then handles each emitted Result in turn. Success marks the state completed, and
     * failure fills errorMessage and errorCode; both send the finish event.
     */
    private fun createAccount(api: () -> Flow<Result<Unit>>) {
        viewModelScope.launch {
            updateState { it.copy(isLoading = true, errorMessage = null, errorCode = null) }
            api().collect { result ->
                val throwable = result.exceptionOrNull()
                if (throwable == null) {
                    result.getOrThrow()
                    updateState { it.copy(isLoading = false, isCompleted = true) }
                    _createAccountFinishEvent.send(Unit)
                } else {
                    // errorCode is filled only for ApiException, so other failures leave it null
                    // even though errorMessage may be set.
                    updateState {
                        it.copy(
                            isLoading = false,
                            isCompleted = false,
                            errorMessage = extractErrorMessage(throwable),
                            errorCode = (throwable as? ApiException)?.code
                        )
                    }
                    _createAccountFinishEvent.send(Unit)
                }
            }
        }
    }

    /**
     * For an ApiException, it picks a localized message by server code, with unlisted codes
     * falling to the generic message; for example, "999910" resolves to the country-not-open text.
     * Any other throwable returns its own message, which may be null.
     */
    private fun extractErrorMessage(exception: Throwable): String? {
        return when (exception) {
            is ApiException -> {
                when (exception.code) {
                    "999008" -> StringResolver.instance.resolve(R.string.you_have_already_please_it_again)
                    "1006", "999910", "999909" -> StringResolver.instance.resolve(R.string.your_country_isn_opening_currently)
                    "999012" -> StringResolver.instance.resolve(R.string.the_brand_or_the_scope)
                    "999020" -> StringResolver.instance.resolve(R.string.user_information_does_not_exist)
                    "999100" -> StringResolver.instance.resolve(R.string.the_wallet_account_does_not_exist)
                    "1003", "999911" -> StringResolver.instance.resolve(R.string.you_do_not_this_feature)
                    "999059" -> StringResolver.instance.resolve(R.string.the_asset_conversion_please_again_later)
                    "99904", "999016", "99905", "99906", "999007" -> StringResolver.instance.resolve(R.string.system_error_please_try_again_later)
                    "999009" -> StringResolver.instance.resolve(R.string.your_wallet_account_if_please_customer_service)
                    else -> StringResolver.instance.resolve(R.string.oops_something_please_try_again)
                }
            }

            else -> exception.message
        }
    }

    companion object {
        /**
         * Matches the first code handled in extractErrorMessage, so callers can compare the
         * errorCode in uiState against it.
         */
        const val ERROR_CODE_REPEAT_CREATE_ACCOUNT = "999008"
    }

    /**
     * Only the requested agreements go into the body; for example, openFiat=true with
     * openCrypto=false gives {"fiatAgreementCode":"OPEN_FIAT"}. Whichever flags are set, a
     * successful response moves on to createFundAccount.
     */
    private fun requestUserSignAgreement(openFiat: Boolean, openCrypto: Boolean) {
        val map = HashMap<String, Any>()
        if (openFiat) {
            map["fiatAgreementCode"] = "OPEN_FIAT"
        }
        if (openCrypto) {
            map["signAgreementCode"] = "OPEN_WALLET"
        }
        requestNetDefaults({
            ApiClient.appApiService()
                .saveUserSignAgreement(
                    requestBody = GsonUtil.instance.toJson(map)
                        .toRequestBody("application/json".toMediaType())
                )
        }, onSuccess = {
            if (it.isSuccess()) {
                // Account creation starts only after the agreement save reports success; a
                // non-success response shows its message and stops here.
                createFundAccount()
            }else{
                ToastHelper2.showText(it.message())
            }
        }, onError = {
            ToastHelper2.showText(it.message?:getString(R.string.system_error_please_try_again_later))
        }, isLoading = true)

    }

    /**
     * MutableStateFlow.update retries the transform until its compare-and-set succeeds, so the
     * lambda may run more than once and should stay side-effect free.
     */
    private fun updateState(update: (TradingAccountOpenedUiState) -> TradingAccountOpenedUiState) {
        _uiState.update(update)
    }

    fun createFundAccount() {
        createAccount { repository.createFundAccount() }
    }

    fun createWalletAccount() {
        createAccount { repository.createWalletAccount() }
    }

    /**
     * The loaded status is copied into state as is; isLoading is not changed by this call.
     */
    fun requestFundAccountStatusApi() {
        FundAccountStatus.loadFundAccountStatus(this) {
            updateState { state -> state.copy(fundAccountStatus = it) }
        }
    }

    /**
     * Runs the KYC check for the chosen products, adding crypto before fiat. If all checks pass,
     * it goes on to agreement signing; otherwise the check data is emitted on kycCheckFailedEvent.
     * A successful result with null data only clears loading.
     */
    fun requestKycActivationCheck(openFiat: Boolean, openCrypto: Boolean) {
        val permissionTypes = mutableListOf<String>()
        if (openCrypto) {
            permissionTypes.add("CRYPTO_ACTIVATE")
        }
        if (openFiat) {
            permissionTypes.add("FIAT_ACTIVATE")
        }
        val permissionTypesList = permissionTypes.toList()
        // With both flags false, it returns before launching, so no loading state or event is
        // produced.
        if (permissionTypesList.isEmpty()) return
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            repository.checkKycActivation(permissionTypesList).collect { result ->
                val throwable = result.exceptionOrNull()
                if (throwable == null) {
                    val data = result.getOrNull()
                    updateState { it.copy(isLoading = false) }
                    if (data?.allKycPassed == true) {
                        requestUserSignAgreement(openFiat, openCrypto)
                    } else if (data != null) {
                        _kycCheckFailedEvent.send(data)
                    }
                } else {
                    updateState { it.copy(isLoading = false) }
                    // A failed check shows a toast rather than setting errorMessage, so uiState
                    // keeps no error for this path.
                    ToastHelper2.showText(throwable.message ?: getString(R.string.system_error_please_again_later))
                }
            }
        }
    }

    /**
     * Unlike requestKycActivationCheck, an empty list skips the check and creates the wallet
     * account straight away.
     */
    fun requestKycCheckThenCreateWallet(permissionTypes: List<String>) {
        if (permissionTypes.isEmpty()) {
            createWalletAccount()
            return
        }
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            repository.checkKycActivation(permissionTypes).collect { result ->
                val throwable = result.exceptionOrNull()
                if (throwable == null) {
                    val data = result.getOrNull()
                    updateState { it.copy(isLoading = false) }
                    if (data?.allKycPassed == true) {
                        // There is no agreement-signing step on this path; passed KYC goes
                        // directly to wallet creation.
                        createWalletAccount()
                    } else if (data != null) {
                        _kycCheckFailedEvent.send(data)
                    }
                } else {
                    updateState { it.copy(isLoading = false) }
                    ToastHelper2.showText(throwable.message ?: getString(R.string.system_error_please_again_later))
                }
            }
        }
    }

}
