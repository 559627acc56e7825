/*
 * Requests maintenance data for a display type, and returns null if the call throws, the response
 * is not a success, or the data is absent.
 */
package unnamed

import com.quavalor.vau.business.init.bean.MaintenanceObj
import com.quavalor.vau.common.net.response.ApiResponse

class MaintenanceRepository() : MaintenanceDataSource {
    override suspend fun fetchMaintenance(displayType: Int): MaintenanceObj? =
        runCatching { ApiClient.getService().getMaintenance(displayType) }
            .getOrNull()
            ?.takeIf(ApiResponse<*>::isSuccess)
            ?.data()
            ?.obj
}
