/*
 * Nests a deposit-status string as data, then obj, then isDepositMoney; data and isDepositMoney
 * may be null, but obj may not.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class CheckDepositStatusBean(
    var data: Data? = null
) : BaseBean() {
    @Keep
    data class Data(
        val obj: Obj
    )

    @Keep
    data class Obj(
        val isDepositMoney: String? = null
    )
}
