/*
 * isSuccess returns true only when data is exactly the text success. Missing data stays empty and
 * counts as failure.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName

/**
 * 逐仓-通用返回数据
 */
class PerpetualCommonWsResponse: BasePerpetualWsResponse() {

    @SerializedName("data")
    val data: String = ""

    fun isSuccess(): Boolean {
        return data == "success"
    }

}
