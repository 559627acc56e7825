package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Quote pushed over the socket; short keys are primary, full names are accepted as alternates.
 */
@Keep
class SocketSymbolData(
    @SerializedName(value = "s", alternate = ["symbol"])
    val s: String?,
    @SerializedName(value = "a", alternate = ["ask"])
    val a: Float?,
    @SerializedName(value = "b", alternate = ["bid"])
    val b: Float?,
    @SerializedName(value = "h", alternate = ["high"])
    val h: Float?,
    @SerializedName(value = "l", alternate = ["low"])
    val l: Float?,
    @SerializedName(value = "t", alternate = ["lasttime"])
    val t: String?
)
