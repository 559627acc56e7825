/*
 * Response holder with code, message and optional nested percentage details; every field defaults
 * to null.
 */
package cn.com.torrovo.trade.st.bean

import androidx.annotation.Keep

@Keep
data class PercentageData(
    val code: String? = null,
    val data: Data? = null,
    val msg: String? = null
){
    @Keep
    data class Data(
        var percentage: Double? = null,
        var exempted: Boolean? = null,
        val exemptionEnd: String? = null
    ){

    }
}
