/*
 * Holds an optional result object whose only field is a nullable message.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class TFAResultData(
    val obj:Obj?,
){
    @Keep
    data class Obj(
        val msg:String?=null
    )
}
