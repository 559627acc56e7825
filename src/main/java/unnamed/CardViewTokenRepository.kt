/*
 * Asks the API for a card view token and returns it as a Result, where an unsuccessful response
 * becomes a failure carrying the response message.
 */
package unnamed

import com.quavalor.vau.business.card.bean.ApplyCardViewTokenRequest
import com.quavalor.vau.business.card.bean.CardViewTokenData
import com.quavalor.vau.common.net.response.ApiResponse

class CardViewTokenRepository {

    suspend fun fetchCardViewToken(otpNo: String, token: String): Result<String> = runCatching {
        val response = ApiClient.service().applyCardViewToken(
            ApplyCardViewTokenRequest(otpNo = otpNo, token = token)
        )

        if (!response.isSuccess()) {
            error(response.message().toString())
        }

        // A null or blank token also fails.
        response.data()?.viewToken?.takeIf { it.isNotBlank() }
            ?: error(response.message().toString())
    }
}
