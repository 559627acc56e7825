/*
 * Holds the maintenance message and flag as nullable strings, plus an in-app pin list that
 * defaults to null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class MaintenanceObj(
    var maintenanceMessage: String?,
    var showMaintenance: String?,
    var inAPPPinInformation: MutableList<InAppInformationData>? = null
)
