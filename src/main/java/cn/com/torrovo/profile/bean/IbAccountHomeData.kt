/*
 * Models a response whose data.obj carries deposit, commission and user counts, all held as
 * nullable strings.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class IbAccountHomeData(
    val data: Data
): BaseData() {

    /**
     * obj may be null while data is present, so readers must check both levels.
     */
    @Keep
    data class Data(
        val obj: Obj?
    )

    @Keep
    data class Obj(
        val depositCount: String?,
        val pipCommission: String?,
        val userCountActive: String?,
        val userCountSilent: String?
    )

}
