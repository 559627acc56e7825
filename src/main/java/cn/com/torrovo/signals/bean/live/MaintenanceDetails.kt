/*
 * All fields are mutable; only inAPPPinInformation defaults to null, so the other two must be
 * passed.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class MaintenanceDetails(
    var maintenanceMessage:String?,
    var showMaintenance:String?,
    var inAPPPinInformation: List<InAppInformationData>?=null
)
