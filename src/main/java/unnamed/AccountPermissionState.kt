/*
 * Closed set of account permission outcomes. Each case is a singleton except NoPermission, which
 * carries a mutable, nullable guide level string.
 */
package unnamed

sealed class AccountPermissionState {
    data object HasPermission : AccountPermissionState()
    data object NoStoredPermission : AccountPermissionState()
    data object NotLogin : AccountPermissionState()
    data object NotKycAccount : AccountPermissionState()
    data object DemoAccount : AccountPermissionState()
    data object NotLiveVirtualAccount : AccountPermissionState()
    data object LiveVirtualAccount : AccountPermissionState()
    data class NoPermission(var guideLevel: String?) : AccountPermissionState()
}
