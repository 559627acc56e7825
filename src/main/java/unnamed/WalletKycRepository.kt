/*
 * Wraps wallet and KYC calls of AppApiService in cold flows that each emit one Result, sending the
 * request only when the flow is collected. A successful response becomes Result.success and
 * anything else becomes Result.failure, so request errors arrive as values rather than thrown
 * exceptions. Most methods log a thrown exception and replace it with a localized try-again
 * message. fetchStatus instead passes the exception through unchanged.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class WalletKycRepository(
    private val api: AppApiService
) {

    /**
     * Posts two fixed agreement codes as a JSON body. A response counts as success only if it also
     * carries a non-blank account number, so a missing or empty number fails with the server's
     * code and message.
     */
    fun createWalletAccount(): Flow<Result<Unit>> = flow {
        try {
            val params = mapOf(
                "signAgreementCode" to "OPEN_WALLET",
                "fiatAgreementCode" to "OPEN_FIAT"
            )
            val requestBody = GsonUtil.instance.toJson(params).toRequestBody("application/json".toMediaType())
            val response = api.createFundAccount(requestBody)
            if (response.isSuccess() && response.data()?.accountNo?.isNotBlank() == true) {
                emit(Result.success(Unit))
            } else {
                emit(Result.failure(ApiException(response.code(), response.message())))
            }
        } catch (e: Exception) {
            logInfoWithTag(WalletKYCRepositoryTag, "createWalletAccountApi error:$e")
            emit(Result.failure(Exception(StringResources.localized(R.string.please_try_again_later))))
        }
    }

    /**
     * Success depends only on the response's success flag, and no data is checked.
     */
    fun createFundAccount(): Flow<Result<Unit>> = flow {
        try {
            val response = api.createWalletAccount()
            if (response.isSuccess()) {
                emit(Result.success(Unit))
            } else {
                emit(Result.failure(ApiException(response.code(), response.message())))
            }
        } catch (e: Exception) {
            logInfoWithTag(WalletKYCRepositoryTag, "createFundAccountApi error:$e")
            emit(Result.failure(Exception(StringResources.localized(R.string.please_try_again_later))))
        }
    }

    /**
     * On success this emits the wallet level data. A failed response or missing data becomes a
     * failure that carries only the server message, without the code.
     */
    fun fetchStatus() = flow {
        try {
            val response = api.getWalletLevelInfo()
            if (response.isSuccess() && response.data != null) {
                emit(Result.success(response.data))
            } else {
                emit(Result.failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            emit(Result.failure(e))
        }
    }

    fun queryShowCardEntrance() = flow {
        try {
            val response = api.getFundingCardEntrance()
            val data = response.data()
            if (response.isSuccess() && data != null) {
                // A null showCardEntrance is read as false, so the entrance stays hidden unless
                // the server sends true.
                emit(Result.success(data.showCardEntrance == true))
            } else {
                emit(Result.failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            logInfoWithTag(WalletKYCRepositoryTag, "createWalletAccountApi error:$e")
            emit(Result.failure(Exception(StringResources.localized(R.string.please_try_again_later))))
        }
    }

    fun checkKycActivation(permissionTypes: List<String>) = flow {
        try {
            // The list is sent as the "permissionTypes" JSON array, and an empty list is still
            // sent.
            val params = mapOf(
                "permissionTypes" to permissionTypes
            )
            val requestBody = GsonUtil.instance.toJson(params).toRequestBody("application/json".toMediaType())
            val response = api.checkKycActivation(requestBody)
            // A success flag with null data is still reported as a failure with the server code.
            if (response.isSuccess() && response.data != null) {
                emit(Result.success(response.data))
            } else {
                emit(Result.failure(ApiException(response.code(), response.message())))
            }
        } catch (e: Exception) {
            logInfoWithTag(WalletKYCRepositoryTag, "kycActivationCheckApi error:$e")
            emit(Result.failure(Exception(StringResources.localized(R.string.please_try_again_later))))
        }
    }

}

private const val WalletKYCRepositoryTag = "WalletKYCVerifyRepository"
