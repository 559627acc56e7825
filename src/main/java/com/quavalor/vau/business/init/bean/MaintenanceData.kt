/*
 * Adds one nullable obj level between MaintenanceBean's data and MaintenanceObj.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class MaintenanceData(
    var obj: MaintenanceObj?
)
