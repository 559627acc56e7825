/*
 * Wraps two wallet API calls as cold flows, so each request runs only when the flow is collected.
 * A successful response with non-null data emits a success carrying the payload. An unsuccessful
 * response or null data emits a failure with the server's message. A thrown exception is logged
 * and emits a failure with a localized retry message.
 */
package unnamed

import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.business.wallet.ShowOverviewEarnData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WalletMainRepository(private val api: AppApiService) {
    fun showOverviewEarn(): Flow<Result<Boolean>> = flow {
        try {
            val response = api.getOverviewEarn()
            val data: ShowOverviewEarnData? = response.data()
            if (response.isSuccess && data != null) {
                emit(Result.success(data.show))
            } else {
                emit(Result.failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            Logger.logInfoWithTag("WalletMainRepository", "showOverviewEarnApi error:${e}")
            emit(
                Result.failure(
                    Exception(
                        StringResolver.getString(R.string.please_try_again_later)
                    )
                )
            )
        }
    }

    /**
     * wallet卡产品审核状态查询
     */
    fun cardAuditProgress(cardholderId: String): Flow<Result<CardProgressResultBean>> = flow {
        try {
            // The request body is this two-key map turned into a JsonObject by Gson, and
            // applyRecordNo is read from UserInfoProvider each time the flow is collected.
            val params = mapOf(
                "cardholderId" to cardholderId,
                "applyRecordNo" to UserInfoProvider.getApplyRecordNo()
            )
            val response = ApiClient.getAppApiService().queryCardAuditProgress(
                GsonUtil.createGson().toJsonTree(params).asJsonObject
            )
            val bean: CardProgressResultBean? = response.data()
            if (response.isSuccess && bean != null) {
                emit(Result.success(bean))
            } else {
                emit(Result.failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            Logger.logInfoWithTag("WalletMainRepository", "walletCardAuditProgressApi error:${e}")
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
