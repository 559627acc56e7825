/*
 * Invoking the instance suspends on the trade service's stSignalInfo call with the account id and
 * push id captured at construction, returning its ApiResponse unchanged.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.StSignalInfoData
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.net.response.ApiResponse

/**
 * 根据账户和推送参数请求信号信息，推送 id 为空时传空字符串
 */
class StSignalInfoRequest(
    private val accountId: String, private val param: PushParam
) {
    suspend operator fun invoke(): ApiResponse<StSignalInfoData> {
        return ApiClient.tradeService().stSignalInfo(accountId, param.id ?: "")
    }
}
