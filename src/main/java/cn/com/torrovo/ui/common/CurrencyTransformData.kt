/*
 * Models a response extending BaseData whose value sits at data.obj.money, with every level
 * nullable.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class CurrencyTransformData(
    val data: Data?
) : BaseData(){

    @Keep
    data class Data(
        var obj: Obj? = null
    )

    @Keep
    data class Obj(
        var money: String? = null
    )
}
