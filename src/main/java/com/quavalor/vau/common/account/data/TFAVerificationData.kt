/*
 * Holds an optional object carrying an integer authType, null by default.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class TFAVerificationData(
    val obj:Obj?
){
    @Keep
    data class Obj(
        val authType:Int?=null
    )
}
