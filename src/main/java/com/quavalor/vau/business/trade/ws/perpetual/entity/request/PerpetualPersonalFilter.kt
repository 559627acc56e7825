/*
 * Holds one filter entry. The rules list has no setter; only Gson fills it, and it stays empty
 * otherwise.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PerpetualPersonalFilter: Serializable {
    @SerializedName("filter")
    var filter: String = ""
    @SerializedName("rules")
    val rules: List<String> = emptyList()
}
