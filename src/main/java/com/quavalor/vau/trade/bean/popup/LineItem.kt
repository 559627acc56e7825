/*
 * Holds one order's number, price, volume, trade type, profit and currency, and is Serializable so
 * it can pass through Java object serialization.
 */
package com.quavalor.vau.trade.bean.popup

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LineItem(
    var ordernumber: String = "",
    var price: Double = 0.0,
    var volume: String = "0.00",
    var tradetype: String = "",
    var type: String? = null,
    var profit: String = "",
    var currency: String? = ""
) : Serializable
