/*
 * Security status response built on BaseData. Its data wraps an obj that holds the strongPassword
 * and twoFactorUser flags.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class SecurityStatusData(
    val `data`: DataObj?
) : BaseData() {
    @Keep
    data class DataObj(
        val obj: Data? = null
    )

    /**
     * Both flags default to null, so a missing value stays null rather than becoming false.
     */
    @Keep
    data class Data(
        val strongPassword: Boolean? = null,
        val twoFactorUser: Boolean? = null
    )
}
