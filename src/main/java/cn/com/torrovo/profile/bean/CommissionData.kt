/*
 * Models a response that nests a list of commission records under data.obj and extends BaseData.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class CommissionData(
    val data: Data
): BaseData() {

    @Keep
    data class Data(
        val obj: List<CommissionBean>
    )

    /**
     * Amounts and the date stay strings, and status is a raw integer, so callers parse or map
     * these values themselves.
     */
    @Keep
    data class CommissionBean(
        val depositAmount: String,
        val paymentDate: String,
        val status: Int,
        val volume: String
    )

}
