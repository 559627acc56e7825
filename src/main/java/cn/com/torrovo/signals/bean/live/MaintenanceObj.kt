/*
 * Mutable wrapper holding a nullable MaintenanceDetails in obj, with no default.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class MaintenanceObj(
    var obj:MaintenanceDetails?
)
