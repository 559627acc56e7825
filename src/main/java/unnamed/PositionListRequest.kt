/*
 * Wraps one position-list API call for the current account in a Kotlin Result, so callers branch
 * on success or failure instead of catching exceptions.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.RequestBody

class PositionListRequest(
    private val eventid: String,
    private val requestBody: RequestBody,
) {
    /**
     * Any Throwable from getting the service, reading the account, resolving the domains or
     * calling getPositions becomes Result.failure; this method does not retry.
     */
    suspend fun run(): Result<ApiResponse<List<PositionOrderData>>> {
        return try {
            // 1. 获取 api 接口
            val handler = ApiClient.getService()
            // 2.1 获取 type 参数
            val type = KodeProvider.getDelegate().getAccount().getAccountType()
            // 2.2 获取 domain 参数
            val domain = DomainUrlResolver.getTradeDomain()
            // 3. 获取 headerDomain 参数
            val headerDomain = DomainManager.resolveDomain(
                domain = DomainUrlResolver.getTradeDomain(),
                type = KodeProvider.getDelegate().getAccount().getAccountType()
            )
            Result.success(handler.getPositions(type, eventid, domain, headerDomain, requestBody))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
