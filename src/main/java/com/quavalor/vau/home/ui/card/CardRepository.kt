/*
 * Builds JSON request bodies for the card home screen and sends them through the shared API
 * service, returning the wrapped server response to the suspending caller. Each method turns a
 * Kotlin map into a Gson JSON object before making the call.
 */
package com.quavalor.vau.home.ui.card

import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardOperateData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient

class CardRepository {
    /**
     * 获取卡片首页数据
     */
    suspend fun getCardHomeData(cardId: String?): ApiResponse<CardInfoData> {
        val childMap = mapOf("cardId" to cardId)
        val requestBody = GsonUtil.getGson().toJsonTree(childMap).asJsonObject
        return ApiClient.getService().cardHomeData(requestBody)
    }

    suspend fun getCardTransactionList(pageNum: Int = 1, pageSize: Int = 5): ApiResponse<CardOperateData> {
        val childMap = emptyMap<String, Any>()

        // The query filter is an empty map, so it becomes an empty JSON object, and paging
        // defaults to the first page of five entries.
        val param = mapOf(
            "query" to childMap,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
        )
        val requestBody = GsonUtil.getGson().toJsonTree(param).asJsonObject
        return ApiClient.getService().cardTransactionList(requestBody)
    }
}
