/*
 * Builds the personal.filter frame, whose param holds a list of filters. The method and id are
 * fixed, so every instance reports the same message id.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.request

import com.google.gson.annotations.SerializedName
import unnamed.SubscribeRequest
import java.io.Serializable

class PerpetualPersonalFilterRequestMessage(
        private val isSub: Boolean
) : SubscribeRequest {
    @SerializedName("method")
    private val method: String = "personal.filter"

    @SerializedName("id")
    private val messageId: String = "personal.filter"

    @SerializedName("param")
    private var param: FilterParam = FilterParam()

    override fun getMessageId(): String {
        return messageId
    }

    class FilterParam: Serializable {
        @SerializedName("filters")
        var filters = mutableListOf<PerpetualPersonalFilter>()
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list appear in
     * this request.
     */
    fun initParams(filters: MutableList<PerpetualPersonalFilter>) {
        param.filters = filters
    }

    override fun isUnSubscribe() = !isSub
}
