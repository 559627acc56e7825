/*
 * Models device history as a nullable list of entries, each describing one device's login, IP and
 * system details.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class DeviceHistoryObj(val obj: List<Obj>?) {

    /**
     * String fields default to empty, except both IP fields, which default to null.
     */
    @Keep
    data class Obj(
        var currentDevice: Boolean = false,
        var deviceId: String? = "",
        var id: Int? = 0,
        var ipAddress: String? = null,
        var ipLocation: String? = null,
        var lastLoginDateTime: String? = "",
        var model: String? = "",
        var systemType: String? = "",
        var timeZone: String? = "",
    )
}
