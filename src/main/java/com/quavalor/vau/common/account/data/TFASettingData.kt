/*
 * Wraps a nullable string obj; the nested Obj models the setup fields.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class TFASettingData(
    val obj: String?
    ){
     /**
      * Every Obj field defaults to an empty string, not null.
      */
     @Keep
     data class Obj(
         val qrCode: String?="",
         val secretKey: String?="",
         val twoFactorMsg: String?="",
         val twoFactorChangeMsg: String?="",
     )
    }
