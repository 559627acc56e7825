/*
 * Carries a converted amount as a BaseBean response nested as data, then obj, then money, with
 * each level nullable.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class CurrencyTransformData(
    val data: Data?

): BaseBean() {
    @Keep
    data class Data(
        var obj: Obj? = null
    )

    @Keep
    data class Obj(
        /** 兑换后金额*/
        var money: String? = null,
    )

}
