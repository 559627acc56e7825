/*
 * Shared base of response models; Gson fills the nullable arg filter, left null if absent.
 */
package com.quavalor.vau.business.trade.ws.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.ChannelSymbolFilter

open class BaseResponseEntity : Serializable {
    @SerializedName("arg")
    val arg: ChannelSymbolFilter? = null
}
