/*
 * Produces a cold flow that loads wallet card info from the remote API and emits a Result on each
 * collection. On success the data goes into the repository's card live data, its apply record
 * number is passed to UserInfoProvider when present, and the open state derived by CardOpenStatus
 * is stored before emitting. On a failed response or an exception the card info is cleared and a
 * failure is emitted.
 */
package unnamed

import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the wallet card info from the remote API and emits the result.
 */
internal class CardInfoFetcher {

    fun fetch(): Flow<Result<CardInfoData>> = flow {
        Logger4.logDebugWithTag("WalletGlobalStatusRepository", "fetchWalletCardInfoFlow")

        try {
            val response = WalletGlobalStatusRepository.apiService().getWalletHomeCardInfo()
            val data = response.data()

            if (response.isSuccess() && data != null) {
                WalletGlobalStatusRepository.cardInfoLiveData().value = data
                data.applyRecordNo?.let { UserInfoProvider.setApplyRecordNo(it) }
                CardOpenStatus.isOpen(data).also { SpManager.saveCardOpenState(it) }
                emit(Result.success(data))
            } else {
                WalletGlobalStatusRepository.clearCardInfo()
                emit(Result.failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than turned into a failure, and other errors yield a
            // generic localized message instead of the exception text.
            if (e is CancellationException) throw e
            Logger4.logInfoWithTag(
                "WalletGlobalStatusRepository",
                "fetchCardInfoApiFlow error:$e"
            )
            WalletGlobalStatusRepository.clearCardInfo()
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
