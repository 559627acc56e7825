/*
 * Manages the wallet funding screen on top of a base home view model whose state it reads through
 * uiState and changes through updateState. Once home data has loaded, it requests the highest earn
 * rates for the user's crypto accounts. It decides which accounts are crypto from a server symbol
 * list once one is stored, and from a local heuristic until then. Activation runs as a chain: the
 * KYC check, then the saved agreement, then the account opening, whose result lands in toastStatus
 * until resetDialog clears it. Other calls fetch the selectable fiat currencies and add chosen
 * ones, then reload both the home data and that list.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.KycActivationCheckData
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.KycRepository
import unnamed.ToastCenter
import unnamed.appApi
import unnamed.isLikelyCryptoCurrency
import unnamed.launchRequest
import unnamed.logDebugWithTag
import unnamed.logErrorWithTagAndFlag
import unnamed.logWarnWithTag
import unnamed.showMessage

class WalletFundingViewModel : BaseWalletHomeViewModel() {

    private val kycRepository: KycRepository by lazy { KycRepository(appApi()) }

    /**
     * The buffered channel holds failed KYC results until the screen collects them, and
     * receiveAsFlow hands each one to a single collector, so a dialog is not shown twice.
     */
    private val _kycCheckFailedEvent = Channel<KycActivationCheckData>(Channel.BUFFERED)
    val kycCheckFailedEvent: Flow<KycActivationCheckData> = _kycCheckFailedEvent.receiveAsFlow()

    /**
     * Recomputes the earn rates from the account list that has just loaded.
     */
    override fun onWalletHomeDataLoaded() {
        requestEarnHighestRatesApi()
    }

    override val logTag: String = TAG

    override suspend fun fetchWalletHomeData(params: JsonObject): ApiResponse<WalletHomeData> {
        return appApi().getWalletHomeFunding(params)
    }

    fun requestCryptoCurrencyListApi() {
        launchRequest(
            api = { appApi().listCryptoCurrencies() },
            onSuccess = { response ->
                val cryptoCurrencySymbols = if (response.isSuccess()) {
                    // Symbols are trimmed, blanks dropped, uppercased and deduplicated, so " btc
                    // ", "BTC" and "" become {"BTC"}.
                    response.data().orEmpty().mapNotNull { data ->
                        data.symbol?.trim()?.takeIf { symbol -> symbol.isNotEmpty() }?.uppercase()
                    }.toSet()
                } else {
                    emptySet()
                }
                // Without symbols the fallback classifier stays in use
                if (cryptoCurrencySymbols.isNotEmpty()) {
                    // Rates are refetched only when the first symbol list replaces the heuristic,
                    // since that list can classify accounts differently. This also needs home data
                    // to be present; otherwise the next home load fetches rates anyway.
                    val shouldRefreshHighestRates = uiState.value.cryptoCurrencySymbols == null
                    updateState { copy(cryptoCurrencySymbols = cryptoCurrencySymbols) }
                    if (shouldRefreshHighestRates && uiState.value.walletHomeData != null) {
                        requestEarnHighestRatesApi()
                    }
                } else {
                    logWarnWithTag(TAG, "walletCryptoCurrencyListApi returned no symbols, keep fallback classifier")
                }
            },
            onError = {
                logErrorWithTagAndFlag(TAG, "walletCryptoCurrencyListApi onError, keep fallback classifier", true)
            },
            silent = true
        )
    }

    fun requestEarnHighestRatesApi() {
        // Account currencies are normalised the same way as the symbols and then narrowed to
        // crypto ones, so ["usd", " eth ", "ETH"] becomes ["ETH"] when ETH counts as crypto.
        val currencyAccounts = uiState.value.walletHomeData?.currencyAccounts.orEmpty()
            .mapNotNull { account ->
                account.currency?.trim()?.takeIf { it.isNotEmpty() }?.uppercase()
            }.filter { currency ->
                isCryptoCurrency(currency)
            }
            .distinct()
        // With no crypto accounts, the rates are cleared without a request, which removes any earn
        // tags left from an earlier account list.
        if (currencyAccounts.isEmpty()) {
            updateState { copy(highestRates = emptyMap()) }
            return
        }
        // The body is {"currencies": [...]} and holds the filtered codes.
        val data = GsonUtil.toJson(hashMapOf("currencies" to currencyAccounts)).toRequestBody("application/json".toMediaTypeOrNull())
        launchRequest(
            api = { appApi().getHighestRates(data) },
            onSuccess = { response ->
                val highestRates = if (response.isSuccess()) {
                    // Entries with a null rate are dropped. Keys are uppercased to match the
                    // account codes, so if keys differ only by case, the later one wins in toMap.
                    response.data().orEmpty().mapNotNull { (currency, rate) ->
                        rate?.let { currency.uppercase() to it }
                    }.toMap()
                } else {
                    emptyMap()
                }
                logDebugWithTag(TAG, "highest-rates size=${highestRates.size}, currencies=$currencyAccounts")
                updateState { copy(highestRates = highestRates) }
            },
            onError = {
                logErrorWithTagAndFlag(TAG, "earnHomeHighestRatesApi onError, hide earn tags", true)
                updateState { copy(highestRates = emptyMap()) }
            },
            silent = true
        )
    }

    private fun requestActivation(type: Int) {
        // The activation endpoints are sent an empty JSON object.
        val data = GsonUtil.toJson(HashMap<String, String>()).toRequestBody("application/json".toMediaTypeOrNull())
        launchRequest(
            api = {
                if (type == 1) {
                    appApi().addFiatCurrencyAccount(data)
                } else {
                    appApi().addCryptoCurrencyAccount(data)
                }
            },
            onSuccess = { response ->
                updateState {
                    // The pair holds the type and a success flag, which is true only when the
                    // response succeeded and carries data.
                    copy(
                        toastStatus = type to (response.isSuccess() && response.data != null)
                    )
                }
            },
            onError = {
                updateState {
                    copy(
                        toastStatus = type to false
                    )
                }
            },
        )
    }

    fun requestUserSignAgreement(type: Int) {
        // Type 1 signs the fiat agreement and type 2 the wallet agreement. Any other type sends an
        // empty map.
        val map = hashMapOf<String, String>().apply {
            if (type == 1) {
                put("fiatAgreementCode", "OPEN_FIAT")
            } else if (type == 2) {
                put("signAgreementCode", "OPEN_WALLET")
            }
        }
        launchRequest(
            api = {
                appApi().saveUserSignAgreement(
                    GsonUtil.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
                )
            },
            onSuccess = { response ->
                if (response.isSuccess() && (type == 1 || type == 2)) {
                    requestActivation(type)
                }
            },
            onError = {
            },
        )
    }

    fun requestWalletAccountsAvailableFiatListApi() {
        launchRequest(
            api = { appApi().listAvailableFiatAccounts() },
            onSuccess = { response ->
                val availableFiat = if (response.isSuccess()) {
                    response.data()?.fiatCurrencyList.orEmpty()
                } else {
                    emptyList()
                }
                updateState { copy(availableFiatList = availableFiat) }
            },
            onError = {
                updateState { copy(availableFiatList = emptyList()) }
            },
            silent = true
        )
    }

    fun addFiatCurrency(currencyList: List<String>) {
        // The body is {"fiatCurrencies": [...]}.
        val map = hashMapOf<String, Any>().apply {
            put("fiatCurrencies", currencyList)
        }
        launchRequest(
            api = {
                appApi().addSelectFiat(
                    GsonUtil.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
                )
            },
            autoHideLoading = true,
            onSuccess = { response ->
                if (response.isSuccess()) {
                    ToastCenter.showToast(getString(R.string.currency_added_successful))
                    // Reloads the home data in the current global fiat currency so that the added
                    // accounts appear.
                    requestWalletHomeApi(WalletCurrentCurrency(currency = GlobalCurrencyViewModel.getCurrentFiatCurrencyCode()))

                    // reload available fiat list
                    requestWalletAccountsAvailableFiatListApi()
                } else {
                    showMessage(getString(R.string.failed_to_add_currencies))
                }
            },
        )
    }

    fun setAvailableFiatList(list: List<String>) {
        updateState { copy(availableFiatList = list) }
    }

    fun requestKycCheckThenActivate(type: Int) {
        // Unknown types return before the loading indicator is shown.
        val permissionType = when (type) {
            1 -> PERMISSION_TYPE_FIAT
            2 -> PERMISSION_TYPE_CRYPTO
            else -> return
        }
        viewModelScope.launch {
            showLoading()
            // Loading is hidden on each emission. When the check succeeds with null data, neither
            // the agreement nor the failure event follows.
            kycRepository.checkKycActivation(listOf(permissionType)).collect { result ->
                hideLoading()
                result.fold(
                    onSuccess = { checkData ->
                        if (checkData?.allKycPassed == true) {
                            requestUserSignAgreement(type)
                        } else if (checkData != null) {
                            _kycCheckFailedEvent.send(checkData)
                        }
                    },
                    onFailure = { error ->
                        ToastCenter.showErrorToast(error.message ?: getString(R.string.system_error_please_again_later))
                    }
                )
            }
        }
    }

    private fun isCryptoCurrency(currency: String): Boolean {
        val cryptoCurrencySymbols = uiState.value.cryptoCurrencySymbols
        // A stored symbol set decides by membership, and both sides are uppercase. Only non-empty
        // sets are ever stored, so while the set is null the string heuristic decides instead.
        return cryptoCurrencySymbols?.contains(currency) ?: currency.isLikelyCryptoCurrency()
    }

    fun resetDialog() {
        // Clears the activation result so that the same toast or dialog is not shown again.
        updateState { copy(toastStatus = null) }
    }

    companion object {
        private const val TAG = "WalletFundingViewModel"
        /**
         * These permission codes go to the KYC activation check for types 1 and 2.
         */
        private const val PERMISSION_TYPE_FIAT = "FIAT_ACTIVATE"
        private const val PERMISSION_TYPE_CRYPTO = "CRYPTO_ACTIVATE"
    }
}
