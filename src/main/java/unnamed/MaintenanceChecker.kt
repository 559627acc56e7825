/*
 * Asks the API whether to show maintenance and stores the answer in the app container's
 * maintenance state, off the caller's thread.
 */
package unnamed

import kotlinx.coroutines.launch

internal class MaintenanceChecker : Callback2 {
    override fun run() {
        AppScopes.scope.launch {
            kotlin.runCatching {
                ApiClient5.apiService().getMaintenance(14)
            }.getOrNull()?.takeIf {
                it.isSuccess
            }?.let { response ->
                val maintenance = response.data()?.obj
                // A missing data or obj gives false; a failed call, caught by runCatching, changes
                // nothing.
                val isMaintenance = maintenance?.showMaintenance == "1"
                AppContainer.holder.container().maintenance().setShowMaintenance(isMaintenance)
            }
        }
    }
}
