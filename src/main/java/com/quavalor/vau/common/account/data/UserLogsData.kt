/*
 * Holds an optional object pairing a log URL with its upload time.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class UserLogsData(
    val obj:Obj?
){
    @Keep
    data class Obj(
        val logUrl:String?,
        val uploadTime:String?
    )
}
