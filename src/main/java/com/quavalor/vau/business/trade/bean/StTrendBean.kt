/*
 * Models a response nested three levels deep, each reached through a nullable data field, ending
 * in string lists.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class StTrendBean(
    val data: Data?
) : BaseBean() {

    @Keep
    data class Data(
        val data: DataX?
    )

    @Keep
    data class DataX(
        val data: List<Map<String, ArrayList<String>>>?
    )
}
