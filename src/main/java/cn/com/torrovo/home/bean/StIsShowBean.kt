/*
 * Nests a nullable Boolean isShow under data and obj, beside a string resultCode.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class StIsShowBean(
    var data:Data?,
    val resultCode: String?
){
    @Keep
    data class Data(
        var obj:Obj?
    )

    @Keep
    data class Obj(
        var isShow:Boolean?
    )
}
