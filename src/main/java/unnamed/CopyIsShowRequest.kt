/*
 * Invoking the instance suspends on the trade service's copyIsShow call and returns its
 * ApiResponse unchanged.
 */
package unnamed

import com.quavalor.vau.business.init.bean.CopyIsShowBean
import com.quavalor.vau.common.net.response.ApiResponse

/**
 * 请求 CopyIsShow 数据
 */
class CopyIsShowRequest {
    suspend operator fun invoke(): ApiResponse<CopyIsShowBean>{
        return ApiClient.tradeService().copyIsShow()
    }
}
