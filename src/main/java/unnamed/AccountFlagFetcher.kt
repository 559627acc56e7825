/*
 * Produces a cold flow of wallet account flags that combines locally stored state with a remote
 * account lookup. The stored wallet, crypto and fiat flags decide whether the account already
 * counts as opened. If it does, that state is put into the repository's live data and emitted at
 * once, and the remote call only refreshes storage. Otherwise the collector sees the remote answer
 * or a failure, and the shared account flag is cleared on failure.
 */
package unnamed

import com.quavalor.vau.business.wallet.AccountFlagData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the wallet account flags. When the account is already opened locally, the stored
 * state is emitted first; the remote flags are then requested and stored.
 */
internal class AccountFlagFetcher(private val source: WalletGlobalStatusRepository.FlagSource) {

    fun fetch(): Flow<Result<AccountFlagData>> = flow {
        val wAccountOpened = SpManager.isWalletAccountOpened(false)
        val cryptoOpened = SpManager.isWalletAccountCryptoOpened(false)
        val fiatOpened = SpManager.isWalletAccountFiatOpened(false)
        // For the FINANCE source the account counts as opened only when both the wallet and crypto
        // flags are set. For example, wallet true and crypto false gives false here, while any
        // other source would give true.
        val isWalletAccountOpened = if (source == WalletGlobalStatusRepository.FlagSource.FINANCE) {
            wAccountOpened && cryptoOpened
        } else wAccountOpened

        Logger4.logDebugWithTag(
            "WalletGlobalStatusRepository",
            "fetchWalletAccountFlagFlow walletAccountOpened:$isWalletAccountOpened realFlag WalletAccountOpened:$wAccountOpened cryptoEnabled:$cryptoOpened fiatEnable: $fiatOpened"
        )

        try {
            if (isWalletAccountOpened) {
                val flagData = AccountFlagData(
                    openWalletAccountFlag = true,
                    cryptoEnabled = cryptoOpened,
                    fiatEnabled = fiatOpened
                )
                WalletGlobalStatusRepository.accountFlagLiveData().value = flagData
                emit(Result.success(flagData))
            }

            // The remote lookup runs even when stored state was already emitted, so storage stays
            // current for the next collection.
            val response = WalletGlobalStatusRepository.apiService().getAccountBaseInfo()
            val data = response.data()

            if (response.isSuccess() && data != null) {
                if (!isWalletAccountOpened) {
                    // FINANCE again ties the opened flag to crypto: remote openWalletAccountFlag
                    // true with cryptoEnabled false or null yields false, while other sources emit
                    // the remote data unchanged.
                    val flagData = if (source == WalletGlobalStatusRepository.FlagSource.FINANCE) {
                        AccountFlagData(
                            openWalletAccountFlag = data.openWalletAccountFlag == true && data.cryptoEnabled == true,
                            openTradingAccountFlag = data.openTradingAccountFlag,
                            cryptoEnabled = data.cryptoEnabled,
                            fiatEnabled = data.fiatEnabled
                        )
                    } else data

                    WalletGlobalStatusRepository.accountFlagLiveData().value = flagData
                    emit(Result.success(flagData))
                }

                // Storage takes the raw remote values rather than the FINANCE-combined flag, and
                // == true turns a null field into false.
                SpManager.saveWalletAccountOpened(data.openWalletAccountFlag == true)
                SpManager.saveWalletAccountOpenedForAccount(data.cryptoEnabled == true)
                SpManager.saveWalletAccountOpenedForCountry(data.fiatEnabled == true)
            } else {
                // A failed response clears and reports only when nothing was emitted yet, so an
                // error does not overwrite a locally opened state.
                if (!isWalletAccountOpened) {
                    WalletGlobalStatusRepository.clearAccountFlag()
                    emit(Result.failure(Exception(response.message())))
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a fetch
            // error.
            if (e is CancellationException) throw e
            Logger4.logInfoWithTag(
                "WalletGlobalStatusRepository",
                "fetchWalletAccountFlagFlow error: $e"
            )
            if (!isWalletAccountOpened) {
                WalletGlobalStatusRepository.clearAccountFlag()
                emit(
                    Result.failure(
                        Exception(
                            StringResolver.getString(R.string.please_try_again_later)
                        )
                    )
                )
            }
        }
    }
}
